/*
 * A card view that inflates the insights button layout into itself. Its appearance changes only
 * through applyState, which hands the binding and the card to an InsightsButtonState.
 */
package com.torbevik.ui.wheezes

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import com.torbevik.databinding.ViewInsightsFabBinding

class InsightsFloatingButton : CardView {
    /**
     * Each of the three constructors inflates the layout attached to this card, because every
     * secondary constructor must assign the val binding.
     */
    constructor(context: Context) : super(context) {
        binding = ViewInsightsFabBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ViewInsightsFabBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = ViewInsightsFabBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private val binding: ViewInsightsFabBinding

    fun applyState(state: InsightsButtonState) {
        // The state does all the view work, so this card holds no state of its own beyond the
        // binding.
        state.apply(binding, this)
    }
}
