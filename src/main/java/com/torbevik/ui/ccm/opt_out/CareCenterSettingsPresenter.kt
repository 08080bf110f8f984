/*
 * Backs the care center settings screen. It filters the stored patients down to those whose CCM
 * programs count as opted in, pushes them to the view, and opens a bottom-sheet flow to edit one
 * patient. updatePatientsList recomputes the list, updates hasPatients and reports a screen
 * impression with the count; it runs whenever a view is attached and whenever an edit flow
 * completes. hasPatients chooses the analytics screen name for both impressions and clicks. At
 * most one sheet is held in currentBottomSheetFlow.
 */
package com.torbevik.ui.ccm.opt_out

import androidx.fragment.app.FragmentManager
import com.torbevik.domain.generated.IAnalyticsExtraParamNames

import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.models.Patient
import com.torbevik.domain.models.isOptIn
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.core.presentation.bottom_sheet.TytoFlowBottomSheetDialogFragment
import com.torbevik.flows.feature.addAndReport
import com.torbevik.flows.feature.ccm.opt_out.CareCenterSettingsStep
import com.torbevik.flows.feature.ccm.opt_out.CcmProgramListStep
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule

import javax.inject.Inject

class CareCenterSettingsPresenter : NavigationStepPresenter<CareCenterSettingsPresenter.View, CareCenterSettingsStep>() {
    interface View : NavigationStepView {
        fun updatePatients(patients: List<Patient>)
    }

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var settingsManager: SettingsManager

    /**
     * Set only by updatePatientsList, so before the first view attach it is false and the
     * no-patients screen name is used.
     */
    private var hasPatients: Boolean = false

    /**
     * Cleared by stopCurrentBottomSheetFlow, which runs before a new sheet starts, when a flow
     * ends and on destroy.
     */
    private var currentBottomSheetFlow: TytoFlowBottomSheetDialogFragment? = null

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        // Reloads from dataStore on every attach, so returning to the screen shows the current
        // data.
        updatePatientsList()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any open sheet so it does not outlive the presenter.
        stopCurrentBottomSheetFlow()
    }

    override fun trackScreenView(screenName: IAnalyticsScreenNames?) {
        // Not tracked here; the screen impression is reported by reportScreenImpression with the updated screen name.
    }

    /**
     * For example, three opted-in patients give CCM_CARE_CENTER_SETTINGS, and zero give
     * CCM_CARE_CENTER_SETTINGS_NO_PATIENTS.
     */
    val analyticsScreenName: IAnalyticsScreenNames
        get() = if (hasPatients) {
            AnalyticsScreenNames.CCM_CARE_CENTER_SETTINGS
        } else {
            AnalyticsScreenNames.CCM_CARE_CENTER_SETTINGS_NO_PATIENTS
        }

    fun showBottomSheetDialog(
        patient: Patient,
        fragmentManager: FragmentManager?,
    ) {
        // With no fragment manager, nothing is shown and no click analytics are sent.
        fragmentManager ?: return

        reportEditPatientAnalytics(patient)

        // Dismisses any sheet already open so that two edit flows never overlap.
        stopCurrentBottomSheetFlow()

        val flowModel = FlowModelImpl()
        // Puts the patient's server id in the model under the key patient_id before the flow runs.
        flowModel.addAndReport("patient_id", patient.serverId)

        val flow =
            flowBuilder {
                step { CcmProgramListStep() }
            }

        // Built non-cancelable with dragging turned off; the code closes it through
        // stopCurrentBottomSheetFlow.
        currentBottomSheetFlow =
            TytoFlowBottomSheetDialogFragment(cancelable = false).apply { isDraggable = false }
        currentBottomSheetFlow?.execute(fragmentManager, flow, flowModel) { _, reason ->
            TytoLogger.i(
                TytoModule.TytoModuleCcm,
                "CareCenterSettingsPresenter opt out flow callback reason:$reason",
            )
            // The list is reloaded, and a new impression is reported, only for COMPLETED. Any
            // other end reason leaves the shown list unchanged.
            if (reason == FlowEndReason.COMPLETED) {
                updatePatientsList()
            }
            // Runs for every end reason, so the field never keeps a finished flow.
            stopCurrentBottomSheetFlow()
        }
    }

    private fun reportEditPatientAnalytics(patient: Patient) {
        val extraParams =
            mutableMapOf<IAnalyticsExtraParamNames, String>(
                AnalyticsExtraParamNames.PATIENT_ID to patient.serverId.toString(),
            )
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.CCM,
            AnalyticsActionNames.OPT_OUT_EDIT_PATIENT,
            analyticsScreenName,
            extraParams,
        )
    }

    private fun updatePatientsList() {
        val patientsWithPrograms = getOptInPatients()
        // Must be set before reportScreenImpression, which reads analyticsScreenName, so the
        // impression's screen name matches this count.
        hasPatients = patientsWithPrograms.isNotEmpty()
        reportScreenImpression(patientsWithPrograms.size)
        // With no attached view the list is not shown, but hasPatients and the impression are
        // still updated.
        view?.updatePatients(patientsWithPrograms)
    }

    private fun reportScreenImpression(optInPatientCount: Int) {
        val extraParams =
            mutableMapOf<IAnalyticsExtraParamNames, String>(
                AnalyticsExtraParamNames.COUNT to optInPatientCount.toString(),
            )
        analyticsReporter.analyticsScreenImpression(
            category = AnalyticsCategoryNames.CCM,
            actionName = null,
            screenName = analyticsScreenName,
            extraParams = extraParams,
        )
    }

    fun getServerResource(code: String): String {
        val name = settingsManager.getServerResource(code)
        // Falls back to the raw code when the settings manager returns an empty name; for example,
        // an empty result for code X returns X.
        return if (name.isNotEmpty()) name else code
    }

    private fun getOptInPatients(): List<Patient> =
        dataStore.patients.filter {
            it.ccmPrograms.isOptIn()
        }

    private fun stopCurrentBottomSheetFlow() {
        // Does nothing when no sheet is held. Nulling the field lets the next
        // showBottomSheetDialog start fresh.
        currentBottomSheetFlow?.dismiss()
        currentBottomSheetFlow = null
    }
}
