/*
 * Binds one BottomSheetOptionEntry to a bottom-sheet row. It shows or hides the icon, sets the
 * label from a string resource and, for branded entries, recolors the label with the branding or
 * primary color.
 */
package com.torbevik.ui.base.dialog.bottom_sheet

import android.view.View
import androidx.core.content.ContextCompat

import com.torbevik.databinding.ItemBottomSheetOptionBinding
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.widget.celladapter.Cell

class BottomSheetOptionCell(private val binding: ItemBottomSheetOptionBinding) :
    Cell<BottomSheetOptionEntry, ItemBottomSheetOptionBinding, Cell.Listener<BottomSheetOptionEntry>>(
        binding
    ) {

    /**
     * Adds no members to Listener<BottomSheetOptionEntry> and only gives that listener type its
     * own name.
     */
    interface BottomSheetOptionCellListener : Listener<BottomSheetOptionEntry>

    override fun bindView() {
        /**
         * Nothing is bound while item is null, so the views keep whatever they last showed.
         */
        item?.let { item ->
            if(item.icon != null) {
                binding.ivOption.visibility = View.VISIBLE
                binding.ivOption.setImageDrawable(
                    ContextCompat.getDrawable(itemView.context, item.icon)
                )
            } else {
                binding.ivOption.gone()
            }

            binding.tvOption.text = getTytoString(item.text)
            // Only branded entries get a text color set here; for other entries the current color
            // is left as it is.
            if (item.isBranded) {

                binding.tvOption.setTextColor(BrandingHelper.getInstance().getBrandingOrPrimaryColor())
            }

        }
    }
}
