/*
 * Builds and shows a help dialog for an exam checkup, taking tutorial and troubleshooting video
 * URLs from the settings manager according to the checkup type. The device manager's help block
 * status is set to true before the dialog opens. The button callback resets it to false and then
 * sends the chosen route through the dispatcher. cancelHelp only resets that status.
 */
package com.torbevik.domain.help

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.domain.device.DeviceManager
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.ui.base.RouteUrlBuilder
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.device.CheckupType
import com.torbevik.ui.device.toCheckupType
import com.torbevik.ui.router.IActionDispatcher

class HelpManagerImpl(
        private val settingsManager: SettingsManager,
        private val dispatcher: IActionDispatcher,
        private val deviceManager: DeviceManager,
        private val dialogRegistry: DialogStepRegistry) : HelpManager {

    /**
     * Button ids passed to addButton. The dialog callback receives one of them, and the when in
     * the callback matches it to choose the action.
     */
    private val btnWatchTutorial = "btnWatchTutorial"
    private val btnTroubleshoot = "btnTroubleshoot"
    private val btnAssistance = "btnAssistance"
    private val btnCancelHelp = "btnCancelHelp"

    override fun help(checkupType: String, examId: Int) {
        TorbeVikApplication.instance.analyticsReporter.analyticsClick(
                AnalyticsCategoryNames.EXAM, AnalyticsActionNames.HELP, AnalyticsScreenNames.OFFLINE_INSTRUCTIONS)
        // Set before the dialog is shown; the button callback clears it again.
        deviceManager.setDeviceHelpBlockStatus(true)

        val builder = DialogUrlBuilder("tyto://offline_reflection/help")
                .analyticsDialogInfo(AnalyticsScreenNames.HELP_MANAGER_HELP_DIALOG)
                .title(R.string.KEY_GET_HELP)
        // Yields a pair of tutorial and troubleshooting URLs. Only LUNGS, HEART, THROAT, EAR and
        // AUDIO can get a troubleshooting URL; the other types pair their tutorial with null.
        val (videoUrl, troubleshootUrl) = when (val analyticName = checkupType.toCheckupType()) {
            CheckupType.LUNGS, CheckupType.HEART, CheckupType.THROAT, CheckupType.EAR, CheckupType.AUDIO -> {
                settingsManager.getCheckupVideoTutorialUrl(analyticName) to
                        settingsManager.getTroublshootVideoForCheckup(analyticName)
            }
            CheckupType.OXIMETER, CheckupType.SPO2, CheckupType.OXIMETER_HEART_RATE, CheckupType.OXIMETER_SATURATION -> {
                settingsManager.getVideoTutorialUrl("patient_saturation_exam") to null
            }
            CheckupType.TEMPERATURE, CheckupType.HEART_RATE, CheckupType.SKIN -> {
                settingsManager.getCheckupVideoTutorialUrl(analyticName) to null
            }
            // These types share one fixed settings key instead of a per-type tutorial URL.
            CheckupType.EYE, CheckupType.VIDEO, CheckupType.OFF, CheckupType.UNKNOWN -> {
                settingsManager.getVideoTutorialUrl("patient_start_store_and_forward_exam") to null
            }
        }
        // Optional buttons are added only for non-empty URLs or the support privilege. For
        // example, LUNGS with both URLs set and no privilege shows Watch tutorial, Troubleshoot
        // and Cancel.
        if (!videoUrl.isNullOrEmpty())
            builder.addButton(btnWatchTutorial, "WatchTutorial", R.string.WATCH_INSTRUCTION_TUTORIAL)
        if (!troubleshootUrl.isNullOrEmpty())
            builder.addButton(btnTroubleshoot, "Troubleshoot", R.string.WATCH_TROUBLESHOOTING_TUTORIAL)
        if (settingsManager.getUserPrivileges().canRequestSupport)
            builder.addButton(btnAssistance, "Assistance", R.string.CONTACT_AN_ASSISTANCE)
        // Cancel is always added, so the dialog has at least one button.
        builder.addButton(btnCancelHelp, "TextButtonPrimaryAlignedToEnd", R.string.KEY_CANCEL)

        dialogRegistry.showWithCustomButtons(builder) {
            // Runs for any button id before the when, so the block is lifted even if the id
            // matches no branch.
            deviceManager.setDeviceHelpBlockStatus(false)
            when (it) {
                btnWatchTutorial -> {
                    dispatcher.dispatchUrl(RouteUrlBuilder("tyto://video_player")
                            .parameter("video_url", videoUrl)
                            .prepare())
                }
                btnTroubleshoot -> {
                    dispatcher.dispatchUrl(RouteUrlBuilder("tyto://video_player")
                            .parameter("video_url", troubleshootUrl)
                            .prepare())
                }
                btnAssistance -> {
                    dispatcher.dispatchUrl(RouteUrlBuilder("tyto://assistance_dialog")
                            .parameter("exam_id", examId.toString())
                            .prepare())
                }
                btnCancelHelp -> {
                    cancelHelp()
                }
            }
        }
    }

    override fun cancelHelp() {
        deviceManager.setDeviceHelpBlockStatus(false)
    }


}
