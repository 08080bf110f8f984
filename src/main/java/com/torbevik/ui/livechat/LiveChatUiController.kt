/*
 * Declares the chat UI operations: building a chat window configuration for a page, setting up
 * chat on a screen, opening the bottom sheet, and teardown.
 */
package com.torbevik.ui.livechat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.livechatinc.inappchat.ChatWindowConfiguration
import com.torbevik.domain.generated.IAnalyticsScreenNames

interface LiveChatUiController {
    /**
     * A null result leaves the bottom sheet without a chat window.
     */
    fun getConfiguration(currentPage: String): ChatWindowConfiguration?
    fun setupLiveChat(currentScreenName: IAnalyticsScreenNames?,
                      currentClassName: String?,
                      layoutInflater: LayoutInflater,
                      parentViewGroup: ViewGroup?,
                      fragmentManager: FragmentManager)
    fun openLiveChatBottomSheetDialog(fragmentManager: FragmentManager,
                                      currentScreenName: IAnalyticsScreenNames)

    fun onDestroy()

}
