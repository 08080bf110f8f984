/*
 * Shows one checkup type, given as a String key, as a list row: the key is passed to ExternalExam
 * to get both the title text and the icon drawable.
 */
package com.torbevik.ui.ccm.reminders.add_reminder_initial.cell

import com.torbevik.databinding.ViewItemChooseCheckupTypeBinding
import com.torbevik.ui.external_exam.base.ExternalExam
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.widget.celladapter.Cell

class CcmReminderCheckupTypeCell(
    val binding: ViewItemChooseCheckupTypeBinding,
) : Cell<String, ViewItemChooseCheckupTypeBinding, Cell.Listener<String>>(binding) {

    override fun bindView() {
        // Nothing is set when no item is bound.
        getItem()?.let { item ->
            binding.tvTitle.text = getTytoString(ExternalExam.examTitleRes(item))
            binding.ivIcon.setImageResource(ExternalExam.examIconRes(item))
        }
    }
}
