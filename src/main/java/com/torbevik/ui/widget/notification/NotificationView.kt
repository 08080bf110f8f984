/*
 * Keeps timed status entries in a RecyclerView and answers timing questions about them for whoever
 * drives expiry. addNotification puts a new message on top or restarts the clock of a matching
 * one. getRefreshTime reports how long until the next entry is due, and updateNotifications
 * removes entries already due. These and hasItems lock on the view, so the list is not changed
 * while another call reads it. Touches on the list are passed to a view given at construction and
 * are left unconsumed.
 */
package com.torbevik.ui.widget.notification

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.models.NotificationAnalytics
import com.torbevik.ui.widget.celladapter.CellAdapter

open class NotificationView : ConstraintLayout {
    private val adapter = CellAdapter()
    /**
     * Receives a copy of every touch on the list; only the (Context, View?) constructor sets it.
     */
    private var touchView: View? = null
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, view: View?) : super(context) {
        touchView = view
        init()
    }

    private fun init() {
        inflate(context, R.layout.view_notifications, this)
        adapter.registerCell(NotificationEntry::class.java, NotificationCell::class.java)
        // The layout must be inflated first, because the list is looked up inside it.
        val rvNotifications = findViewById<RecyclerView>(R.id.rvNotifications)!!
        rvNotifications.adapter = adapter
        rvNotifications.layoutAnimation =
            AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_slide_down)
        // Removal animations run for ANIMATION_DURATION, so an expired entry takes one second to
        // leave the list.
        rvNotifications.itemAnimator?.removeDuration = ANIMATION_DURATION
        rvNotifications.setOnTouchListener { _, event ->
            touchView?.dispatchTouchEvent(event)
            // Returning false leaves the event unconsumed, so the list still handles it after
            // passing it on.
            false
        }
    }

    fun addNotification(
        message: String,
        iconRes: Int,
        notificationAnalytics: NotificationAnalytics,
        brandIcon: Boolean = false,
        isDark: Boolean = false
    ) {
        synchronized(this) {
            // Duplicates are matched by message text alone: a repeat only refreshes addedTime and
            // is not reported to analytics again, while its icon and flags stay as first added.
            var itemExists = false
            for (it in adapter.items) {
                val entry = it as NotificationEntry
                if (entry.message == message) {
                    entry.addedTime = System.currentTimeMillis()
                    itemExists = true
                    break
                }
            }
            if (!itemExists) {
                // Index 0 puts the newest entry at the top of the list.
                adapter.addItem(
                    0,
                    NotificationEntry(
                        message,
                        iconRes,
                        brandIcon,
                        isDark = isDark
                    )
                )
                // The reported value is the resource entry name of messageKey, so messageKey must
                // be a real resource id, or getResourceEntryName throws.
                TorbeVikApplication.instance.analyticsReporter.analyticsImpression(
                    AnalyticsCategoryNames.GENERAL,
                    AnalyticsActionNames.TOAST,
                    notificationAnalytics.analyticsScreenName,
                    mapOf(
                        AnalyticsExtraParamNames.SELECTED to
                            context.resources.getResourceEntryName(notificationAnalytics.messageKey)
                    )
                )
            }
        }
    }

    fun hasItems(): Boolean {
        synchronized(this) {
            return adapter.items.isNotEmpty()
        }
    }

    fun getRefreshTime(currentTime: Long): Long? {
        synchronized(this) {
            var result: Long? = null
            adapter.items.forEach {
                val entry = it as NotificationEntry
                entry.let {
                    // Remaining time is addedTime + duration - now, and the smallest wins; an
                    // entry already due returns 0 at once. At now 10000, entries added at 5000 and
                    // 8000 with 6000 ms durations give 1000 and 4000, so 1000 is returned; an
                    // empty list gives null.
                    val refreshTime = it.addedTime + it.duration - currentTime
                    if (refreshTime <= 0) {
                        return 0
                    }
                    if (result == null) {
                        result = refreshTime
                    } else if (refreshTime < result!!) {
                        result = refreshTime
                    }
                }
            }
            return result
        }
    }

    fun updateNotifications() {
        synchronized(this) {
            val currentTime = System.currentTimeMillis()
            // Walks from the end so removeAt does not shift indexes still to be visited, and each
            // removal is reported with its own index so the item animator can run.
            for (i in adapter.items.size - 1 downTo 0) {
                (adapter.items[i] as NotificationEntry).let {
                    if (it.expired(currentTime)) {
                        adapter.items.removeAt(i)
                        adapter.notifyItemRemoved(i)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * In milliseconds; used as the list's remove animation duration.
         */
        const val ANIMATION_DURATION: Long = 1000
    }
}
