/*
 * A base activity that ties every screen to app-wide services. The locale is applied before the
 * context is attached, and override configurations keep only their UI mode. On create, an
 * uninitialised app sends the user to the splash screen and ends the process; otherwise the
 * activity sets its manifest title and a back callback. Start and stop pair service-controller
 * activation with the connectivity receivers, and resume records a view-load event and reapplies
 * the screen-capture flag. Decor fitting is turned off, so every setContentView variant pads the
 * first content child for the system bars. Top-level extension functions hold the steps so that
 * any AppCompatActivity can call them.
 */
package com.torbevik.ui.base

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

import com.torbevik.TorbeVikApplication
import com.torbevik.domain.InitHelper
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsScreenNameProvider
import com.torbevik.domain.interfaces.AnalyticsViewLoadExtraParamsProvider
import com.torbevik.domain.service_controller.ServiceController
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule.TytoModuleGeneral
import com.torbevik.receiver.SimStateChangedReceiver
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.base.localization.Localization
import com.torbevik.ui.base.tts.TextToSpeechHelper
import com.torbevik.ui.base.tts.TextToSpeechHolder
import com.torbevik.ui.helper.safeUnregisterReceiver
import com.torbevik.ui.widget.onboarding.navigation.TytoToolbar
import com.torbevik.utils.IPermissionsListener
import com.torbevik.utils.IPermissionsListenerActivity

import java.util.UUID
import kotlin.system.exitProcess

/*
 * Base logic of Tyto application: localization, branding and so on.
 */
