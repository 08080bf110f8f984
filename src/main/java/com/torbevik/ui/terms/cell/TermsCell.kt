/*
 * Binds a term's name into the row's text view; a null item sets null text.
 */
package com.torbevik.ui.terms.cell

import com.torbevik.databinding.ItemTermsBinding
import com.torbevik.ui.terms.model.Term
import com.torbevik.ui.widget.celladapter.Cell

class TermsCell(private val binding: ItemTermsBinding) :
    Cell<Term, ItemTermsBinding, Cell.Listener<Term>>(binding) {

    override fun bindView() {
        binding.tvName.setText(item?.name)
    }
}
