/*
 * Decides whether an offline exam goes ahead with the device, with external data only, or not at
 * all. On entry, executeMainLogic checks three things in order: a connected device, the user's
 * device-message setting, and an earlier external-only choice. Each of these sets or reuses a
 * model flag and calls onNext. Otherwise a dialog offers retry, discard and, when external exams
 * are enabled, external-only. Retry either proceeds at once or starts device activity, shows
 * progress and waits on RxBus for a connected or disconnected string, and
 * hideProgressAndRemoveListener runs before the step moves on or checks again.
 */
package com.torbevik.flows.steps.device

import com.torbevik.R
import com.torbevik.data.RxBus
import com.torbevik.domain.device.DeviceManager
import com.torbevik.domain.flow.FlowManager
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.router.IActionDispatcher
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class VerifyConnectToTytoRetryOrAddExternalOnlyStep : DispatchStep()
{
    /**
     * Holds the RxBus subscription made by retry; it is disposed in hideProgressAndRemoveListener
     * once a connection result arrives.
     */
    private var deviceStatusDisposable: Disposable? = null

    @Inject
    lateinit var flowManager: FlowManager

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var deviceManager: DeviceManager

    @Inject
    lateinit var dispatcher: IActionDispatcher

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    override fun onEnter(flowDirection: FlowDirection)
    {
        super.onEnter(flowDirection)
        executeMainLogic()
    }

    private fun executeMainLogic()
    {
        // Order matters: a connected device wins even when device messages are off or
        // external-only was already chosen.
        if(deviceManager.isDeviceConnected)
        {
            model.add("FlowModelConsts_SYNC_TD_TO_OFFLINE_EXAM", true)
            onNext()
        }
        else if(!settingsManager.getDeviceRelatedMessagesEnabled())
        {
            model.add("FlowModelConsts_EXTERNAL_ONLY_OFFLINE_EXAM", true)
            onNext()
        }
        else if(model.get<Boolean>("FlowModelConsts_EXTERNAL_ONLY_OFFLINE_EXAM") == true)
            onNext()
        else
        {
            // With enableExternalExams false, the message is the NO_EXTERNALS variant and no
            // negative button text is set, leaving retry and discard.
            val enableExternalExams = settingsManager.getUserParams().enableExternalExams

            val message = when
            {
                enableExternalExams -> R.string.TYTO_DEVICE_NOT_CONNECTED_TO_CONDUCT_TURN_ON
                else -> R.string.TYTO_DEVICE_NOT_CONNECTED_TO_CONDUCT_TURN_ON_NO_EXTERNALS
            }

            val builder = DialogUrlBuilder("tyto://td/dialog_connect_retry_or_continue_without_td") {
                this.message(message)
                this.title(R.string.TYTO_DEVICE_NOT_CONNECTED_ACADEMY)

                this.parameter("positive_button_text", R.string.KEY_RETRY.toString())
                this.parameter("neutral_button_text", R.string.KEY_DISCARD.toString())

                if(enableExternalExams)
                    this.parameter("negative_button_text", R.string.KEY_ADD_EXTERNALS_ONLY.toString())
            }
            dialogRegistry.show(builder) {
                when (it)
                {
                    DialogStepAction.POSITIVE -> retry()
                    DialogStepAction.NEUTRAL -> discardToWhatToDoNext()
                    DialogStepAction.NEGATIVE -> externalOnlyOfflineExam()
                }
            }
        }
    }

    private fun retry()
    {
        if(deviceManager.isDeviceConnected)
        {
            model.add("FlowModelConsts_SYNC_TD_TO_OFFLINE_EXAM", true)
            onNext()
        }
        else
        {
            deviceManager.startDeviceActivity()
            dispatcher.dispatchUrl(DialogUrlBuilder("tyto://general/progress"){
                this.message(R.string.KEY_CONNECTING_TITLE)
            }.prepare())

            // Only these two URL strings are acted on; any other String on the bus is ignored and
            // the subscription stays active.
            deviceStatusDisposable = RxBus.listen(String::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { url ->

                    when (url) {
                        "tyto://connected" -> {
                            hideProgressAndRemoveListener()
                            model.add("FlowModelConsts_SYNC_TD_TO_OFFLINE_EXAM", true)
                            onNext()

                        }
                        "tyto://disconnected" -> {
                            hideProgressAndRemoveListener()
                            // After a disconnect the whole check runs again, so with settings
                            // unchanged the dialog is shown once more.
                            executeMainLogic()
                        }
                    }
                }
        }
    }

    private fun hideProgressAndRemoveListener()
    {
        hideProgress(dispatcher)
        // Clears this step's device state listener by registering null under LISTENER_KEY.
        deviceManager.addDeviceStateListener(LISTENER_KEY, null)
        deviceStatusDisposable?.dispose()
    }

    private fun discardToWhatToDoNext()
    {
        val modelInternal = model

        modelInternal.add("discard_url", DialogUrlBuilder("tyto://what_to_do_next"){
            // Falls back to 0 when the model has no patient_id.
            this.parameter("patient_id", modelInternal["patient_id"] ?: 0)
        }.prepare())


        onDiscard()
    }


    private fun externalOnlyOfflineExam()
    {
        modelSafe?.add("FlowModelConsts_EXTERNAL_ONLY_OFFLINE_EXAM", true)
        onNext()
    }

    companion object
    {
        const val LISTENER_KEY = "VerifyConnectToTytoRetryOrAddExternalOnlyStep"
    }
}
