/*
 * Lists each entry of minuteOptions as a cell labelled by labelForMinutes. The cell whose minutes
 * equal selectedMinutes shows a white-tinted check, and every other cell shows a clock icon. Both
 * setters change adapter state and then rebind every cell, since either change can move or remove
 * the check. A tap passes the cell's minutes to onPick but does not change selectedMinutes, so the
 * caller must push the new value back through setSelectedMinutes.
 */
package com.torbevik.feature.night_light.uielements.preset

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.torbevik.R
import com.torbevik.databinding.ViewPresetTimerQuickItemBinding

/**
 * Timer grid over [minuteOptions], labelled via [labelForMinutes], with check vs clock.
 * The selected cell shows a white check; others use [R.drawable.timer_clock].
 * No cell shows the check while the timer section is disabled.
 */
class NightLightPresetTimerQuickAdapter(
    private val minuteOptions: IntArray,
    private var selectedMinutes: Int,
    private var timerSectionEnabled: Boolean,
    private val labelForMinutes: (Int) -> String,
    private val onPick: (Int) -> Unit,
) : RecyclerView.Adapter<NightLightPresetTimerQuickAdapter.Holder>() {

    /**
     * selectedMinutes does not have to be one of minuteOptions, and if it is not, no cell shows
     * the check.
     */
    fun setSelectedMinutes(minutes: Int) {
        selectedMinutes = minutes
        notifyDataSetChanged()
    }

    /**
     * Disabling hides the check but keeps selectedMinutes, so enabling the section again shows the
     * check on the same cell.
     */
    fun setTimerSectionEnabled(enabled: Boolean) {
        timerSectionEnabled = enabled
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val b = ViewPresetTimerQuickItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Holder(b)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val m = minuteOptions[position]
        val label = labelForMinutes(m)
        // With options 15, 30 and 60 and selectedMinutes 30, only the 30 cell is checked while the
        // section is enabled, and no cell is checked while it is disabled.
        val selected = timerSectionEnabled && m == selectedMinutes
        holder.bind(
            label = label,
            showCheck = selected,
            onPick = { onPick(m) },
        )
    }

    override fun getItemCount(): Int = minuteOptions.size

    class Holder(private val binding: ViewPresetTimerQuickItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            label: String,
            showCheck: Boolean,
            onPick: () -> Unit,
        ) {
            binding.presetTimerQuickLabel.text = label
            val ctx = binding.root.context
            if (showCheck) {
                binding.presetTimerQuickIcon.setImageResource(R.drawable.ic_check_primary_24dp)
                ImageViewCompat.setImageTintList(
                    binding.presetTimerQuickIcon,
                    ColorStateList.valueOf(ContextCompat.getColor(ctx, R.color.white_100)),
                )
            } else {
                binding.presetTimerQuickIcon.setImageResource(R.drawable.timer_clock)
                // The tint has to be cleared because a recycled holder may still carry the white
                // tint from an earlier checked bind.
                ImageViewCompat.setImageTintList(binding.presetTimerQuickIcon, null)
            }
            // Enabled state and full opacity are reset on every bind, so a disabled timer section
            // only hides the check and never dims or blocks the cells.
            binding.root.isEnabled = true
            binding.root.alpha = 1f
            binding.root.setOnClickListener { onPick() }
        }
    }
}
