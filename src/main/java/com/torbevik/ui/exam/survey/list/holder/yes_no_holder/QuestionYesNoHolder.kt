/*
 * Shows a survey question answered through a nested list of yes/no rows. onBind fills the question
 * and title from the entry's params and hides each one when it resolves empty. It then gives the
 * same entry to a YesNoAdapter, which draws one YesNoHolder per input. Finally it reports
 * validity, together with this holder's adapter position, to the validation listener.
 */
package com.torbevik.ui.exam.survey.list.holder.yes_no_holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.torbevik.R
import com.torbevik.domain.models.QuestionEntry
import com.torbevik.ui.exam.survey.list.holder.QuestionnaireHolder
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.visible
import com.torbevik.ui.wizard.core.ui.ext.fromResource

class QuestionYesNoHolder private constructor(view: View) : QuestionnaireHolder<QuestionEntry>(view) {

    /**
     * Created once per holder and reused on every bind; each call to setItems replaces its list.
     */
    private val adapter = YesNoAdapter()

    companion object {
        fun inflate(parent: ViewGroup): QuestionYesNoHolder {
            val view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)

            return QuestionYesNoHolder(view)
        }

        private val layoutRes: Int
            get() = R.layout.holder_question

        // Returns true for every entry, so onBind always reports the question as valid.
        fun isValid(question: QuestionEntry): Boolean {
            return true
        }
    }

    init {
        with(view.findViewById<RecyclerView>(R.id.rvChoices)) {
            // Without an item animator, the full refresh that setItems triggers redraws rows
            // without change animations.
            itemAnimator = null
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            adapter = this@QuestionYesNoHolder.adapter
        }
    }

    override fun onBind(entry: QuestionEntry) {
        view.findViewById<TextView>(R.id.tvQuestion).text = (entry.params["string_ui_question"] as? String).orEmpty().fromResource()

        with(view.findViewById<LinearLayout>(R.id.layoutQuestion)) {
            // A missing or non-string question param resolves to empty text, which hides the whole
            // question row.
            if (view.findViewById<TextView>(R.id.tvQuestion).text.isEmpty()) gone() else visible()
        }

        with(view.findViewById<TextView>(R.id.tvTitle)) {
            text = (entry.params["string_ui_title"] as? String).orEmpty().fromResource()

            if (text.isEmpty()) gone() else visible()
        }

        adapter.setItems(entry)

        validationListener?.onValid(isValid(entry), adapterPosition)
    }
}
