/*
 * Inflates the home screen layout and collects its views by id: the TV connection status, the ad
 * container, the allow-connection panel and its two buttons, two RecyclerView lists, the player
 * frame, the popular-content heading, the toolbar and the upgrade buttons. Callers reach
 * everything through the public fields, with getRoot giving the layout root.
 */
package com.fentalin.roku.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.fentalin.app.ui.utils.FentaLinToolBar;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fentalin.roku.R;

/**
 * View binding of res/layout/fragment_home.xml.
 */
public final class FragmentHomeBinding {
    public final ConstraintLayout root;
    public final TextView TVConnectionStatus;
    public final FrameLayout adViewContainer;
    public final LinearLayout allowConnection;
    public final Button allowConnectionCancelButton;
    public final Button allowConnectionInstallButton;
    /**
     * elementsFragContainer and popularFragContainer are RecyclerViews, whatever their names say,
     * so they need adapters rather than fragment transactions.
     */
    public final RecyclerView elementsFragContainer;
    public final FrameLayout playerFrameLayout;
    public final TextView popularContentText;
    public final RecyclerView popularFragContainer;
    public final FentaLinToolBar topToolbar;
    public final Button upgradeButton;
    public final Button upgradeToPro;

    public FragmentHomeBinding(ConstraintLayout root, TextView TVConnectionStatus, FrameLayout adViewContainer, LinearLayout allowConnection, Button allowConnectionCancelButton, Button allowConnectionInstallButton, RecyclerView elementsFragContainer, FrameLayout playerFrameLayout, TextView popularContentText, RecyclerView popularFragContainer, FentaLinToolBar topToolbar, Button upgradeButton, Button upgradeToPro) {
        this.root = root;
        this.TVConnectionStatus = TVConnectionStatus;
        this.adViewContainer = adViewContainer;
        this.allowConnection = allowConnection;
        this.allowConnectionCancelButton = allowConnectionCancelButton;
        this.allowConnectionInstallButton = allowConnectionInstallButton;
        this.elementsFragContainer = elementsFragContainer;
        this.playerFrameLayout = playerFrameLayout;
        this.popularContentText = popularContentText;
        this.popularFragContainer = popularFragContainer;
        this.topToolbar = topToolbar;
        this.upgradeButton = upgradeButton;
        this.upgradeToPro = upgradeToPro;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, the returned view is the layout's root. With true,
        // LayoutInflater returns parent instead, and the cast below then requires parent to be a
        // ConstraintLayout.
        View v = inflater.inflate(R.layout.fragment_home, parent, attachToParent);
        // Each view is looked up by id from v; an id absent from the layout leaves its field null.
        return new FragmentHomeBinding((ConstraintLayout) v, v.findViewById(R.id.TVConnectionStatus), v.findViewById(R.id.adViewContainer),
                v.findViewById(R.id.allow_connection), v.findViewById(R.id.allowConnectionCancelButton), v.findViewById(R.id.allowConnectionInstallButton),
                v.findViewById(R.id.elementsFragContainer), v.findViewById(R.id.player_frame_layout), v.findViewById(R.id.popularContentText),
                v.findViewById(R.id.popularFragContainer), v.findViewById(R.id.top_toolbar), null, v.findViewById(R.id.upgradeToPro));
    }
}
