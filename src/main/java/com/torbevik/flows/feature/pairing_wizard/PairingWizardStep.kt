/*
 * Runs the pairing step of a wizard flow. On entry it fills the flow model with user and device
 * details and opens the pairing wizard, either at an external URL taken from the model or at the
 * default pairing wizard URL. The view then calls viewEntered with a dispatch callback, which
 * registers a device-state listener. When the device reports CONNECTED outside QR pairing, a
 * dialog is shown and the user's answer becomes a wizard navigation string passed to that
 * callback. viewDestroyed, which onExit also runs, clears the callback, the pending button
 * subscription, the pairing flags and the listener.
 */
package com.torbevik.flows.feature.pairing_wizard

import com.torbevik.R
import com.torbevik.data.RxBus
import com.torbevik.data.TytoAnimationLottiePrimaryButtonClicked
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.device.DeviceManager
import com.torbevik.domain.device.DeviceState
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.interfaces.DONT_USE_createAnalyticsAction
import com.torbevik.domain.interfaces.NetworkAnalyzer
import com.torbevik.domain.models.GuidanceVideoType
import com.torbevik.domain.onboarding.navigation.ToolbarManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.feature.onboarding.OnboardingModuleManager
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.flows.steps.wizard.WizardKey
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.wizard.core.ui.WizardStep
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class PairingWizardStep : WizardStep() {

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var deviceManager: DeviceManager

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    @Inject
    lateinit var stateHolder: StateHolder

    /**
     * Set by viewEntered and cleared by viewDestroyed; while it is null, dispatchToCallback drops
     * actions, so a click that arrives after the view is gone navigates nowhere.
     */
    private var dispatchCallback: ((String) -> Unit)? = null

    /**
     * Holds the single live RxBus subscription for the congratulation alert's button; it is
     * disposed before a new one is made and again on exit, so an older alert cannot dispatch a
     * second time.
     */
    private var primaryButtonDisposable: Disposable? = null

    @Inject lateinit var networkAnalyzer: NetworkAnalyzer

    @Inject
    lateinit var onboardingModuleManager: OnboardingModuleManager

    @Inject
    lateinit var toolbarManager: ToolbarManager

    override val wizardKey = WizardKey.PAIRING_WIZARD

    override fun flowUiKey(): String = "PAIRING_WIZARD"

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        // The model is filled before showWizard so the wizard sees userName, deviceType and the
        // network flags from its first screen.
        setupFlowModel()
        if (stateHolder.getState(StateKey.OnboardingHub)) {
            onboardingModuleManager.updateModuleProgress(0.33f)
        }
        // A URL stored in the flow model takes precedence; only when that key is absent does the
        // default pairing wizard URL open.
        val url = modelSafe?.get("FlowModelConsts_EXTERNAL_URL_TO_NAVIGATE") as String?
        if (url != null) {
            showWizard(url)
        } else {
            showWizard("tyto://wizard?wizard_type=pairing")
        }
    }

    fun viewEntered(dispatchCallback: (String) -> Unit) {
        this.dispatchCallback = dispatchCallback
        stateHolder.setState(StateKey.InPairing, true)
        // Registered under a fixed key, so viewDestroyed can replace this same entry with null.
        deviceManager.addDeviceStateListener(
            PairingWizardFlowControllerKey,
            { state ->

                if (stateHolder.getState(StateKey.InQRPairing)) return@addDeviceStateListener

                // Only CONNECTED is acted on, and only when InQRPairing is false because of the
                // early return above; every other state is ignored.
                if (state == DeviceState.CONNECTED) {
                    stateHolder.resetOfflineExamStartedEndedForDeepLinkPatient()
                    val inPairingSession = stateHolder.getState(StateKey.InPairingSession)
                    // An empty string is substituted when there is no default device id; only the
                    // status dialog message uses it.
                    val deviceId = deviceManager.defaultDeviceId.orEmpty()
                    // During a pairing session the user sees an animated congratulation alert;
                    // otherwise a plain status dialog is shown.
                    if (inPairingSession) {
                        checkSeenGeneralVideo()

                        val dialogUrl = DialogUrlBuilder("tyto://animation_lottie_alert") {
                            analyticsDialogInfo(AnalyticsScreenNames.DEVICE_CONNECTED_SUCCESS)
                            parameter("animation_lottie_alert_title", getTytoString(R.string.KEY_PAIRING_CONGRATS_ALERT_TITLE))
                            parameter("animation_lottie_alert_subtitle", getTytoString(R.string.KEY_PAIRING_CONGRATS_TITLE))
                            parameter("animation_lottie_alert_animation_lottie_res_name", "pairing_complete")
                            parameter("animation_lottie_alert_description", getTytoString(R.string.KEY_PAIRING_CONGRATS_SUBTITLE))
                            parameter("animation_lottie_alert_primary_button", getTytoString(R.string.KEY_CONTINUE))
                        }
                        // Continue the wizard once the alert's primary button is clicked, then stop listening
                        primaryButtonDisposable?.dispose()
                        // Declared before assignment so the subscriber can dispose its own
                        // subscription, which makes the button click one-shot: the first click
                        // dispatches pairingSucceeded and stops listening.
                        var disposable: Disposable? = null
                        disposable = RxBus.listen(TytoAnimationLottiePrimaryButtonClicked::class.java)
                            .subscribe { _ ->
                                dispatchToCallback("tyto://wizard/goTo/pairingSucceeded?failAction=tyto%3A%2F%2Fwizard%2Fskip")
                                disposable?.dispose()
                            }
                        primaryButtonDisposable = disposable

                        // The dialog's own action callback is empty because navigation for this
                        // alert comes from the RxBus subscription above.
                        dialogRegistry.show(dialogUrl) { action: DialogStepAction ->
                        }

                        analyticsReporter.analyticsImpression(
                            AnalyticsCategoryNames.NEW_PAIRING_QR_SUCCESS_POPUP,
                            DONT_USE_createAnalyticsAction(state.name),
                            AnalyticsScreenNames.PAIRING_WIZARD
                        )
                    } else {
                        val dialogUrl = DialogUrlBuilder("tyto://general/status") {
                            title(R.string.TITLE_PAIRING_SUCCESSFUL)
                            message(R.string.DEVICE_CONNECTED_SUCCESSFULLY_TO_TITLE, deviceId)
                            positiveButton(R.string.KEY_OK)
                            priority("2")
                            negativeButton(R.string.AUTO_CONNECT_NEW_NETWORK)
                        }
                        // confirmDeviceConnection runs for every action, before the branch on
                        // which button was pressed.
                        dialogRegistry.show(dialogUrl) { action: DialogStepAction ->
                            deviceManager.confirmDeviceConnection()
                            if (action == DialogStepAction.POSITIVE) {
                                dispatchToCallback("tyto://wizard/goTo/pairingSucceeded?failAction=tyto%3A%2F%2Fwizard%2Fskip")
                            } else if (inPairingSession) {
                                onSkip()
                            }
                        }
                    }
                }
            },
            false
        )
    }

    private fun checkSeenGeneralVideo() {
        // ShowGeneralVideo is set only when tutorials are not skipped, patient search is enabled
        // and auto-play is on for the General video; if any one fails, the flag is left unchanged.
        if (!settingsManager.getUserPrivileges().skipTutorials &&
            settingsManager.getUserPrivileges().usePatientSearch &&
            settingsManager.shouldAutoPlayVideoByVideoType(GuidanceVideoType.General)
        ) {
            stateHolder.setState(StateKey.ShowGeneralVideo, true)
        }
    }

    override fun onExit() {
        super.onExit()
        viewDestroyed()
    }

    fun viewDestroyed() {
        dispatchCallback = null
        primaryButtonDisposable?.dispose()
        primaryButtonDisposable = null
        stateHolder.setState(StateKey.InPairing, false)
        stateHolder.setState(StateKey.InPairingSession, false)
        stateHolder.setState(StateKey.InQRPairing, false)
        // Passing null under the same key replaces the listener that viewEntered registered.
        deviceManager.addDeviceStateListener(PairingWizardFlowControllerKey, null)
    }

    override fun shouldEnableBackButton(): Boolean {
        // The back button is disabled only when is_first_time_use is true; a missing or null value
        // counts as false, so back stays enabled.
        return !(modelSafe?.get("is_first_time_use") as Boolean? ?: false)
    }

    private fun setupFlowModel() {
        var flowModel = model

        dataStore.user?.also { user ->
            flowModel.add("userName", user.firstName)
        }

        // deviceType comes from the default device's platform; with no default device it falls
        // back to the configured default platform, and it is left unset if that is empty too.
        dataStore.defaultDevice?.also { device ->
            flowModel.add("deviceType", device.devicePlatform)
        } ?: run {
            val default = settingsManager.getGeneralParams().defaultDevicePlatform
            if (default.isNotEmpty()) {
                flowModel.add("deviceType", default)
            }
        }

        // The boolean is stored as its string form, "true" or "false", like the other model
        // values.
        flowModel.add("hasPotentialForHotSpot", networkAnalyzer.hasPotentialForHotspot().toString())
        flowModel.add("isWifiRequiresPassword", "true")
    }

    private fun dispatchToCallback(action: String) {
        dispatchCallback?.invoke(action)
    }

    companion object {
        /**
         * Shared by the registration in viewEntered and the removal in viewDestroyed, so both
         * address the same listener entry.
         */
        private const val PairingWizardFlowControllerKey = "PairingWizardFlowController"
    }
}
