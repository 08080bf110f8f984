/*
 * Drives a list of selectable answers for one question entry, in single-choice or multi-choice
 * mode. setItems sorts the entry's inputs, keeps the undeleted ones in baseDisplayItems, and then
 * hands the adapter to the dependency manager. Rows are bound from displayItemsAfterFiltering.
 * Each holder reports taps and removals back here, where selection and deletion are written into
 * the inputs' params maps. Inputs marked dependsOnMe are passed to the dependency manager, and the
 * new selection flags go to checkListener.
 */
package com.torbevik.ui.exam.survey.list.holder.choice_holder

import android.view.ViewGroup
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.domain.models.QuestionEntry
import com.torbevik.domain.models.QuestionInput
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.exam.survey.list.holder.ListAdapterDependencyManager
import com.torbevik.ui.exam.survey.listener.RemoveListener
import com.torbevik.ui.exam.survey.listener.RemovedAllListener
import com.torbevik.ui.exam.survey.listener.SingleCheckListener
import com.torbevik.ui.helper.getTytoString
import com.torbevik.utils.AccessibilityUtils

class ChoiceAdapter(private val listAdapterDependencyManager: ListAdapterDependencyManager) : BaseChoiceAdapter<ChoiceHolder>(),
        SingleCheckListener, RemoveListener {
    /**
     * The mode is copied into each holder on bind, so a change reaches rows only as they are
     * rebound.
     */
    var mode: Mode = Mode.SINGLE_CHOICE
    var removedAllListener: RemovedAllListener? = null
    /**
     * When this is false, a lone remaining row hides its remove button. With two or more rows,
     * every row shows it.
     */
    var canDeleteAll = false

    /**
     * The adapter registers itself as both listeners, so every row tap and removal comes back
     * through onCheck and onRemove.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChoiceHolder {
        return ChoiceHolder.inflate(parent)
                .apply {
                    this.checkListener = this@ChoiceAdapter
                    this.removeListener = this@ChoiceAdapter
                }
                .apply { BrandingHelper.getInstance().applyBranding(itemView) }
    }

    override fun onBindViewHolder(holder: ChoiceHolder, position: Int) {
        val entry = displayItemsAfterFiltering ?: return

        holder.mode = mode
        val currentEntry = entry[position]
        holder.bind(currentEntry)

        when (itemCount) {
            1 -> {
                if (canDeleteAll) holder.showRemoveButton() else holder.hideRemoveButton()
            }
            else -> holder.showRemoveButton()
        }
    }

    override fun onCheck(questionInput: QuestionInput?) {
        if (questionInput == null || displayItemsAfterFiltering == null) return
        val isSelected = questionInput.params["bool_ui_is_selected"] == "true"
        var previousChosenInput: QuestionInput? = null
        // In single mode, tapping the row that is already selected does nothing. Otherwise the
        // previously selected filtered row is cleared and refreshed before the tapped one is set.
        when (mode) {
            Mode.SINGLE_CHOICE -> {
                if (questionInput.params["bool_ui_is_selected"] != "true") {
                    AccessibilityUtils.accessibilityAnnounce(TorbeVikApplication.instance, "javaClass", getTytoString(R.string.VOICE_SELECTED))
                    previousChosenInput = displayItemsAfterFiltering.find { it.params["bool_ui_is_selected"] == "true" }
                    previousChosenInput?.let { item ->
                        item.params["bool_ui_is_selected"] = "false"
                        notifyItemChanged(displayItemsAfterFiltering.indexOf(item))
                    }
                    questionInput.params["bool_ui_is_selected"] = "true"
                    notifyItemChanged(displayItemsAfterFiltering.indexOf(questionInput))
                }
            }
            // Multi mode toggles the tapped row, so "true" becomes "false" and a missing value
            // becomes "true". The announcement describes the new state.
            Mode.MULTY_CHOICE -> {
                AccessibilityUtils.accessibilityAnnounce(TorbeVikApplication.instance, "javaClass",
                        getTytoString(if (!isSelected) R.string.VOICE_CHECKED else R.string.VOICE_NOT_CHECKED))
                questionInput.params["bool_ui_is_selected"] = (!isSelected).toString()
                notifyItemChanged(displayItemsAfterFiltering.indexOf(questionInput))
            }
        }

        // previousChosenInput is only set in single mode. Both the cleared input and the newly
        // selected input are reported when they are marked dependsOnMe.
        if (previousChosenInput != null && previousChosenInput.params.containsKey("dependsOnMe") &&
                previousChosenInput.params["dependsOnMe"] == "true")
            listAdapterDependencyManager.questionInputWasUpdated(previousChosenInput);

        if (questionInput.params.containsKey("dependsOnMe") &&
                questionInput.params["dependsOnMe"] == "true")
            listAdapterDependencyManager.questionInputWasUpdated(questionInput);

        // This is sent after every non-null tap, even when single mode left the selection
        // unchanged.
        checkListener?.onCheckChanged(getSelectedPositions())
    }

    override fun onRemove(questionInput: QuestionInput?) {
        if (questionInput == null) return
        // Removal is soft. The input is flagged as deleted in its params and dropped from both
        // display lists, so the filter in setItems skips it if the same object comes back.
        questionInput.apply { params?.put("bool_ui_is_deleted", "true") }
        baseDisplayItems?.remove(questionInput)
        displayItemsAfterFiltering.remove(questionInput)
        notifyDataSetChanged()
        // This fires once the filtered list is empty, for example after the only row is removed
        // while canDeleteAll is true.
        if (itemCount <= 0) removedAllListener?.onAllItemsRemoved()
    }


    fun setItems(entry: QuestionEntry) {
        // Alphabetical mode compares the string_ui_question text. Otherwise inputs are sorted by
        // int_ui_sort_criteria ascending, with missing or non-numeric values counted as 0, so "2",
        // absent, "1" sort as absent, "1", "2".
        val isAlphabetical: Boolean? = entry.params?.let { entry.params?.get("bool_ui_sort_alphabetical")?.toBoolean() }
        if (isAlphabetical == true) {
            items = entry.inputs.sortedWith(compareBy { it.params?.get("string_ui_question").orEmpty() })
        } else {
            items = entry.inputs.sortedWith(compareBy { it.params?.get("int_ui_sort_criteria")?.toIntOrNull() ?: 0 })
        }

        items?.apply {
            // Elvis binds tighter than ==, so this reads (flag ?: false) == false. It keeps inputs
            // whose deleted flag is absent or not true.
            baseDisplayItems = asSequence().filter { it.params["bool_ui_is_deleted"]?.toBoolean() ?: false == false }.toMutableList()

            // displayItemsAfterFiltering is not filled here. The dependency manager gets this
            // adapter right after baseDisplayItems is rebuilt, and the refresh and selection
            // report follow that call.
            listAdapterDependencyManager.notifyNestedAdapterOnDependentOnValueChanged(this@ChoiceAdapter)

            notifyDataSetChanged()

            // The initial selection is reported even if no row was tapped.
            checkListener?.onCheckChanged(getSelectedPositions())
        }
    }

    enum class Mode {
        SINGLE_CHOICE, MULTY_CHOICE
    }

}
