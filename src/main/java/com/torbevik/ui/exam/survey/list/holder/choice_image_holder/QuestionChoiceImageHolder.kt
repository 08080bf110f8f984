/*
 * Shows one image-choice question: a question line, a title, and a nested RecyclerView of choices
 * driven by ChoiceImageAdapter. inflate builds the holder and registers its adapter with the
 * shared ListAdapterDependencyManager. onBind fills in the texts and hands the entry to the
 * adapter. The adapter reports selections back through onCheckChanged, which works out whether the
 * question is valid and passes that to validationListener. isValid applies the same required rule
 * directly to an entry's params without needing a view.
 */
package com.torbevik.ui.exam.survey.list.holder.choice_image_holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.torbevik.R
import com.torbevik.domain.models.QuestionEntry
import com.torbevik.ui.exam.survey.list.holder.ListAdapterDependencyManager
import com.torbevik.ui.exam.survey.list.holder.QuestionnaireHolder
import com.torbevik.ui.exam.survey.listener.MultyCheckListener
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.visible
import com.torbevik.ui.wizard.core.ui.ext.fromResource

class QuestionChoiceImageHolder private constructor(
    view: View,
    listAdapterDependencyManager: ListAdapterDependencyManager
) : QuestionnaireHolder<QuestionEntry>(view), MultyCheckListener {

    companion object {
        fun inflate(
            parent: ViewGroup,
            listAdapterDependencyManager: ListAdapterDependencyManager
        ): QuestionChoiceImageHolder {
            val v = LayoutInflater.from(parent.context).inflate(layoutRes(), parent, false)
            val holder = QuestionChoiceImageHolder(v, listAdapterDependencyManager)
            // Registering the nested adapter lets the dependency manager reach it when another
            // question's input changes.
            listAdapterDependencyManager.addAptersToUpdate(holder.adapter)
            return holder
        }

        /**
         * A question is always valid unless its required flag reads true. A required question with
         * no inputs is invalid; otherwise at least one input must be selected. This checks every
         * input, including those the adapter hides as deleted.
         */
        fun isValid(entry: QuestionEntry): Boolean {
            val isRequired = entry.params["bool_ui_is_required"]
            if (isRequired != null && isRequired.toBoolean()) {
                if (entry.inputs.isEmpty()) return false
                return entry.inputs.any { item ->
                    val isChecked = item.params["bool_ui_is_selected"]
                    isChecked?.toBoolean() ?: false
                }
            }
            return true
        }

        @LayoutRes
        private fun layoutRes(): Int {
            return R.layout.holder_question
        }
    }

    private val adapter: ChoiceImageAdapter

    init {
        adapter = ChoiceImageAdapter(listAdapterDependencyManager)
        adapter.checkListener = this
        view.findViewById<RecyclerView>(R.id.rvChoices).apply {
            // With item animations off, notifyItemChanged after a tap redraws the rows without a
            // change animation.
            itemAnimator = null
            addItemDecoration(
                DividerItemDecoration(
                    context,
                    LinearLayout.VERTICAL
                )
            )
            adapter = this@QuestionChoiceImageHolder.adapter
        }
    }

    override fun onBind(item: QuestionEntry) {
        val questionId = item.params["string_ui_question"]?: ""
        val questionTv = view.findViewById<TextView>(R.id.tvQuestion)
        questionTv.text = questionId.fromResource()
        // Visibility depends on the text after fromResource, so a key that resolves to empty text
        // also hides the block.
        if (questionTv.text.isEmpty()) {
            view.findViewById<View>(R.id.layoutQuestion).gone()
        }else{
            view.findViewById<View>(R.id.layoutQuestion).visible()
        }

        val title = item.params["string_ui_title"]?: ""
        val titleTv = view.findViewById<TextView>(R.id.tvTitle)
        titleTv.text = title.fromResource()

        if (titleTv.text.isEmpty()) {
            titleTv.gone()
        } else {
            titleTv.visible()
        }

        // setItems ends by reporting the selection, so onCheckChanged runs on every bind.
        adapter.setItems(item)

    }

    /**
     * A flag that is missing or not "true" makes the question valid. When the flag is "true", a
     * list such as [false, false] is invalid and [false, true] is valid.
     */
    override fun onCheckChanged(selectedPositions: List<Boolean>) {
        var validationResult = true
        entry?.let {
            val isRequired = it.params["bool_ui_is_required"]
            if (isRequired != null) {
                validationResult = if (isRequired.toBoolean()) {
                    selectedPositions.any { item -> item }
                } else true
            }
        }

        validationListener?.onValid(validationResult, adapterPosition)
    }
}
