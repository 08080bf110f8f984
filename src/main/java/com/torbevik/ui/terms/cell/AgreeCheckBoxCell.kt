/*
 * Shows an Agree item as a tappable row with a branded checkbox image. Tapping the row flips the
 * agreed flag, redraws the box, stores the flag and notifies the listener, while bindView redraws
 * from the item's stored state.
 */
package com.torbevik.ui.terms.cell

import android.content.res.ColorStateList
import android.widget.CheckBox
import com.torbevik.R
import com.torbevik.databinding.ItemAgreeCheckboxBinding
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.terms.model.Agree
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.utils.AccessibilityUtils

class AgreeCheckBoxCell(private val binding: ItemAgreeCheckboxBinding) :
    Cell<Agree, ItemAgreeCheckboxBinding, Cell.Listener<Agree>>(binding) {

    init {
        binding.root.setOnClickListener {
            // A null item counts as not agreed, so the box is drawn checked but nothing is stored
            // and no callback fires.
            val agreed = ! (item?.agreed ?: false)
            check(agreed)
            item?.agreed = agreed
            item?.let { it1 -> listener?.onCellClicked(it1) }
        }
    }


    override fun bindView() {
        binding.tvAgreeText.setText(item?.agreement)
        check(item?.agreed ?: false)
        BrandingHelper.getInstance().applyBranding(itemView)
    }

    /**
     * The checked state lives only in the background drawable and its tint; the image is cleared
     * in both branches. Accessibility then announces the row as a CheckBox with the matching
     * state.
     */
    private fun check(checked: Boolean) {
        if (checked) {
            val color = BrandingHelper.getInstance().getBrandingOrPrimaryColor()
            binding.ivAgreeCheck.setImageBitmap(null)
            binding.ivAgreeCheck.setBackgroundResource(R.drawable.ic_checkbox_selected_filled)
            binding.ivAgreeCheck.backgroundTintList = ColorStateList.valueOf(color)
        } else {
            binding.ivAgreeCheck.setImageBitmap(null)
            binding.ivAgreeCheck.setBackgroundResource(R.drawable.ic_check_box_not_selected_background)
            binding.ivAgreeCheck.backgroundTintList = null
        }
        AccessibilityUtils.setAccessibility(binding.root, CheckBox::class.java.name, checked)
    }
}
