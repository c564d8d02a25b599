/*
 * Runs the app's cold start inside Robolectric and gives tests the resulting activity, plus
 * helpers to inspect its views. launch first calls reset. reset destroys the previous start's
 * activities, detaches their MirrorSdk LiveData observers, and clears the static TV, purchase and
 * platform state. launch then sets up the Firebase provider, builds the launcher SplashScreen and
 * follows its first started intent with next. Every built controller goes into started so the next
 * reset can tear it down. layout and texts let a test size a list and read its visible text.
 */
package com.fentalin.app.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.preference.PreferenceManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cast.DeviceManager
import app.evvivia.MirrorSdk
import com.fentalin.app.ui.home.HomeActivity
import com.fentalin.app.ui.splash.SplashScreen
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/**
 * The app's start as the platform runs it: the content providers of the manifest (Firebase's),
 * then the launcher activity (SplashScreen) through the real Application, then the activity it
 * opens.
 */
object AppStart {
    /** The app's preferences (as FentaLinApplication opens them). */
    fun prefs() = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

    /** A start after the first one: onboarding is done. */
    fun launchHome(action: String? = null): HomeActivity {
        // commit rather than apply writes the flag synchronously, so it is stored before the
        // splash screen starts.
        prefs().edit().putBoolean("ONBOARDING", true).commit()
        return launch(action) as HomeActivity
    }

    // The activities of the last start: destroyed at the next one, since the app's state lives in
    // static fields (MirrorSdk's LiveData) that outlast a test in this JVM.
    private val started = ArrayList<ActivityController<out Activity>>()

    /**
     * Ends the last start: its activities are destroyed and the TV and purchase state, which lives
     * in static fields (MirrorSdk, DeviceManager, BillingDataSource) that outlast a test in this
     * JVM, starts empty again.
     */
    fun reset() {
        // Newest first, so activities opened later are torn down before the ones that opened them.
        // Lifecycle failures are swallowed so the reset goes on for the rest.
        started.reversed().forEach { controller ->
            runCatching { controller.pause().stop().destroy() }
            // Reads every public static field of MirrorSdk and removes this activity's observers
            // from each LiveData, since those statics outlive the activity.
            MirrorSdk::class.java.fields.map { it.get(null) }.filterIsInstance<LiveData<*>>()
                .forEach { live -> (controller.get() as? androidx.lifecycle.LifecycleOwner)?.let { live.removeObservers(it) } }
        }
        started.clear()
        // A new LiveData object, so no observer or value from the previous start carries over.
        MirrorSdk.currentRendererLive = MutableLiveData<Any?>()
        MirrorSdk.renderers.clear()
        MirrorSdk.otherRenderers.clear()
        DeviceManager.instance = null
        com.fentalin.app.purchase.billing.BillingDataSource.instance = null
        stopPlatform()
    }

    /** The device platform that the splash screen (FlingController) started stops, behind any start still pending. */
    @JvmStatic
    fun stopPlatform() {
        // Runs on the main scheduler and blocks up to 10 seconds, so it queues behind any pending
        // platform start and finishes before the fields below are reset.
        app.util.ThreadUtils.mainScheduler.submit {
            app.install.InstallManager.adapter?.stopServices()
            app.install.InstallManager.adapter = null
            androidx.activity.i_2(22, app.platform.PlatformHolder.manager).run()
        }.get(10, java.util.concurrent.TimeUnit.SECONDS)
        // Done after the scheduled stop has returned, leaving the holder STOPPED with no listeners
        // or core for the next start.
        app.platform.PlatformHolder.manager.apply { state = app.platform.PlatformState.STOPPED; listeners.clear(); core = null }
        app.cast.FlingController.instance = null
    }

    fun launch(action: String? = null): Activity {
        reset()
        // Set up before the activity, matching the platform's order of starting manifest providers
        // first.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.fentalin.roku.firebaseinitprovider")
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        // An explicit action replaces MAIN while the launcher category stays.
        if (action != null) launch.action = action
        val splash = Robolectric.buildActivity(SplashScreen::class.java, launch).also { started += it }.setup().get()
        return next(splash)
    }

    /** The activity that [from] started first, created and resumed. */
    fun next(from: Activity): Activity {
        var intent = shadowOf(from).nextStartedActivity
        // Skips started intents without a component until one names a class; if none remains,
        // intent is null and the !! below throws.
        while (intent != null && intent.component == null) intent = shadowOf(from).nextStartedActivity
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(cls, intent).also { started += it }.setup().get()
        // Idling afterwards delivers what the new activity posted while it was created and
        // resumed.
        idle()
        return activity
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lays a list out on a 1000 px square so that its rows exist. */
    fun layout(view: View) {
        // EXACTLY 1000 in both dimensions gives the view a 1000 by 1000 box whatever its layout
        // params ask for.
        val exact = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY)
        view.measure(exact, exact)
        view.layout(0, 0, 1000, 1000)
    }

    /** The texts of the visible views under the root, in layout order. */
    fun texts(root: View): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            // An INVISIBLE or GONE view is skipped along with all its children, and empty texts
            // are left out.
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotEmpty()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }
}
