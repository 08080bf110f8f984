/*
 * Looks up the patient's expected spirometry metric and builds the external-exam URL that the flow
 * opens next. On entry it reads patient_id from the flow model, shows progress and subscribes to
 * the lookup. The subscription is registered through addDisposable. On success it hides progress,
 * turns the first expected metric into URL extras, stores the URL in the model and calls onNext.
 * On failure, or when there is no patient id, it calls onBack.
 */
package com.torbevik.ui.medm

import android.util.ArrayMap
import com.torbevik.domain.patient.PatientManager
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.flows.core.step.isForward
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.ActivityUrlBuilder
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress
import com.torbevik.ui.router.IActionDispatcher
import javax.inject.Inject

class PrepareForSpirometryStep : DispatchStep() {
    @Inject
    lateinit var dispatcher: IActionDispatcher

    @Inject
    lateinit var patientManager: PatientManager

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        // A missing or null patient_id becomes -1, which steps back at once without a query.
        val patientId = model.get("patient_id") as Int? ?: -1
        if (patientId == -1) {
            onBack()
            return
        }

        dispatcher.showProgress()
        addDisposable(
            patientManager.getExpectedMetricById(patientId, "SPIROMETRY")
                .subscribe(
                    { metricsList ->
                        TytoLogger.d(TytoModule.TytoModuleBLE, "PrepareForSpirometryStep.kt onEnter() getExpectedMetricById")
                        dispatcher.hideProgress()
                        val extras = ArrayMap<String, String>()
                        // Only the first metric and its first expected entry are read. An empty or
                        // null list leaves every extra unset.
                        val firstMetricExpected = metricsList?.firstOrNull()?.metricExpected?.firstOrNull()
                        val userError = firstMetricExpected?.userError
                        // Absent or non-numeric values become 0f. For example, FEV1 "abc" yields
                        // 0f.
                        val fev1 =
                            firstMetricExpected?.getParamNameValue("FEV1")
                                ?.toFloatOrNull() ?: 0f
                        val pef =
                            firstMetricExpected?.getParamNameValue("PEAK_FLOW")
                                ?.toFloatOrNull() ?: 0f

                        // The relative values are added only when both are positive. For example,
                        // PEF 400 with FEV1 0 adds none of the three keys.
                        if (pef > 0 && fev1 > 0) {
                            extras["VALID_RELATIVE_VALUES"] = true.toString()
                            extras["multiply_pef"] = pef.toString()
                            extras["multiply_fev"] = fev1.toString()
                        }

                        if (!userError.isNullOrEmpty()) {
                            extras["EXTERNAL_EXAM_METRICS_ERROR"] = userError
                        }

                        // If the model has no open URL, this falls back to the generic
                        // external-exam URL.
                        val openUrl =
                            modelSafe?.get("FlowModelConsts_EXTERNAL_EXAM_OPEN_URL") as String? ?: "tyto://external_exam"

                        // Any URL without the spirometer prefix, including the fallback, is
                        // rebuilt as the generic manual SPIROMETRY screen with the model's OCR
                        // flag. The spirometer branch takes is_manual from the manual-input flag
                        // instead. Both branches append the extras.
                        val url =
                            if (!openUrl.startsWith("tyto://external_exam_medm_spirometer")) {
                                ActivityUrlBuilder("tyto://external_exam") {
                                    parameter(
                                        "is_manual",
                                        true.toString(),
                                    )
                                    parameter("step_back", true.toString())
                                    parameter("extra_screen", "SPIROMETRY")
                                    parameter(
                                        "should_open_ocr",
                                        modelSafe?.get("should_open_ocr", false).toString(),
                                    )
                                    parameters(extras)
                                }.prepare()
                            } else {
                                ActivityUrlBuilder("tyto://external_exam_medm_spirometer") {
                                    parameter(
                                        "is_manual",
                                        modelSafe?.get("FlowModelConsts_SHOULD_OPEN_MANUAL_INPUT_SCREEN", false).toString(),
                                    )
                                    parameters(extras)
                                }.prepare()
                            }

                        // Replaces the stored open URL with the prepared one before moving
                        // forward.
                        modelSafe?.add("FlowModelConsts_EXTERNAL_EXAM_OPEN_URL", url)
                        onNext()
                    },
                    {
                        TytoLogger.e(TytoModule.TytoModuleBLE, "PrepareForSpirometryStep.kt onEnter() getExpectedMetricById", it.message)
                        // Progress is hidden on failure too, so the indicator does not stay up
                        // after stepping back.
                        dispatcher.hideProgress()
                        onBack()
                    },
                ),
        )
    }

    /**
     * The step runs only when the flow moves forward, so a backward move skips the lookup.
     */
    override fun canUse(
        model: FlowModel,
        flowDirection: FlowDirection,
    ) = flowDirection.isForward()
}
