/*
 * Drives the magic-link bottom sheet. sendEmail shows progress, asks the security repository to
 * send a link to the given address, then hides progress and reports success or failure to the
 * attached view. The subscription is handed to addDisposable, the base presenter's register for
 * it. close and onActionUrl only forward to skip() and to the action dispatcher. The View contract
 * has just the two outcome callbacks on top of the navigation and analytics interfaces.
 */
package com.torbevik.ui.login

import com.torbevik.data.repository.academy.AcademyRepository
import com.torbevik.data.repository.security.SecurityRepository
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsScreenNameProvider
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import com.torbevik.ui.router.IActionDispatcher
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class MagicLinkBottomSheetDialogPresenter : NavigationStepPresenter<MagicLinkBottomSheetDialogPresenter.View, MagicLinkBottomSheetDialogStep>() {
    /**
     * The injected fields must be set before any method runs; reading a lateinit field earlier
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var securityRepository: SecurityRepository

    @Inject
    lateinit var academyRepository: AcademyRepository

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var dispatcher: IActionDispatcher

    interface View : NavigationStepPresenter.NavigationStepView, AnalyticsScreenNameProvider {
        fun failure()

        fun success()
    }

    /**
     * Leaves the step through the base presenter's skip(), so dismissing the sheet sends nothing.
     */
    fun close() {
        skip()
    }

    fun sendEmail(email: String) {
        // Progress is shown before subscribing and hidden in both callbacks, so the indicator is
        // cleared however the request ends; the email is passed on unchecked.
        dispatchUtilHandler.showProgress()
        val sendEmailRequest: Single<Unit> = securityRepository.sendMagicLink(email)
        val sendDisposable: Disposable = sendEmailRequest.subscribe( {
            TytoLogger.e(TytoModule.TytoModuleNetwork,"MagicLinkBottomSheetDialogPresenter sendMagicLink SUCCESS")
            dispatchUtilHandler.hideProgress()
            // The view is nullable, so if it has detached the outcome is dropped, while progress
            // is still hidden.
            this.view?.success()
        },
                { error ->
                    TytoLogger.e(TytoModule.TytoModuleNetwork,"MagicLinkBottomSheetDialogPresenter sendMagicLink ERROR ${error.message}")
                    dispatchUtilHandler.hideProgress()
                    this.view?.failure()
                }

        )
        addDisposable(sendDisposable)
    }

    override fun discard() {
        super.discard()
    }

    ///////////////////////////////////////////////////////////////////////////
    // Analytics
    ///////////////////////////////////////////////////////////////////////////
    val analyticsScreenName: IAnalyticsScreenNames?
        get() = step?.analyticsScreenNames

    override fun trackScreenView(screenName: IAnalyticsScreenNames?) {

    }


    /**
     * Passes the URL unchanged to the dispatcher, which decides where it routes.
     */
    fun onActionUrl(url:String) {
        dispatcher.dispatchUrl(url)
    }
}