abstract class SecureAppCompatActivity : AppCompatActivity(), TextToSpeechHolder, IStatusBarMode,
    IPermissionsListenerActivity, AnalyticsScreenNameProvider, AnalyticsViewLoadExtraParamsProvider {

    /**
     * Assigned a new helper in each onStart, so reading it through getTextToSpeechHelperInstance
     * or onStop before the first onStart throws UninitializedPropertyAccessException.
     */
    private lateinit var ttsHelper: TextToSpeechHelper
    /**
     * Assigned at the end of onCreate and read by onTytoBackPressed to switch itself off during a
     * fallthrough back press.
     */
    private lateinit var onBackPressedCallback: OnBackPressedCallback
    override var permitionListener: IPermissionsListener? = null
    /**
     * Remembered so that onStart can reapply branding to the toolbar passed to
     * setSupportActionBar.
     */
    private var toolbar: Toolbar? = null

    var serviceController: ServiceController = TorbeVikApplication.instance.serviceController
    /**
     * A random id per activity instance, added to every lifecycle log line to tell apart two
     * instances of the same screen.
     */
    private val myId = UUID.randomUUID().toString()

    protected val toolbarManager = TorbeVikApplication.instance.toolbarManager


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Content now draws behind the status and navigation bars, which is why each
        // setContentView ends with applyEdgeToEdge padding.
        WindowCompat.setDecorFitsSystemWindows(window, false);

        // If activity was (accidentally) started when application was not initialized,
        // open the splash screen and exit the process.
        if (needToCheckInitState() && !InitHelper.isInitialized) {
            // Application has not yet been initialized.
            // exitProcess(0) never returns, so in this case nothing below runs: no title, no back
            // callback, no logging.
            exitToSplash("SecureAppCompatActivity.kt")
        }

        resetTitle("SecureAppCompatActivity.kt")
        TytoLogger.d(TytoModuleGeneral, "SecureAppCompatActivity.kt:onCreate() ${getActivityScreenKey()} $myId")

        // The callback is added with this activity as lifecycle owner, so the dispatcher only uses
        // it while the activity is started and drops it on destroy.
        setupOnBackPressed()
    }

    private fun setupOnBackPressed() {
        onBackPressedCallback = object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onTytoBackPressed()
            }
        }
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    protected open fun onTytoBackPressed() {
        // Disabling this callback first makes the dispatcher pass the press to the next enabled
        // callback or to the default finish, instead of calling back into this method forever; it
        // is re-enabled right after, and the analytics event follows.
        onBackPressedCallback.isEnabled = false
        onBackPressedDispatcher.onBackPressed()
        onBackPressedCallback.isEnabled = true
        handleBackButtonAnalytics()
    }

    /**
     * Intercept user interaction
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        /**
         * notify the keep-alive manager on every touch release
         */
        if (ev != null && ev.action == MotionEvent.ACTION_UP) {
            // Only the release counts, so one tap gives one keep-alive event and a drag gives no
            // extra events for each move.
            TorbeVikApplication.instance.keepAliveManager.onEvent()
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Preserve the UI mode
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        // Must run before super so that the configuration AppCompat applies already has the base
        // values with only the UI mode kept.
        keepOnlyUiMode(overrideConfiguration)
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun attachBaseContext(newBase: Context) {
        // Every resource lookup in this activity goes through the context returned by
        // Localization.setLocale.
        super.attachBaseContext(Localization.setLocale(newBase))
    }

    // Parse is_authorized (intent) param.
    open fun shouldRegisterService() : Boolean = isAuthorizedByIntent()

    override fun onStart() {
        super.onStart()

        // onStop deactivates every screen, so an unregistered screen also leaves the all-screens
        // count; destroy() still runs only when shouldRegisterService() is true.
        serviceController.active(javaClass.simpleName, shouldRegisterService())

        // onStop unregisters under the same check, so an override must give the same answer at
        // start and stop or the receivers are left registered or unregistered twice.
        if (shouldCheckInternetConnection()) {
            registerConnectivityReceivers()
        }

        BrandingHelper.getInstance().apply {
            applyBranding(this@SecureAppCompatActivity)
            toolbar?.let {
                applyBranding(it)
            }
        }
        // A fresh helper on every start; the previous one was already told onStop.
        ttsHelper = TextToSpeechHelper()

        TorbeVikApplication.instance.visitNotificationController.checkNewVisitNotes()
    }

    /**
     * called when home button pressed or another activity opens
     */
    override fun onStop() {

        // Deactivation runs before super.onStop, the reverse order of onStart, where activation
        // follows super.
        serviceController.deactive(javaClass.simpleName)

        if (shouldCheckInternetConnection()) {
            unregisterConnectivityReceivers()
        }

        super.onStop()
        // Stops the helper created in the matching onStart.
        ttsHelper.onStop()

        TytoLogger.d(TytoModuleGeneral, "SecureAppCompatActivity.kt:onStop() ${getActivityScreenKey()} $myId")
    }

    override fun onResume() {
        super.onResume()
        TorbeVikApplication.instance.popAlertIfNeeded()

        val analyticsReporter = TorbeVikApplication.instance.analyticsReporter
        // A screen with its own analytics name reports that name; otherwise the screen key is
        // used.
        analyticsReporter.trackViewLoad(getAnalyticsScreenName() ?: getActivityScreenKey())

        TytoLogger.d(TytoModuleGeneral, "SecureAppCompatActivity.kt:onResume() ${getActivityScreenKey()} $myId")

        // Rechecked on every resume, so a subclass whose isSecureView answer changes takes effect
        // when the user returns.
        updateSecureView()
    }

    override fun onPause() {
        super.onPause()

        TytoLogger.d(TytoModuleGeneral, "SecureAppCompatActivity.kt:onPause() ${getActivityScreenKey()} $myId")
    }

    override fun onDestroy() {
        super.onDestroy()

        // Reads the intent extra again, so destroy is called only for screens that were activated
        // as registered in onStart.
        if (shouldRegisterService()) {
            serviceController.destroy(javaClass.simpleName)
        }
        TytoLogger.d(TytoModuleGeneral, "SecureAppCompatActivity.kt:onDestroy() ${getActivityScreenKey()} $myId")
    }

    abstract fun getActivityScreenKey(): IAnalyticsScreenNames

    open fun shouldCheckInternetConnection() = true

    /**
     * Whether we need to check for the init state (and possibly show a splash screen) in this activity
     */
    open fun needToCheckInitState() = true

    override fun getTextToSpeechHelperInstance(): TextToSpeechHelper {
        return ttsHelper
    }

    override fun setSupportActionBar(toolbar: Toolbar?) {
        this.toolbar = toolbar
        // Branding is applied before super so the action bar is built from the already branded
        // toolbar.
        toolbar?.let { BrandingHelper.getInstance().applyBranding(it) }
        (toolbar as? TytoToolbar)?.let {
            toolbarManager.updateToolbar(it)
        }

        super.setSupportActionBar(toolbar)
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // The result goes to the listener after the framework handles it; with no listener set, it
        // is dropped.
        permitionListener?.let {
            it.onPermissionsRequestResult(requestCode, permissions, grantResults)
        }
    }

    open fun isSecureView(): Boolean = false

    open fun updateSecureView() {
        if (isSecureView()) {
            // FLAG_SECURE blocks screenshots and screen recording and hides the window content in
            // the recent-apps list.
            window.setFlags(LayoutParams.FLAG_SECURE,
                    LayoutParams.FLAG_SECURE)
        } else {
            window.clearFlags(LayoutParams.FLAG_SECURE)
        }
    }

    fun handleBackButtonAnalytics() {
        val analyticsReporter = TorbeVikApplication.instance.analyticsReporter
        // The extra params from viewLoadExtraParams are sent along with the back click for this
        // screen key.
        analyticsReporter.analyticsClick(AnalyticsCategoryNames.BACK, AnalyticsActionNames.BACK, getActivityScreenKey(), viewLoadExtraParams())
    }

    override fun statusBarColor(): StatusBarMode {
        return StatusBarMode.WHITE
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        applyEdgeToEdge()
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        applyEdgeToEdge()
    }

    override fun setContentView(view: View?, params: ViewGroup.LayoutParams?) {
        super.setContentView(view, params)
        applyEdgeToEdge()
    }

    /**
     * Called after each setContentView variant, so the insets listener is attached to the newly
     * set first child.
     */
    open fun applyEdgeToEdge() {
        padContentForSystemBars()
    }
}

