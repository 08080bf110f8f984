/*
 * Shows a sorted list of survey questions in a RecyclerView, picking one holder class per question
 * type, and keeps a running verdict on whether the answers are valid. Assigning questions sorts
 * them, resets the per-question flags, runs validate and refreshes the dependency manager. Rows
 * are drawn from questionsToPresent, while flags are indexed by position in questions. Holders
 * report back through onValid, which updates the dependency manager and the matching flag, then
 * sends the combined result to validationListener.
 */
package com.torbevik.ui.exam.survey.list

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.torbevik.domain.models.QuestionEntry
import com.torbevik.domain.models.QuestionType
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.exam.survey.NextActionCallback
import com.torbevik.ui.exam.survey.list.holder.ListAdapterDependencyManager
import com.torbevik.ui.exam.survey.list.holder.QuestionCheckBoxHolder
import com.torbevik.ui.exam.survey.list.holder.QuestionRatingHolder
import com.torbevik.ui.exam.survey.list.holder.QuestionTextInputHolder
import com.torbevik.ui.exam.survey.list.holder.QuestionnaireHolder
import com.torbevik.ui.exam.survey.list.holder.SeparatorHolder
import com.torbevik.ui.exam.survey.list.holder.TitleHolder
import com.torbevik.ui.exam.survey.list.holder.choice_holder.QuestionChoiceHolder
import com.torbevik.ui.exam.survey.list.holder.choice_image_holder.QuestionChoiceImageHolder
import com.torbevik.ui.exam.survey.list.holder.yes_no_holder.QuestionYesNoHolder

/**
 * Each holder it creates gets this adapter as its validation listener, so per-row changes arrive
 * at onValid.
 */
