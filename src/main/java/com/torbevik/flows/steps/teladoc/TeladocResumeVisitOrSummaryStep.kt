/*
 * Decides what a user sees on entering a Teladoc consultation: an offer to resume an active visit,
 * an offer to show an unread visit summary, a notice that no such visit exists, or nothing, in
 * which case the flow just moves on. onEnter runs its checks once per app run, guarded by a
 * state-holder flag, and reads active and unread consultations from the settings manager. Popup
 * callbacks either launch a child flow on a clone of this step's model or navigate onward. Child
 * flow results come back as finish_url or discard_url in this step's model before onNext or
 * onDiscard is called.
 */
package com.torbevik.flows.steps.teladoc

import android.net.Uri
import com.torbevik.R
import com.torbevik.data.api.user.UserApi
import com.torbevik.data.api.user.model.TeladocConsultation
import com.torbevik.di.module.DataModule
import com.torbevik.domain.flow.FlowManager
import com.torbevik.domain.flow.TytoTeladocFlowManager
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.flows.core.step.navigateAccordingToFlowDirection
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.flows.steps.visitIntake.TytoTeladocFlowType
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import com.torbevik.utils.isValidTytoServerId
import javax.inject.Inject

/**
 * Step used to decide what to show the user upon a Teladoc Consultation entry.
 *
 * This step decides if the user is in the middle of a resumable Teladoc Consultation or not.
 */
class TeladocResumeVisitOrSummaryStep : DispatchNavigationStep() {

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    @Inject
    lateinit var userApi: UserApi

    @Inject
    lateinit var storageHelper: StorageHelper

    @Inject
    lateinit var tytoTeladocFlowManager: TytoTeladocFlowManager

    /**
     * Only read in onEnter, and only when no matching consultation is found: RESUME or SUMMARY
     * then brings up the matching no-visit popup, while null or INSURANCE lets the step navigate
     * on silently.
     */
    @FlowSerialize(key = "TELADOC_DEEP_LINK_FLOW_TYPE")
    var teladocDeepLinkValue: TeladocDeeplinkValues? = null
        private set

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    @Inject
    lateinit var flowManager: FlowManager

    @Inject
    lateinit var stateHolder: StateHolder

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        // Once the flag is set, later entries skip every popup and just continue in the direction
        // they arrived from.
        if (stateHolder.getState(StateKey.didHandleResumeSummaryTeladocStep)) {
            TytoLogger.i(
                TytoModule.TytoModuleTeladoc,
                "TeladocResumeVisitOrSummaryStep already handled in this app run – skipping"
            )
            navigateAccordingToFlowDirection(flowDirection)
            return
        }
        // The flag is set before any lookup or dialog, so the step counts as handled even if the
        // user never answers a popup.
        stateHolder.setState(StateKey.didHandleResumeSummaryTeladocStep, true)

        val activeConsultations = settingsManager.getActiveConsultations()
        val unreadConsultations = settingsManager.getUnreadConsultations()

        // If there is a resumable visit, prefer showing the resume flow.
        activeConsultations.find { consultation ->
            consultation.id.isValidTytoServerId() && consultation.waitingRoomLink.isNotBlank()
        }?.let {
            showResumeTeladocVisitPopup(it)
            return
        }

        // The check order gives resume priority over everything else. With deep link RESUME, no
        // resumable visit and an unread summary, the no-resume popup is shown and the summary is
        // not offered.
        if (teladocDeepLinkValue?.num == TeladocDeeplinkValues.RESUME.num) {
            showNoTeladocVisitAvailablePopup(true, flowDirection)
            return
        }

        // Otherwise, if there is an unread summary, offer the summary popup.
        unreadConsultations.firstOrNull()?.let {
            showSummaryTeladocVisitPopup(it)
            return
        }

