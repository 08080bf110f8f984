/*
 * Callbacks a tip page uses to report clicks on actions and videos, analytics events, and stopping
 * auto-swipe.
 */
package com.torbevik.ui.widget.tips

import com.torbevik.domain.generated.IAnalyticsActionNames

interface ITipActionListener {
    fun onAction(action: String)

    fun onPlayVideo(url: String)
    fun onStopAutoSwipe()
    fun onClickAnalytics(actionName: IAnalyticsActionNames)
}
