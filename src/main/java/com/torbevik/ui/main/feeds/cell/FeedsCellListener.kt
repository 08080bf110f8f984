/*
 * Declares the callbacks a feed cell uses to hand work to its host. These cover opening action
 * URLs, playing video, analytics, removing a cell, and task, exam and reminder actions. Cells call
 * these methods, and the host does the actual navigation and state changes.
 */
package com.torbevik.ui.main.feeds.cell

import android.view.View
import android.widget.TextView
import com.torbevik.data.api.tasks.model.RequestResponse
import com.torbevik.data.api.tasks.model.TaskResponse
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.models.ButtonEntry
import com.torbevik.domain.models.DynamicTextEntry
import com.torbevik.ui.widget.celladapter.Cell
import io.reactivex.disposables.CompositeDisposable

interface FeedsCellListener<T> : Cell.Listener<T> {
    val finishUrl: String

    fun onActionUrl(url: String)
    fun onPlayVideo(url: String)
    /**
     * Because extraParams defaults to null, cells can report with only an action and a key.
     */
    fun onReportAnalytics(
        action: String,
        key: IAnalyticsActionNames,
        extraParams: Map<IAnalyticsExtraParamNames, String>? = null
    )

    fun onFloatingButtonBinded(entry: ButtonEntry, view: View)
    /**
     * Cells pass their adapter position, as FeedsCellG does with bindingAdapterPosition.
     */
    fun onRemoveCell(model: BaseFeedsCellModel, position: Int)
    fun isActionUrlSupported(actionUrl: String): Boolean

    /**
     * The default body does nothing, so a host that doesn't override this never invokes
     * onResultBlock.
     */
    fun hasPendingExams(onResultBlock: (Boolean) -> Unit) {}
    fun onEditReminder(patientId: Int, request: RequestResponse)

    fun reportTaskStatus(taskId: Int, done: Boolean)

    fun startExam(patientId: Int, task: TaskResponse)

    fun validateConditions(conditions: ArrayList<String>): Boolean

    fun handleDynamicText(dynamicText: DynamicTextEntry, textView: TextView, compositeDisposable: CompositeDisposable?)
}
