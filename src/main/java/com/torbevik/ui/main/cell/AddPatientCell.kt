/*
 * Renders a row for adding a patient, with a title and an optional subtitle, and passes taps on
 * the whole row to the listener's onAddPatientClicked. Branding is applied after the text is set.
 */
package com.torbevik.ui.main.cell

import android.view.View
import com.torbevik.databinding.ViewItemAddPatientBinding
import com.torbevik.domain.models.AddPatientCellModel
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.ui.widget.celladapter.toggle.ToggableCell

class AddPatientCell(private val binding: ViewItemAddPatientBinding) :
    ToggableCell<AddPatientCellModel, ViewItemAddPatientBinding, AddPatientCell.AddPatientCellListener>(binding) {

    init {
        // The handler is attached once, at construction, and reads item only when tapped, so it
        // uses whatever model is bound at that moment. A tap with no item or no listener does
        // nothing.
        binding.root.onClick {
            item?.let { listener?.onAddPatientClicked(it) }
        }
    }

    interface AddPatientCellListener : Cell.Listener<AddPatientCellModel> {
        fun onAddPatientClicked(item: AddPatientCellModel)
    }

    override fun bindView() {
        binding.run {
            item?.let {
                tvAddPatientTitle.text = it.title
                // Visibility is set in both branches so a GONE from an earlier binding does not
                // carry over. A null or empty subtitle, such as "", collapses the view so the
                // title keeps the space.
                if (!it.subtitle.isNullOrEmpty()) {
                    tvAddPatientSubtitle.text = it.subtitle
                    tvAddPatientSubtitle.visibility = View.VISIBLE
                } else {
                    binding.tvAddPatientSubtitle.visibility = View.GONE
                }
                BrandingHelper.getInstance().applyBranding(root)
            }
        }
    }
}
