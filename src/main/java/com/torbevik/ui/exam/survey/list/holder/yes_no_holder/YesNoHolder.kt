/*
 * Renders one input as a line of text with Yes and No segments. Taps and binds both go through
 * check(checked). It stores the answer in the input's params as "true"/"false" strings, paints the
 * chosen segment and clears the other. Binding an input with no selection clears both segments.
 */
package com.torbevik.ui.exam.survey.list.holder.yes_no_holder

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.torbevik.R
import com.torbevik.domain.models.QuestionInput
import com.torbevik.ui.exam.survey.list.holder.QuestionnaireHolder
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.wizard.core.ui.ext.fromResource
import com.torbevik.utils.getColorCompat

class YesNoHolder private constructor(view: View) : QuestionnaireHolder<QuestionInput>(view) {

    companion object {
        fun inflate(parent: ViewGroup): YesNoHolder {
            val view = LayoutInflater.from(parent.context).inflate(layoutRes(), parent, false)

            return YesNoHolder(view)
        }

        private fun layoutRes(): Int
                = R.layout.holder_hn_yes_no
    }

    init {
        (view.findViewById<TextView>(R.id.tvYes)).onClick() { check(checked = true) }
        (view.findViewById<TextView>(R.id.tvNo)).onClick() { check(checked = false) }
    }

    override fun onBind(entry: QuestionInput) {
        view.findViewById<TextView>(R.id.tvText).text = (entry.params["string_ui_question"] as? String)?.fromResource()

        // String.toBoolean is true only for "true" in any case. A selected input whose rejected
        // flag is "false" shows Yes. A rejected flag of "true", another value or no flag shows No.
        when (entry.params["bool_ui_is_selected"]?.toBoolean()) {
            true -> check(entry.params["bool_ui_is_rejected"]?.toBoolean() == false)
            else -> {
                clear(view.findViewById(R.id.tvYes))
                clear(view.findViewById(R.id.tvNo))
            }
        }
    }

    private fun check(checked: Boolean) {
        // This also runs from onBind. There it writes back the same values, except that a missing
        // rejected flag becomes "true".
        entry?.apply {
            params["bool_ui_is_selected"] = "true"
            params["bool_ui_is_rejected"] = (!checked).toString()
        }

        // Segment shapes are mirrored for right-to-left layouts
        val isRtl = view.context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val firstSegmentResId = R.drawable.drawable_first_segment

        if (checked) {
            // Yes gets the first-segment shape left-to-right and the last-segment shape
            // right-to-left, and No gets the opposite, so the two shapes swap sides with layout
            // direction.
            val lastSegmentResId = if (isRtl) R.drawable.drawable_last_segment else firstSegmentResId
            check(view.findViewById(R.id.tvYes), lastSegmentResId, R.color.tyto_green)
            clear(view.findViewById(R.id.tvNo))
        } else {
            val lastSegmentResId = if (isRtl) firstSegmentResId else R.drawable.drawable_last_segment
            check(view.findViewById(R.id.tvNo), lastSegmentResId, R.color.tyto_magenta)
            clear(view.findViewById(R.id.tvYes))
        }
    }

    private fun check(tv: TextView, backgroundResId: Int, colorResId: Int) {
        val drawable = ContextCompat.getDrawable(view.context, backgroundResId)
        // MULTIPLY tints the drawable with the color. If getDrawable returns null, the background
        // is set to null.
        drawable?.colorFilter = PorterDuffColorFilter(getColorCompat(colorResId), PorterDuff.Mode.MULTIPLY)
        tv.background = drawable
    }

    private fun clear(tv: TextView) {
        // A transparent ColorDrawable replaces any earlier tinted segment, so recycled rows show
        // no stale choice.
        tv.background = ColorDrawable(Color.TRANSPARENT)
    }
}
