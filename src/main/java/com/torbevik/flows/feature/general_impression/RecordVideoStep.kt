/*
 * Shows the general-impression recording screen and holds the path of the recorded video. On entry
 * it clears any earlier path and dispatches the record screen URL, and setVideoPath stores a new
 * path from a caller. The path field is tagged for flow serialization under the same model key
 * that ReviewAndUploadVideoStep reads its path from.
 */
package com.torbevik.flows.feature.general_impression

import com.torbevik.domain.models.GeneralImpressionInstruction
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.flows.core.step.delegate.Encounter
import com.torbevik.flows.feature.ActivityDescriptor

import javax.inject.Inject

open class RecordVideoStep(val giFlowId: String) : DispatchNavigationStep(), Encounter
{
  @Inject lateinit var settingsManager: SettingsManager
  // allowClear = true lets the serialized value be cleared, which matters because onEnter sets the
  // path back to null.
  @field:FlowSerialize(allowClear = true, key= "FlowModelConsts_GENERAL_IMPRESSION_VIDEO_PATH")
  private var videoPath: String? = null

  override val activityLogDescription: String = ActivityDescriptor.GI_RECORD_VIDEO.descriptor
  override val encounterStatus: String = ""
  override val activityResult: String = ""
  override val logActivityOnly: Boolean = true

  override fun onEnter( flowDirection: FlowDirection )
  {
    super.onEnter( flowDirection )
    // The path is reset on every entry, including a backward one, so an earlier recording is not
    // carried into a new attempt.
    this.videoPath = null
    dispatchScreen("tyto://exam?extra_screen=GENERAL_IMPRESSION_RECORD_VIDEO")
  }

  open fun setVideoPath(videoPath: String) {
    this.videoPath = videoPath
  }

  // Returns an empty list when the model has no instructions under this key.
  fun getGeneralImpressionInstructions() = model.get<List<GeneralImpressionInstruction>>("FlowModelConsts_SYMPTOMS_GENERAL_IMPRESSION_INSTRUCTIONS") ?: emptyList()
  fun useFrontCameraForGeneralImpressionDefault() = settingsManager.getUserParams().useFrontCameraForGeneralImpressionDefault
}
