/*
 * Holds the state shared by choice-list adapters: the sorted inputs, a base display list, and the
 * filtered list that sets the row count. The selection flags handed to checkListener are also read
 * from that filtered list.
 */
package com.torbevik.ui.exam.survey.list.holder.choice_holder

import androidx.recyclerview.widget.RecyclerView
import com.torbevik.domain.models.QuestionInput
import com.torbevik.ui.exam.survey.listener.MultyCheckListener

abstract class BaseChoiceAdapter<View : RecyclerView.ViewHolder> : RecyclerView.Adapter<View>() {
    protected var items: List<QuestionInput>? = null
    var baseDisplayItems: MutableList<QuestionInput>? = null
    var displayItemsAfterFiltering: ArrayList<QuestionInput> = ArrayList()
    var checkListener: MultyCheckListener? = null

    /**
     * Returns one flag per filtered row, in display order, and a missing selection param counts as
     * false. For example, the values "true", absent and "false" give [true, false, false].
     */
    protected fun getSelectedPositions(): List<Boolean> =
            displayItemsAfterFiltering.map { questionInput -> questionInput.params["bool_ui_is_selected"]?.toBoolean() ?: false }.toMutableList()

    override fun getItemCount(): Int = displayItemsAfterFiltering.size
}
