/*
 * Binds a TytoClinicianDashboardCellModel into a card layout. It fills the text fields, sets a
 * status badge whose icon and tinted background depend on the status type, and controls whether
 * the card can be clicked and whether its arrow shows. A click on the card forwards the bound item
 * to the cell listener. The item may be null: the text fields then get null, the badge is hidden
 * and the card is not clickable.
 */
package com.torbevik.feature.clinician_dashboard.ui.view

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat

import com.torbevik.R
import com.torbevik.databinding.CellTytoClinicianDashboardBinding
import com.torbevik.ui.helper.colorSetAlphaComponent
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.helper.visible
import com.torbevik.ui.widget.celladapter.Cell

class TytoClinicianDashboardCell(private val binding: CellTytoClinicianDashboardBinding) :
    Cell<TytoClinicianDashboardCellModel, CellTytoClinicianDashboardBinding, Cell.Listener<TytoClinicianDashboardCellModel>>(
        binding
    ) {

    init {
        // This is an empty listener on the root. Whether the root is actually clickable is set per
        // item in bindView.
        binding.root.setOnClickListener {}
        // Forwards the currently bound item, which may be null, to the listener if one is set.
        binding.cvCard.setOnClickListener {
            listener?.onCellClicked(item)
        }
    }

    override fun bindView() {
        val ctx = binding.root.context
        binding.tvDate.text = item?.formattedCreatedTime
        binding.tvName.text = item?.patientName
        binding.tvAgeGender.text = item?.ageGender
        binding.tvStatus.text = item?.statusText
        // Each status maps to an icon and a background tint. WAITING uses black_10 as it is, while
        // the other statuses use their colour at 0.15 alpha, for example state_success for
        // COMPLETED.
        val (statusIcon, backgroundTint) = when (item?.statusType) {
            TytoClinicianDashboardCellModel.StatusType.WAITING -> R.drawable.ic_clinician_dashboard_status_waiting to
                    ContextCompat.getColor(ctx, R.color.black_10)

            TytoClinicianDashboardCellModel.StatusType.SENT -> R.drawable.ic_clinician_dashboard_status_sent to
                    ContextCompat.getColor(ctx, R.color.primary_tyto_purple)
                        .colorSetAlphaComponent(0.15f)

            TytoClinicianDashboardCellModel.StatusType.COMPLETED -> R.drawable.ic_clinician_dashboard_status_completed to
                    ContextCompat.getColor(ctx, R.color.state_success)
                        .colorSetAlphaComponent(0.15f)

            TytoClinicianDashboardCellModel.StatusType.CANCELLED -> R.drawable.ic_clinician_dashboard_status_cancelled to
                    ContextCompat.getColor(ctx, R.color.state_error)
                        .colorSetAlphaComponent(0.15f)

            // When there is no item or no status, a null pair results, which hides the badge
            // below.
            null -> null to null
        }
        // The badge is hidden with gone, so it takes no space in the layout.
        if (statusIcon == null || backgroundTint == null) {
            binding.llStatus.gone()
        } else {
            binding.llStatus.visible()
            binding.ivStatus.setImageResource(statusIcon)
            binding.llStatus.backgroundTintList = ColorStateList.valueOf(backgroundTint)
        }
        binding.tvStatusDate.text = item?.formattedStatusTime
        // A null item or a null clickable flag counts as not clickable. This disables both the
        // root and the card and hides the arrow, which keeps a recycled cell from holding the
        // state of its previous item.
        val isClickable = item?.clickable == true
        binding.root.isClickable = isClickable
        binding.cvCard.isClickable = isClickable
        binding.ivArrow.setVisibleAndGone(isClickable)
    }
}
