/*
 * Hosts a RecyclerView of button cells and relays their callbacks to an outer cellListener. Every
 * constructor runs init(), which inflates the layout, registers FeedsButtonCell for ButtonEntry
 * items with a forwarding listener, and attaches the adapter. setItems then hands buttons to that
 * adapter. The forwarding listener reads cellListener on each call, so it can be assigned before
 * or after items are set. Calls made while it is null fall back to defaults.
 */
package com.torbevik.ui.widget.feeds_cell_buttons

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.torbevik.R
import com.torbevik.data.api.tasks.model.RequestResponse
import com.torbevik.data.api.tasks.model.TaskResponse
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.models.ButtonEntry
import com.torbevik.domain.models.DynamicTextEntry
import com.torbevik.ui.main.feeds.cell.BaseFeedsCellModel
import com.torbevik.ui.main.feeds.cell.FeedsCellListener
import com.torbevik.ui.widget.celladapter.CellAdapter
import io.reactivex.disposables.CompositeDisposable

open class FeedsCellButtonsView : ConstraintLayout {
    var cellListener: FeedsCellListener<BaseFeedsCellModel>? = null
    /**
     * Property initializers run before any secondary constructor body, so the adapter already
     * exists when init() registers cells on it.
     */
    private val adapter = CellAdapter()

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        inflate(context, R.layout.view_feeds_buttons, this)

        adapter.registerCell(
            ButtonEntry::class.java,
            FeedsButtonCell::class.java,
            object : FeedsCellListener<ButtonEntry> {
                override fun onReportAnalytics(
                    action: String,
                    key: IAnalyticsActionNames,
                    extraParams: Map<IAnalyticsExtraParamNames, String>?
                ) {
                    cellListener?.onReportAnalytics(action, key, extraParams)
                }

                // Task, reminder and cell-click callbacks do nothing here. Button cells act
                // through onReportAnalytics and onActionUrl instead.
                override fun onEditReminder(patientId: Int, request: RequestResponse) {
                }

                override fun startExam(patientId: Int, task: TaskResponse) {
                }

                override fun reportTaskStatus(taskId: Int, done: Boolean) {
                }

                override fun onFloatingButtonBinded(entry: ButtonEntry, view: View) {
                    cellListener?.onFloatingButtonBinded(entry, view)
                }

                // The model is removed from the adapter before the notification, so the adapter's
                // data already matches the removal it reports at position.
                override fun onRemoveCell(model: BaseFeedsCellModel, position: Int) {
                    adapter.remove(model)
                    adapter.notifyItemRemoved(position)
                }

                // Without a cellListener, every action URL counts as supported.
                override fun isActionUrlSupported(actionUrl: String): Boolean {
                    return cellListener?.isActionUrlSupported(actionUrl) ?: true
                }

                override fun onActionUrl(url: String) {
                    cellListener?.onActionUrl(url)
                }

                // Falls back to a fixed URL when no cellListener is set.
                override val finishUrl: String get() {
                    return cellListener?.finishUrl ?: "tyto://main"
                }

                override fun onCellClicked(item: ButtonEntry) {
                }

                override fun onPlayVideo(url: String) {
                    cellListener?.onPlayVideo(url)
                }

                override fun validateConditions(conditions: ArrayList<String>): Boolean {
                    // Conditions pass by default when no cellListener is set.
                    return cellListener?.validateConditions(conditions) ?: true
                }

                override fun hasPendingExams(function: (pending: Boolean) -> Unit) {
                    // Delegates to FeedsCellListener's own default implementation, not to
                    // cellListener.
                    super.hasPendingExams(function)
                }

                override fun handleDynamicText(
                    dynamicText: DynamicTextEntry,
                    textView: TextView,
                    compositeDisposable: CompositeDisposable?
                ) {
                    cellListener?.handleDynamicText(dynamicText, textView, compositeDisposable)
                }
            }
        )

        // The !! throws a NullPointerException if the inflated layout has no RecyclerView with id
        // rvButtons.
        findViewById<RecyclerView>(R.id.rvButtons)!!.adapter = adapter
    }

    /**
     * Passes the buttons to the adapter, where each ButtonEntry is bound by the FeedsButtonCell
     * registered in init().
     */
    fun setItems(buttons: List<ButtonEntry>) {
        adapter.setItems(buttons)
    }
}
