/*
 * Shows a dialog listing DLNA renderers in two RecyclerViews, fed by two LiveData lists given at
 * construction, and acts as the RendererSelectListener for both adapters. onCreateView looks up
 * every required view and packs them into an ActivityBinding. onViewCreated then attaches adapters
 * over the fragment's own devices and otherDevices lists and subscribes RendererListUpdater
 * observers to both LiveData. It also installs RendererClickListener in modes 0, 1 and 2 on the
 * other-TV text, the cancel button and the refresh button. The companion flag sessionActive is
 * shared by all instances and is cleared by every teardown callback.
 */
package evvivia.ui.toolbar

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.cast.DeviceManager
import app.cast.DlnaRenderer
import app.evvivia.FileLogger
import app.evvivia.FirebaseEventLogger
import app.purchase.RendererListAdapter
import app.purchase.RendererSelectListener
import com.fentalin.app.ui.utils.FentaLinTextView
import databinding.ActivityBinding
import faq.FaqFragment
import observers.LiveDataObserver

class RendererListFragment(
    renderers: MutableLiveData<Any?>,
    otherRenderers: MutableLiveData<Any?>
) : DialogFragment(), RendererSelectListener {

    companion object {
        /**
         * Shared by every instance. It is set in onViewCreated only when renderers is null, read
         * and cleared by init, and cleared by cancel, dismiss, stop, view destruction and
         * destruction.
         */
        @JvmField var sessionActive = false
    }

    /**
     * Stores the renderer as DeviceManager's pendingDevice before asking the renderer to open its
     * installation page.
     */
    override fun promptReceiverInstall(renderer: DlnaRenderer) {
        Log.d(logTag, "checkAndPromptReceiverAppInstallation device name =" + renderer.friendlyName)
        DeviceManager.getInstance().pendingDevice = renderer
        renderer.launchInstallationPage()
    }


    /**
     * Mutable and nullable; each observe call on them is skipped while the field is null.
     */
    var renderers: MutableLiveData<Any?>? = renderers
    var otherRenderers: MutableLiveData<Any?>? = otherRenderers
    lateinit var  binding: ActivityBinding
    /**
     * These lists are handed to the two adapters in onViewCreated, and the refresh click clears
     * them in place.
     */
    @JvmField var devices: ArrayList<DlnaRenderer>
    @JvmField var otherDevices:ArrayList<DlnaRenderer>
    @JvmField val logTag = "RendererListFragment"

    init {
        devices = ArrayList<DlnaRenderer>()
        otherDevices = ArrayList<DlnaRenderer>()
        if (sessionActive) {
            sessionActive = false
            this.renderers?.observe(getViewLifecycleOwner(), LiveDataObserver(11, RendererListUpdater(this, 0)))
            this.otherRenderers?.observe(getViewLifecycleOwner(), LiveDataObserver(11, RendererListUpdater(this, 2)))
        }
        // Event 3 is logged only when the list is present and empty. A null value gives null == 0,
        // which is false, so nothing is logged.
        if ((renderers.value as List<*>?)?.size == 0) {
            FirebaseEventLogger.logEvent(null, 3)
        }
        // Both counts are null when the LiveData holds no value, and the log line then prints
        // "null".
        val count = (renderers.value as List<*>?)?.size
        val otherCount = (otherRenderers.value as List<*>?)?.size
        Log.d("RendererListFragment", "renderers count" + count + "other ren count " + otherCount)
    }

    /**
     * Replaces the activity's container with a new FaqFragment and adds the change to the back
     * stack under FaqFragment.TAG, so Back returns to the previous screen.
     */
    fun openRendererDetails() {
        val first = FaqFragment.TAG
        val fragment: FaqFragment = FaqFragment()
        // No transaction is started while the fragment is detached from an activity; the attempt
        // is only logged.
        if (getActivity() == null) {
            FileLogger.log(logTag, "activity null")
            return
        } else {
            val activity = getActivity() as FragmentActivity
            val supportFragmentManager: FragmentManager = activity.supportFragmentManager
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(com.fentalin.roku.R.id.container, fragment, first)
            transaction.addToBackStack(first)
            transaction.commit()
        }
    }

    override fun onCancel(dialogInterface: android.content.DialogInterface) {
        // Each exit path below clears sessionActive before calling super.
        sessionActive = false
        super.onCancel(dialogInterface)
    }

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: android.os.Bundle?): android.view.View {
        val inflate: android.view.View = layoutInflater.inflate(com.fentalin.roku.R.layout.fragment_renderer_list, viewGroup, false)

        // id of the view looked up last, reported when it is missing
        var missingId = com.fentalin.roku.R.id.header_container
        // Views are checked in a fixed order. The first null lookup ends the chain and falls
        // through to the throw below with its id still held.
        val headerContainer = inflate.findViewById<android.view.View>(com.fentalin.roku.R.id.header_container) as LinearLayout?
        if (headerContainer != null) {

            missingId = com.fentalin.roku.R.id.other_rendererlist_recycleview
            val otherRendererListRecyclerView = inflate.findViewById<android.view.View>(com.fentalin.roku.R.id.other_rendererlist_recycleview) as RecyclerView?
            if (otherRendererListRecyclerView != null) {

                missingId = com.fentalin.roku.R.id.other_tv_container
                val otherTvContainer = inflate.findViewById<android.view.View>(com.fentalin.roku.R.id.other_tv_container) as FentaLinTextView?
                if (otherTvContainer != null) {

                    missingId = com.fentalin.roku.R.id.progress_circular
                    val progressBar = inflate.findViewById<android.view.View>(com.fentalin.roku.R.id.progress_circular) as ProgressBar?
                    if (progressBar != null) {

                        missingId = com.fentalin.roku.R.id.refresh_button
                        val refreshButton = inflate.findViewById<android.view.View>(com.fentalin.roku.R.id.refresh_button) as FrameLayout?
                        if (refreshButton != null) {
                            missingId = com.fentalin.roku.R.id.renderer_list_cancel_button
                            val cancelButton = inflate.findViewById<android.view.View>(com.fentalin.roku.R.id.renderer_list_cancel_button) as FentaLinTextView?
                            if (cancelButton != null) {
                                missingId = com.fentalin.roku.R.id.rendererlist_recycleview
                                val rendererListRecyclerView = inflate.findViewById<android.view.View>(com.fentalin.roku.R.id.rendererlist_recycleview) as RecyclerView?
                                if (rendererListRecyclerView != null) {

                                    missingId = com.fentalin.roku.R.id.where_is_my_tv_container
                                    val whereIsMyTvContainer = inflate.findViewById<android.view.View>(com.fentalin.roku.R.id.where_is_my_tv_container) as FentaLinTextView?
                                    if (whereIsMyTvContainer != null) {

                                        // The cast requires the inflated root to be a LinearLayout
                                        // and throws ClassCastException otherwise.
                                        binding = ActivityBinding(inflate as LinearLayout, headerContainer, otherRendererListRecyclerView, otherTvContainer, progressBar, refreshButton, cancelButton, rendererListRecyclerView, whereIsMyTvContainer)
                                        return binding.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the id held last into its full resource name, so the message identifies which
        // view is missing.
        val resourceName = inflate.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onDestroy() {
        sessionActive = false
        super.onDestroy()
    }

    override fun onDestroyView() {
        sessionActive = false
        super.onDestroyView()
    }

    override fun onDismiss(dialogInterface: android.content.DialogInterface) {
        sessionActive = false
        super.onDismiss(dialogInterface)
    }

    override fun onStop() {
        sessionActive = false
        super.onStop()
    }

    override fun onViewCreated(view: android.view.View, bundle: android.os.Bundle?) {
        super.onViewCreated(view, bundle)
        // True only if renderers is null at this point; otherwise the flag is cleared.
        sessionActive = this.renderers == null
        binding.otherTvContainer.setOnClickListener(RendererClickListener(this, 0))
        // Both adapters report selections back to this fragment through RendererSelectListener,
        // for example promptReceiverInstall.
        binding.rendererListRecyclerView.setAdapter(RendererListAdapter(this.devices).apply {  this@RendererListFragment.getActivity(); this.listener = this@RendererListFragment  })
        binding.otherRendererListRecyclerView.setAdapter(RendererListAdapter(this.otherDevices).apply {  this@RendererListFragment.getActivity(); this.listener = this@RendererListFragment  })

        // Observers are bound to the view lifecycle, so they stop at onDestroyView and are added
        // again on the next onViewCreated. The main list uses updater mode 1 here, while init uses
        // mode 0 for it.
        this.renderers?.observe(getViewLifecycleOwner(), LiveDataObserver(11, RendererListUpdater(this, 1)))
        this.otherRenderers?.observe(getViewLifecycleOwner(), LiveDataObserver(11, RendererListUpdater(this, 2)))


        // Mode 1 only dismisses the dialog. Mode 2 clears all device lists and restarts discovery.
        binding.cancelButton.setOnClickListener(RendererClickListener(this, 1))
        binding.refreshButton.setOnClickListener(RendererClickListener(this, 2))
    }
}
