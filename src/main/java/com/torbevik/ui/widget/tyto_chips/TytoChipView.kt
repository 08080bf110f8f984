/*
 * Shows one selectable chip: a card with a text label whose stroke and text color follow a
 * selected flag. A click on the card acts only once chip data has been set, and it first asks the
 * listener, whose Boolean result decides whether the flag toggles. setChipSelected changes the
 * flag from code, redraws the colors and, unless told not to, passes the data and new state to the
 * listener, ignoring what it returns.
 */
package com.torbevik.ui.widget.tyto_chips

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.torbevik.R
import com.torbevik.databinding.TytoChipViewBinding
import com.torbevik.ui.base.branding.BrandingHelper

class TytoChipView : FrameLayout {

    private var isSelected = false
    /**
     * Receives the chip data and the state the chip would take; its Boolean result matters only
     * for clicks, where false blocks the toggle.
     */
    private var listener: ((TytoChipViewData, Boolean) -> Boolean)? = null
    private var chipDataValue: TytoChipViewData? = null
    private lateinit var binding: TytoChipViewBinding
    fun getChipData() = chipDataValue

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    fun setChipData(chipData: TytoChipViewData) {
        this.chipDataValue = chipData
        binding.tvText.text = chipData.text
    }

    /**
     * With notifyListener true the listener runs only if chip data is set; pass false when the
     * listener was already called, as the click path does.
     */
    fun setChipSelected(isSelected: Boolean, notifyListener: Boolean = true) {
        this.isSelected = isSelected
        renderSelectedState()
        if (notifyListener) {
            getChipData()?.also {
                listener?.invoke(it, isSelected)
            }
        }
    }

    fun isChipSelected() = isSelected

    fun setChipSelectedListener(listener: (chip: TytoChipViewData, chipSelected: Boolean) -> Boolean) {
        this.listener = listener
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        binding = TytoChipViewBinding.inflate(LayoutInflater.from(context), this, true)
        renderSelectedState()
        binding.cardView.setOnClickListener {
            getChipData()?.also {
                val isSelected = isSelected.not()
                // The listener decides whether the click toggles the chip; without one it always toggles
                val shouldToggle = listener?.invoke(it, isSelected) ?: true
                if (shouldToggle) {
                    // Passes false so the listener, already asked above, is not called a second
                    // time for the same click.
                    setChipSelected(isSelected, false)
                }
            }
        }
    }

    /**
     * Selected uses the branding or primary color for both stroke and text; unselected uses gray_4
     * for the stroke and gray_6 for the text.
     */
    private fun renderSelectedState() {
        if (isSelected) {
            val color = BrandingHelper.getInstance().getBrandingOrPrimaryColor()
            binding.cardView.strokeColor = color
            binding.tvText.setTextColor(color)
        } else {
            binding.cardView.strokeColor = context.getColor(R.color.gray_4)
            binding.tvText.setTextColor(context.getColor(R.color.gray_6))
            binding.cardView.invalidate()
        }
    }

}
