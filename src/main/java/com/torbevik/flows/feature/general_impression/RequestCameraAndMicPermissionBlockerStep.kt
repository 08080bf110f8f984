/*
 * Holds the flow at this step until camera and microphone permissions are granted. On entry it
 * runs a separate permissions flow on a fresh model. When that flow completes, this step advances.
 * On any other end reason it shows a dialog: one choice steps back and opens the app's system
 * settings, and any other choice discards. canUse admits the step only when moving forward.
 */
package com.torbevik.flows.feature.general_impression

import android.os.Handler
import android.os.Looper

import com.torbevik.R
import com.torbevik.domain.flow.FlowManager
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.models.GeneralImpressionInstruction
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.flow.toFlow
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.isForward
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.ui.base.dialog.DialogUrlBuilder

import javax.inject.Inject

class RequestCameraAndMicPermissionBlockerStep() : DispatchNavigationStep()
{
  @Inject lateinit var dialogRegistry: DialogStepRegistry
  @Inject lateinit var flowManager: FlowManager
  /**
   * Bound to the main looper, so the delayed settings dispatch runs on the UI thread.
   */
  private val handler = Handler(Looper.getMainLooper())

  override fun onEnter(flowDirection: FlowDirection)
  {
    super.onEnter( flowDirection )

    requestPermissions()
  }

  /**
   * When moving backward the step is not used, so going back past it does not prompt for
   * permissions again.
   */
  override fun canUse(model: FlowModel, flowDirection: FlowDirection) = flowDirection.isForward()

  fun getGeneralImpressionInstructions() = model.get<List<GeneralImpressionInstruction>>("FlowModelConsts_SYMPTOMS_GENERAL_IMPRESSION_INSTRUCTIONS") ?: emptyList()

  fun requestPermissions()
  {
    requestPermissions{ b ->
      if ( b )
      {
        // Permissions granted
        onNext()
      }
      else
      {
        dialogRegistry.show( DialogUrlBuilder("tyto://general/status") {
            title(R.string.ONLINE_PERMISSION_RESTRICTION_TITLE)
            analyticsDialogInfo(AnalyticsScreenNames.DIALOG_ONLINE_PERMISSION_RESTRICTION)
            message(R.string.msg_not_enough_permissions)
            parameter( "positive_button_text", R.string.GENERAL_MSG_SETTINGS_BTN.toString())
            parameter( "negative_button_text", R.string.GENERAL_BTN_CANCEL.toString())
          }
        ) { buttonId ->
            when ( buttonId )
            {
              // The settings URL is dispatched 200 ms after onBack has already run.
              DialogStepAction.POSITIVE -> {
                // Open the app's system settings so the user can grant the permissions
                handler.postDelayed({ dispatcher.dispatchUrl( "tyto://settings/application_details_settings" ) }, 200 )
                onBack()
              }

              else -> onDiscard()
            }

        }
      }
    }
  }

  /**
   * The permissions flow runs on a new FlowModelImpl, so it neither reads nor writes this flow's
   * model. The callback receives true only for FlowEndReason.COMPLETED, and every other end reason
   * counts as denied.
   */
  private fun requestPermissions(callback: Function1<Boolean, Unit>)
  {
    flowManager.getRequestPermissionsStep(listOf( "permission_camera", "permission_microphone" ),
      isRequired = true, showAlertForRequiredPermissions = false, skipNotificationCheck = true )
      .toFlow().runFlow(FlowModelImpl()) { _: FlowModel, endReason: FlowEndReason ->
        callback( endReason == FlowEndReason.COMPLETED )
      }
  }
}
