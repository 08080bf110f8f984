/*
 * Opens the patient-history web summary once a session and a script resource are available. On
 * entry it shows progress and asks for the current session tokens. Only after that succeeds does
 * it fetch the resource "CONVERGE_ENCOUNTER_IN_TAKE_SCRIPT" of type "MESSAGE". It keeps the result
 * in jsFile, then dispatches the summary screen. If either request fails, it hides progress and
 * steps back instead.
 */
package com.torbevik.flows.steps

import com.torbevik.data.repository.general.GeneralRepository
import com.torbevik.data.repository.security.SecurityRepository
import com.torbevik.domain.flow.FlowManager
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler

import javax.inject.Inject

class ShowVisitWebSummaryStep : DispatchNavigationStep() {

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var generalRepository: GeneralRepository

    @Inject
    lateinit var flowManager: FlowManager

    @Inject
    lateinit var securityRepository: SecurityRepository

    /**
     * Filled from flow state stored under VISIT_SUMMARY_ENCOUNTER_ID when the step is
     * deserialized.
     */
    @FlowSerialize(key = "VISIT_SUMMARY_ENCOUNTER_ID", deserialize = true)
    var visitSummaryEncounterId: String? = null

    /**
     * Stays empty until the resource fetch succeeds; it is assigned before dispatchScreen, so it
     * already holds the script when the screen is dispatched.
     */
    var jsFile: String = ""

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        // Every success and failure branch below hides this indicator again.
        dispatchUtilHandler.showProgress()

        // The token value itself is discarded; the call only gates the resource fetch. The nested
        // subscription is registered through addDisposable as well, so both requests are tied to
        // the step.
        addDisposable(
            securityRepository.getSessionCurrentTokens().subscribe(
                { _ ->
                    addDisposable(
                        generalRepository.getResource("CONVERGE_ENCOUNTER_IN_TAKE_SCRIPT", "MESSAGE").subscribe(
                            {
                                jsFile = it
                                dispatchUtilHandler.hideProgress()
                                TytoLogger.e(
                                    TytoModule.TytoModuleGeneral,
                                    "ShowVisitWebSummaryStep: getConvergeJSFile: SUCCESS"
                                )

                                // Reached only after both requests succeed and jsFile is set.
                                dispatchScreen("tyto://exam?extra_screen=patient_history_visit_web_summary")
                            },
                            {
                                dispatchUtilHandler.hideProgress()
                                TytoLogger.e(
                                    TytoModule.TytoModuleGeneral,
                                    "ShowVisitWebSummaryStep: getConvergeJSFile: FAILED: error: ${it.message}"
                                )
                                // A failed fetch leaves jsFile empty and returns to the previous
                                // step rather than showing the screen.
                                onBack()
                            }
                        )
                    )
                },
                {
                    TytoLogger.e(
                        TytoModule.TytoModuleOnlineVisit,
                        "ShowVisitWebSummaryStep onEnter getSessionCurrentTokens error ${it.message}"
                    )

                    dispatchUtilHandler.hideProgress()

                    // A token failure skips the resource fetch entirely and goes back.
                    onBack()
                }
            )
        )
    }
}