class QuestionAdapter(
    private val nextActionCallback: NextActionCallback,
    dependenciesUpdatedListener: DependenciesUpdatedListener
) :
    RecyclerView.Adapter<QuestionnaireHolder<QuestionEntry>>(),
    com.torbevik.ui.exam.survey.listener.ValidationListener {

    /**
     * Built with this adapter, so the manager can call back into it; the choice holders also
     * receive it.
     */
    var listAdapterDependencyManager: ListAdapterDependencyManager =
        ListAdapterDependencyManager(this, dependenciesUpdatedListener)

    /**
     * One flag per entry of questions, in the same order; null until questions is first assigned a
     * non-null list.
     */
    private var validationList: MutableList<Boolean>? = null
    var validationListener: ValidationListener? = null

    /**
     * The rows actually displayed; getItemCount, getItemViewType and onBindViewHolder read only
     * this list.
     */
    var questionsToPresent = ArrayList<QuestionEntry>()
    var questions: ArrayList<QuestionEntry>? = null
        set(value) {
            // Entries without a numeric "int_ui_sort_criteria" param sort as 0; sortedBy is
            // stable, so ties keep their input order.
            field = if (value != null)
                ArrayList(value.sortedBy { it.params?.get("int_ui_sort_criteria")?.toIntOrNull() ?: 0 })
            else
                ArrayList<QuestionEntry>()
            // A null assignment stores an empty list but leaves validationList, dependencies and
            // the display untouched.
            value?.apply {
                validationList = MutableList(value.count()) {
                    false
                }
                // validate needs the freshly sized validationList, so the flags must be created
                // first.
                validate()
                listAdapterDependencyManager.updateDependenciesWithQuestions()
                listAdapterDependencyManager.notifyDependentOnValueChanged()
                notifyDataSetChanged()
            }
        }
    var requiredValidEntries = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            QuestionnaireHolder<QuestionEntry> {
        TytoLogger.d(TytoModule.TytoModuleGeneral, "GUYSGUYS onCreateViewHolder viewType=$viewType ")

        val holder: QuestionnaireHolder<QuestionEntry>
        // The single and multi choice types share one holder class.
        when (viewType) {
            TYPE_YES_NO -> holder = QuestionYesNoHolder.inflate(parent)
            TYPE_SINGLE_CHOICE, TYPE_MULTY_CHOICE -> holder =
                QuestionChoiceHolder.inflate(parent, listAdapterDependencyManager)
            TYPE_TEXT_INPUT -> holder = QuestionTextInputHolder.inflate(parent, nextActionCallback)
            TYPE_RATING -> holder = QuestionRatingHolder.inflate(parent)
            TYPE_TITLE -> holder = TitleHolder.inflate(parent)
            TYPE_SEPARATOR -> holder = SeparatorHolder.inflate(parent)
            TYPE_CHECK_BOX -> holder = QuestionCheckBoxHolder.inflate(parent)
            TYPE_SINGLE_CHOINCE_IMAGE -> holder = QuestionChoiceImageHolder.inflate(
                parent,
                listAdapterDependencyManager
            )
            else -> {
                // Reached for TYPE_UNDEFINED, which mapViewType returns for any question type it
                // does not list.
                throw IllegalArgumentException()
            }
        }
        holder.validationListener = this
        // Called once per created holder, not per bind, so recycled views are reported only once.
        validationListener?.onViewHolderCreated(holder.itemView)
        return holder
    }

    override fun getItemCount(): Int = questionsToPresent.count()


    override fun getItemViewType(position: Int): Int {
        val entry = questionsToPresent[position]
        // A question with no type is shown as single choice, matching how validate treats it.
        val type = entry.type ?: QuestionType.SINGLE_CHOICE_QUESTION
        return mapViewType(type)
    }

    override fun onBindViewHolder(holder: QuestionnaireHolder<QuestionEntry>, position: Int) {
        TytoLogger.d(TytoModule.TytoModuleGeneral, "GUYSGUYS onBindViewHolder position=$position ")
        val question: QuestionEntry = questionsToPresent[position]
        holder.bind(question)
    }

    override fun onValid(isValid: Boolean, position: Int) {
        val entry = questionsToPresent[position]
        listAdapterDependencyManager.questionEntryWasUpdated(entry)
        // The position refers to questionsToPresent, so the entry is looked up in questions by
        // equality; if it is absent, no flag changes but the listener is still notified.
        questions?.indexOf(entry)?.takeIf { it >= 0 }?.let { validationList?.set(it, isValid) }
        validationListener?.onValid(isValid())
    }

    private fun mapViewType(type: QuestionType): Int =
        when (type) {
            QuestionType.YES_NO_QUESTION -> TYPE_YES_NO
            QuestionType.SINGLE_CHOICE_QUESTION -> TYPE_SINGLE_CHOICE
            QuestionType.MULTY_CHOICE_QUESTION -> TYPE_MULTY_CHOICE
            QuestionType.TEXT_INPUT_QUESTION -> TYPE_TEXT_INPUT
            QuestionType.RATING_QUESTION -> TYPE_RATING
            QuestionType.TITLE -> TYPE_TITLE
            QuestionType.SEPARATOR -> TYPE_SEPARATOR
            QuestionType.CHECK_BOX_QUESTION -> TYPE_CHECK_BOX
            QuestionType.SINGLE_CHOICE_IMAGE -> TYPE_SINGLE_CHOINCE_IMAGE
            else -> TYPE_UNDEFINED
        }

    /**
     * Recomputes every flag from the entries' current data through each holder's static isValid,
     * without needing bound views.
     */
    fun validate() {
        if (!questions.isNullOrEmpty()) {
            questions?.apply {
                indices.forEach { index ->
                    val shouldBeValidated =
                        listAdapterDependencyManager.shouldQuestionEntryByValidated(this[index])
                    validationList!!.set(
                        index,
                        if (shouldBeValidated) {
                            // TYPE_UNDEFINED falls to else and counts as valid.
                            when (mapViewType(this[index].type ?: QuestionType.SINGLE_CHOICE_QUESTION)) {
                                TYPE_YES_NO -> QuestionYesNoHolder.isValid(this[index])
                                TYPE_SINGLE_CHOICE, TYPE_MULTY_CHOICE -> QuestionChoiceHolder.isValid(
                                    this[index]
                                )
                                TYPE_TEXT_INPUT -> QuestionTextInputHolder.isValid(this[index])
                                TYPE_RATING -> QuestionRatingHolder.isValid(this[index])
                                TYPE_TITLE -> TitleHolder.isValid(this[index])
                                TYPE_SEPARATOR -> SeparatorHolder.isValid(this[index])
                                TYPE_CHECK_BOX -> QuestionCheckBoxHolder.isValid(this[index])
                                TYPE_SINGLE_CHOINCE_IMAGE -> QuestionChoiceImageHolder.isValid(this[index])
                                else -> true
                            }
                        } else {
                            // Entries that the dependency manager excludes from validation always
                            // count as valid.
                            true
                        }
                    )
                }
                // Reports the combined result once, after all flags are set.
                validationListener?.onValid(isValid())

            }
        }
    }

    // With a partial requirement set, enough valid entries suffice; otherwise all must be valid.
    private fun isValid(): Boolean =
        (validationList?.count { true == it } ?: 0).let { validCount ->
            (validationList?.size ?: 0).let { size ->
                if (0 < requiredValidEntries && requiredValidEntries < size) {
                    // E.g. 5 flags with requiredValidEntries = 3: 3 valid flags pass. With a value
                    // of 0, 5 or 7, all 5 must be valid.
                    validCount >= requiredValidEntries
                } else {
                    validCount == size
                }
            }
        }

    fun setDependencies(depedencies: HashMap<String, String>?) {
        // A null map is replaced by an empty one, so the manager never holds null.
        listAdapterDependencyManager.dependencies = depedencies ?: hashMapOf<String, String>()
    }

    /**
     * Passed straight to ListAdapterDependencyManager; this adapter never calls it itself.
     */
    interface DependenciesUpdatedListener {
        fun onBeforeDependenciesUpdated()
        fun onAfterDependenciesUpdated()
    }

    companion object {
        /**
         * View type ids returned by getItemViewType; the same values route both onCreateViewHolder
         * and validate.
         */
        private const val TYPE_YES_NO = 0
        private const val TYPE_SINGLE_CHOICE = 1
        private const val TYPE_MULTY_CHOICE = 2
        private const val TYPE_TEXT_INPUT = 3
        private const val TYPE_RATING = 4
        private const val TYPE_TITLE = 5
        private const val TYPE_SEPARATOR = 6
        private const val TYPE_CHECK_BOX = 7
        private const val TYPE_SINGLE_CHOINCE_IMAGE = 8

        private const val TYPE_UNDEFINED = -1
    }


    /**
     * Receives the survey-wide verdict, not per-row results, plus each newly created holder's
     * itemView.
     */
    interface ValidationListener {
        fun onValid(isValid: Boolean)
        fun onViewHolderCreated(view: View)
    }

}
