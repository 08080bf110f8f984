/*
 * Shows a numeric score as a tag with a coloured background and a rating label. The score comes
 * from XML at construction or from setScore, and both paths end in updateAppearance, which picks
 * the drawable and string by score range.
 */
package com.torbevik.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import com.torbevik.R
import com.torbevik.ui.helper.getTytoString

class ScoreTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : TytoTextView(context, attrs, defStyleAttr) {

    /**
     * -1 marks "no score"; it and any value outside 0..25 get the not-set style.
     */
    private var score = -1

    init {
        layoutDirection = View.LAYOUT_DIRECTION_LOCALE
        textDirection = View.TEXT_DIRECTION_LOCALE
        gravity = Gravity.CENTER

        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.ScoreTagView, 0, 0)
                .apply {
                    score = getInt(R.styleable.ScoreTagView_score, -1)
                    // The size is read in pixels, and the -1 default, or any non-positive value,
                    // keeps the inherited text size.
                    getDimensionPixelSize(R.styleable.ScoreTagView_score_text_size, -1).apply {
                        if (this > 0) {
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, this.toFloat())
                        }
                    }
                    recycle()
                }
        }

        updateAppearance()
    }

    fun setScore(newScore: Int?) {
        // A null score is stored as -1, which shows the not-set label.
        this.score = newScore ?: -1
        updateAppearance()
    }

    private fun updateAppearance() {
        // For example, 17 falls in 16..19 and gives yellow/medium, while 26 or -1 falls to the
        // neutral not-set tag.
        val (backgroundRes, textRes) = when (score) {
            in 20..25 -> Pair(R.drawable.bg_card_tag_green, R.string.ACT_SCROE_TITLE_GOOD)
            in 16..19 -> Pair(R.drawable.bg_card_tag_yellow, R.string.ACT_SCROE_TITLE_MEDIUM)
            in 0..15 -> Pair(R.drawable.bg_card_tag_red, R.string.ACT_SCROE_TITLE_BAD)
            else -> Pair(R.drawable.bg_card_tag, R.string.ACT_SCROE_TITLE_NOT_SET)
        }
        setBackgroundResource(backgroundRes)
        text = getTytoString(textRes)
    }
}
