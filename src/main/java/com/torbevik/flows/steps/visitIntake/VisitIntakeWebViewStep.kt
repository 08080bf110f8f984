package com.torbevik.flows.steps.visitIntake

import com.torbevik.data.repository.general.GeneralRepository
import com.torbevik.data.repository.security.SecurityRepository
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.flows.core.step.navigateAccordingToFlowDirection
import com.torbevik.flows.core.step.savedStateDelegate
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import javax.inject.Inject

class VisitIntakeWebViewStep : DispatchNavigationStep() {


    @Inject
    lateinit var securityRepository: SecurityRepository

    @Inject
    lateinit var tytoServiceLinesDataHolder: TytoServiceLinesDataHolder

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    @Inject
    lateinit var generalRepository: GeneralRepository

    @Inject
    lateinit var stateHolder: StateHolder

    /**
     * Serialized under the same key that onBack and flowCancelled read back from the model. A null
     * value counts as false, because every check compares against true.
     */
    @FlowSerialize(key = "CONVERGE_HISTORY_FLOW_TYPE")
    var isHistorySession: Boolean? = false

    /**
     * Empty until the script resource arrives, which happens before the UI is dispatched.
     */
    var jsFile: String = ""

    /**
     * Kept in saved state and set from the session tokens before the script request starts.
     */
    private var token by savedStateDelegate<String>("VisitIntakeWebViewStepManager")


    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        // Passes through only when embedded integration is off and this is not a history session;
        // with integration off but isHistorySession true, the step still proceeds.
        if (!settingsManager.getUserParams().enableConvergeEmbeddedIntegration && isHistorySession != true) {
            navigateAccordingToFlowDirection(flowDirection)
            return
        }
        dispatchUtilHandler.showProgress()
        // The requests are nested so the script fetch starts only after the token is stored, and
        // each level's error handler hides progress and goes back.
        addDisposable(securityRepository.getSessionCurrentTokens().subscribe({
            token = it.token
            addDisposable(generalRepository.getResource("CONVERGE_ENCOUNTER_IN_TAKE_SCRIPT", "MESSAGE").subscribe({

                jsFile = it!!
                dispatchUtilHandler.hideProgress()
                TytoLogger.e(TytoModule.TytoModuleGeneral, "VisitIntakeWebViewStep: getConvergeJSFile: SUCCESS")
                // Reached only when both the token and script requests have succeeded.
                dispatchUi("tyto://exam", "VISIT_INTAKE_WEB_VIEW_SCREEN")
            }, {
                dispatchUtilHandler.hideProgress()
                TytoLogger.e(
                    TytoModule.TytoModuleGeneral, "VisitIntakeWebViewStep: getConvergeJSFile: FAILED: error: ${it.message}"
                )
                onBack()
            }))

        }, {
            TytoLogger.e(
                TytoModule.TytoModuleOnlineVisit, "MultiProvidersSsoIntegrationStep onEnter getSessionCurrentTokens error ${it.message}"
            )
            dispatchUtilHandler.hideProgress()
            onBack()
        }))

    }


    override fun onBack() {
        // Reads the flag from the model rather than the field; a missing or null entry counts as
        // false.
        val historyFlowType = modelSafe?.get<Boolean?>("CONVERGE_HISTORY_FLOW_TYPE") ?: false
        if (stateHolder.isFirstTimeFlow || historyFlowType) {
            modelSafe?.add("finish_url", "tyto://main")
        }

        super.onBack()
    }

    fun flowCancelled() {
        val historyFlowType = modelSafe?.get<Boolean?>("CONVERGE_HISTORY_FLOW_TYPE") ?: false
        if (stateHolder.isFirstTimeFlow || historyFlowType) {
            modelSafe?.add("finish_url", "tyto://main")
        }
        onNext()
    }

    fun flowCompleted() {
        onNext()
    }

    fun getWebViewUrl(): String {

        // The history deep link takes precedence over the selected service line, and a null link
        // becomes an empty string.
        if (isHistorySession == true) {
            return settingsManager.getUserParams().convergeHistoryDeepLinkUrl.orEmpty()
        }
        // Returns an empty string when there is no selected service line or it has no deep link.
        if (tytoServiceLinesDataHolder.getSelectedServiceLine() != null) {
            tytoServiceLinesDataHolder.getSelectedServiceLine()?.serviceLineInfo?.convergeDeepLink?.let {
                return it
            }
        }
        return ""
    }
}
