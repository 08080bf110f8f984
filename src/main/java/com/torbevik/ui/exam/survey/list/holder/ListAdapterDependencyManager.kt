/*
 * Keeps a map from question codes to a "true"/"false" selection state, and uses it to show or hide
 * questions and choice items that depend on those codes. Questions and inputs flagged dependsOnMe
 * write their selection state under their code. An item with dependsOn and dependsOnValue is kept
 * only when the stored value equals dependsOnValue, or when that code has no entry. After each
 * write, the main adapter and every registered nested choice adapter rebuild their filtered lists
 * and send per-item RecyclerView notifications worked out from old and new positions. The main
 * adapter is then validated, between the listener's before and after callbacks.
 */
package com.torbevik.ui.exam.survey.list.holder

import androidx.recyclerview.widget.RecyclerView
import com.torbevik.domain.models.QuestionEntry
import com.torbevik.domain.models.QuestionInput
import com.torbevik.ui.exam.survey.list.QuestionAdapter
import com.torbevik.ui.exam.survey.list.holder.choice_holder.BaseChoiceAdapter
import com.torbevik.ui.exam.survey.list.holder.choice_holder.ChoiceAdapter
import com.torbevik.ui.exam.survey.list.holder.choice_image_holder.ChoiceImageAdapter

/**
 * mainListAdapter supplies the source questions, and its questionsToPresent list is replaced on
 * every refilter.
 */
class ListAdapterDependencyManager(var mainListAdapter: QuestionAdapter, val dependenciesUpdatedListener: QuestionAdapter.DependenciesUpdatedListener) {

    /**
     * Nested choice adapters registered through addAptersToUpdate; they are refiltered on every
     * change, after the main list.
     */
    private var adaptersToUpdate: ArrayList<RecyclerView.Adapter<out RecyclerView.ViewHolder>> = ArrayList()

    /**
     * Maps a code to "true"/"false" text. Assigning a new map reseeds it from the current
     * questions. The write methods below change entries in place, which does not run this setter.
     */
    var dependencies: HashMap<String, String> = hashMapOf()
        set(value) {
            field = value
            updateDependenciesWithQuestions()
        }


    /**
     * Used for validation rather than display. Here a missing code counts as "false", whereas the
     * display filters keep an item whose code has no entry. Example: dependsOn=X,
     * dependsOnValue="true", X absent → the entry fails.
     */
    fun shouldQuestionEntryByValidated(entry: QuestionEntry): Boolean {
        var passedValidation = true
        if (entry.params["dependsOn"].isNullOrEmpty().not() && (entry.params["dependsOnValue"] == "true" || entry.params["dependsOnValue"] == "false")) {
            // A code with no recorded value counts as "false". Entries without dependsOn, or whose
            // dependsOnValue is neither "true" nor "false", always pass.
            if (dependencies[entry.params["dependsOn"]!!]?:"false" != entry.params["dependsOnValue"]) {
                passedValidation = false
            }
        }

        return passedValidation
    }


    fun questionEntryWasUpdated(questionEntry: QuestionEntry) {
        if (questionEntry.params["dependsOnMe"].toBoolean() && questionEntry.params["code"] != null) {
            // The flag's text is stored as is, so an absent flag is stored as "null", which equals
            // neither "true" nor "false".
            dependencies[questionEntry.params["code"]!!] = questionEntry.params["bool_ui_is_selected"].toString()
            // Any write, even one repeating the same value, reruns the full refilter and
            // validation.
            notifyDependentOnValueChanged()
        }
    }

    fun questionInputWasUpdated(questionInput: QuestionInput) {
        if (questionInput.params?.get("dependsOnMe")?.toBoolean() == true && questionInput.params?.get("code") != null) {
            // Same as the entry version, but here params itself may be null, in which case nothing
            // is recorded.
            dependencies[questionInput.params?.get("code")!!] = questionInput.params?.get("bool_ui_is_selected").toString()
            notifyDependentOnValueChanged()
        }
    }

