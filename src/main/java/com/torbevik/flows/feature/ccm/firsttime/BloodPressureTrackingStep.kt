package com.torbevik.flows.feature.ccm.firsttime

import com.torbevik.R
import com.torbevik.data.repository.user.UserRepository
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.models.isOptIn
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.flows.core.step.isForward
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.dialog.DialogUrlBuilder

import javax.inject.Inject

/**
 * Shows the first-time BP CCM popup once.
 *
 * The popup is skipped when any of:
 * - `userAdditionalSettings.isFirstTimeBpCcm` is false (one-shot flag).
 * - Any patient has CCM programs that `isOptIn` treats as opted-in.
 * - `candidatesMedicalCondition` does not contain the hypertension theme.
 *
 * Otherwise the one-shot flag is consumed (locally and on the server) and the popup is shown:
 * - "Close" continues the flow;
 * - any other action exits as a discard with `discard_url = tyto://main?active_feeds_tab=dashboardTab`.
 */
class BloodPressureTrackingStep : DispatchStep() {

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var userRepository: UserRepository

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        if (skipPopup()) {
            onNext()
            return
        }

        // The one-shot flag is cleared before the dialog appears, so the popup is not offered
        // again whichever button is pressed.
        setPopupShown()
        showPopup()
    }

    private fun skipPopup(): Boolean {
        // A cleared flag skips the popup without looking at patients or conditions.
        if (settingsManager.getUserAdditionalSettings()?.isFirstTimeBpCcm != true) return true
        // One opted-in patient is enough to skip; with no patients the decision falls to the
        // hypertension check.
        dataStore.patients.forEach { patient ->
            if (patient.ccmPrograms.isOptIn()) return true
        }
        return !settingsManager.getCandidatesMedicalCondition().orEmpty().contains(FS_THEME_HYPERTENSION)
    }

    private fun setPopupShown() {
        // One-shot consumed: flip locally, then send the update to the server too.
        val userAdditionalSettings = settingsManager.getUserAdditionalSettings()?.apply { isFirstTimeBpCcm = false } ?: return
        settingsManager.setUserAdditionalSettings(userAdditionalSettings)
        // Always sends "0", since the flag was cleared just above.
        val fields = mapOf(
            "isFirstTimeBpCcm" to if (userAdditionalSettings.isFirstTimeBpCcm) "1" else "0"
        )
        // A failed server update is only logged; the local flag stays false and there is no retry.
        userRepository.updateUserAdditionalSettings(fields)
            .subscribe({}, { e ->
                TytoLogger.e(TytoModule.TytoModuleGeneral, "BloodPressureTrackingStep: failed to update user settings ${e.message}")
            })
    }

    private fun showPopup() {
        val url = DialogUrlBuilder("tyto://tyto_universal_visual_alert") {
            analyticsDialogInfo(AnalyticsScreenNames.BLOOD_PRESSURE_TRACKING_DIALOG)
            title(R.string.KEY_CCM_FIRST_TIME_BP_ALERT_TITLE)
            message(R.string.KEY_CCM_FIRST_TIME_BP_ALERT_MESSAGE)
            setTytoUniversalVisualDialogParams("bp_opt_in_entry", 200, branded = true)
            analyticsPositiveButtonActionName(AnalyticsActionNames.BLOOD_PRESSURE_LEARN_MORE)
            positiveButton(R.string.KEY_CCM_BP_LEARN_MORE)
            analyticsNegativeButtonActionName(AnalyticsActionNames.CLOSE)
            negativeButton(R.string.KEY_CLOSE)
        }

        dialogRegistry.show(url) {
            // Only Close (the negative button) continues; Learn more and any other action end the
            // flow.
            if (it == DialogStepAction.NEGATIVE) {
                onNext()
            } else {
                // Exit as a discard that redirects to the dashboard tab.
                modelSafe?.add("discard_url", "tyto://main?active_feeds_tab=dashboardTab")
                // With no model the discard carries no redirect URL.
                onDiscard()
            }
        }
    }

    /**
     * Entered only when moving forward.
     */
    override fun canUse(model: FlowModel, flowDirection: FlowDirection): Boolean = flowDirection.isForward()

    private companion object {
        // Medical condition theme that makes the user a candidate for the popup.
        const val FS_THEME_HYPERTENSION = "HYPERTENSION"
    }
}
