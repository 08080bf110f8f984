/*
 * Shows one academy progress item as a step icon plus a number. The state picks the drawable, and
 * the position number appears for every state except complete, where the label is blanked so only
 * the completed icon shows.
 */
package com.torbevik.ui.academy.base

import com.torbevik.R
import com.torbevik.databinding.ViewItemProgressCheckBinding
import com.torbevik.domain.models.AcademyProgressItem
import com.torbevik.ui.widget.celladapter.Cell

class AcademyProgressCell(private val binding: ViewItemProgressCheckBinding) : Cell<AcademyProgressItem, ViewItemProgressCheckBinding, Cell.Listener<AcademyProgressItem>>(binding) {

   override fun bindView() {
      // This throws if bindView runs before an item has been assigned to the cell.
      val data = item!!
      // state: 0 = undefined, 1 = current, 2 = complete
      when (data.state) {
         0 -> {
            binding.ivStep.setImageResource(R.drawable.academy_step_undefined)
            binding.tvStepPosition.text = data.position.toString()
         }
         1 -> {
            binding.ivStep.setImageResource(R.drawable.academy_step_current)
            binding.tvStepPosition.text = data.position.toString()
         }
         2 -> {
            binding.ivStep.setImageResource(R.drawable.academy_step_complete)
            binding.tvStepPosition.text = ""
         }
         else -> {
            binding.ivStep.setImageResource(R.drawable.academy_step_undefined)
            binding.tvStepPosition.text = data.position.toString()
         }
      }
   }
}
