/*
 * Shows the video review screen and uploads the recorded video when the model is saved. saveModel
 * reads the patient id and the video path from the model. It skips the upload when the id is not a
 * valid server id, the path is empty, or the path equals the last one recorded in savedState.
 * Otherwise it marks the step as processing, records the path, and subscribes to the upload. On
 * success it marks the step finished and stores giFlowId. On failure it clears the recorded path
 * and flags an error. releaseModel removes the video path from the model.
 */
package com.torbevik.flows.feature.general_impression

import com.torbevik.domain.exam.ExamManager
import com.torbevik.domain.models.GeneralImpressionInstruction
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.flows.core.step.delegate.Encounter
import com.torbevik.flows.feature.ActivityDescriptor
import com.torbevik.flows.feature.setStepFinishedProcessing
import com.torbevik.flows.feature.setStepFinishedProcessingWithError
import com.torbevik.flows.feature.setStepIsProcessing
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.utils.isNotValidTytoServerId

import javax.inject.Inject

open class ReviewAndUploadVideoStep(val giFlowId: String) : DispatchNavigationStep(), Encounter
{
  @Inject lateinit var examManager: ExamManager

  override val activityLogDescription: String = ActivityDescriptor.GI_REVIEW_AND_UPLOAD_VIDEO.descriptor
  override val encounterStatus: String = ""
  override val activityResult: String = ""
  override val logActivityOnly: Boolean = true

  override fun onEnter( flowDirection: FlowDirection )
  {
    super.onEnter( flowDirection )
    dispatchScreen("tyto://exam?extra_screen=GENERAL_IMPRESSION_REVIEW_VIDEO")
  }

  fun getGeneralImpressionInstructions() = model.get<List<GeneralImpressionInstruction>>("FlowModelConsts_SYMPTOMS_GENERAL_IMPRESSION_INSTRUCTIONS") ?: emptyList()

  open fun getVideoPath(): String = getVideoPath( model )

  override fun saveModel(model: FlowModel)
  {
    super.saveModel( model )

    // A missing patient id becomes -1, which is then passed to isNotValidTytoServerId.
    val patientId = model.get<Int>("patient_id") ?: -1
    // When no upload has been recorded this is "", and an empty video path is already skipped by
    // the isEmpty check before this comparison.
    val lastUploadedVideoPath = savedState.get<String>("FlowModelConsts_LAST_UPLOADED_VIDEO_PATH") ?: ""

    val videoPath = getVideoPath(model)
    if (patientId.isNotValidTytoServerId() || videoPath.isEmpty() || videoPath == lastUploadedVideoPath )
    {
      TytoLogger.d( TytoModule.TytoModuleOnlineVisit, "ReviewAndUploadVideoStep::saveModel break. empty patientId or m_videoPath or m_videoPath == lastUploadedVideoPath")
    }
    else
    {
      TytoLogger.d( TytoModule.TytoModuleOnlineVisit, "ReviewAndUploadVideoStep::saveModel start" )
      model.setStepIsProcessing("REVIEW_AND_UPLOAD_VIDEO_STEP" )
      // Recorded before the upload starts, so a later save with the same path is skipped while
      // this upload runs; it is cleared again if the upload fails.
      savedState.add("FlowModelConsts_LAST_UPLOADED_VIDEO_PATH", videoPath)
      val single = examManager.uploadGeneralImpressionVideoForPatient( videoPath, model )
      single.subscribe( {
        uploadEnded( model)
      },) {
        // The recorded path is cleared only if it still matches this upload's path, so a different
        // path recorded after this upload started is kept. That lets the same file be uploaded on
        // a later save.
        if (savedState.get<String>("FlowModelConsts_LAST_UPLOADED_VIDEO_PATH") == videoPath)
          savedState.add("FlowModelConsts_LAST_UPLOADED_VIDEO_PATH", "")
        uploadEndedWithError( model)
      }
    }
  }

  override fun releaseModel(model: FlowModel)
  {
    super.releaseModel( model )
    // Removing the path means a later save with this model has no path and skips the upload.
    model.remove("FlowModelConsts_GENERAL_IMPRESSION_VIDEO_PATH")
  }

  // Returns "" when the model has no path, and saveModel treats that as nothing to upload.
  private fun getVideoPath( model: FlowModel ) = model.get("FlowModelConsts_GENERAL_IMPRESSION_VIDEO_PATH", "")

  private fun uploadEndedWithError(model: FlowModel)
  {
    TytoLogger.d( TytoModule.TytoModuleOnlineVisit, "ReviewAndUploadVideoStep::uploadEndedWithError")
    // The error flag is set before the step is marked finished, so both flags are set by the time
    // processing ends.
    model.setStepFinishedProcessingWithError("REVIEW_AND_UPLOAD_VIDEO_STEP")
    model.setStepFinishedProcessing("REVIEW_AND_UPLOAD_VIDEO_STEP")
  }

  private fun uploadEnded(model: FlowModel)
  {
    TytoLogger.d( TytoModule.TytoModuleOnlineVisit, "ReviewAndUploadVideoStep::uploadEnded")
    model.setStepFinishedProcessing("REVIEW_AND_UPLOAD_VIDEO_STEP")
    // The flow id is added to the model only after a successful upload.
    model.add("FlowModelConsts_GENERAL_IMPRESSIONS_FLOW_ID", giFlowId )
  }
}
