/*
 * Runs the general impression part of an exam flow as a navigation step. On entry it either skips
 * itself or marks itself as shown and dispatches the general impression screen. A private check
 * over the shared flow model decides whether to skip, and the same check gates backward navigation
 * in canUse; it reads the current attachments, the stored flow id and the stored skipper. Camera
 * and microphone access is requested through a separate permission flow, with one retry after a
 * denial. A second denial or a cancel ends in onSkip.
 */
package com.torbevik.flows.feature.general_impression

import android.app.Activity
import com.torbevik.R
import com.torbevik.domain.flow.FlowManager
import com.torbevik.domain.models.countCheckupAttachments
import com.torbevik.domain.models.emptyAttachmentList
import com.torbevik.domain.models.GeneralImpressionInstruction
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.flow.toFlow
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.isForward
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.flows.core.step.delegate.Encounter
import com.torbevik.flows.feature.ActivityDescriptor
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.hideDialog
import com.torbevik.ui.router.ContextProvider
import com.torbevik.utils.platformConstToAndroidPermission
import com.torbevik.utils.PermissionUtil
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * giFlowId is compared with the flow id stored in the model to decide whether this step should
 * skip.
 */
class StartGeneralImpressionStep(val giFlowId: String) : DispatchNavigationStep(),
    Encounter {

    /**
     * These lateinit fields must be injected before any step callback runs; reading one earlier
     * throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var dialogRegistry: DialogStepRegistry
    @Inject lateinit var settingsManager: SettingsManager
    @Inject lateinit var flowManager: FlowManager
    @Inject lateinit var contextProvider: ContextProvider

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        // Skipping goes through onSkip, so the model records this step's id as the skipper before
        // the flow moves on.
        if (checkContainsGeneralImpressionAttachment(model)) {
            onSkip()
            return
        }

        // This flag is set only on the path that shows the screen; a skipped entry leaves it
        // untouched.
        model.add("FlowModelConsts_GENERAL_IMPRESSIONS_WERE_SHOWN", true)

        dispatchScreen(
            "tyto://exam?extra_screen=GENERAL_IMPRESSION"
        )
    }

    fun onResume() {
        val permissionTypesNeeded = listOf(
            "permission_camera",
            "permission_microphone"
        )

        // Constants that map to an empty string are dropped, so the size check below fails if
        // either has no Android equivalent, and the dialog then stays open.
        val currentAndroidPermissions = permissionTypesNeeded
            .map { platformConstToAndroidPermission(it) }
            .filter { it.isNotEmpty() }
            .toTypedArray()

        contextProvider.activityContext?.let {
            if (currentAndroidPermissions.size == permissionTypesNeeded.size &&
                PermissionUtil.isAllPermissionAdded(it, null,
                    null,
                    currentAndroidPermissions,
                    false)) {
                dispatcher.hideDialog("tyto://dialog_general_impression_permission")
            }
        }
    }

    /**
     * Storing id rather than a plain flag lets the attachment check ignore a skip made by this
     * same step while still honouring one made by another step.
     */
    override fun onSkip() {
        // Associate the skip with this step
        model.add("FlowModelConsts_GENERAL_IMPRESSIONS_WERE_SKIPPED", id)
        super.onSkip()
    }

    override fun canUse(model: FlowModel, flowDirection: FlowDirection): Boolean {
        // Going forward the step is always usable because onEnter decides on skipping; going
        // backward it is bypassed when the check is true.
        if (flowDirection.isForward()) {
            return true
        }
        return !checkContainsGeneralImpressionAttachment(model)
    }

    fun getGeneralImpressionInstructions(): List<GeneralImpressionInstruction> {
        return model.get("FlowModelConsts_SYMPTOMS_GENERAL_IMPRESSION_INSTRUCTIONS")
            ?: emptyList()
    }

    fun requestPermissions(hostActivityRef: WeakReference<Activity>) {
        requestPermissions(hostActivityRef) { permissionsGranted ->
            when (permissionsGranted) {
                true -> {
                    // Nothing, permission is granted.
                }
                false -> {
                    dialogRegistry.show(DialogUrlBuilder("tyto://dialog_general_impression_permission") {
                        title(R.string.not_enough_permissions)
                        message(R.string.msg_not_enough_permissions)
                        parameter(
                            "positive_button_text",
                            "${R.string.allow_permissions}"
                        )
                        parameter(
                            "negative_button_text",
                            "${R.string.cancel}"
                        )
                    }) { action ->
                        when (action) {
                            // Positive retries the permission flow once; a second denial shows a
                            // cancel-only dialog, and every action on it calls onSkip, so there is
                            // no third attempt.
                            DialogStepAction.POSITIVE -> {
                                // Retry permissions and skip General Impressions if denied.
                                requestPermissions(hostActivityRef) { permissionsGranted ->
                                    when (permissionsGranted) {
                                        true -> {
                                            // Nothing, permission is granted.
                                        }
                                        false -> {
                                            dialogRegistry.show(DialogUrlBuilder("tyto://dialog_general_impression_permission") {
                                                title(R.string.not_enough_permissions)
                                                message(R.string.msg_not_enough_permissions)
                                                parameter(
                                                    "negative_button_text",
                                                    "${R.string.cancel}"
                                                )
                                            }) {
                                                onSkip()
                                            }
                                        }
                                    }

                                }
                            }
                            else -> {
                                // Cancelled
                                onSkip()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun requestPermissions(
        hostActivityRef: WeakReference<Activity>,
        callback: (Boolean) -> Unit
    ) {
        // The permission step runs as its own flow on a fresh FlowModelImpl, apart from this
        // step's model; only FlowEndReason.COMPLETED counts as granted, and every other end reason
        // is treated as a denial.
        flowManager.getRequestPermissionsStep(
            listOf(
                "permission_camera",
                "permission_microphone"
            ),
            isRequired = true,
            showAlertForRequiredPermissions = true,
            forceActivity = hostActivityRef
        ).toFlow().runFlow(FlowModelImpl()) { _, endReason ->
            callback(endReason == FlowEndReason.COMPLETED)
        }
    }

    /**
     * The step is logged under the general impression start descriptor, with empty status and
     * result strings.
     */
    override val activityLogDescription: String = ActivityDescriptor.GI_START_GENERAL_IMPRESSION.descriptor

    override val encounterStatus: String = ""

    override val activityResult: String = ""
    override val logActivityOnly: Boolean = true

    private fun checkContainsGeneralImpressionAttachment(model: FlowModel): Boolean {
        val attachments =
            model.get("FlowModelConsts_CURRENT_ATTACHMENTS") ?: emptyAttachmentList()
        val giFlowId = model.get("FlowModelConsts_GENERAL_IMPRESSIONS_FLOW_ID", "")
        val generalImpressionsWereSkipped =
            model.get("FlowModelConsts_GENERAL_IMPRESSIONS_WERE_SKIPPED", "")

        // The local giFlowId shadows the property, hence the qualified this. Example: model flow
        // id "A", this step's giFlowId "B" and one GENERAL_IMPRESSION checkup attachment give
        // true; if the model holds "B", the result is false whatever the attachments or skip
        // marker hold.
        return giFlowId != this@StartGeneralImpressionStep.giFlowId && (attachments.countCheckupAttachments(
            "GENERAL_IMPRESSION") > 0 || (generalImpressionsWereSkipped.isNotEmpty() && generalImpressionsWereSkipped != id))
    }
}
