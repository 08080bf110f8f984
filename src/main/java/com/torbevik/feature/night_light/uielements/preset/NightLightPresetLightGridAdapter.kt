/*
 * Shows every MBZ_LIGHT_GRID option as a cell and highlights the one at selectedPosition. Each
 * cell is either the option's drawable image or a drawn color oval. The adapter keeps the
 * selection itself, and a tap only reports the position through onSelect, so the caller must call
 * setSelected for the highlight to move. setSelected rebinds only the old and new cells, and each
 * bind reads the option and selection state again because holders are recycled.
 */
package com.torbevik.feature.night_light.uielements.preset

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.torbevik.databinding.ViewLightOptionItemBinding
import com.torbevik.feature.night_light.model.MBZ_LIGHT_GRID
import com.torbevik.feature.night_light.model.NightLightUiRanges
import com.torbevik.feature.night_light.uielements.NightLightDynamicSwatchItemBinder
import com.torbevik.feature.night_light.uielements.NightLightHueSwatchDrawable

/**
 * Grid of the fixed [MBZ_LIGHT_GRID] options. Selection only in adapter state.
 */
class NightLightPresetLightGridAdapter(
    private var selectedPosition: Int,
    private val onSelect: (Int) -> Unit,
) : RecyclerView.Adapter<NightLightPresetLightGridAdapter.Holder>() {

    fun getSelected(): Int = selectedPosition

    /**
     * Both cells must be redrawn: moving from 2 to 5 rebinds position 2 so it drops its highlight
     * and position 5 so it gains it.
     */
    fun setSelected(pos: Int) {
        val old = selectedPosition
        selectedPosition = pos
        notifyItemChanged(old)
        notifyItemChanged(pos)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val b = ViewLightOptionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Holder(b)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(position, position == selectedPosition, onSelect)
    }

    /**
     * The count follows the fixed grid, so every bound position is a valid index into
     * MBZ_LIGHT_GRID.
     */
    override fun getItemCount(): Int = MBZ_LIGHT_GRID.size

    class Holder(private val itemBinding: ViewLightOptionItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(position: Int, selected: Boolean, onSelect: (Int) -> Unit) {
            val opt = MBZ_LIGHT_GRID[position]
            // A nonzero circleDrawable is used as the cell image, while 0 means the cell is drawn
            // as an oval from the option's hue and saturation.
            if (opt.circleDrawable != 0) {
                itemBinding.lightImage.visibility = View.VISIBLE
                itemBinding.lightColorCircle.visibility = View.GONE
                itemBinding.lightImage.setImageResource(opt.circleDrawable)
                NightLightDynamicSwatchItemBinder.bindImageSwatch(itemBinding, selected)
            } else {
                itemBinding.lightImage.visibility = View.GONE
                itemBinding.lightColorCircle.visibility = View.VISIBLE
                // Preview brightness is clamped into the MBZ brightness range before drawing, so
                // an option value above MBZ_BRIGHTNESS_V_MAX is drawn at that maximum.
                val swatchBri = opt.previewBrightnessWire.coerceIn(NightLightUiRanges.MBZ_BRIGHTNESS_V_MIN, NightLightUiRanges.MBZ_BRIGHTNESS_V_MAX)
                if (selected) {
                    itemBinding.lightColorCircle.background =
                        NightLightHueSwatchDrawable.solidSwatchOvalDrawableSelectedFill(
                            opt.hue,
                            opt.saturationWire,
                            swatchBri,
                        )
                    NightLightDynamicSwatchItemBinder.bindImageSwatch(itemBinding, true)
                } else {
                    NightLightDynamicSwatchItemBinder.bindImageSwatch(itemBinding, false)
                    itemBinding.lightColorCircle.background =
                        NightLightHueSwatchDrawable.solidSwatchOvalDrawable(
                            opt.hue,
                            opt.saturationWire,
                            swatchBri,
                        )
                }
            }
            // The listener is set again on every bind so that a recycled holder reports the
            // position it is bound to now, not the one it was first bound to.
            itemBinding.root.setOnClickListener { onSelect(position) }
        }
    }
}
