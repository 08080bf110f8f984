/*
 * Shows a name as one or two uppercase initials on a colored card. Every constructor runs init,
 * which inflates the layout and paints the card with the branding or primary color, and its border
 * with a half-transparent copy of that color. This happens before any setter can run. setName
 * turns a full name into initials, and the other setters override the text size and colors
 * afterwards.
 */
package com.torbevik.ui.widget.initials

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import com.torbevik.databinding.ViewTytoInitialsBinding
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.safeSubstring
import java.util.Locale

class TytoInitialsView : FrameLayout {
    /**
     * Assigned in init, which every constructor calls, so the setters can use it once the view
     * exists.
     */
    private lateinit var binding: ViewTytoInitialsBinding

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    fun setName(name: String) {
        val initials = getInitials(name)
        binding.tvInitials.text = initials
    }

    fun setTextSize(sizeSp: Float) {
        binding.tvInitials.setTextSize(sizeSp)
    }

    fun setBackgroundColorRes(@ColorRes colorRes: Int, @ColorRes strokeColor: Int) {
        // The card gets colorRes, and the border gets strokeColor; if the second lookup gives
        // null, the elvis falls back to the card color for the border.
        context?.let {
            val color = it.getColor(colorRes)
            val borderColor = context?.getColor(strokeColor)
            binding.cvInitialsContainer.setCardBackgroundColor(color)
            binding.cvInitialsTransparentBorder.setStrokeColor(borderColor ?: color)
        }
    }

    fun setTextColorRes(@ColorRes colorRes: Int) {
        context?.let {
            val color = it.getColor(colorRes)
            binding.tvInitials.setTextColor(color)
        }

    }

    private fun init() {
        binding = ViewTytoInitialsBinding.inflate(LayoutInflater.from(context), this, true)
        val brandingOrPrimaryColor = BrandingHelper.getInstance().getBrandingOrPrimaryColor()
        binding.cvInitialsContainer.setCardBackgroundColor(brandingOrPrimaryColor)
        // The border uses the same color at alpha 127 of 255, about half opacity, so it reads as a
        // lighter edge of the card color.
        binding.cvInitialsTransparentBorder.setStrokeColor(
            BrandingHelper.getColorWithAlpha(
                127,
                brandingOrPrimaryColor
            )
        )
    }

    /* ktlint-disable max-line-len */
    private fun getInitials(name: String): String {
        // Splits on single spaces and reads only the first two parts, so "Mary Ann Lee" gives
        // "MA", and "Ann  Lee" with two spaces yields an empty second part and just "A".
        val params = name.split(" ")
        val firstName = params.getOrNull(0)
        val lastName = params.getOrNull(1)

        // With a single word, up to its first two characters are used, e.g. "anna" gives "AN";
        // with two or more words, the first letter of each of the first two is used.
        return if (lastName == null) {
            val left = firstName?.safeSubstring(0, 2) ?: ""
            left.uppercase(Locale.getDefault())
        } else {
            "${(firstName?.firstOrNull() ?: "")}${(lastName.firstOrNull() ?: "")}".uppercase(Locale.getDefault())
        }
    }
    /* ktlint-enable max-line-len */
}
