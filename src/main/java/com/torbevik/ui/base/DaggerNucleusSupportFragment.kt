/*
 * Base Nucleus fragment whose presenter comes from a DaggerPresenterFactory that wraps a
 * reflection factory for this class and the component returned by presenterComponent(). Once its
 * view exists, it applies branding and sets up a live chat controller, which is destroyed with the
 * view. Subclasses supply presenterComponent() and should override getAnalyticsScreenName().
 */
package com.torbevik.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.torbevik.TorbeVikApplication
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsScreenNameProvider
import com.torbevik.domain.interfaces.AnalyticsViewLoadExtraParamsProvider
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.DaggerPresenterFactory
import com.torbevik.ui.livechat.LiveChatUiController

import nucleus.factory.PresenterFactory
import nucleus.factory.ReflectionPresenterFactory
import nucleus.presenter.Presenter
import nucleus.view.NucleusSupportFragment

abstract class DaggerNucleusSupportFragment<P : Presenter<*>, R> : NucleusSupportFragment<P>(),
    AnalyticsScreenNameProvider, AnalyticsViewLoadExtraParamsProvider {


    /**
     * Called in onCreate before super.onCreate, so it must not rely on the presenter; a null
     * result fails the !! there.
     */
    protected abstract fun presenterComponent(): R

    override fun onCreate(savedInstanceState: Bundle?) {
        // The factory has to be set before super.onCreate, where the Nucleus base class sets up
        // its presenter from it.
        presenterFactory = DaggerPresenterFactory(
            ReflectionPresenterFactory.fromViewClass(javaClass)!!,
            presenterComponent()!!
        )
        super.onCreate(savedInstanceState)
        // Created in onCreate, so it is initialised before onViewCreated and onDestroyView use it.
        liveChatUiController = TorbeVikApplication.instance.liveChatFactory.createLiveChatUiControllerInstance()
    }

    lateinit var liveChatUiController: LiveChatUiController

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBrandingHelperInstance().applyBranding(view)
        // The root is passed as null when it is not a ViewGroup, and requireFragmentManager throws
        // if the fragment is detached.
        liveChatUiController.setupLiveChat(
            getAnalyticsScreenName(),
            javaClass.kotlin.simpleName,
            layoutInflater,
            view as? ViewGroup,
            requireFragmentManager()
        )
    }

    fun getBrandingHelperInstance(): BrandingHelper {
        return BrandingHelper.getInstance()
    }

    /**
     * Does nothing unless the host activity is a SecureNucleusAppCompatActivity.
     */
    protected fun setTrackAnalytics(isTracked: Boolean) {
        (activity as? SecureNucleusAppCompatActivity<*>)?.trackAnalytics = isTracked
    }

    /**
     * The default only logs an error and returns null.
     */
    override fun getAnalyticsScreenName(): IAnalyticsScreenNames? {
        TytoLogger.e(
            TytoModule.TytoModuleGeneral,
            "No analytics screenName provided. Please override fun getAnalyticsScreenName(): String? of AnalyticsScreenNameProvider in ${this.javaClass.simpleName}"
        )
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        liveChatUiController.onDestroy()
    }
}
