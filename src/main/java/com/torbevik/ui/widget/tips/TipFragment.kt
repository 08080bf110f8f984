/*
 * Base class for tip pages that holds the entry and listener set by TipsPagerAdapter; launchAction
 * turns a tap into listener calls.
 */
package com.torbevik.ui.widget.tips

import androidx.fragment.app.Fragment
import com.torbevik.domain.models.TipEntry

abstract class TipFragment : Fragment() {

    var actionCallback: ITipActionListener? = null
    var entry: TipEntry? = null

    /**
     * Auto-swipe is stopped and analytics are sent even when actionUrl is empty; only the URL
     * callback is skipped.
     */
    protected fun launchAction(isVideo: Boolean = false) {
        actionCallback?.onStopAutoSwipe()
        entry?.let { tip ->
            tip.analyticsKey?.let { actionCallback?.onClickAnalytics(it) }
            if (tip.actionUrl.isNotEmpty()) {
                if (isVideo) {
                    actionCallback?.onPlayVideo(tip.actionUrl)
                } else {
                    actionCallback?.onAction(tip.actionUrl)
                }
            }
        }
    }
}
