/*
 * Shows the visit phone-number screen when the general params enable it and stores the entered
 * number in the flow model. If the model has a visit id, the number is also sent to the visit on
 * the server before the flow moves on. Success and failure both advance the flow, and failure only
 * adds a toast. The last entered number is kept so phone and getCountryCode prefer it over the
 * stored user's profile.
 */
package com.torbevik.flows.steps

import com.torbevik.R
import com.torbevik.data.repository.visit.VisitRepository
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.flows.feature.getVisitId
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress
import com.torbevik.ui.helper.showToast
import com.torbevik.ui.router.ContextProvider

import javax.inject.Inject

class VisitPhoneNumberCallbackStep : DispatchNavigationStep() {

    @Inject
    lateinit var contextProvider: ContextProvider

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var visitRepository: VisitRepository

    @Inject
    lateinit var dataStore: DataStore

    private var lastEnteredPhoneNumber = ""

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        dispatchScreen("tyto://exam?extra_screen=VISIT_PHONE_NUMBER_UPDATE")
    }

    /**
     * When the setting is off, the step is skipped entirely.
     */
    override fun canUse(model: FlowModel, flowDirection: FlowDirection): Boolean {
        return settingsManager.getGeneralParams().enableEnteringVisitPhone
    }

    fun updateUserPhoneNumberAndContinue(phoneNumber: String) {
        modelSafe?.add("FlowModelConsts_VISIT_PHONE_NUMBER", phoneNumber)

        // -1 means the model has no visit, so the number stays only in the model and the flow
        // advances without a request.
        val visitId = modelSafe?.getVisitId() ?: -1

        // Set before any request, so phone returns it even if the server update fails.
        lastEnteredPhoneNumber = phoneNumber

        if (visitId == -1) {
            onNext()
            return
        }

        showProgress(dispatcher)

        visitRepository.updateVisitPhoneNumber(phoneNumber, visitId).subscribe(
            {
                hideProgress(dispatcher)

                TytoLogger.i(
                    TytoModule.TytoModuleOnlineVisit,
                    "VisitPhoneNumberCallbackStep::updateUserPhoneNumber for visit pass"
                )

                // Progress is hidden before onNext in both branches, so the indicator never
                // outlives the step.
                onNext()
            },
            {
                TytoLogger.e(
                    TytoModule.TytoModuleOnlineVisit,
                    "VisitPhoneNumberCallbackStep updateUserPhoneNumber for visit Failed"
                )

                hideProgress(dispatcher)
                contextProvider.activityContext?.showToast(
                    getTytoString(R.string.error_update_user_prefs)
                )

                onNext()
            }
        )
    }

    val phone: String?
        get() {
            // A number the user entered takes precedence over profile data.
            if (lastEnteredPhoneNumber.isNotEmpty()) {
                return lastEnteredPhoneNumber
            }

            // Uses the profile telephone number, then the plain phone field; the result is null
            // when there is no user.
            return dataStore.user?.telephone?.number
                ?: dataStore.user?.phone
        }

    fun getCountryCode(): String? {
        // Returns an empty string rather than the profile prefix, so a profile dialing prefix is
        // never paired with a number the user typed.
        if (lastEnteredPhoneNumber.isNotEmpty()) {
            return ""
        }

        return dataStore.user?.telephone?.dialingPrefix
            ?: dataStore.user?.country?.countryCode
    }
}
