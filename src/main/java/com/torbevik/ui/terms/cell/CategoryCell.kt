/*
 * Binds a category's name and, when the category holds exactly one term, a spoken description that
 * adds the localized external-link phrase before the name.
 */
package com.torbevik.ui.terms.cell

import com.torbevik.R
import com.torbevik.databinding.ItemCategoryBinding
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.terms.model.Category
import com.torbevik.ui.widget.celladapter.Cell

class CategoryCell(private val binding: ItemCategoryBinding) :
    Cell<Category, ItemCategoryBinding, Cell.Listener<Category>>(binding) {

    override fun bindView() {
        binding.tvCategoryName.setText(item?.name)

        // With any other term count the description is cleared, so an earlier bind leaves no stale
        // text. A null item leaves it untouched.
        item?.let { category ->
            @Suppress("SENSELESS_COMPARISON")
            if (category.terms != null && category.terms.size == 1) {
                binding.root.contentDescription =
                    itemView.context.getTytoString(R.string.VOICE_EXTERNAL_LINK) + " " + item?.name
            } else {
                binding.root.contentDescription = null
            }
        }
    }
}
