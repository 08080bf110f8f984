/*
 * Decides what tapping a finished task does. A survey opens through an action URL, a checkup
 * starts an exam, and anything else is marked done. Each path first reports a "Click" event with
 * the task type or details and the source tab, then calls the matching listener method. Only
 * handleTaskDone is visible outside this file.
 */
@file:JvmName("FeedsCellListenerKt")

package com.torbevik.ui.main.feeds.cell

import com.torbevik.data.api.tasks.model.TaskResponse
import com.torbevik.data.api.tasks.model.isCheckup
import com.torbevik.data.api.tasks.model.isSurvey
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.ui.base.RouteUrlBuilder

/**
 * Surveys are checked first, so a task that counts as both a survey and a checkup opens the
 * survey. The finishUrl parameter shadows the listener's own finishUrl property, and only the
 * parameter is passed on.
 */
fun <T> FeedsCellListener<T>.handleTaskDone(patientId: Int, task: TaskResponse, source: String? = null, finishUrl: String? = null) {
    when {
        task.isSurvey() -> startSurvey(task, source, finishUrl)
        task.isCheckup() -> startExamInternal(patientId, task, source)
        else -> reportTaskStatus(task, source)
    }
}

/**
 * This private overload takes a task and a source. The call inside it passes an Int and a Boolean,
 * so it resolves to the interface method rather than recursing.
 */
private fun <T> FeedsCellListener<T>.reportTaskStatus(task: TaskResponse, source: String?) {
    onReportAnalytics(
        "Click", AnalyticsActionNames.REMINDERS_MARK_AS_DONE, mapOf(
            AnalyticsExtraParamNames.TASK_TYPE to (task.request?.requestType ?: ""),
            AnalyticsExtraParamNames.ACTIVE_TAB to (source ?: ""),
        )
    )

    // With a null id, the analytics event is still sent but no status is reported.
    task.id?.let { reportTaskStatus(it, true) }
}

private fun <T> FeedsCellListener<T>.startExamInternal(patientId: Int, task: TaskResponse, source: String?) {
    onReportAnalytics(
        "Click", AnalyticsActionNames.REMINDERS_START_EXAM, mapOf(
            AnalyticsExtraParamNames.EXAM_TYPE to task.request?.details.orEmpty(),
            AnalyticsExtraParamNames.ACTIVE_TAB to (source ?: ""),
        )
    )

    startExam(patientId, task)
}

/**
 * Missing request fields and a null source are reported as empty strings, and the start point is
 * always "app".
 */
private fun <T> FeedsCellListener<T>.startSurvey(task: TaskResponse, source: String?, finishUrl: String?) {
    onReportAnalytics(
        "Click", AnalyticsActionNames.REMINDERS_QUESTIONNAIRE_ANSWER, mapOf(
            AnalyticsExtraParamNames.TASK_TYPE to (task.request?.requestType ?: ""),
            AnalyticsExtraParamNames.ACTIVE_TAB to (source ?: ""),
            AnalyticsExtraParamNames.SURVEY_ID to (task.request?.details ?: ""),
            AnalyticsExtraParamNames.START_POINT to "app",
        )
    )

    // The task id fills the task_id parameter, and finish_url is added only when one was given.
    // The prepared URL goes through onActionUrl, so the host's normal action URL handling opens
    // the survey.
    RouteUrlBuilder("tyto://show_ccm_survey/{task_id}")
        .apply {
            parameter("task_id", task.id)
            finishUrl?.let { parameter("finish_url", it) }
        }.prepare().let { onActionUrl(it) }
}
