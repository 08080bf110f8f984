/*
 * Renders the fixed "add new patient" row of the patient picker. The row shows a plus icon over a
 * faint circle and the row text, both in the branding color, with the selection indicator hidden.
 * The icon is rebuilt through buildIcon every time the cell is bound.
 */
package com.torbevik.ui.widget.patient_picker.cells

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import com.torbevik.R
import com.torbevik.databinding.CellPatientPickerItemBinding
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.dpToPx
import com.torbevik.ui.helper.getTintedDrawable
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.ui.widget.patient_picker.AddNewPatientCellModel

internal class AddNewPatientCell(
    val binding: CellPatientPickerItemBinding
) : Cell<AddNewPatientCellModel, CellPatientPickerItemBinding, Cell.Listener<AddNewPatientCellModel>>(binding) {

    override fun bindView() {
        val brandingColor = BrandingHelper.getInstance().getBrandingOrPrimaryColor()

        itemView.context.apply {
            // The 8 dp padding insets the layered icon inside the avatar view.
            val padding = dpToPx(8)
            binding.ivAvatar.setPadding(padding, padding, padding, padding)
            binding.ivAvatar.setImageDrawable(
                buildIcon(brandingColor)
            )

            binding.tvPatientName.setTextColor(brandingColor)
            binding.tvPatientName.text = item?.getText()

            // Hidden through setVisibleAndGone(false), whereas patient rows only make an
            // unselected indicator INVISIBLE.
            binding.indicator.setVisibleAndGone(false)
        }
    }

    private fun buildIcon(brandingColor: Int): Drawable {
        val layers = mutableListOf<Drawable>()
        itemView.context.apply {
            layers.add(
                getTintedDrawable(R.drawable.circle, brandingColor)
                    .apply { alpha = 26 }
            )

            layers.add(
                getTintedDrawable(R.drawable.ic_add_white, brandingColor)
            )
        }

        // LayerDrawable draws layers in list order, so the circle is drawn first and the plus on
        // top of it.
        return LayerDrawable(layers.toTypedArray())
    }
}
