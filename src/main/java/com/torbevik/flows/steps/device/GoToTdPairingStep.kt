/*
 * Base step that sends the user through device pairing, then waits briefly for the device to
 * report a checkup status before advancing. goToQrParingScreen picks one of three routes: a
 * bottom-sheet wizard, a nested pairing flow, or handing off to the pairing URL. The pairing
 * outcome goes to handlePairingFlowFinished, which may start checkLastCheckupStatus. That method
 * registers a keyed checkup-status listener and a 4-second timer, and listenForCheckupStatus
 * decides which of the two wins. If a status arrives, the timer is cancelled and the step advances
 * or discards. If the timer fires first, the subclass's process(FORWARD) takes over. Every
 * navigation override removes the listener first, and onExit also dismisses any open bottom sheet.
 */
package com.torbevik.flows.steps.device

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.torbevik.domain.device.CheckupStatus
import com.torbevik.domain.device.DeviceManager
import com.torbevik.domain.exam.isTaskMode
import com.torbevik.domain.flow.FlowManager
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.flow.toFlow
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.presentation.bottom_sheet.TytoFlowBottomSheetDialogFragment
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.flows.feature.pairing.PairingWizardBottomSheetLauncher
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.hideDialog
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress
import com.torbevik.ui.router.ContextProvider
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.isValidTytoServerId
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

abstract class GoToTdPairingStep : DispatchStep() {

    @Inject
    lateinit var deviceManager: DeviceManager

    @Inject
    lateinit var flowManager: FlowManager

    @Inject
    lateinit var dispatcher: IActionDispatcher

    @Inject
    lateinit var contextProvider: ContextProvider

    /**
     * Disposed when a status arrives, so the timeout fallback cannot run during the 200 ms
     * handling delay.
     */
    private var timerDisposable: Disposable? = null
    /**
     * True only between subscribeForDeviceConnectionStatus and
     * unsubscribeForDeviceConnectionStatus; the timer checks it to know whether a status was
     * received.
     */
    private var listenForCheckupStatus = false
    /**
     * Non-null while the bottom sheet is open; cleared when the wizard finishes and in onExit.
     */
    private var pairingBottomSheet: TytoFlowBottomSheetDialogFragment? = null

    /**
     * Subclass fallback called with FORWARD when no checkup status arrives within the timeout.
     */
    protected abstract fun process(flowDirection: FlowDirection)

    companion object {
        // The same key is used to add and to remove the listener, so each registration is replaced
        // or removed as a pair.
        const val CHECKUP_STATUS_LISTENER_VERIFY_CONNECTED_STEP = "CHECKUP_STATUS_LISTENER_VERIFY_CONNECTED_STEP"
    }

    open fun goToQrParingScreen() {
        // A missing flag or a null model means false, so the full-screen route is used.
        val useBottomSheet = modelSafe?.get("FlowModelConsts_USE_PAIRING_BOTTOM_SHEET", false) ?: false
        // If the sheet cannot be shown, control falls through to the full-screen routes below.
        if (useBottomSheet && showPairingWizardInBottomSheet()) {
            return
        }
        // The nested pairing flow runs only for a user with devices whose device was not locked or
        // incompatible; otherwise pairing is handed off through the pairing URL.
        if (deviceManager.userHasDevices() && !deviceManager.wasLockedOrIncompatible()) {
            val pairingFlow = flowManager.getDevicePairingStep()
            val pairingModel = FlowModelImpl()
            (modelSafe?.get("FlowModelConsts_DO_NOT_DISCARD_FLOW_ON_TD_CONNECTION") as? Boolean)?.let {
                pairingModel.add("FlowModelConsts_DO_NOT_DISCARD_FLOW_ON_TD_CONNECTION", it)
            }
            // Mark as run from visit flow
            pairingModel.add("FlowModelConsts_IS_RUN_FROM_VISIT_FLOW", true)

            pairingFlow.toFlow().runFlow(pairingModel) { _, flowEndReason ->
                handlePairingFlowFinished(flowEndReason)
            }
        } else {
            // With the flag set, the step dispatches the pairing URL itself and goes back;
            // otherwise it stores the URL as "discard_url" and discards.
            if (modelSafe?.get<Boolean>("FlowModelConsts_DO_NOT_DISCARD_FLOW_ON_TD_CONNECTION") == true) {
                dispatcher.dispatchUrl("tyto://device_pair")
                onBack()
            } else {
                model.add("discard_url", "tyto://device_pair")
                onDiscard()
            }
        }
    }

    // Shows the pairing wizard inside a bottom sheet overlay.
    // Returns true if it could be shown, false if the caller should fall back to full-screen.
    private fun showPairingWizardInBottomSheet(): Boolean {
        // Already showing; just keep it open.
        if (pairingBottomSheet != null) return true

        // A missing activity context, or one that is not a FragmentActivity, gives no fragment
        // manager and leads to the fallback.
        val activity = contextProvider.activityContext as? FragmentActivity
        val fragmentManager = activity?.supportFragmentManager
        if (fragmentManager == null) {
            TytoLogger.e(
                TytoModule.TytoModuleGeneral,
                "GoToTdPairingStep -- showPairingWizardInBottomSheet - fragmentManager is null, falling back to full screen"
            )
            return false
        }

        // onFinished clears the reference before handling the result, so a later call can open a
        // fresh sheet.
        pairingBottomSheet = PairingWizardBottomSheetLauncher.show(
            fragmentManager = fragmentManager,
            parentFlowModel = modelSafe,
            cancelable = true,
            onFinished = { _, flowEndReason ->
                pairingBottomSheet = null
                handlePairingFlowFinished(flowEndReason)
            }
        )
        return true
    }

