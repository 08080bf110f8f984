/*
 * Base activity that builds its nucleus presenter through a Dagger component and tracks the
 * fragment it last shows. That fragment then steers back handling, soft input mode, the
 * screen-capture flag and analytics parameters. onCreate sets the presenter factory before
 * super.onCreate and then creates the live chat controller, which setContentView and onDestroy
 * use. Touch releases are reported to the keep-alive manager.
 */
package com.torbevik.ui.base

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.torbevik.TorbeVikApplication
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsScreenNameProvider
import com.torbevik.domain.interfaces.AnalyticsViewLoadExtraParamsProvider
import com.torbevik.domain.interfaces.DONT_USE_createAnalyticsScreenName
import com.torbevik.ui.base.tts.TextToSpeechHolder
import com.torbevik.ui.helper.DaggerPresenterFactory
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.livechat.LiveChatUiController
import com.torbevik.ui.online_exam.JoinVisitAlertActivity
import nucleus.factory.ReflectionPresenterFactory

abstract class DaggerNucleusAppCompatActivity<P : ApiCheckPresenter<*>, R> : SecureNucleusAppCompatActivity<P>(), TextToSpeechHolder {

    /**
     * Set only by changeFragment. It is null when the fragment is not a
     * DaggerNucleusSupportFragment, and then the activity's own defaults apply.
     */
    private var currentFragment: DaggerNucleusSupportFragment<*, *>? = null

    private lateinit var liveChatUiController: LiveChatUiController

    private lateinit var onBackPressedCallback: OnBackPressedCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        // The !! turns a missing factory for this class into an exception at creation.
        val presenterFactory = ReflectionPresenterFactory
                .fromViewClass<P>(this::class.java)!!

        // The factory is set before super.onCreate so that it is in place when the base class's
        // onCreate runs.
        setPresenterFactory(DaggerPresenterFactory(presenterFactory, presenterComponent()!!))
        super.onCreate(savedInstanceState)

        // setContentView reads this lateinit field, so a call to setContentView before this line
        // would throw UninitializedPropertyAccessException.
        liveChatUiController = TorbeVikApplication.instance
            .liveChatFactory
            .createLiveChatUiControllerInstance()
        setupOnBackPressed()
    }

    private fun setupOnBackPressed() {
        // The callback is enabled from the start, so every back press comes here first.
        onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onTytoBackPressed()
            }
        }
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    protected open fun onTytoBackPressed() {
        val supportFragment = (currentFragment as? NavigationFragmentContract)

        // give an chance to fragment to provide intercept back press
        val backPressIntercept = supportFragment?.onBackpressed() ?: false
        // Back analytics are sent on every press, even when the fragment intercepts it.
        handleBackButtonAnalytics()
        // If neither the fragment nor goBack consumes the press, the callback is switched off for
        // one dispatch. The dispatcher then does its default back action instead of calling this
        // callback again, and the callback is switched back on afterwards.
        if (!backPressIntercept && !goBack()) {
            onBackPressedCallback.isEnabled = false
            onBackPressedDispatcher.onBackPressed()
            onBackPressedCallback.isEnabled = true
        }
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)

        // The root is passed as a ViewGroup, or as null when the view is not one.
        liveChatUiController.setupLiveChat(
                getAnalyticsScreenName(),
                this::class.simpleName,
                layoutInflater,
                view as? ViewGroup,
                supportFragmentManager
        )
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only ACTION_UP counts, so a tap is reported once rather than on every move, and the
        // event is still dispatched as normal.
        if (ev?.action == MotionEvent.ACTION_UP) {
            TorbeVikApplication.instance.keepAliveManager.onEvent()
        }
        return super.dispatchTouchEvent(ev)
    }

    open fun containerId(): Int {
        return com.torbevik.R.id.container
    }

    override fun onResume() {
        super.onResume()
        JoinVisitAlertActivity.notificationHandled()
        updateSoftInputMode()
        updateSecureView()
    }

    open fun updateSoftInputMode() : Boolean {
        // A result of -1 means no fragment or no mode given. Only non-negative modes are applied,
        // and the return value tells whether one was applied.
        val softInputMode = (currentFragment as? NavigationFragmentContract)?.getSoftInputMode() ?: -1
        if (softInputMode > -1) {
            window?.setSoftInputMode(softInputMode)
            return true
        }
        return false
    }

    open fun isSecureView() = false
    open fun updateSecureView() {
        // The fragment's choice overrides the activity's isSecureView. FLAG_SECURE is set or
        // cleared again on every resume.
        val secure = (currentFragment as? NavigationFragmentContract)?.isSecureView() ?: isSecureView()
        if (secure) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    /**
     * @param backStack if true then the transaction is added to the back stack and commited using a commit()
     * otherwise commitNow() is used
     */
    open fun changeFragment(fragment: Fragment, backStack : Boolean = true) {
        // currentFragment and the toolbar are updated before the container is checked, so they
        // change even when no transaction runs.
        currentFragment = fragment as? DaggerNucleusSupportFragment<*, *>
        reinitToolbar()

        val containerId = containerId()
        val container = findViewById<View>(containerId)
        if (container != null) {
            var transaction = supportFragmentManager.beginTransaction().replace(containerId, fragment)
            if (backStack) {
                transaction = transaction.addToBackStack(null)
                // commit() schedules the transaction for later, while the branch without a back
                // stack uses commitNow(). The framework rejects commitNow() on a transaction added
                // to the back stack.
                transaction.commit()
            } else {
                transaction.commitNow()
            }
        }
    }

    open fun reinitToolbar() {}
    /**
     * When no screen name is provided, it falls back to a name built by
     * DONT_USE_createAnalyticsScreenName.
     */
    override fun getActivityScreenKey(): IAnalyticsScreenNames = getAnalyticsScreenName() ?: DONT_USE_createAnalyticsScreenName("")

    abstract fun presenterComponent(): R

    /**
     * Subclasses return true to consume a back press that the fragment did not intercept.
     */
    open fun goBack(): Boolean {
        return false
    }

    open fun getCurrentFragmentScreenName(): IAnalyticsScreenNames? = (currentFragment as? AnalyticsScreenNameProvider)?.getAnalyticsScreenName()
    override fun viewLoadExtraParams(): Map<IAnalyticsExtraParamNames, String> {
        val fragment = (currentFragment as? AnalyticsViewLoadExtraParamsProvider)

        // An empty map is returned when the current fragment does not provide extra parameters.
        return fragment?.viewLoadExtraParams() ?: emptyMap()
    }

    open fun setToolbarTitle(title: String) {
        // The title is set only while the toolbar strategy is applied; otherwise the call does
        // nothing.
        if (TorbeVikApplication.instance.toolbarManager.isToolbarStrategyApplied()) {
            supportActionBar?.title = title
        }
    }

    fun setToolbarTitle(@StringRes titleRes: Int, vararg formatArgs: Any?) {
        // The !! throws if the resource string comes back null.
        setToolbarTitle(getTytoString(titleRes, *formatArgs)!!)
    }

    fun handleBackButtonAnalytics() {
        // When analyticsReporter is null, nothing is reported.
        analyticsReporter?.run {
            analyticsClick(
                    AnalyticsCategoryNames.BACK,
                    AnalyticsActionNames.BACK,
                    getActivityScreenKey(),
                    viewLoadExtraParams()
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The live chat controller is released after the base class has torn down.
        liveChatUiController.onDestroy()
    }
}
