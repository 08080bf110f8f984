package com.torbevik.flows.feature.ccm.action_plan

import android.net.Uri
import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.patient.PatientManager
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.router.ContextProvider
import com.torbevik.utils.FileUtil
import java.io.File
import javax.inject.Inject

/**
 * Step in the CCM action plan flow used to display or update a patient's action plan.
 *
 * Manages the local file path of an action plan attachment, validates file sizes,
 * controls edit / display mode, and handles back-navigation with unsaved-changes confirmation.
 */
class CcmViewActionPlanStep : DispatchNavigationStep() {

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var patientManager: PatientManager

    @Inject
    lateinit var contextProvider: ContextProvider

    @FlowSerialize(allowClear = true, key = "CcmFlowModelConsts_ACTION_PLAN_LOCAL_FILE_PATH")
    var actionPlanLocalFilePath: String? = null

    @FlowSerialize(allowClear = true, key = "CcmFlowModelConsts_ACTION_PLAN_WAS_CHANGED")
    var wasActionPlanChanged: Boolean? = null

    @FlowSerialize(allowClear = false, deserialize = true, serialize = false, key = "patient_id")
    var patientId: Int? = null

    @FlowSerialize(key = "CcmFlowModelConsts_EDIT_ACTION_PLAN")
    var editActionPlan: Boolean? = null

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        dispatchScreen("tyto://ccm?extra_screen=ccm_view_action_plan")
    }

    /**
     * Deletes the file at the old path before storing the new one, so a replaced attachment does
     * not stay on disk. Passing null clears the path but still marks the plan as changed.
     */
    fun setNewActionPlanLocalFilePath(filePath: String?) {
        deleteActionPlanLocalFile()
        actionPlanLocalFilePath = filePath
        wasActionPlanChanged = true
    }

    fun getInstructions(): String {
        return modelSafe?.get("CcmFlowModelConsts_ACTION_PLAN_INSTRUCTIONS") as String? ?: ""
    }

    /**
     * Deletes the local copy when the model is released, so the file does not outlive the step.
     */
    override fun releaseModel(model: FlowModel) {
        deleteActionPlanLocalFile()
        super.releaseModel(model)
    }

    override fun onBack() {
        // Asks for confirmation if a file was set in this step or the model reports a change.
        // Otherwise back proceeds directly.
        if (wasActionPlanChanged == true || model.isCcmActionPlanChanged()) {
            val alertSettings = DialogUrlBuilder("tyto://general/status") {
                title(R.string.KEY_ARE_YOU_SURE_TITLE)
                analyticsDialogInfo(AnalyticsScreenNames.DIALOG_ARE_YOU_SURE)
                message(R.string.REGISTRATION_DISMISS_MESSAGE)
                parameter("negative_button_text", R.string.KEY_CANCEL.toString())
                parameter("positive_button_text", R.string.KEY_YES.toString())
            }
            // Back proceeds only on the positive button. Any other action keeps the user on this
            // screen.
            dialogRegistry.show(alertSettings) { action ->
                if (action == DialogStepAction.POSITIVE) {
                    super.onBack()
                }
            }
        } else {
            super.onBack()
        }
    }

    /**
     * Builds the screen title using the patient's name.
     *
     * @return A formatted title string containing the patient's first name
     *         (or last name if first name is unavailable).
     */
    fun getTitle(): String {
        // A null patientId is looked up as -1. The first name is used when it is non-empty,
        // otherwise the last name. With no patient, the title gets an empty name.
        val patient = patientManager.getPatient(patientId ?: -1)
        val patientName = if (!patient?.firstName.isNullOrEmpty()) {
            patient?.firstName
        } else {
            patient?.lastName
        }
        return getTytoString(R.string.CCM_ACTION_PLAN_VIEW_TITLE, patientName ?: "")
    }

    /**
     * Validates whether the selected file size is within allowed limits.
     *
     * @param uri Uri of the selected file.
     * @return true if file size is acceptable, false otherwise.
     */
    fun validateFileSize(uri: Uri): Boolean {
        return validateFileSize(FileUtil.getFileSizeBytes(contextProvider.context, uri))
    }

    /**
     * Validates whether the selected file size is within allowed limits.
     *
     * @param file Action plan file.
     * @return true if file size is acceptable, false otherwise.
     */
    fun validateFileSize(file: File): Boolean {
        return validateFileSize(FileUtil.getFileSizeBytes(file))
    }

    /**
     * Compares a file size against configured maximum limits and shows
     * a dialog if validation fails.
     *
     * @param fileSize Size of the file in bytes.
     * @return true if within allowed size, false otherwise.
     */
    private fun validateFileSize(fileSize: Long): Boolean {
        val userParams = settingsManager.getUserParams()
        val maxActionPlanFileSize = userParams.maxActionPlanFileSizeBytes
        // A size equal to the limit passes.
        if (fileSize > maxActionPlanFileSize) {
            // Decimal megabytes with two decimals, e.g. 5_000_000 bytes shows as "5.00".
            // String.format uses the default locale, so the decimal separator may be a comma.
            val maxSelectionSizeMB = (maxActionPlanFileSize / 1_000_000.0)
            val alertSettings = DialogUrlBuilder("tyto://general/status") {
                title(R.string.CCM_ACTION_PLAN_FILE_LIMIT_DIALOG_TITLE)
                message(R.string.CCM_ACTION_PLAN_FILE_LIMIT_DIALOG_MESSAGE, String.format("%.2f", maxSelectionSizeMB))
                parameter("positive_button_text", R.string.KEY_GOT_IT.toString())
            }
            // The dialog result is ignored. The caller only gets false.
            dialogRegistry.show(alertSettings) { }
            return false
        }
        return true
    }

    /**
     * Deletes the locally stored action plan file, if one exists.
     *
     * Exceptions are caught and logged to prevent crashes.
     */
    private fun deleteActionPlanLocalFile() {
        // Does nothing when no path is held.
        actionPlanLocalFilePath?.let {
            try {
                FileUtil.deleteFile(it)
            } catch (e: Exception) {
                TytoLogger.e(TytoModule.TytoModuleCcm, "CcmViewActionPlanStep deleteActionPlanFile delete file error filePath:${it}", e)
            }
        }
    }
}
