/*
 * Groups helpers that drive one label menu item, whose action view holds a text view and an image
 * view. Callers inflate the menu resource and look up the item with getMenuItem. They then pass
 * that item, which may be null, to setup, hide, setEnabled or setClickListener. Each helper does
 * nothing when the item or its action view is null.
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
import com.torbevik.R
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.visible
import com.torbevik.utils.getColorCompat

object MenuLabelExt {

    fun inflate(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_label, menu)
    }

    fun getMenuItem(menu: Menu): MenuItem? {
        return menu.findItem(R.id.menu_label)
    }

    /**
     * The listener is attached to the action view, not the menu item, so taps on the custom view
     * reach action.
     */
    fun setClickListener(menuItem: MenuItem?, action: () -> Unit) {
        menuItem?.actionView?.onClick {
            action()
        }
    }

    /**
     * Text mode sets the label to bold text and calls gone() on the image, so the image is hidden
     * whenever text is used.
     */
    fun setup(menuItem: MenuItem?, text: String) {
        val actionView = menuItem?.actionView
        val tvLabel = menuItem?.actionView?.findViewById<TextView>(R.id.tvLabel)

        tvLabel?.text = text
        tvLabel?.setTextColor(getColorCompat(R.color.primary_tyto_black))
        tvLabel?.typeface = Typeface.DEFAULT_BOLD
        tvLabel?.visible()

        actionView?.findViewById<View>(R.id.iv_image)?.gone()
    }

    fun setup(menuItem: MenuItem?, @DrawableRes imageRes: Int) {
        val actionView = menuItem?.actionView
        val ivImage = menuItem?.actionView?.findViewById<ImageView>(R.id.iv_image)

        ivImage?.setImageResource(imageRes)
        actionView?.findViewById<View>(R.id.tvLabel)?.gone()
        ivImage?.visible()
    }

    fun hide(menuItem: MenuItem?) {
        menuItem?.actionView?.findViewById<ImageView>(R.id.iv_image)?.gone()
        menuItem?.actionView?.findViewById<TextView>(R.id.tvLabel)?.gone()
    }

    /**
     * Only the label is dimmed: its alpha is 0.3 when disabled and 1 when enabled. The image keeps
     * its alpha, while the action view's enabled flag still changes.
     */
    fun setEnabled(menuItem: MenuItem?, enabled: Boolean) {
        val tvLabel = menuItem?.actionView?.findViewById<TextView>(R.id.tvLabel)

        tvLabel?.alpha = if (enabled) 1f else 0.3f
        tvLabel?.isEnabled = enabled
        menuItem?.actionView?.isEnabled = enabled

    }

}
