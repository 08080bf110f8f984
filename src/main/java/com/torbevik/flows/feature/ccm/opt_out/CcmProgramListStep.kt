/*
 * Navigation step that shows the care-management program list screen and opts the patient out of a
 * chosen program. optOut calls the repository and, on success, flags the home screen for refresh
 * and refetches patients before showing a success dialog whose close action advances the flow.
 * Every subscription is registered through addDisposable. A progress indicator is shown before the
 * request and hidden on each completion path. Leaving the step clears the medicalCondition
 * analytics flow state.
 */
package com.torbevik.flows.feature.ccm.opt_out

import android.graphics.drawable.Drawable

import com.torbevik.R
import com.torbevik.data.repository.tasks.CcmRepository
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.models.CcmProgramResponse
import com.torbevik.domain.patient.PatientManager
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.dialog.tytodialog.RoundedClosableDialog
import com.torbevik.ui.helper.buildBoldSpannable
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import com.torbevik.ui.router.ContextProvider
import com.torbevik.utils.getDrawable

import javax.inject.Inject

class CcmProgramListStep : DispatchNavigationStep() {

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    @Inject
    lateinit var ccmRepository: CcmRepository

    @Inject
    lateinit var patientsManager: PatientManager

    @Inject
    lateinit var contextProvider: ContextProvider

    @Inject
    lateinit var stateHolder: StateHolder

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    @FlowSerialize(key = "patient_id", serialize = false)
    private var patientId: Int = -1


    //region Lifecycle
    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        // The program list screen is requested on every entry, whatever direction the flow arrived
        // from.
        dispatchUi(
            "tyto://ccm",
            "PROGRAM_LIST_SCREEN"
        )
    }

    override fun onExit() {
        super.onExit()
        // Runs after the base exit and removes the medicalCondition analytics flow state on any
        // path out of the step.
        analyticsReporter.removeFlowState("medicalCondition")
    }


    //endregion

    fun optOut(program: CcmProgramResponse) {
        // Progress is shown before the request, and each terminal callback below hides it once.
        dispatchUtilHandler.showProgress()
        // Only this program's id is sent, as a single-element list. The patient fetch is nested,
        // so it starts only after the opt-out succeeds, and its disposable is added separately.
        addDisposable(ccmRepository.optOut(listOf(program.id)).subscribe({
            // This is set before the refetch, so the home refresh flag is raised even if the
            // patient fetch later fails.
            stateHolder.setRefreshHomeScreen(true)
            addDisposable(patientsManager.fetchPatients().subscribe({
                dispatchUtilHandler.hideProgress()
                showOptOutSuccessDialog(program)
            }, {
                // A failed refetch after a successful opt-out is logged, no dialog is shown, and
                // the flow advances directly.
                TytoLogger.e(
                    TytoModule.TytoModuleCcm,
                    "CcmProgramListStep.kt: Failed to refresh programs ${it.message}"
                )
                dispatchUtilHandler.hideProgress()
                onNext()
            }))
        }, {
            // If the opt-out fails, the error is only logged and progress hidden, and the step
            // stays where it is without a dialog.
            TytoLogger.e(TytoModule.TytoModuleCcm, "CcmProgramListStep.kt: Failed to opt out ${it.message}")
            dispatchUtilHandler.hideProgress()
        }))

    }

    private fun showOptOutSuccessDialog(program: CcmProgramResponse) {
        analyticsReporter.analyticsDialogImpression(
            AnalyticsScreenNames.OPTED_OUT_DIALOG,
            AnalyticsScreenNames.CCM_PATIENT_PROGRAMS
        )
        val medCondName = getMedicalConditionName(program)
        // The close action reports the click and then calls onNext, so the flow advances only
        // after the user closes the dialog.
        showOptOutStatusDialog(

            getDrawable(R.drawable.ic_skip_onboarding),
            getTytoString(R.string.CCM_OPT_OUT_SUCESSFUL_TITLE),
            getTytoString(R.string.CCM_OPT_OUT_SUCESSFUL_SUBTITLE, medCondName).buildBoldSpannable(medCondName),
        ) {
            analyticsReporter.analyticsDialogClick(
                AnalyticsActionNames.CLOSE,
                AnalyticsScreenNames.OPTED_OUT_DIALOG,
                AnalyticsScreenNames.CCM_PATIENT_PROGRAMS
            )
            onNext()
        }

    }

    fun getMedicalConditionName(program: CcmProgramResponse): String {
        // A missing condition or title code is passed on as an empty code.
        return getServerResource(program.medicalCondition?.titleResourceCode ?: "")
    }

    // Falls back to the code itself when the server has no resource for it
    fun getServerResource(code:String): String {
        return settingsManager.getServerResource(code).ifEmpty { code }

    }

    fun showOptOutStatusDialog(
        drawable: Drawable?,
        title: CharSequence,
        subtitle: CharSequence,
        action: () -> Unit
    ) {
        val dialog = RoundedClosableDialog(contextProvider.context, drawable, title, subtitle, action)
        // It is made non-cancelable before it is shown, which turns off the standard back-press
        // and outside-touch cancellation.
        dialog.setCancelable(false)
        dialog.show()
    }

}
