/*
 * Lays out two text buttons with a separator between them. Each button's text, icon, enabled state
 * and starting visibility are read from XML attributes. The binding is inflated in a property
 * initializer, so it exists before any constructor body calls init. After construction, callers
 * reach the buttons through firstButton and secondButton. They toggle them with showFirstButton
 * and showSecondButton, which also decide whether the separator is shown from the state of the
 * other button.
 */
package com.torbevik.ui.widget.fab

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.torbevik.R
import com.torbevik.databinding.DoubleFloatingButtonBinding
import com.torbevik.ui.helper.getTytoStringOrHardcodedText
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.isVisible
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.helper.visible

class TytoDoubleFloatingButton : FrameLayout {

    private val binding: DoubleFloatingButtonBinding =
        DoubleFloatingButtonBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Code-only construction skips init, so no attributes are applied and both buttons keep what
     * the inflated layout defines.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, def: Int) : super(context, attrs, def) {
        init(attrs)
    }

    fun init(attrs: AttributeSet) {
        // The numeric indices below are positions in the TytoDoubleFloatingButton styleable array
        // and must follow the order of its declared attributes.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TytoDoubleFloatingButton)

        try {
            // In the layout editor preview the raw string is read; at runtime the
            // getTytoStringOrHardcodedText helper resolves it.
            val firstButtonText: String? = if (isInEditMode) {
                typedArray.getString(2)
            } else {
                typedArray.getTytoStringOrHardcodedText(2)
            }

            val firstButtonIcon =
                typedArray.getDrawable(0)
            val firstButtonTextEnabled =
                typedArray.getBoolean(1, true)
            // An absent visibility attribute defaults to VISIBLE; the raw int is assigned straight
            // to visibility, so it must be one of the View visibility constants.
            val firstButtonTextVisibility =
                typedArray.getInt(3, View.VISIBLE)

            val secondButtonText: String? = if (isInEditMode) {
                typedArray.getString(6)
            } else {
                typedArray.getTytoStringOrHardcodedText(6)
            }

            val secondButtonIcon =
                typedArray.getDrawable(4)
            val secondButtonTextEnabled =
                typedArray.getBoolean(5, true)
            val secondButtonVisibility =
                typedArray.getInt(7, View.VISIBLE)

            binding.firstButtonTextView.visibility = firstButtonTextVisibility
            binding.firstButtonTextView.text = firstButtonText
            binding.firstButtonTextView.setCompoundDrawablesWithIntrinsicBounds(
                firstButtonIcon,
                null,
                null,
                null
            )
            binding.firstButtonTextView.isEnabled = firstButtonTextEnabled

            binding.secondButtonTextView.visibility = secondButtonVisibility
            binding.secondButtonTextView.setCompoundDrawablesWithIntrinsicBounds(
                secondButtonIcon,
                null,
                null,
                null
            )
            binding.secondButtonTextView.isEnabled = secondButtonTextEnabled
            binding.secondButtonTextView.text = secondButtonText

            // Only the case where both buttons start GONE hides the separator; if just one is
            // GONE, or either is INVISIBLE, the separator stays as the layout defines it.
            if (firstButtonTextVisibility == View.GONE && secondButtonVisibility == View.GONE) {
                binding.buttonSeparator.gone()
            }

        } catch (e: Exception) {
            // A failure while reading or applying attributes is logged, and the setup steps after
            // it are skipped; the finally block still recycles the typed array.
            Log.e("TytoDoubleFloatingButton", "Failed to read styled attributes", e)
        } finally {
            typedArray.recycle()
        }
    }

    fun firstButton(): TextView = binding.firstButtonTextView

    fun secondButton(): TextView = binding.secondButtonTextView

    fun showFirstButton(show: Boolean) {

        binding.firstButtonTextView.setVisibleAndGone(show)
        onButtonVisibilityChanged(binding.secondButtonTextView, show)
    }

    fun showSecondButton(show: Boolean) {
        binding.secondButtonTextView.setVisibleAndGone(show)
        onButtonVisibilityChanged(binding.firstButtonTextView, show)
    }

    /**
     * With show true, the separator appears only if the other button is visible, so showing the
     * second button while the first is GONE leaves the separator unchanged. With show false, it is
     * always hidden, whatever the other button's state.
     */
    private fun onButtonVisibilityChanged(otherButtonTextView: TextView, show: Boolean) {
        when {
            show && otherButtonTextView.isVisible() -> {
                binding.buttonSeparator.visible()
            }
            !show -> {
                binding.buttonSeparator.gone()
            }
        }
    }

}
