/*
 * Acts as a flow step that loads the Teladoc insurance payers for the selected service line before
 * the flow continues. Resume and visit-summary flows skip the request and navigate straight on.
 * Other flows fetch the payers, store a non-empty result in the flow model and then navigate. A
 * missing service line, an empty response or a request error each lead to the same error dialog,
 * whose callback discards the step.
 */
package com.torbevik.flows.steps.teladoc

import com.torbevik.R
import com.torbevik.core.extensions.applyDefaultNetworkSchedulers
import com.torbevik.data.api.user.UserApi
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.flows.core.step.navigateAccordingToFlowDirection
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.flows.steps.visitIntake.TytoTeladocFlowType
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import com.torbevik.ui.helper.getTytoString

import javax.inject.Inject

class GetTeladocInsurancePayersStep : DispatchStep() {

    /**
     * Restored from the flow's serialized state under this key; a null value takes the fetch path,
     * like any type other than the two checked in onEnter.
     */
    @FlowSerialize(key = "TELADOC_FLOW_TYPE")
    private var teladocFlowType: TytoTeladocFlowType? = null

    @Inject
    lateinit var tytoServiceLinesDataHolder: TytoServiceLinesDataHolder

    @Inject
    lateinit var userApi: UserApi

    @Inject
    lateinit var dispatcher: DispatchUtilHandler

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        // Both skip types navigate in the same direction the step was entered from, without
        // touching the model.
        if (teladocFlowType == TytoTeladocFlowType.VISIT_SUMMARY || teladocFlowType == TytoTeladocFlowType.RESUME_VISIT) {
            TytoLogger.i(
                TytoModule.TytoModuleTeladoc,
                "GetTeladocInsurancePayersStep teladocResumeFlow ||  teladocSummaryFlow"
            )
            this.navigateAccordingToFlowDirection(flowDirection)
        } else {
            // Only a positive serviceLineId of the selected service line is checked.
            val serviceLineId = tytoServiceLinesDataHolder.getSelectedServiceLine()?.serviceLineInfo?.serviceLineId?.takeIf { it > 0 }
            // Null covers a missing selection, missing info or a non-positive id; for example, an
            // id of 0 becomes null through takeIf and goes to the error dialog.
            if (serviceLineId == null) {
                TytoLogger.e(TytoModule.TytoModuleTeladoc, "GetTeladocInsurancePayersStep FAIL - no serviceLineId")
                showPayersError(REQUEST_NO_SELECTED_SERVICE_LINE_ERROR)
            } else {
                // Progress is shown only on the request path, and both callbacks hide it before
                // doing anything else.
                dispatcher.showProgress()
                addDisposable(userApi.getTeladocPayers(serviceLineId)
                        .applyDefaultNetworkSchedulers()
                        .subscribe(
                                { response ->
                                    dispatcher.hideProgress()

                                    // An empty list counts as a failure, so this key only ever
                                    // receives a non-empty payer list from this step.
                                    if (response.isEmpty()) {
                                        showPayersError(REQUEST_NO_DATA_ERROR)
                                    } else {
                                        // If modelSafe is null, the list is not stored but
                                        // navigation still happens.
                                        modelSafe?.add("TELADOC_INSURANCE_PAYERS_INPUT_MODEL", response)
                                        this.navigateAccordingToFlowDirection(flowDirection)
                                    }
                                },
                                { error ->
                                    dispatcher.hideProgress()
                                    TytoLogger.e(TytoModule.TytoModuleTeladoc, "GetTeladocInsurancePayersStep getTeladocPayers FAILED $error")
                                    // A null message is sent as the text "null", because toString
                                    // is called on the nullable value.
                                    showPayersError(REQUEST_FAILED_ERROR, error.message.toString())
                                }
                        ))
            }
        }
    }

    /**
     * Every failure path ends here. errorForAnalytics defaults to empty when no throwable exists,
     * and the callback passed to show calls onDiscard.
     */
    private fun showPayersError(reasonForAnalytics: String, errorForAnalytics: String = "") {
        dialogRegistry.show(
            DialogUrlBuilder("tyto://general/status") {
                fullTextTitle(getTytoString(R.string.GOT_ERROR))
                positiveButton(R.string.KEY_OK)
                analyticsDialogInfo(AnalyticsScreenNames.DIALOG_ERROR)
                analyticsDialogExtraParams(
                    mapOf(
                        AnalyticsExtraParamNames.REASON to reasonForAnalytics,
                        AnalyticsExtraParamNames.ERROR to errorForAnalytics
                    )
                )
            }
        ) { onDiscard() }
    }

    /**
     * Each constant is sent as the REASON analytics value for one failure path.
     */
    companion object {
        private const val REQUEST_NO_SELECTED_SERVICE_LINE_ERROR = "no_selected_serviceLine"
        private const val REQUEST_FAILED_ERROR = "request_failed"
        private const val REQUEST_NO_DATA_ERROR = "request_no_data"
    }
}
