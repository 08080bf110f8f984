/*
 * Shows a fixed separator row in the questionnaire list. inflate builds it from holder_separator,
 * binding ignores the entry, and isValid accepts every entry.
 */
package com.torbevik.ui.exam.survey.list.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torbevik.R
import com.torbevik.domain.models.QuestionEntry

class SeparatorHolder private constructor(view: View) : QuestionnaireHolder<QuestionEntry>(view) {

    /**
     * No data is bound, so the row's look comes wholly from its layout.
     */
    override fun onBind(entry: QuestionEntry) {
    }

    companion object {
        fun inflate(parent: ViewGroup): SeparatorHolder {
            val view = LayoutInflater.from(parent.context).inflate(layoutRes(), parent, false)
            return SeparatorHolder(view)
        }

        private fun layoutRes() = R.layout.holder_separator
        fun isValid(entry: QuestionEntry): Boolean {
            return true
        }

    }
}
