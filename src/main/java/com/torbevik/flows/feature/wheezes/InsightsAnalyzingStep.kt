/*
 * Holds the user on an analyzing screen until the exam attachments finish processing, then
 * advances the flow. onEnter decides whether anything is pending. If nothing is pending and either
 * the disclaimer was already shown or the user is a pro unguided user, it advances at once.
 * Otherwise it marks the disclaimer shown and dispatches the screen. checkEverythingIsProcessed
 * either advances or starts polling: refreshExam fetches the attachments, stores them in the model
 * and reschedules itself one second later while any is in progress or after an error. Each
 * subscription is registered through addDisposable.
 */
package com.torbevik.flows.feature.wheezes

import com.torbevik.domain.exam.ExamManager
import com.torbevik.domain.exam.getAttachments
import com.torbevik.domain.exam.getExamObject
import com.torbevik.domain.insights.InsightsManager
import com.torbevik.domain.models.isAlgoInProgress
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.isForward
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.utils.getStackTraceStringFromThrowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class InsightsAnalyzingStep : DispatchNavigationStep() {

    @Inject
    lateinit var examManager: ExamManager

    @Inject
    lateinit var insightsManager: InsightsManager

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var stateHolder: StateHolder

    /**
     * Shares the CcmFlowModelConsts_OPEN_INSIGHTS key with InsightsResultsStep.
     */
    @FlowSerialize(key = "CcmFlowModelConsts_OPEN_INSIGHTS", serialize = false)
    var openInsights: Boolean? = false

    /**
     * Starts true; it is recomputed on every entry and after every refresh.
     */
    private var inProgress = true

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        // Only an explicit true counts; a missing or null value is treated as false.
        val isRefreshingExams = modelSafe
            ?.get<Boolean>("FlowModelConsts_REFRESH_EXAMS") == true

        // Any one of the three checks keeps the step waiting.
        inProgress = isAlgoInProgress() || isRefreshingExams || hasDeviceLungsAttachment()

        val shouldProceed = !inProgress &&
            (stateHolder.getState(StateKey.InsightsDisclaimerWasShown) || settingsManager.isProUnguidedUser())

        if (shouldProceed) {
            onNext()
        } else {
            // Set before the screen is shown, so a later entry with nothing pending proceeds
            // without showing it.
            stateHolder.setState(StateKey.InsightsDisclaimerWasShown, true)
            dispatchUi(screenContainerUrl = "tyto://exam", uiKey = "INSIGHTS_ANALYZING_SCREEN")
        }
    }

    fun checkEverythingIsProcessed() {
        when {
            // While anything is pending, this starts the refresh loop instead of advancing.
            inProgress -> refreshExam()
            else -> onNext()
        }
    }

    override fun canUse(model: FlowModel, flowDirection: FlowDirection): Boolean {
        return flowDirection.isForward()
    }

    override fun shouldEnableBackButton(): Boolean = false

    private fun isAlgoInProgress(): Boolean {
        // Only attachments with enabled insights info are considered here.
        val enabledAttachments = modelSafe?.getAttachments()?.filter {
            insightsManager.attachmentHasEnabledInsightsInfo(it)
        }.orEmpty()

        if (enabledAttachments.isEmpty())
            return false

        return enabledAttachments.any { it.isAlgoInProgress() }
    }

    private fun hasDeviceLungsAttachment(): Boolean {
        // A LUNGS attachment with no algo products yet counts as still pending.
        return modelSafe?.getAttachments()?.any { it.checkupType == "LUNGS" && it.algoProducts.isNullOrEmpty() } == true
    }

    private fun refreshExam() {
        // With no exam object, the method returns, no refresh is scheduled and the step stays on
        // screen.
        val examObject = modelSafe?.getExamObject() ?: return

        addDisposable(
            examManager.getExamAttachments(examObject)
                .subscribe(
                    {
                        // After a refresh, every returned attachment is checked for
                        // isAlgoInProgress, without the insights-enabled filter or the LUNGS check
                        // used in onEnter.
                        inProgress = it.any { attachment -> attachment.isAlgoInProgress() }
                        model.add("FlowModelConsts_CURRENT_ATTACHMENTS", it)
                        when {
                            inProgress -> tryToRefreshLater()
                            else -> onNext()
                        }
                    },
                    {
                        TytoLogger.e(
                            tag = TytoModule.TytoModuleExams,
                            logLine = "InsightsAnalyzingStep.kt refreshExam() failed! ${getStackTraceStringFromThrowable(it)}",
                        )
                        // A failed fetch is logged and retried after the same one-second delay.
                        tryToRefreshLater()
                    },
                ),
        )
    }

    private fun tryToRefreshLater() {
        // request the exam 1 sec later
        addDisposable(Observable.timer(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
            refreshExam()
        })
    }
}
