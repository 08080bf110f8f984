/*
 * Shows the image choices of one question as a single-select list. setItems sorts the question's
 * inputs by their sort param, drops those flagged deleted, and redraws. Taps reach onCheck from
 * each ChoiceImageHolder, which moves the selection to the tapped item. Selection lives in each
 * input's params map as the strings "true" and "false", and holders and validation read it from
 * there. After loading and after each tap, the current selection goes to checkListener.
 */
package com.torbevik.ui.exam.survey.list.holder.choice_image_holder

import android.view.ViewGroup

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.domain.models.QuestionEntry
import com.torbevik.domain.models.QuestionInput
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.exam.survey.list.holder.ListAdapterDependencyManager
import com.torbevik.ui.exam.survey.list.holder.choice_holder.BaseChoiceAdapter
import com.torbevik.ui.exam.survey.listener.SingleCheckListener
import com.torbevik.ui.helper.getTytoString
import com.torbevik.utils.AccessibilityUtils

class ChoiceImageAdapter(
    private val listAdapterDependencyManager: ListAdapterDependencyManager,
) : BaseChoiceAdapter<ChoiceImageHolder>(), SingleCheckListener {

    fun setItems(entry: QuestionEntry){
        // A missing or non-numeric sort value counts as 0. sortedBy is stable, so values "2",
        // absent and "1" come out in the order absent, "1", "2", and ties keep their input order.
        val sortedChoices = entry.inputs.sortedBy { it.params["int_ui_sort_criteria"]?.toIntOrNull() ?: 0 }

        items = sortedChoices

        val currentItems = items ?: return
        // Only inputs whose deleted flag reads true, in any letter case, are hidden; a missing
        // flag keeps the input.
        baseDisplayItems =
            currentItems.asSequence().filter { !(it.params["bool_ui_is_deleted"]?.toBoolean() ?: false) }
                .toMutableList()

        listAdapterDependencyManager.notifyNestedAdapterOnDependentOnValueChanged(this)

        notifyDataSetChanged()
        // Reporting here lets the parent validate a question that arrives with a selection already
        // made.
        checkListener?.onCheckChanged(getSelectedPositions())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChoiceImageHolder {
        val holder = ChoiceImageHolder.inflate(parent)
        // Row taps from every holder come back to this adapter's onCheck.
        holder.checkListener = this
        BrandingHelper.getInstance().applyBranding(holder.itemView)
        return holder
    }

    override fun onBindViewHolder(holder: ChoiceImageHolder, position: Int) {
        val displayItems = displayItemsAfterFiltering?: return
        holder.bind(displayItems[position])
    }

    override fun onCheck(item: QuestionInput?) {
        // Holders pass their bound entry, which may still be null before the first bind.
        if (item == null)return
        val displayItems = displayItemsAfterFiltering?: return

        // Only the exact string "true" counts as selected here.
        val isChecked = item.params["bool_ui_is_selected"] == "true"
        // Tapping the item that is already selected leaves it selected, but the dependency and
        // listener steps below still run.
        if (!isChecked) {
            AccessibilityUtils.accessibilityAnnounce(
                TorbeVikApplication.instance,
                "javaClass",
                getTytoString(R.string.VOICE_CHECKED)
            )
            //Uncheck currently checked
            val checkedItem = displayItems.firstOrNull {
                it.params["bool_ui_is_selected"] == "true"
            }
            // When nothing was selected yet, there is nothing to clear.
            if (checkedItem != null) {
                checkedItem.params["bool_ui_is_selected"] = "false"
                notifyItemChanged(displayItems.indexOf(checkedItem))
            }

            //Check clicked
            item.params["bool_ui_is_selected"] = "true"
            notifyItemChanged(displayItems.indexOf(item))
        }

        // Only an input whose dependsOnMe param is exactly "true" is passed to the dependency
        // manager.
        if (item.params.containsKey("dependsOnMe")) {
            if (item.params["dependsOnMe"] == "true") {
                listAdapterDependencyManager.questionInputWasUpdated(item)
            }
        }

        checkListener?.onCheckChanged(getSelectedPositions())
    }
}
