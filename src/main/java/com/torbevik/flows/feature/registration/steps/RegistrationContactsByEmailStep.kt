/*
 * On forward entry, this step shows progress and looks up an organization by the registration
 * email and session id through `publicManager`. It stores a found organization in the
 * flow-serialized fields and records an analytics impression for the outcome. It then hides
 * progress and advances, whether the lookup succeeded, found nothing, failed or was skipped. Other
 * directions pass straight through.
 */
package com.torbevik.flows.feature.registration.steps

import com.torbevik.data.api.public_api.model.RegistrationReportStatus
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.generated.RegistrationActionNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.models.OrganizationEntry
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.navigateAccordingToFlowDirection
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress

import javax.inject.Inject

class RegistrationContactsByEmailStep : RegistrationStep() {

    //region Fields

    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager
    //endregion

    //region Flow model

    @FlowSerialize(allowClear = true, key = "FlowModelConsts_ORGANIZATION_ENTRY")
    var organizationEntry: OrganizationEntry? = null

    /**
     * This is set only to true, and only when an organization comes back. Otherwise it keeps
     * whatever value it already had.
     */
    @FlowSerialize(allowClear = true, key = "FlowModelConsts_REGISTRATION_CONTACTS_GOT_BY_EMAIL")
    var registrationContactsGotByEmail: Boolean? = null



    //endregion

    //region Overrides

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames? = null

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        // Entering backward skips the lookup, so stepping back through the flow never repeats the
        // request.
        if (flowDirection != FlowDirection.FORWARD) {
            navigateAccordingToFlowDirection(flowDirection)
        } else {
            dispatcher.showProgress()

            val getEmail = email
            val getRegistrationSessionId = registrationSessionId

            // If the email or session id is missing, the request is skipped and both flow fields
            // stay unchanged.
            if (getEmail.isNullOrEmpty() || getRegistrationSessionId.isNullOrEmpty()) {
                dispatcher.hideProgress()
                onNext()
            } else {
               // The trailing lambda goes to `getContactsByEmail`. Whenever it runs, it calls
               // `environmentSwitched` and logs an environment-switch impression.
               val single = publicManager.getContactsByEmail(
                  getEmail,
                  getRegistrationSessionId
               ) {
                  environmentSwitched()
                  analyticsReporter.analyticsImpression(
                     category = AnalyticsCategoryNames.REGISTRATION,
                     actionName = RegistrationActionNames.REGISTRATION_EMAIL_ENV_SWITCH,
                     screenName = getAnalyticsScreenName()
                  )
               }

                addDisposable(
                    single.subscribe({
                        // `apply` returns its non-null receiver, so the `?: run` branch runs only
                        // when `organization` is null.
                        it.organization?.apply {
                            organizationEntry = this
                            registrationContactsGotByEmail = true

                            analyticsReporter.analyticsImpression(
                               category = AnalyticsCategoryNames.REGISTRATION,
                               actionName = RegistrationActionNames.REGISTRATION_EMAIL_ORGANIZATION_FOUND,
                               screenName = getAnalyticsScreenName()
                            )
                        } ?: kotlin.run {
                           analyticsReporter.analyticsImpression(
                              category = AnalyticsCategoryNames.REGISTRATION,
                              actionName = RegistrationActionNames.REGISTRATION_EMAIL_ORGANIZATION_NOT_FOUND,
                              screenName = getAnalyticsScreenName()
                           )
                        }

                        // Progress is hidden before `onNext` on every path.
                        dispatcher.hideProgress()
                        onNext()
                    }, {
                        // A failed request is logged as "not found" in analytics, the same as a
                        // successful response with no organization.
                        analyticsReporter.analyticsImpression(
                           category = AnalyticsCategoryNames.REGISTRATION,
                           actionName = RegistrationActionNames.REGISTRATION_EMAIL_ORGANIZATION_NOT_FOUND,
                           screenName = getAnalyticsScreenName()
                        )
                        // Only the error path reports `IN_PROGRESS`. The step still advances
                        // afterwards, so a failure never blocks registration.
                        registrationReport(RegistrationReportStatus.IN_PROGRESS)
                        TytoLogger.d(TytoModule.TytoModuleGeneral, "${this.javaClass.simpleName} onFail ")
                        dispatcher.hideProgress()
                        onNext()
                    }))
            }
        }
    }

    /**
     * This is left empty so that entering this step sends no registration report.
     */
    override fun registrationReportOnEnter() {

    }
    //endregion
}