/*
 * The parts below are shared with SecureNucleusAppCompatActivity.
 */

/**
 * The application was not initialized: opens the splash screen, finishes and ends the process.
 */
internal fun AppCompatActivity.exitToSplash(fileName: String): Nothing {
    // The splash screen is requested before finish and exit, and the return type Nothing tells
    // callers that no code after the call runs.
    TorbeVikApplication.instance.dispatcher.dispatchUrl("tyto://splash")
    finish()
    TytoLogger.e(TytoModuleGeneral, "_exitProcess(0) System.exit $fileName onCreate() API Not initialized")
    exitProcess(0)
}

internal fun AppCompatActivity.keepOnlyUiMode(overrideConfiguration: Configuration?) {
    if (overrideConfiguration != null) {
        val uiMode = overrideConfiguration.uiMode
        // setTo copies every field of the base configuration over the override, then the saved UI
        // mode is put back; for example, an override asking for night mode and another font scale
        // keeps night mode but takes the base font scale.
        overrideConfiguration.setTo(baseContext.resources.configuration)
        overrideConfiguration.uiMode = uiMode
    }
}

/**
 * Set the title for activity from the manifest explicitly.
 */
internal fun AppCompatActivity.resetTitle(fileName: String) {
    try {
        val info = packageManager
            .getActivityInfo(componentName, PackageManager.GET_META_DATA)
        // A labelRes of 0 means the manifest gives this activity no label resource, so the current
        // title is left as is.
        if (info.labelRes != 0) {
            setTitle(info.labelRes)
        }
    } catch (e: PackageManager.NameNotFoundException) {
        TytoLogger.e(TytoModuleGeneral, "$fileName:resetTitle()", e)
    }
}

internal fun AppCompatActivity.isAuthorizedByIntent(): Boolean {
    // No extra means authorised; a present value is parsed with toBoolean, so only "true" in any
    // letter case gives true and values such as "yes" or "1" give false.
    return if (intent.hasExtra("is_authorized")) {
        intent.getStringExtra("is_authorized")!!.toBoolean()
    } else true
}

// Register network & sim change receiver
internal fun AppCompatActivity.registerConnectivityReceivers() {
    // Application-wide receivers are registered against this activity's context, so each started
    // screen registers them once and must unregister them in onStop.
    registerReceiver(TorbeVikApplication.instance.networkChangeReceiver,  TorbeVikApplication.instance.networkChangeIntentFilter)
    registerReceiver(TorbeVikApplication.instance.simChangeReceiver, SimStateChangedReceiver.INTENT_FILTER)
}

// Unregister network & sim change receiver
internal fun AppCompatActivity.unregisterConnectivityReceivers() {
    safeUnregisterReceiver(TorbeVikApplication.instance.networkChangeReceiver)
    safeUnregisterReceiver(TorbeVikApplication.instance.simChangeReceiver)
}

/**
 * Only the first child of the content frame is padded. Its own padding is overwritten, and
 * nothing happens when there is no child yet.
 */
internal fun AppCompatActivity.padContentForSystemBars() {
    // Null when the content frame has no child yet, for example before any setContentView.
    val contentView = findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)

    if (contentView != null) {
        // setOnApplyWindowInsetsListener replaces any earlier listener on the view, so repeated
        // setContentView calls do not stack listeners.
        ViewCompat.setOnApplyWindowInsetsListener(contentView) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            // Returning the insets unconsumed lets child views still receive them.
            insets
        }
    }
}
