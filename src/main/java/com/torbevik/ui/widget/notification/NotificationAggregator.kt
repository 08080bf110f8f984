/*
 * Shows transient status messages over an activity's content and clears them when they run out.
 * The first addStatus creates a NotificationView, attaches it to the activity's content frame and
 * marks that with isInited; later calls only add entries. After each add, configureUpdate prunes
 * expired entries and schedules one timer for the next expiry, re-running itself until no entries
 * remain. destroy should be called when the host goes away, since it cancels the timer, detaches
 * the view and drops the activity and root-view references.
 */
package com.torbevik.ui.widget.notification

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.models.NotificationAnalytics
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class NotificationAggregator(
    private var activity: ComponentActivity?,
    private var rootView: View?,
    private val analyticsScreenNames: IAnalyticsScreenNames?
) {
    private var notificationView: NotificationView? = null
    private var container: ViewGroup? = null
    private var isInited = false
    /**
     * Holds at most one pending expiry timer; stopTimer disposes it before configureUpdate stores
     * a new one.
     */
    private var timerDisposable: Disposable? = null

    fun addStatus(
        text: String,
        @StringRes textKey: Int,
        @DrawableRes icon: Int,
        brandIcon: Boolean = false,
        isDark: Boolean = false
    ) {

        // If activity is null here, no view is made but isInited is still set, so later adds do
        // nothing.
        if (!isInited) {
            activity?.let {
                notificationView = NotificationView(it, rootView)
            }
            container = activity?.findViewById(android.R.id.content)
            container?.let { parent -> notificationView?.let { parent.addView(it) } }
            isInited = true
        }
        notificationView?.addNotification(
            text,
            icon,
            NotificationAnalytics(analyticsScreenNames, textKey),
            brandIcon,
            isDark
        )
        // The timer is re-planned after every add, because a new or refreshed entry can change
        // when the next expiry is due.
        configureUpdate()
    }

    private fun configureUpdate() {
        stopTimer()
        notificationView?.updateNotifications()
        notificationView?.let { view ->
            if (view.hasItems()) {
                // Entries with 2000 and 4500 ms left give a 2000 ms timer; it fires
                // configureUpdate on the main thread, which removes the first entry and plans a
                // 2500 ms wait for the second.
                val timeDiff = view.getRefreshTime(System.currentTimeMillis())
                if (timeDiff != null) {
                    timerDisposable = Observable.timer(timeDiff, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ configureUpdate() })
                }
            }
        }
    }

    private fun stopTimer() {
        if (timerDisposable != null && timerDisposable?.isDisposed?.not() == true) {
            timerDisposable?.dispose()
        }
    }

    fun destroy() {
        stopTimer()
        // container and isInited are reset only when a view exists, while activity and rootView
        // are released in every case.
        notificationView?.let {
            container?.removeView(it)
            notificationView = null
            container = null
            isInited = false
        }
        activity = null
        rootView = null
    }
}
