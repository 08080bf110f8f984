/*
 * Lists the inputs of one QuestionEntry, one YesNoHolder per input. The list is kept by reference,
 * not copied, so holders write their answers into the entry's own input objects.
 */
package com.torbevik.ui.exam.survey.list.holder.yes_no_holder

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torbevik.domain.models.QuestionEntry
import com.torbevik.domain.models.QuestionInput

class YesNoAdapter : RecyclerView.Adapter<YesNoHolder>() {

    private var items: MutableList<QuestionInput>? = null

    fun setItems(entry: QuestionEntry) {
        this.items = entry.inputs
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YesNoHolder
            = YesNoHolder.inflate(parent)

    /**
     * Returns zero rows until setItems has been called.
     */
    override fun getItemCount(): Int = items?.size ?: 0

    override fun onBindViewHolder(holder: YesNoHolder, position: Int) {
        val entry = items ?: return
        holder.bind(entry[position])
    }
}
