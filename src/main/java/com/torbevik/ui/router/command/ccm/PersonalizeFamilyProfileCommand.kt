/*
 * Chooses between the health profile chat and a completion dialog, based on the patients in the
 * data store. In the dialog branch, a user privilege and a user parameter from the settings
 * manager pick one of two drawable_alert urls. Each url is shown through the dialog step registry,
 * and only the add-member variant dispatches a route when a button is pressed.
 */
package com.torbevik.ui.router.command.ccm

import com.torbevik.R
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.feature.ccm.health_profile.HealthProfileChatStep
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.router.command.core.Command

/**
 * When invoked, checks if there are any patients that need to fill in details. If yes, then we start
 * HealthProfileChatStep. Otherwise, show a dialog.
 * If the user can add new members, show dialog with a "add member" action that opens the add family member screen when pressed. otherwise, shows a dialog with only a "got it" button.
 */
class PersonalizeFamilyProfileCommand(
    private val settingsManager: SettingsManager,
    private val dispatcher: IActionDispatcher,
    private val dataStore: DataStore,
    private val dialogStepRegistry: DialogStepRegistry,
) : Command {
    override fun execute(params: Map<String, String>) {
        val patients = dataStore.patients

        // any returns false on an empty list, so a user with no patients at all gets the
        // completion dialog rather than the chat.
        if (patients.any { patient -> !patient.hasPreviousHealthProfileData }) {
            startChat()
        } else {
            showAllMembersFilledDialog()
        }
    }

    /**
     * The chat starts with an empty flow model, and on completion the user lands on the main
     * screen's feed tab rather than the dashboard tab.
     */
    private fun startChat() {
        flowBuilder {
            step { HealthProfileChatStep() }
        }.runFlow(FlowModelImpl()) { _, _ ->
            dispatcher.dispatchUrl("tyto://main?active_feeds_tab=feedTab")
        }
    }

    private fun showAllMembersFilledDialog() {
        val canCreatePatient = settingsManager.getUserPrivileges().canCreatePatient
        val promptUserToAddPatientsFromExternalSource = settingsManager.getUserParams().promptUserToAddPatientsFromExternalSource

        // Either flag alone is enough; for example, canCreatePatient false with the
        // external-source prompt on still yields the add-member dialog.
        if (canCreatePatient || promptUserToAddPatientsFromExternalSource) {
            showFamilyProfileCompletedAndAddMembersOn()
        } else {
            showFamilyProfileCompletedAndAddMembersOff()
        }
    }

    /**
     * Two-button variant: the positive button offers to add a member, and each button is tagged
     * with its own analytics action name.
     */
    private fun showFamilyProfileCompletedAndAddMembersOn() {
        val alertUrl = DialogUrlBuilder("tyto://drawable_alert") {
            title(R.string.CCM_FAMILY_PROFILE_COMPLETED_TITLE)
            message(R.string.CCM_FAMILY_PROFILE_COMPLETED_ADD_MEMBER_MESSAGE)
            parameter("drawable_alert_drawable", "family_profile_completed")
            setDrawablePaddings(0, 16, 0, 10)
            positiveButton(R.string.CCM_FAMILY_PROFILE_COMPLETED_ADD_MEMBER)
            positiveButtonAvoidBranding()
            analyticsPositiveButtonActionName(AnalyticsActionNames.ADD_NEW_PATIENT)
            negativeButton(R.string.CCM_FAMILY_PROFILE_COMPLETED_CANCEL)
            negativeButtonAvoidBranding()
            analyticsNegativeButtonActionName(AnalyticsActionNames.CANCEL)
            analyticsDialogInfo(AnalyticsScreenNames.DILAOG_FAMILY_PROFILE_COMPLETED_CAN_ADD_PATIENT)
        }

        // Only a positive action routes onward to the add family member screen; a negative or any
        // other action triggers no dispatch.
        dialogStepRegistry.show(alertUrl) { action ->
            if (action == DialogStepAction.POSITIVE) {
                dispatcher.dispatchUrl("tyto://health_tools_add_family_member")
            }
        }
    }

    /**
     * One-button variant: it keeps the add-member dialog's title, drawable and paddings, but has a
     * different message and only a "got it" button.
     */
    private fun showFamilyProfileCompletedAndAddMembersOff() {
        val alertUrl = DialogUrlBuilder("tyto://drawable_alert") {
            title(R.string.CCM_FAMILY_PROFILE_COMPLETED_TITLE)
            message(R.string.CCM_FAMILY_PROFILE_COMPLETED_MESSAGE)
            parameter("drawable_alert_drawable", "family_profile_completed")
            setDrawablePaddings(0, 16, 0, 10)
            positiveButton(R.string.CCM_FAMILY_PROFILE_COMPLETED_GOT_IT)
            positiveButtonAvoidBranding()
            analyticsPositiveButtonActionName(AnalyticsActionNames.GOT_IT)
            analyticsDialogInfo(AnalyticsScreenNames.DIALOG_FAMILY_PROFILE_COMPLETED_CANNOT_ADD_PATIENT)
        }

        // The empty callback means that no action taken on this dialog leads to any further
        // routing.
        dialogStepRegistry.show(alertUrl) {}
    }
}