        // A SUMMARY deep link reaches this point only when there is no resumable visit and no
        // unread consultation. A resumable visit still wins over a SUMMARY deep link.
        if (teladocDeepLinkValue?.num == TeladocDeeplinkValues.SUMMARY.num) {
            showNoTeladocVisitAvailablePopup(false, flowDirection)
            return
        }
        // Reached with a null or INSURANCE deep link, or with a RESUME or SUMMARY one whose popup
        // check above did not match.
        navigateAccordingToFlowDirection(flowDirection)
    }

    /**
     * Only a positive button is configured, and the show callback does not inspect the event it
     * receives, so any reported event starts the resume flow.
     */
    private fun showResumeTeladocVisitPopup(consultationModel: TeladocConsultation) {
        val dialogUrlBuilder = DialogUrlBuilder("tyto://general/status") {
            title(R.string.TELADOC_RESUME_VISIT_DIALOG_TITLE)
            message(R.string.TELADOC_RESUME_VISIT_DIALOG_MESSAGE)
            parameter("positive_button_text", R.string.TELADOC_RESUME_VISIT_DIALOG_BUTTON)
            priority("3")
            analyticsDialogInfo(AnalyticsScreenNames.DIALOG_TELADOC_RESUME_POPUP)
            analyticsPositiveButtonActionName(AnalyticsActionNames.YES)
        }

        dialogRegistry.show(dialogUrlBuilder) {
            runTeladocResumeVisit(consultationModel)
        }
    }

    private fun showSummaryTeladocVisitPopup(consultationModel: TeladocConsultation) {
        // A consultation with a non-positive id gets no summary popup, and the step advances as if
        // the user skipped it.
        if (consultationModel.id <= 0) {
            onNext()
            return
        }

        val dialogUrlBuilder = DialogUrlBuilder("tyto://general/status") {
            title(R.string.TELADOC_SHOW_SUMMARY_VISIT_DIALOG_TITLE)
            message(R.string.TELADOC_SHOW_SUMMARY_VISIT_DIALOG_MESSAGE)
            parameter("negative_button_text", R.string.TELADOC_SHOW_SUMMARY_VISIT_DIALOG_SKIP)
            parameter("positive_button_text", R.string.TELADOC_SHOW_SUMMARY_VISIT_DIALOG_SHOW)
            priority("3")
            analyticsDialogInfo(AnalyticsScreenNames.DIALOG_TELADOC_SUMMARY_POPUP)
            analyticsNegativeButtonActionName(AnalyticsActionNames.NO)
            analyticsPositiveButtonActionName(AnalyticsActionNames.YES)
        }

        // Events other than POSITIVE and NEGATIVE do nothing, so the step neither advances nor
        // discards until one of those two arrives.
        dialogRegistry.show(dialogUrlBuilder) { event ->
            when (event) {
                DialogStepAction.POSITIVE -> {
                    runTeladocSummaryVisit(consultationModel)
                }

                DialogStepAction.NEGATIVE -> {
                    onNext()
                }

                else -> { /* ignore */
                }
            }
        }
    }

    /**
     * With server URL S and consultation id 42, this builds
     * S/tyto/v1/teladoc/consultations/42/sso/summary. An empty server URL uses the fixed host
     * instead, without the /tyto/v1 prefix. The result passes through DataModule.onBackend before
     * it is returned.
     */
    private fun getTeladocSummaryVisitUrl(consultationModel: TeladocConsultation): String {
        var uriBuilder = Uri.parse(
            if (storageHelper.serverUrl.isEmpty()) "app-cloud.example" else storageHelper.serverUrl + "/tyto/v1"
        ).buildUpon()

        uriBuilder = uriBuilder
            .appendPath("teladoc")
            .appendPath("consultations")
            .appendPath(consultationModel.id.toString())
            .appendPath("sso")
            .appendPath("summary")
        // The user id and server session token are sent as query parameters on the summary URL.
        uriBuilder.appendQueryParameter("userId", settingsManager.getUserIdInt().toString())
        uriBuilder.appendQueryParameter("TYTO_TOKEN", settingsManager.getServerSessionToken())
        return DataModule.onBackend(uriBuilder.build().toString())
    }

    private fun runTeladocSummaryVisit(consultationModel: TeladocConsultation) {
        // The child flow gets the cloned model with the Teladoc keys added. Only finish_url or
        // discard_url are written back to this step's own model.
        val flowModel = model.clone()

        flowModel.add("TELADOC_WEBVIEW_URL", getTeladocSummaryVisitUrl(consultationModel))
        flowModel.add("patient_id", consultationModel.patientId)
        flowModel.add("TELADOC_CONSULTATION_MODEL", consultationModel)
        flowModel.add("TELADOC_FLOW_TYPE", TytoTeladocFlowType.VISIT_SUMMARY)

        // The summary path runs the visit flow without requesting permissions and with no
        // post-visit flow, unlike the resume path.
        flowManager.getTeladocVisitFlow(requestPermissions = false).runFlow(flowModel) { resumeModel, reason ->
            if (!resumeModel.exists("finish_url") && reason != FlowEndReason.COMPLETED) {
                if (!resumeModel.exists("discard_url") && reason != FlowEndReason.DISCARDED) {
                    model.add("discard_url", "tyto://main")
                    onDiscard()
                    return@runFlow
                }
                model.add(
                    "discard_url",
                    (resumeModel["discard_url"] as String?) ?: "tyto://main",
                )
                onDiscard()
                return@runFlow
            }
            model.add(
                "finish_url",
                (resumeModel["finish_url"] as String?) ?: "tyto://main"
            )
            onNext()
        }
    }

    private fun runTeladocResumeVisit(consultationModel: TeladocConsultation) {
        val flowModel = model.clone()
        flowModel.add("TELADOC_WEBVIEW_URL", consultationModel.waitingRoomLink)
        flowModel.add("patient_id", consultationModel.patientId)
        flowModel.add("TELADOC_CONSULTATION_MODEL", consultationModel)
        flowModel.add("TELADOC_FLOW_TYPE", TytoTeladocFlowType.RESUME_VISIT)

        // The visit flow, which requests permissions here, runs before the post-visit flow. The
        // combined result is handled by the same finish and discard rules as the summary path.
        flowBuilder {
            flow { flowManager.getTeladocVisitFlow(requestPermissions = true) }
            flow { tytoTeladocFlowManager.getPostVisitFlow() }
        }.runFlow(flowModel) { resumeModel, reason ->
            if (!resumeModel.exists("finish_url") && reason != FlowEndReason.COMPLETED) {
                if (!resumeModel.exists("discard_url") && reason != FlowEndReason.DISCARDED) {
                    model.add("discard_url", "tyto://main")
                    onDiscard()
                    return@runFlow
                }
                model.add(
                    "discard_url",
                    (resumeModel["discard_url"] as String?) ?: "tyto://main",
                )
                onDiscard()
                return@runFlow
            }
            model.add(
                "finish_url",
                (resumeModel["finish_url"] as String?) ?: "tyto://main",
            )
            onNext()
        }
    }

    /**
     * The flag picks between the resume and summary title, message and analytics screen. Both
     * variants use the same button text and the CLOSE analytics action.
     */
    private fun showNoTeladocVisitAvailablePopup(isResume: Boolean, flowDirection: FlowDirection) {
        val dialogUrlBuilder = DialogUrlBuilder("tyto://general/status") {
            if (isResume) {
                title(R.string.TELADOC_SHOW_NO_RESUME_VISIT_DIALOG_TITLE)
                message(R.string.TELADOC_SHOW_NO_RESUME_VISIT_DIALOG_MESSAGE)
                analyticsDialogInfo(AnalyticsScreenNames.DIALOG_NO_TELADOC_RESUME_POPUP)
            } else {
                title(R.string.TELADOC_SHOW_NO_SUMMARY_VISIT_DIALOG_TITLE)
                message(R.string.TELADOC_SHOW_NO_SUMMARY_VISIT_DIALOG_MESSAGE)
                analyticsDialogInfo(AnalyticsScreenNames.DIALOG_NO_TELADOC_SUMMARY_POPUP)
            }
            parameter("positive_button_text", R.string.TELADOC_SHOW_NO_SUMMARY_VISIT_DIALOG_BUTTON)
            priority("3")
            analyticsPositiveButtonActionName(AnalyticsActionNames.CLOSE)
        }

        // Closing the notice continues the flow in the direction the step was entered from, the
        // same as when nothing is shown.
        dialogRegistry.show(dialogUrlBuilder) {
            navigateAccordingToFlowDirection(flowDirection)
        }
    }
}