    /**
     * Seeds entries from every question and input marked dependsOnMe with a non-empty code,
     * defaulting to "false" when no selection flag exists. It only writes the map, so no filtering
     * or notification follows. A later question overwrites an earlier one that shares its code.
     */
    fun updateDependenciesWithQuestions() {
        if (mainListAdapter.questions.isNullOrEmpty().not()) {
            mainListAdapter.questions?.let {
                for (question in it) {
                    if (question.params?.get("dependsOnMe")?.toBoolean() == true) {
                        if (question.params!!["code"].isNullOrEmpty().not()) {
                            dependencies[question.params!!["code"]!!] =
                                (if (question.params!!.containsKey("bool_ui_is_selected")) question.params!!["bool_ui_is_selected"] else "false").toString()
                        }
                    }
                    if (question.inputs.isNullOrEmpty().not()) {
                        for (input in question.inputs!!) {
                            if (input.params?.get("dependsOnMe")?.toBoolean() == true) {
                                if (input.params!!["code"].isNullOrEmpty().not()) {
                                    dependencies[input.params!!["code"]!!] =
                                        (if (input.params!!.containsKey("bool_ui_is_selected")) input.params!!["bool_ui_is_selected"] else "false").toString()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns before the before-callback when there are no questions. Otherwise validate runs only
     * after the main list and every nested filtered list have been rebuilt.
     */
    fun notifyDependentOnValueChanged() {
        if (mainListAdapter.questions == null) {
            return
        }

        dependenciesUpdatedListener.onBeforeDependenciesUpdated()

        notifyNestedAdapterOnDependentOnValueChanged()

        for (adapterToUpdate in adaptersToUpdate) {
            if (adapterToUpdate is ChoiceAdapter) {
                notifyNestedAdapterOnDependentOnValueChanged(adapterToUpdate)
            }
            if (adapterToUpdate is ChoiceImageAdapter) {
                notifyNestedAdapterOnDependentOnValueChanged(adapterToUpdate)
            }
        }

        mainListAdapter.validate()

        dependenciesUpdatedListener.onAfterDependenciesUpdated()
    }

    /**
     * Rebuilds displayItemsAfterFiltering from baseDisplayItems and diffs it against the previous
     * list. Hidden items are recorded by their old position and newly shown items by their new
     * position. Example: old [A,B,C] with B no longer matching → hide [1] → notifyItemRemoved(1).
     */
    fun <V: RecyclerView.ViewHolder> notifyNestedAdapterOnDependentOnValueChanged(choiceAdapter: BaseChoiceAdapter<V>) {
        if (choiceAdapter.baseDisplayItems.isNullOrEmpty().not()) {
            val beforeChanged = choiceAdapter.displayItemsAfterFiltering
            choiceAdapter.displayItemsAfterFiltering = ArrayList()

            val indexesToShow = ArrayList<Int>()
            val indexesToHide = ArrayList<Int>()
            val indexesToNotify = ArrayList<Int>()

            // index is the position in the new filtered list and advances only for kept items.
            var index = 0

            for (question in choiceAdapter.baseDisplayItems!!) {
                if (question.params?.get("dependsOn").isNullOrEmpty().not() && question.params?.get("dependsOnValue") != null) {
                    // A code with no entry keeps the item visible.
                    if (dependencies.containsKey(question.params?.get("dependsOn")!!).not()) {
                        choiceAdapter.displayItemsAfterFiltering.add(question)
                    } else {
                        if (dependencies[question.params?.get("dependsOn")!!] != (question.params?.get("dependsOnValue"))) {
                            if (beforeChanged.contains(question)) {
                                indexesToHide.add(beforeChanged.indexOf(question))
                            }
                            // hidden items take no position in the filtered list
                            continue
                        } else {
                            choiceAdapter.displayItemsAfterFiltering.add(question)
                            if (beforeChanged.contains(question).not()) {
                                indexesToShow.add(index)
                            }
                        }
                    }
                } else {
                    choiceAdapter.displayItemsAfterFiltering.add(question)
                }
                index++
            }

            // Going from an empty list to one with something to show triggers a full refresh
            // instead of per-item calls. If the list was empty and nothing dependent becomes
            // shown, no notification is sent.
            if (beforeChanged.isNotEmpty().not() && indexesToShow.size>0) {
                choiceAdapter.notifyDataSetChanged()
                return
            }
            if (beforeChanged.isNotEmpty()) {
                // an index both shown and hidden is reported as a change instead
                for (indexToShow in indexesToShow) {
                    if (indexesToHide.contains(indexToShow)) {
                        indexesToNotify.add(indexToShow)
                    }
                }
                // Example: old [A,B,D], where B is hidden (old 1) and C is shown (new 1) → both
                // lists empty → notifyItemChanged(1).
                for (indexToNotify in indexesToNotify) {
                    indexesToHide.remove(indexToNotify)
                    indexesToShow.remove(indexToNotify)
                }
                var preformRangeChanged = false
                // When both insertions and removals remain, the per-index change calls are skipped
                // and a range change over all their indexes follows them. Example: show [3], hide
                // [1] → notifyItemRangeChanged(1, 3).
                if (indexesToShow.size > 0 && indexesToHide.size > 0) {
                    preformRangeChanged = true
                }
                if (preformRangeChanged.not()) {
                    for (i in indexesToNotify) {
                        choiceAdapter.notifyItemChanged(i)
                    }
                }
                for (i in indexesToShow) {
                    choiceAdapter.notifyItemInserted(i)
                }
                // Removing from the highest index down keeps the lower old positions valid for
                // each following call.
                indexesToHide.sortDescending()
                for (i in indexesToHide) {
                    choiceAdapter.notifyItemRemoved(i)
                }
                if (preformRangeChanged) {
                    val min = minOf(indexesToShow.min()!!, indexesToHide.min()!!)
                    val max = maxOf(indexesToShow.max()!!, indexesToHide.max()!!)
                    choiceAdapter.notifyItemRangeChanged(min, max - min + 1)
                }
            }

        }
    }

    /**
     * Performs the same diff as the nested version, but on the main adapter's questionsToPresent
     * built from questions. Unlike the nested version, an empty previous list sends no
     * notification at all, even when questions become visible.
     */
    private fun notifyNestedAdapterOnDependentOnValueChanged() {
        val questionsBeforeChange = mainListAdapter.questionsToPresent
        mainListAdapter.questionsToPresent = ArrayList()
        val indexesToShow = ArrayList<Int>()
        val indexesToHide = ArrayList<Int>()
        val indexesToNotify = ArrayList<Int>()

        var index = 0

        for (question in mainListAdapter.questions!!) {
            // Only questions with both a non-empty dependsOn and a dependsOnValue are filtered;
            // all others are always presented.
            if (question.params["dependsOn"].isNullOrEmpty().not() && question.params["dependsOnValue"] != null) {
                if (dependencies.containsKey(question.params["dependsOn"]!!).not()) {
                    mainListAdapter.questionsToPresent!!.add(question)
                } else {
                    if (dependencies[question.params["dependsOn"]!!] != (question.params["dependsOnValue"])) {
                        if (questionsBeforeChange!!.contains(question)) {
                            indexesToHide.add(questionsBeforeChange.indexOf(question))
                        }
                        // hidden questions take no position in the presented list
                        continue
                    } else {
                        mainListAdapter.questionsToPresent!!.add(question)
                        if (questionsBeforeChange!!.contains(question).not()) {
                            indexesToShow.add(index)
                        }
                    }
                }
            } else {
                mainListAdapter.questionsToPresent!!.add(question)
            }
            index++
        }

        if (questionsBeforeChange!!.isNotEmpty()) {
            // an index both shown and hidden is reported as a change instead
            for (indexToShow in indexesToShow) {
                if (indexesToHide.contains(indexToShow)) {
                    indexesToNotify.add(indexToShow)
                }
            }
            for (indexToNotify in indexesToNotify) {
                indexesToHide.remove(indexToNotify)
                indexesToShow.remove(indexToNotify)
            }
            var preformRangeChanged = false
            if (indexesToShow.size > 0 && indexesToHide.size > 0) {
                preformRangeChanged = true
            }
            if (preformRangeChanged.not()) {
                for (i in indexesToNotify) {
                    mainListAdapter.notifyItemChanged(i)
                }
            }
            for (i in indexesToShow) {
                mainListAdapter.notifyItemInserted(i)
            }
            indexesToHide.sortDescending()
            for (i in indexesToHide) {
                mainListAdapter.notifyItemRemoved(i)
            }
            if (preformRangeChanged) {
                val min = minOf(indexesToShow.min()!!, indexesToHide.min()!!)
                val max = maxOf(indexesToShow.max()!!, indexesToHide.max()!!)
                mainListAdapter.notifyItemRangeChanged(min, max - min + 1)
            }
        }

    }

    /**
     * Registers the adapter and filters it at once, so the nested list reflects the current map
     * straight away.
     */
    fun addAptersToUpdate(adapter: ChoiceAdapter) {
        adaptersToUpdate.add(adapter)
        notifyNestedAdapterOnDependentOnValueChanged(adapter)
    }

    /**
     * Same as the ChoiceAdapter overload; notifyDependentOnValueChanged refilters both adapter
     * types.
     */
    fun addAptersToUpdate(adapter: ChoiceImageAdapter) {
        adaptersToUpdate.add(adapter)
        notifyNestedAdapterOnDependentOnValueChanged(adapter)
    }


}
