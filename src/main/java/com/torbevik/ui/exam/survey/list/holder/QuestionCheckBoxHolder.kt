/*
 * Shows a yes/no survey question as a tappable row whose check icon mirrors the
 * "bool_ui_is_selected" flag, which is kept as text in the entry's params. A tap on the root flips
 * that flag, redraws the icon and reports the new validity with the adapter position, so the list
 * can hold back required boxes that are still unticked.
 */
package com.torbevik.ui.exam.survey.list.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.torbevik.R
import com.torbevik.domain.models.QuestionEntry
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.wizard.core.ui.ext.fromResource

class QuestionCheckBoxHolder private constructor(view: View) : QuestionnaireHolder<QuestionEntry>(view) {
    companion object {

        fun inflate(parent: ViewGroup): QuestionCheckBoxHolder {
            with(parent.context) {
                val view = LayoutInflater.from(this).inflate(layoutRes(), parent, false)
                return QuestionCheckBoxHolder(view)
            }
        }

        /**
         * Only required questions can fail, and they pass once the stored flag parses as true. A
         * missing key or params map counts as unselected. Optional entries always pass.
         */
        fun isValid(entry: QuestionEntry): Boolean {
            if (entry.params?.get("bool_ui_is_required")?.toBoolean() == true) {
                return entry.params?.get("bool_ui_is_selected")?.toBoolean() ?: false
            }
            return true
        }

        private fun layoutRes() = R.layout.holder_checkbox_question
    }

    init {
        view.findViewById<ConstraintLayout>(R.id.root).setOnClickListener {
            // The new state comes from the stored flag rather than the icon, so a missing value
            // counts as unchecked and the first tap selects.
            val newValue = !(entry?.params?.get("bool_ui_is_selected")?.toBoolean() ?: false)
            check(newValue)
            entry?.params?.set("bool_ui_is_selected", newValue.toString())
            validationListener?.onValid(isValid(entry ?: QuestionEntry()), adapterPosition)
        }
    }

    override fun onBind(entry: QuestionEntry) {
        // Rebinding redraws from this entry's flag, so a recycled row does not keep the previous
        // entry's icon.
        check(entry.params?.get("bool_ui_is_selected")?.toBoolean() ?: false)
        view.findViewById<TextView>(R.id.tvText).text = entry.params?.get("string_ui_question")?.fromResource()
    }

    /**
     * An unchecked box clears the bitmap so only the unselected background remains, and branding
     * is applied only to the checked icon.
     */
    private fun check(checked: Boolean) {
        val ivCheck = view.findViewById<ImageView>(R.id.ivCheck)

        if (checked) {
            ivCheck.setImageResource(R.drawable.ic_check_18dp)
            BrandingHelper.getInstance().applyBranding(ivCheck)
            ivCheck.setBackgroundResource(R.drawable.ic_check_box_selected_background)
        } else {
            ivCheck.setImageBitmap(null)
            ivCheck.setBackgroundResource(R.drawable.ic_check_box_not_selected_background)
        }
    }
}
