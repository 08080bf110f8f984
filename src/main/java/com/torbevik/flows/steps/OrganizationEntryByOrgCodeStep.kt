/*
 * Turns a registration code into an organization entry through the login controller, but only when
 * the model has a code and no entry yet. It shows progress and reports an IN_PROGRESS registration
 * status with the code and deep-link info before validating. On success it stores the returned
 * entry, reports IN_PROGRESS again and moves on. On failure it moves on with no entry. Both
 * outcomes hide the progress indicator.
 */
package com.torbevik.flows.steps

import com.torbevik.data.api.public_api.model.RegistrationReportStatus
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.NativeError
import com.torbevik.domain.interfaces.ResultListener
import com.torbevik.domain.login.LoginController
import com.torbevik.domain.models.OrganizationEntry
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.feature.registration.steps.RegistrationStep
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress
import javax.inject.Inject

class OrganizationEntryByOrgCodeStep : RegistrationStep() {
    @FlowSerialize(key = "FlowModelConsts_DEEP_LINK_INFO")
    var deepLinkInfo: String? = null

    @Inject
    lateinit var loginController: LoginController

    @FlowSerialize(key = "FlowModelConsts_ORGANIZATION_ENTRY")
    var organizationEntry: OrganizationEntry? = null

    @FlowSerialize(key = "FlowModelConsts_REGISTRATION_CODE")
    var registrationCode: String? = null

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        val code = registrationCode

        // This entry shares its key with OrganizationEntryByIdStep, so an entry set there skips
        // validation here. A missing or empty code also skips it.
        if ((organizationEntry != null) || code.isNullOrEmpty()) {
            onNext()

            return
        }

        dispatcher.showProgress()
        // The report is sent before the request starts, so it goes out even when validation later
        // fails.
        registrationReport(RegistrationReportStatus.IN_PROGRESS, registrationCode = code, deepLinkInfo = deepLinkInfo)

        loginController.validateRegistrationCode(
            code,
            object : ResultListener<OrganizationEntry, NativeError> {
                override fun onSuccess(newOrganizationEntry: OrganizationEntry) {
                    TytoLogger.d(
                        TytoModule.TytoModuleUserManagment,
                        "DeepLinkHandler.kt:handleRegistration() Code is valid",
                    )

                    dispatcher.hideProgress()
                    // The entry is stored before the report and onNext, so the following step
                    // already sees it.
                    organizationEntry = newOrganizationEntry

                    registrationReport(
                        RegistrationReportStatus.IN_PROGRESS,
                        registrationCode = code,
                        deepLinkInfo = deepLinkInfo,
                    )

                    onNext()
                }

                override fun onFail(response: NativeError) {
                    TytoLogger.e(
                        TytoModule.TytoModuleUserManagment,
                        "DeepLinkHandler.kt:handleRegistration() %s",
                        response,
                    )
                    dispatcher.hideProgress()
                    // A failed validation still moves forward, leaving organizationEntry null
                    // because it was null on entry.
                    onNext()
                }
            },
        ) {
            // This runs from the extra callback passed to validateRegistrationCode. When that
            // callback fires is decided by validateRegistrationCode.
            environmentSwitched()
        }
    }

    /**
     * Like OrganizationEntryByIdStep, this step is not usable when the flow moves back.
     */
    override fun canUse(
        model: FlowModel,
        flowDirection: FlowDirection,
    ): Boolean = flowDirection != FlowDirection.BACK

    override fun getAnalyticsScreenName(): AnalyticsScreenNames = AnalyticsScreenNames.REGISTRATION_SEARCHING_ORG
}
