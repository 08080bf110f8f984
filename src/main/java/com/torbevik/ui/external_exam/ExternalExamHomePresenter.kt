/*
 * Handles the selections made on the external exams home screen while it is a navigation flow
 * step. When a view is taken, it asks the view to build its exam list. It answers each tap in
 * onExamSelected: it logs a click if the item has an event name, and then it either offers manual
 * or OCR input, runs the item's step action, or dispatches the item's route URL with the current
 * FLOW_STEP_ID. The injected dispatcher and ocrHelper must be set before any selection arrives.
 */
package com.torbevik.ui.external_exam

import android.content.Context
import com.torbevik.domain.exam.ExternalExamsStep
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.models.CheckupType
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.steps.RequestPermissionsStep
import com.torbevik.ui.base.RouteUrlBuilder
import com.torbevik.ui.external_exam.base.ExternalExamConfigLight
import com.torbevik.ui.ocr.OcrHelper
import com.torbevik.ui.router.IActionDispatcher
import javax.inject.Inject

class ExternalExamHomePresenter :
    NavigationStepPresenter<ExternalExamHomePresenter.View, ExternalExamsStep>() {

    @Inject
    lateinit var dispatcher: IActionDispatcher

    @Inject
    lateinit var ocrHelper: OcrHelper

    /**
     * Runs on every view attach, so the activity's own flag is what keeps the list from being
     * filled twice.
     */
    override fun onTakeView(view: View) {
        super.onTakeView(view)
        view.initExamsList()
    }

    fun onExamSelected(item: ExternalExamConfigLight) {
        item.analyticsEventName?.let {
            analyticsReporter.analyticsClick(
                AnalyticsCategoryNames.EXTERNAL_EXAMS_HOME,
                it,
                AnalyticsScreenNames.EXTERNAL_EXAMS_HOME
            )
        }

        // Branch order matters because OCR support takes priority over an action. For example,
        // with supportsOcr false, a non-null action and a null step, nothing navigates, because
        // step?.let skips the call.
        if (item.supportsOcr) {
            enterManuallyResult(item)
        } else if (item.action != null) {
            step?.let { item.action?.invoke(it) }
        } else {
            // FLOW_STEP_ID is copied from the view's arguments. It becomes an empty string when
            // the view, its args or the key is missing.
            val url = RouteUrlBuilder(item.url) {
                parameter(
                    "FLOW_STEP_ID",
                    this@ExternalExamHomePresenter.view?.args()?.getString("FLOW_STEP_ID") ?: ""
                )
            }.prepare()
            dispatcher.dispatchUrl(url)
        }
    }

    private fun enterManuallyResult(item: ExternalExamConfigLight) {
        // If no view is attached or it gives no context, no input options are shown.
        view?.getActivityContext()?.let {
            ocrHelper.showManualInputOptions(
                it, getAnalyticsScreenName(), mapOf(
                    AnalyticsExtraParamNames.TYTO_CHECKCKUP_TYPE to
                        CheckupType.toCheckupTypeForAnalytics(item.checkupType)?.value.toString()
                ),
                onManualOptionClicked = {
                    if (item.action != null && step != null)
                        item.action!!.invoke(step!!)
                    else {
                        // The manual option falls back to the route URL whenever either the action
                        // or the current step is missing.
                        val url = RouteUrlBuilder(item.url) {
                            parameter(
                                "FLOW_STEP_ID",
                                this@ExternalExamHomePresenter.view?.args()?.getString("FLOW_STEP_ID")
                                    ?: ""
                            )
                        }.prepare()
                        dispatcher.dispatchUrl(url)
                    }
                },
                onOcrOptionClicked = {
                    var isLegacyOcr = false
                    if (item.action != null) {
                        // The flag goes into the flow model before the action is invoked, so the
                        // step the action runs with can see it. It is written even when step is
                        // null, and in that case isLegacyOcr stays false and the permission flow
                        // below runs as well.
                        flowModel?.add("should_open_ocr", true)
                        if (step != null) {
                            step?.let { item.action?.invoke(it) }
                            isLegacyOcr = true
                        }
                    }
                    // Without a step action, request camera permission before routing to the OCR screen
                    if (!isLegacyOcr) {
                        // A one-step flow that asks for the camera permission. Navigation waits
                        // for its end callback.
                        flowBuilder {
                            step {
                                RequestPermissionsStep(
                                    listOf(
                                        "permission_camera"
                                    ),
                                    true
                                )
                            }
                        }
                            .runFlow { model, result ->
                                if (result == FlowEndReason.COMPLETED) {
                                    // Only a COMPLETED flow navigates. Any other end reason leaves
                                    // the user on this screen.
                                    val url = RouteUrlBuilder(item.url) {
                                        parameter(
                                            "FLOW_STEP_ID",
                                            this@ExternalExamHomePresenter
                                                .view?.args()
                                                ?.getString("FLOW_STEP_ID")
                                                ?: ""
                                        )
                                        // The route is built on the item's own url, and the same
                                        // url is also passed as extra_screen together with the
                                        // should_open_ocr flag.
                                        parameter("should_open_ocr", true)
                                        parameter(
                                            "extra_screen",
                                            item.url
                                        )
                                    }.prepare()
                                    dispatcher.dispatchUrl(url)
                                }
                            }
                    }
                }
            )
        }
    }

    /**
     * Returns false when no step is bound, which limits the activity's list to the five
     * measurement exams.
     */
    fun uploadMedicalDocuments() = step?.uploadMedicalDocuments() ?: false

    fun isOcrSupported(checkupType: String?) = ocrHelper.isOcrEnabledForCheckupType(checkupType)

    /**
     * The methods the presenter calls back on the activity. initExamsList may be called more than
     * once, so the implementation has to guard against repeats.
     */
    interface View : NavigationStepPresenter.NavigationStepView {
        fun getActivityContext(): Context?
        fun initExamsList()
    }

    fun getAnalyticsScreenName(): AnalyticsScreenNames = AnalyticsScreenNames.EXTERNAL_EXAMS_HOME
}
