/*
 * Builds the menu for the exam screens and routes its tutorials and close items to the given
 * callbacks. The tutorials item is shown and branded only when requested. The close item uses the
 * supplied title, colored with the same color as the tutorial icon. Any other item is reported as
 * not handled.
 */
package com.torbevik.ui.exam.menu

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import com.torbevik.R
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.utils.getColorCompat

class ForwardExamMenuProvider(
    private val showTutorials: Boolean,
    private val showClose: Boolean,
    private val closeMenuTitle: String,
    private val onTutorialClick: () -> Unit,
    private val onCloseClick: () -> Unit
) : MenuProvider {

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_attachments, menu)
        val titleColor = getColorCompat(R.color.primary_tyto_black)

        // Safe calls skip the setup when the inflated menu has no item with this id.
        menu.findItem(R.id.tutorials)?.apply {
            isVisible = showTutorials
            if (showTutorials) {
                icon?.let { BrandingHelper.getInstance().brandDrawable(it, titleColor) }
            }
        }

        val spannableTitle = SpannableString(closeMenuTitle)
        // The color span covers the whole title, from index 0 to its length.
        spannableTitle.setSpan(ForegroundColorSpan(titleColor), 0, spannableTitle.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        menu.findItem(R.id.close)?.apply {
            isVisible = showClose
            title = spannableTitle
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.tutorials -> {
                onTutorialClick()
                return true
            }
            R.id.close -> {
                onCloseClick()
                return true
            }
        }
        // Returning false leaves items with other ids to any other handler.
        return false
    }
}
