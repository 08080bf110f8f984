/*
 * Shows a title row for a questionnaire entry. inflate builds the view from holder_title, and
 * onBind reads the title text and a bold flag from the entry's params. The row is marked as a
 * heading for accessibility, and it is hidden when its text is empty. isValid accepts every entry.
 */
package com.torbevik.ui.exam.survey.list.holder

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.torbevik.R
import com.torbevik.domain.models.QuestionEntry
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.setTypeface
import com.torbevik.ui.helper.visible
import com.torbevik.ui.wizard.core.ui.ext.fromResource
import com.torbevik.utils.AccessibilityUtils

class TitleHolder private constructor(view: View) : QuestionnaireHolder<QuestionEntry>(view) {

    override fun onBind(entry: QuestionEntry) {
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        // When present, the title param is resolved through fromResource and rendered as
        // legacy-mode HTML. A missing key yields an empty string, which the check below turns into
        // a hidden view.
        tvTitle.text = HtmlCompat.fromHtml(entry.params["string_ui_title"]?.let { it.fromResource() } ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
        AccessibilityUtils.setAsHeadingForAccessibility(tvTitle)

        // Only a value that String.toBoolean reads as true gives bold. The typeface is set on
        // every bind, so a recycled view never keeps bold from an earlier entry.
        val isBold = entry.params["bool_ui_is_bold"]?.toBoolean() ?: false
        if (isBold) {
            tvTitle.setTypeface(Typeface.BOLD)
        } else {
            tvTitle.setTypeface(Typeface.NORMAL)
        }
        // The check uses the rendered text, so markup with no visible text, such as "<b></b>",
        // also hides the view.
        if (tvTitle.text.isEmpty()) {
            tvTitle.gone()
        } else {
            tvTitle.visible()
        }
    }

    companion object {
        fun inflate(parent: ViewGroup): TitleHolder {
            val view = LayoutInflater.from(parent.context).inflate(layoutRes(), parent, false)
            return TitleHolder(view)
        }

        private fun layoutRes() = R.layout.holder_title
        fun isValid(entry: QuestionEntry): Boolean {
            return true
        }
    }
}
