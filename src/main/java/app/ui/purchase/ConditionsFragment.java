/*
 * Shows a web page with a title in the toolbar. onCreateView inflates the layout and fails fast
 * unless both the web view and the toolbar exist. onViewCreated then makes this fragment the
 * toolbar's listener, reads "title" and "url" from the arguments, and loads the page. The
 * toolbar's back and refresh callbacks both end in onBack, which hands the press to the hosting
 * activity.
 */
package app.ui.purchase;

import android.os.Bundle;
import androidx.lifecycle.ViewModelProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import evvivia.ui.toolbar.ToolBarCallback;

import app.databinding.ConditionsFragmentBinding;
import checks.Checks;

import com.fentalin.app.ui.utils.FentaLinToolBar;
import com.fentalin.roku.R;

public final class ConditionsFragment extends Fragment implements ToolBarCallback
{
    /**
     * Set by onCreateView; onViewCreated dereferences it, so it must not run before a view has
     * been created.
     */
    public ConditionsFragmentBinding binding;

    /** The toolbar's own click, which its back arrow passes on: goes back, as onBack does. */
    @Override public void onRefresh()
    {
        onBack();
    }

    @Override public void onSelectionChanged(boolean selectionMode)
    {

    }

    @Override public void onBack()
    {
        // getActivity is null once the fragment is detached, and in that case the press is dropped
        // rather than crashing.
        final ComponentActivity activity = getActivity();
        if (activity != null)
        {
            activity.onBackPressed();
        }
    }

    @Override public @Nullable View onCreateView(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup container,
                                                  @Nullable Bundle savedInstanceState)
    {
        Checks.checkNotNullParameter(inflater, "inflater");
        View view = getLayoutInflater().inflate(R.layout.conditions_fragment, container, false);
        // id of the first required view that could not be found
        int missingId = R.id.conditions_webview;
        WebView webView = view.findViewById(R.id.conditions_webview);
        if (webView != null)
        {
            missingId = R.id.top_toolbar;
            FentaLinToolBar topToolbar = view.findViewById(R.id.top_toolbar);
            if (topToolbar != null)
            {
                // The layout's root must be a ConstraintLayout; any other root type fails this
                // cast.
                ConstraintLayout root = (ConstraintLayout) view;
                binding = new ConditionsFragmentBinding(root, webView, topToolbar, 0);
                return root;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        Checks.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        new ViewModelProvider(this).get(ConditionsViewModel.class);
        FentaLinToolBar fentaLinToolBar = binding.topToolbar;
        if (fentaLinToolBar != null)
        {
            fentaLinToolBar.setToolBarListener(this);
        }
        // Either value stays null when there are no arguments or the key is absent, which leaves
        // the toolbar's existing title or an empty web view.
        String title = null, url = null;
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            title = bundle.getString("title");
        }
        if (bundle != null)
        {
            url = bundle.getString("url");
        }
        if (title != null)
        {
            binding.topToolbar.setTitle(title);
        }
        // JavaScript is enabled before loadUrl so that scripts run on the first page load as well.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        if (url != null)
        {
            binding.webView.loadUrl(url);
        }
    }
}
