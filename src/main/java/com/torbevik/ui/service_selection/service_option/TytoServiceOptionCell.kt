/*
 * Binds a TytoServiceOption into one item view. Title and icon are always set. The subtitle and
 * availability rows are shown only when their text is non-empty, and are hidden when it is null or
 * empty. A tap on the availability row hands the bound option to the listener's
 * onAvailabilityClicked. Branding is then applied to the root view.
 */
package com.torbevik.ui.service_selection.service_option

import android.view.View
import com.torbevik.databinding.ItemTytoServiceOptionBinding
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.gone
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.utils.setSafeOnClickListener

class TytoServiceOptionCell(
    private val binding: ItemTytoServiceOptionBinding
) : Cell<TytoServiceOption, ItemTytoServiceOptionBinding, TytoServiceOptionCellListener<TytoServiceOption>>(binding) {

    override fun bindView() {
        // With no item, nothing is rebound and the views keep whatever they showed before.
        getItem()?.also { option ->
            binding.tvTitle.text = option.title
            setSubtitle(option)
            setAvailability(option)
            binding.ivIcon.setImageResource(option.iconRes)

            BrandingHelper.getInstance().applyBranding(binding.root)
        }
    }

    private fun setSubtitle(option: TytoServiceOption) {
        if (option.subtitle?.isNotEmpty() == true) {
            binding.tvSubtitle.text = option.subtitle
            binding.tvSubtitle.visibility = View.VISIBLE
        } else {
            binding.tvSubtitle.gone()
        }
    }

    private fun setAvailability(option: TytoServiceOption) {
        if (option.availability?.isNotEmpty() == true) {
            // Debounce availability clicks by 500 ms
            binding.llAvailability.setSafeOnClickListener(500) {
                // If no listener is set, the tap is ignored.
                listener?.onAvailabilityClicked(option)
            }
            binding.tvAvailability.text = option.availability
            binding.llAvailability.visibility = View.VISIBLE
        } else {
            binding.llAvailability.gone()
        }
    }
}
