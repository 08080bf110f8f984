/*
 * Offers two frequency choices, regularly or as needed, and highlights the one the bound model
 * selects. The click handlers are set once, at construction, and only report the tapped choice to
 * the listener. The highlight changes only when bindView runs again with a model that holds the
 * new selection.
 */
package com.torbevik.ui.ccm.reminders.cell

import android.graphics.drawable.GradientDrawable
import android.view.View
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.CellCcmReminderFrequencyTypeBinding
import com.torbevik.flows.feature.ccm.reminders.CcmReminderFrequencyType.AS_NEEDED
import com.torbevik.flows.feature.ccm.reminders.CcmReminderFrequencyType.REGULARLY
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.dpToPx
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.utils.getColorCompat

class CcmReminderFrequencyTypeCell(val binding: CellCcmReminderFrequencyTypeBinding) :
    Cell<CcmReminderFrequencyTypeCellModel, CellCcmReminderFrequencyTypeBinding, CcmReminderFrequencyTypeCellListener>(binding) {

    init {
        binding.llRegularly.setOnClickListener {
            listener?.onReminderFrequencySelected(REGULARLY)
        }
        binding.llAsNeeded.setOnClickListener {
            listener?.onReminderFrequencySelected(AS_NEEDED)
        }
    }

    override fun bindView() {
        val frequencyType = item?.selectedFrequencyType
        val activeColor = BrandingHelper.getInstance().getBrandingOrPrimaryColor()
        val textColor = getColorCompat(R.color.primary_tyto_black)
        val borderColor = getColorCompat(R.color.gray_4)
        // Each option is drawn in the brand color only when it is the selected one. A null
        // selection leaves both options with a gray border and black text.
        updateBorderColor(binding.llRegularly, if (frequencyType == REGULARLY) activeColor else borderColor)
        binding.tvRegularly.setTextColor(if (frequencyType == REGULARLY) activeColor else textColor)
        updateBorderColor(binding.llAsNeeded, if (frequencyType == AS_NEEDED) activeColor else borderColor)
        binding.tvAsNeeded.setTextColor(if (frequencyType == AS_NEEDED) activeColor else textColor)
    }

    private fun updateBorderColor(view: View, color: Int) {
        // A new drawable is built on every bind and replaces the view's background. It has a fixed
        // 8 dp corner radius and a stroke width that toInt truncates to whole pixels.
        val gradientDrawable = GradientDrawable()
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        gradientDrawable.cornerRadius = TorbeVikApplication.instance.dpToPx(8f)
        gradientDrawable.setStroke(TorbeVikApplication.instance.dpToPx(1.5f).toInt(), color)
        view.background = gradientDrawable
    }

}
