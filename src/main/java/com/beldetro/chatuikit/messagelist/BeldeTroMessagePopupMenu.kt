/*
 * Shows a message's options in a platform popup menu anchored to a view, and dims the hosting
 * activity's window while the menu is open. show closes any earlier menu, builds the new one and
 * keeps it so that dismiss can close it later. The menu's dismiss listener clears the dim again.
 */
package com.beldetro.chatuikit.messagelist

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.PopupMenu
import com.beldetro.chatuikit.shared.models.BeldeTroMessageOption
import com.beldetro.chatuikit.shared.utils.findActivity

/**
 * Menu of a message's options. While it shows, the screen behind it is dimmed.
 */
class BeldeTroMessagePopupMenu(private val anchor: View) {
    private var popupMenu: PopupMenu? = null

    fun show(options: List<BeldeTroMessageOption>, onSelected: (BeldeTroMessageOption) -> Unit) {
        dismiss()
        val activity = anchor.context.findActivity()
        val menu = PopupMenu(anchor.context, anchor)
        // Each item's id and order are the option's index in the list. A click is mapped back
        // through getOrNull, and an id outside the list is ignored.
        options.forEachIndexed { index, option -> menu.menu.add(0, index, index, option.title) }
        menu.setOnMenuItemClickListener { item ->
            options.getOrNull(item.itemId)?.let(onSelected)
            true
        }
        menu.setOnDismissListener {
            activity?.let { removeDimBackground(it) }
        }
        // If no activity is found through the context, nothing is dimmed, and the dismiss listener
        // has nothing to undo.
        activity?.window?.decorView?.foreground = ColorDrawable(DIM_COLOR)
        popupMenu = menu
        menu.show()
    }

    fun dismiss() {
        popupMenu?.dismiss()
        popupMenu = null
    }

    private fun removeDimBackground(activity: Activity) {
        activity.window?.decorView?.foreground = null
    }

    private companion object {
        const val DIM_COLOR = 0x66000000
    }
}
