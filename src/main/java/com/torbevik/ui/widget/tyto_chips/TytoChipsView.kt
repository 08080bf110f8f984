/*
 * Lays out a group of chips with single selection: setChips clears the container and inflates one
 * TytoChipView per data item. Each chip's listener sends clicks to onChipSelectedChange and
 * refuses the chip's own toggle, so only the group sets state. Selecting a chip quietly clears the
 * others, selects it, then reports its data to the outer listener. Clicking the chip that is
 * already selected does nothing, so a click cannot clear the selection.
 */
package com.torbevik.ui.widget.tyto_chips

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.torbevik.databinding.TytoChipViewInflateBinding
import com.torbevik.databinding.TytoChipsViewBinding
import com.torbevik.ui.helper.dpToPx

class TytoChipsView : FrameLayout {

    private lateinit var binding: TytoChipsViewBinding
    private var listener: ((TytoChipViewData?) -> Unit)? = null
    /**
     * Views from the latest setChips call; onChipSelectedChange walks this list to deselect the
     * other chips.
     */
    private var chipsViews = listOf<TytoChipView>()

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    fun setChips(chips: List<TytoChipViewData>, selectedChip: TytoChipViewData?) {
        renderChips(chips = chips, selectedChip = selectedChip)
    }

    fun setChipSelectedListener(listener: ((chip: TytoChipViewData?) -> Unit)?) {
        this.listener = listener
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        binding = TytoChipsViewBinding.inflate(LayoutInflater.from(context), this, true)
        val horizontalSpacingPx = dpToPx(context, 20)
        val verticalSpacingPx = dpToPx(context, 10)
        binding.chipsContainer.apply {
            setItemSpacing(horizontalSpacingPx)
            setRowSpacing(verticalSpacingPx)
        }
    }

    private fun renderChips(chips: List<TytoChipViewData>, selectedChip: TytoChipViewData?) {
        binding.chipsContainer.removeAllViews()
        chipsViews = chips.map {
            // Matching is by reference (===), so an equal but separate copy of the selected data,
            // such as a newly built TytoChipViewData(1, "A"), starts unselected.
            renderChip(it, it === selectedChip)
        }
    }

    private fun renderChip(chipData: TytoChipViewData, isSelectedInitially: Boolean): TytoChipView {
        val inflater = LayoutInflater.from(context)
        val inflateBinding = TytoChipViewInflateBinding.inflate(inflater, binding.chipsContainer, true)
        val chipView = inflateBinding.root
        chipView.setChipData(chipData)
        // Passing false keeps this initial state from reaching any listener.
        chipView.setChipSelected(isSelectedInitially, false)
        // Returning false keeps the chip from toggling itself; selection is handled here for the whole group
        chipView.setChipSelectedListener { _, isSelected ->
            onChipSelectedChange(chipView, isSelected)
            false
        }
        return chipView
    }

    private fun onChipSelectedChange(chipView: TytoChipView, isSelected: Boolean) {
        // A deselect request, which comes from a click on the selected chip, is dropped, so the
        // current selection stays.
        if(isSelected) {
            chipsViews.forEach {
                if (it != chipView) {
                    it.setChipSelected(false, false)
                }
            }
            chipView.setChipSelected(true, false)
            listener?.invoke(chipView.getChipData())
        }
    }

}