    /**
     * A skipped pairing still checks status when a device is connected; DISMISSED goes back and
     * DISCARDED discards.
     */
    protected open fun handlePairingFlowFinished(flowEndReason: FlowEndReason) {
        when (flowEndReason) {
            FlowEndReason.COMPLETED -> {
                checkLastCheckupStatus()
            }
            FlowEndReason.SKIPPED -> {
                if (deviceManager.isDeviceConnected) {
                    checkLastCheckupStatus()
                } else {
                    onSkip()
                }
            }
            FlowEndReason.DISMISSED -> {
                onBack()
            }
            FlowEndReason.DISCARDED -> {
                onDiscard()
            }
        }
    }

    private fun checkLastCheckupStatus() {
        dispatcher.showProgress()
        // The listener is registered before the timer starts, so a status that arrives immediately
        // is not missed.
        subscribeForDeviceConnectionStatus()

        // Wait a few seconds for device to connect and send checkup status
        timerDisposable = Observable.timer(4, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // If still listening = no checkup status receive from device
                if (listenForCheckupStatus) {
                    // The listener is removed before handing over to process, so the status path
                    // cannot also advance the step.
                    unsubscribeForDeviceConnectionStatus()
                    dispatcher.hideProgress()
                    process(FlowDirection.FORWARD)
                }
            })
    }

    /**
     * Bound to the main looper, so the delayed status handling runs on the main thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    open fun subscribeForDeviceConnectionStatus() {
        // Set before registering so that the timer, if it fires, sees that the step is still
        // waiting.
        listenForCheckupStatus = true

        // The timer is cancelled first; listenForCheckupStatus stays true until the delayed block
        // runs.
        val onCheckupStatusReceived: (CheckupStatus) -> Unit = {
            timerDisposable?.dispose()
            // Unsubscribe listener with a short delay
            handler.postDelayed(
                {
                    // Removing the listener also clears the flag, then the visual alert dialog and
                    // the progress indicator are hidden.
                    unsubscribeForDeviceConnectionStatus()
                    dispatcher.hideDialog("tyto://tyto_universal_visual_alert")
                    dispatcher.hideProgress()

                    // Inside this let the model is named explicitly, so "it" below is still the
                    // received CheckupStatus; a null model ends handling here.
                    modelSafe?.let { model ->
                        if (!discardIfAnotherExam(it)) {
                            // Set only when the device reports no valid exam id.
                            model.add("FlowModelConsts_SYNC_TD_TO_OFFLINE_EXAM", true)
                            onNext()
                        }
                    }
                },
                200
            )
        }

        deviceManager.addCheckupStatusListener(
            key = CHECKUP_STATUS_LISTENER_VERIFY_CONNECTED_STEP,
            listener = onCheckupStatusReceived
        )
    }

    /**
     * Called on every exit route; clearing the flag makes a timer that is still pending do
     * nothing.
     */
    open fun unsubscribeForDeviceConnectionStatus() {
        listenForCheckupStatus = false
        deviceManager.removeCheckupStatusListener(CHECKUP_STATUS_LISTENER_VERIFY_CONNECTED_STEP)
    }

    /**
     * A device reporting a valid exam id discards the flow and returns true so the caller skips
     * onNext; for example, examId -1 returns false.
     */
    protected open fun discardIfAnotherExam(checkupStatus: CheckupStatus): Boolean {
        val examId = checkupStatus.examId
        if (examId.isValidTytoServerId()) {
            TytoLogger.i(TytoModule.TytoModuleOfflineVisit, "Discard offline flow, another exam on device - $examId")
            onDiscard()
            return true
        }
        return false
    }

    /**
     * Sets the external-only offline flag and advances without waiting for a checkup status.
     */
    fun externalOnlyOfflineExam() {
        model.add("FlowModelConsts_EXTERNAL_ONLY_OFFLINE_EXAM", true)
        onNext()
    }

    /**
     * Returns false when the model is null.
     */
    protected fun isTaskMode(): Boolean = modelSafe?.isTaskMode() ?: false

    /**
     * Each navigation override removes the listener before delegating, so no checkup status is
     * handled after the step leaves.
     */
    override fun onNext() {
        unsubscribeForDeviceConnectionStatus()
        super.onNext()
    }

    override fun onBack() {
        unsubscribeForDeviceConnectionStatus()
        super.onBack()
    }

    override fun onSkip() {
        unsubscribeForDeviceConnectionStatus()
        super.onSkip()
    }

    override fun onDiscard() {
        unsubscribeForDeviceConnectionStatus()
        super.onDiscard()
    }

    /**
     * The sheet is dismissed so it does not outlive the step; its reference is cleared as well.
     */
    override fun onExit() {
        pairingBottomSheet?.dismiss()
        pairingBottomSheet = null
        unsubscribeForDeviceConnectionStatus()
        super.onExit()
    }
}
