/*
 * Runs the nucleus presenter lifecycle inside an AppCompat activity and ties shared app services
 * to the activity lifecycle. Presenter state is saved and restored under one bundle key. The view
 * is attached on resume and dropped on destroy. onStart registers the activity with the service
 * controller under its simple class name, may hook connectivity receivers, applies branding and
 * creates a speech helper; onStop deactivates, unregisters and stops these in turn. Every
 * setContentView overload ends in applyEdgeToEdge.
 */
package com.torbevik.ui.base

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.WindowCompat
import com.torbevik.TorbeVikApplication
import com.torbevik.domain.InitHelper
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.interfaces.AnalyticsScreenNameProvider
import com.torbevik.domain.interfaces.AnalyticsViewLoadExtraParamsProvider
import com.torbevik.domain.service_controller.ServiceController
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule.TytoModuleGeneral
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.base.localization.Localization
import com.torbevik.ui.base.tts.TextToSpeechHelper
import com.torbevik.ui.base.tts.TextToSpeechHolder
import com.torbevik.ui.widget.onboarding.navigation.TytoToolbar
import com.torbevik.utils.IPermissionsListener
import com.torbevik.utils.IPermissionsListenerActivity
import nucleus.factory.PresenterFactory
import nucleus.factory.ReflectionPresenterFactory
import nucleus.presenter.Presenter
import nucleus.view.PresenterLifecycleDelegate
import nucleus.view.ViewWithPresenter

/*
 * Base of the presenter-driven activities: the nucleus presenter lifecycle plus the same
 * localization, branding, service registration, connectivity receivers and analytics as
 * SecureAppCompatActivity.
 */
abstract class SecureNucleusAppCompatActivity<P : Presenter<*>> : AppCompatActivity(), ViewWithPresenter<P>,
    TextToSpeechHolder, IStatusBarMode, IPermissionsListenerActivity, AnalyticsScreenNameProvider,
    AnalyticsViewLoadExtraParamsProvider {

    /**
     * The presenter factory is derived from the concrete subclass, since javaClass is the runtime
     * class.
     */
    private val presenterDelegate = PresenterLifecycleDelegate<P>(ReflectionPresenterFactory.fromViewClass(javaClass))
    /**
     * Set in onStart, so reading it through getTextToSpeechHelperInstance before the first onStart
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var ttsHelper: TextToSpeechHelper
    /**
     * Kept so that onStart can reapply branding to the toolbar last given to setSupportActionBar.
     */
    private var toolbar: Toolbar? = null
    override var permitionListener: IPermissionsListener? = null

    var serviceController: ServiceController = TorbeVikApplication.instance.serviceController

    /**
     * Cleared by screens that report their own screen impression; see [trackAnalytics].
     */
    var trackAnalytics: Boolean = true

    val analyticsReporter: AnalyticsEventsManager?
        get() = TorbeVikApplication.instance.analyticsReporter

    override fun getPresenterFactory(): PresenterFactory<P>? = presenterDelegate.presenterFactory

    override fun setPresenterFactory(presenterFactory: PresenterFactory<P>?) {
        presenterDelegate.presenterFactory = presenterFactory
    }

    override fun getPresenter(): P = presenterDelegate.presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // Reads the bundle that onSaveInstanceState stored under the same key.
            presenterDelegate.onRestoreInstanceState(savedInstanceState.getBundle(PRESENTER_STATE_KEY))
        }

        // The window draws behind the system bars, which is why each setContentView is followed by
        // applyEdgeToEdge.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Started before the application was initialized: open the splash screen and exit.
        if (needToCheckInitState() && !InitHelper.isInitialized) {
            exitToSplash("SecureNucleusAppCompatActivity.kt")
        }

        resetTitle("SecureNucleusAppCompatActivity.kt")
        TytoLogger.d(TytoModuleGeneral, "SecureNucleusAppCompatActivity.kt:onCreate()")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBundle(PRESENTER_STATE_KEY, presenterDelegate.onSaveInstanceState())
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        keepOnlyUiMode(overrideConfiguration)
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun attachBaseContext(newBase: Context) {
        // The context Localization.setLocale returns becomes the base, so the activity's resource
        // lookups go through it.
        super.attachBaseContext(Localization.setLocale(newBase))
    }

    open fun shouldRegisterService(): Boolean = isAuthorizedByIntent()

    override fun onStart() {
        super.onStart()
        // The class simple name is the key; onStop and onDestroy pass the same name to deactive
        // and destroy.
        serviceController.active(javaClass.simpleName, shouldRegisterService())
        if (shouldCheckInternetConnection()) {
            // Paired with the unregister in onStop under the same check, so an override should
            // return the same value at both points.
            registerConnectivityReceivers()
        }
        BrandingHelper.getInstance().apply {
            applyBranding(this@SecureNucleusAppCompatActivity)
            toolbar?.let { applyBranding(it) }
        }
        // A new helper on each start; onStop stops it after super.onStop.
        ttsHelper = TextToSpeechHelper()
        TorbeVikApplication.instance.visitNotificationController.checkNewVisitNotes()
    }

    override fun onResume() {
        super.onResume()
        presenterDelegate.onResume(this)
        TorbeVikApplication.instance.popAlertIfNeeded()
        if (trackAnalytics()) {
            // Uses the provider's screen name when it gives one, and otherwise the activity's
            // screen key.
            analyticsReporter?.trackViewLoad(getAnalyticsScreenName() ?: getActivityScreenKey())
        }
        TytoLogger.d(TytoModuleGeneral, "SecureNucleusAppCompatActivity.kt:onResume() ${getActivityScreenKey()}")
    }

    override fun onStop() {
        serviceController.deactive(javaClass.simpleName)
        if (shouldCheckInternetConnection()) {
            unregisterConnectivityReceivers()
        }
        super.onStop()
        ttsHelper.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenterDelegate.onDropView()
        // Passes true only when the activity isn't being recreated for a configuration change,
        // letting the presenter outlive a rotation.
        presenterDelegate.onDestroy(!isChangingConfigurations)
        // shouldRegisterService is evaluated again here, so destroy follows its value at destroy
        // time.
        if (shouldRegisterService()) {
            serviceController.destroy(javaClass.simpleName)
        }
    }

    abstract fun getActivityScreenKey(): IAnalyticsScreenNames

    /**
     * Whether onResume reports the screen's view load.
     */
    open fun trackAnalytics(): Boolean = trackAnalytics

    open fun shouldCheckInternetConnection() = true

    /**
     * Whether this activity checks the init state (and possibly shows the splash screen).
     */
    open fun needToCheckInitState() = true

    override fun getTextToSpeechHelperInstance(): TextToSpeechHelper = ttsHelper

    override fun setSupportActionBar(toolbar: Toolbar?) {
        this.toolbar = toolbar
        // Branding is applied at once; a TytoToolbar is also handed to the toolbar manager before
        // the platform call.
        toolbar?.let { BrandingHelper.getInstance().applyBranding(it) }
        (toolbar as? TytoToolbar)?.let {
            TorbeVikApplication.instance.toolbarManager.updateToolbar(it)
        }
        super.setSupportActionBar(toolbar)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results go to the single listener set on permitionListener, after the platform handling.
        permitionListener?.onPermissionsRequestResult(requestCode, permissions, grantResults)
    }

    override fun statusBarColor(): StatusBarMode = StatusBarMode.WHITE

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
     * Open, so subclasses can replace the padding done after each setContentView.
     */
    open fun applyEdgeToEdge() {
        padContentForSystemBars()
    }

    private companion object {
        const val PRESENTER_STATE_KEY = "presenter_state"
    }
}
