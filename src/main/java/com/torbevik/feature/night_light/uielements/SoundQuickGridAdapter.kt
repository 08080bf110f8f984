/*
 * Builds quick-pick slots from NightLightState.buildSoundTabQuickList(true) and keeps the chosen
 * sound visible by putting it in the first slot when the quick list lacks it. The slots hold the
 * rows, while selectedSoundId decides the highlight each time a row is bound. A tap stores the new
 * id, redraws every row, then calls onDevicePick if one was given, and onSelect last.
 */
package com.torbevik.feature.night_light.uielements

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.torbevik.R
import com.torbevik.databinding.ViewSoundOptionItemBinding
import com.torbevik.feature.night_light.model.NightLightState
import com.torbevik.feature.night_light.model.data.SoundOption

/**
 * Shows the options from [NightLightState.buildSoundTabQuickList],
 * with the user's current [selectedSoundId] placed in the grid so it is always on-screen and highlighted.
 */
open class SoundQuickGridAdapter(
    private val ldm: NightLightState,
    private var selectedSoundId: Int,
    private val onSelect: (Int) -> Unit,
    private val onDevicePick: ((Int) -> Unit)? = null
) : RecyclerView.Adapter<SoundQuickGridAdapter.Holder>() {

    /**
     * The stored options always carry selected false, because the highlight is worked out in
     * onBindViewHolder.
     */
    private val slots = mutableListOf<SoundOption>()

    init {
        rebuildSlotsFromNature()
    }

    /**
     * Does not notify the adapter itself, so later callers must refresh the rows.
     */
    fun rebuildSlotsFromNature() {
        slots.clear()
        ldm.buildSoundTabQuickList(true).forEach { option ->
            slots.add(SoundOption(option.id, option.name, option.imageId, false))
        }
        placeSelectionInGridIfNeeded()
    }

    /**
     * Example: slots with ids 2, 5 and 7 and a selected id of 9 become 9, 5 and 7, so id 2 stays
     * hidden until the next rebuild. An empty list leaves nothing to replace.
     */
    private fun placeSelectionInGridIfNeeded() {
        if (slots.isEmpty()) return
        if (slots.any { it.id == selectedSoundId }) return
        slots[0] = NightLightState.catalogSoundOption(selectedSoundId)
    }

    fun setSelectedSoundId(id: Int) {
        selectedSoundId = id
        placeSelectionInGridIfNeeded()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding = ViewSoundOptionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Holder(binding)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val opt = slots.getOrNull(position) ?: return
        val isSelected = opt.id == selectedSoundId
        holder.bind(opt, isSelected) { id ->
            selectedSoundId = id
            notifyDataSetChanged()
            onDevicePick?.invoke(id)
            onSelect(id)
        }
    }

    override fun getItemCount(): Int = slots.size

    class Holder(private val binding: ViewSoundOptionItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(option: SoundOption, isSelected: Boolean, onPick: (Int) -> Unit) {
            binding.soundOptionName.text = option.name
            val img = if (option.imageId != 0) option.imageId else R.drawable.night_light_sound
            binding.soundOptionIcon.setImageResource(img)
            binding.soundOptionCircle.isSelected = isSelected
            binding.root.isSelected = isSelected
            // Set again on every bind, so a recycled row reports the option it now shows.
            binding.root.setOnClickListener { onPick(option.id) }
        }
    }
}
