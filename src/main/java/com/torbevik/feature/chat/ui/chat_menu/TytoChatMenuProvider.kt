/*
 * Builds the chat toolbar menu: it inflates one menu item whose custom action view holds a
 * new-chat icon, a close icon and a text action, and wires each one to the matching constructor
 * callback. Flags and the text decide which of the three controls are shown, and every callback
 * defaults to doing nothing.
 */
package com.torbevik.feature.chat.ui.chat_menu

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import com.torbevik.R
import com.torbevik.databinding.ViewMenuChatBinding
import com.torbevik.ui.helper.applyBranding
import com.torbevik.ui.helper.setVisibleAndGone

class TytoChatMenuProvider(
    private val actionText: String? = null,
    private val enableNewChatButton: Boolean = false,
    private val enableClose: Boolean = false,
    private val onAction: () -> Unit = {},
    private val onNewChat: () -> Unit = {},
    private val onClose: () -> Unit = {},
) : MenuProvider {
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_chat, menu)
        menu.applyBranding()
        // If the item or its action view is missing, nothing is bound and none of the callbacks
        // can ever fire.
        menu.findItem(R.id.menu_chat_layout)?.actionView?.let {
            ViewMenuChatBinding.bind(it).apply {
                ivCreateNewChat.setVisibleAndGone(enableNewChatButton)
                ivCreateNewChat.setOnClickListener { onNewChat() }
                ivClose.setVisibleAndGone(enableClose)
                ivClose.setOnClickListener { onClose() }
                tvAction.text = actionText
                // The text action is hidden when there is nothing to show; with the default null
                // text, or text such as "  ", it is gone.
                tvAction.setVisibleAndGone(!tvAction.text.isNullOrBlank())
                tvAction.setOnClickListener { onAction() }
            }
        }
    }

    // Every item selection is reported as handled, because the real clicks arrive through the view
    // listeners set above.
    override fun onMenuItemSelected(menuItem: MenuItem) = true
}
