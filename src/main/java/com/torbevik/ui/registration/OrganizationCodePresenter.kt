/*
 * Runs the registration screen where the user enters an organization code. It checks the code
 * through the login controller, stores the result on the current registration step and reports
 * analytics for user actions. The step object may be null and holds all shared state, so every
 * read goes through it and falls back to false or null when no step is attached. validate shows
 * progress; its asynchronous listener then either fills the step and moves on with next(), or logs
 * and tracks the error and returns focus to the input. The other actions pair an analytics click
 * with a step call or a URL dispatch.
 */
package com.torbevik.ui.registration

import android.content.Context
import com.torbevik.data.api.public_api.model.RegistrationReportStatus
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.RegistrationActionNames
import com.torbevik.domain.generated.RegistrationCategoryNames
import com.torbevik.domain.interfaces.NativeError
import com.torbevik.domain.interfaces.ResultListener
import com.torbevik.domain.login.LoginController
import com.torbevik.domain.models.OrganizationEntry
import com.torbevik.flows.core.presentation.EditTextFocus
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.core.presentation.RegistrationStepPresenter
import com.torbevik.flows.feature.registration.steps.OrganizationCodeStep
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.getUnlocalizedString
import com.torbevik.ui.router.IActionDispatcher
import javax.inject.Inject

class OrganizationCodePresenter : RegistrationStepPresenter<OrganizationCodePresenter.View, OrganizationCodeStep>() {
    @Inject
    lateinit var dispatcher: IActionDispatcher

    @Inject
    lateinit var loginController: LoginController

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        // This impression is sent every time a view is taken, so it can be reported more than once
        // for the same step.
        if (isGeoPathBlocked) {
            analyticsReporter.analyticsImpression(
                RegistrationCategoryNames.SIGNUP_ENTER_ORG_CODE_UA,
                RegistrationActionNames.REGISTRATION_NO_CODE_GEO_BLOCKED,
                AnalyticsScreenNames.REGISTRATION_ENTER_CODE
            )
        }
    }

    /**
     * The step's code and organization fields are written only in onSuccess, so a rejected code
     * leaves earlier step values unchanged. An IN_PROGRESS report with the same code is sent both
     * before the call and again after success.
     */
    fun validate(code: String) {
        step?.registrationReport(
            status = RegistrationReportStatus.IN_PROGRESS,
            registrationCode = code
        )
        view?.showProgress()
        loginController.validateRegistrationCode(
            code,
            object : ResultListener<OrganizationEntry, NativeError> {
                override fun onSuccess(organizationEntry: OrganizationEntry) {
                    TytoLogger.d(
                        TytoModule.TytoModuleUserManagment,
                        "OrganizationCodePresenter.kt:validate() Code is valid"
                    )
                    view?.hideProgress()
                    step?.registrationCode = code
                    step?.organizationEntry = organizationEntry
                    // An empty country code from the result keeps whatever countryCode the step
                    // already held.
                    if (organizationEntry.countryCode.isNotEmpty()) {
                        step?.countryCode = organizationEntry.countryCode
                    }
                    step?.registrationReport(
                        status = RegistrationReportStatus.IN_PROGRESS,
                        registrationCode = code
                    )
                    // next() is called only after the step fields are set, so navigation happens
                    // with the new code and organization already stored.
                    next()
                }

                override fun onFail(response: NativeError) {
                    TytoLogger.e(
                        TytoModule.TytoModuleUserManagment,
                        "OrganizationCodePresenter.kt:validate() %s",
                        response
                    )
                    // The tracked text is the unlocalized message for the error's messageId. When
                    // the view or its context is null, the safe-call chain yields null, and
                    // toString() turns it into the text "null".
                    trackError(view?.viewContext?.getUnlocalizedString(response.error.messageId).toString())
                    view?.hideProgress()
                    view?.setEditTextFocus()
                }
            },
            { step?.environmentSwitched() }
        )
    }

    interface View : NavigationStepPresenter.NavigationStepView, EditTextFocus {
        val viewContext: Context?

        fun showProgress()

        fun hideProgress()
    }

    /**
     * These getters read through to the step and fall back to false, or to null for the code, when
     * no step is attached.
     */
    val isEditableMode: Boolean
        get() = step?.isEditableMode ?: false

    val isConfirmMode: Boolean
        get() = step?.isConfirmMode ?: false

    val isGeoPathBlocked: Boolean
        get() = step?.isGeoPathBlocked() ?: false

    val registrationCode: String?
        get() = step?.registrationCode

    fun help() {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.REGISTRATION,
            RegistrationActionNames.REGISTRATION_WHAT_IS_REG_CODE,
            analyticsScreenName
        )
        step?.help()
    }

    fun openSupport() {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.REGISTRATION,
            RegistrationActionNames.REGISTRATION_SUPPORT,
            analyticsScreenName
        )
        // Support goes through the dispatcher as an in-app URL, not through a step method.
        dispatcher.dispatchUrl("tyto://about")
    }

    fun trackNext() {
        analyticsReporter.analyticsClick(AnalyticsCategoryNames.REGISTRATION, AnalyticsActionNames.NEXT, analyticsScreenName)
    }

    /**
     * The error text is sent under the SELECTED extra parameter of a shown-error impression.
     */
    fun trackError(error: String) {
        analyticsReporter.analyticsImpression(
            AnalyticsCategoryNames.REGISTRATION,
            AnalyticsActionNames.SHOWN_ERROR_MESSAGE,
            analyticsScreenName,
            mapOf(
                AnalyticsExtraParamNames.SELECTED to error
            )
        )
    }

    val analyticsScreenName: AnalyticsScreenNames
        get() = AnalyticsScreenNames.REGISTRATION_ENTER_CODE

    fun registrationWithoutCode() {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.REGISTRATION,
            RegistrationActionNames.REGISTRATION_DONT_HAVE_CODE,
            analyticsScreenName
        )
        step?.registrationWithoutCode()
    }

    fun trackDoneBtnClicked() {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.REGISTRATION,
            RegistrationActionNames.REGISTRATION_KEYBOARD_GO_SUBMIT_CODE,
            analyticsScreenName
        )
    }
}
