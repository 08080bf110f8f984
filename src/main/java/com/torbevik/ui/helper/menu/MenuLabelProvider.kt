/*
 * Provides the same label menu item as a MenuProvider, configured once from constructor values
 * when the host builds its menu. onCreateMenu inflates the item, shows either the text or the
 * image, applies the enabled state and wires onAction to the action view. onMenuItemSelected only
 * reports whether the selected item is the label.
 */
package com.torbevik.ui.helper.menu

import android.graphics.Typeface
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.view.MenuProvider
import com.torbevik.R
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.visible
import com.torbevik.utils.getColorCompat

class MenuLabelProvider(
    private val actionText: String? = null,
    @DrawableRes private val actionImageRes: Int? = null,
    private val enabled: Boolean = true,
    private val onAction: () -> Unit = {},
) : MenuProvider {

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // Inflate menu resource file.
        menuInflater.inflate(R.menu.menu_label, menu)

        // Get the menu item.
        val menuItem = menu.findItem(R.id.menu_label)

        // If the action view is missing, the return exits onCreateMenu entirely and leaves the
        // inflated item unconfigured.
        menuItem?.let { item ->

            val actionView: View = item.actionView ?: return
            // Either view may be absent from the layout, so every later call on them is null-safe.
            // When both actionText and actionImageRes are set, the text branch wins; with neither
            // set, both views are hidden.
            val tvLabel: TextView? = actionView.findViewById(R.id.tvLabel)
            val ivImage: ImageView? = actionView.findViewById(R.id.iv_image)

            // Set up the label or image
            if (actionText != null) {
                tvLabel?.text = actionText
                tvLabel?.setTextColor(getColorCompat(R.color.primary_tyto_black))
                tvLabel?.typeface = Typeface.DEFAULT_BOLD
                tvLabel?.visible()
                ivImage?.gone()
            } else if (actionImageRes != null) {
                ivImage?.setImageResource(actionImageRes)
                ivImage?.visible()
                tvLabel?.gone()
            } else {
                tvLabel?.gone()
                ivImage?.gone()
            }

            // Set the enabled state and transparency/alpha
            tvLabel?.alpha = if (enabled) 1f else 0.3f
            tvLabel?.isEnabled = enabled
            actionView.isEnabled = enabled

            // Set the click listener
            actionView.onClick {
                // onAction runs only from this view listener; onMenuItemSelected never calls it.
                onAction()
            }

        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Only the label item's selection is reported as handled
        return menuItem.itemId == R.id.menu_label
    }

}
