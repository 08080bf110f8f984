/*
 * Renders one row per routine slot, filling in the title from storage and the times from a
 * `NightLightState` read at bind time. Each end time is computed from the slot's start and
 * duration. Toggling the row's switch calls `onEnabledChange`. Tapping the circle or the text
 * block reports analytics and then calls `onRowClick`. Only `submit` sorts by slot, so a list
 * passed to the constructor is shown in the order given.
 */
package com.torbevik.feature.night_light.uielements

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.ItemRoutineRowBinding
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.feature.night_light.managers.MbzItinerarySlot
import com.torbevik.feature.night_light.model.INightLightStorage
import com.torbevik.feature.night_light.model.NightLightState
import com.torbevik.feature.night_light.uielements.routine.NightLightRoutineFormatters
import com.torbevik.ui.helper.getTytoString

/** Lists routine slots with name, start/end time, frequency and an enable switch; [submit] sorts by slot. */
class RoutineListAdapter(
    private var items: List<MbzItinerarySlot>,
    private val stateProvider: () -> NightLightState,
    private val nightLightStorage: INightLightStorage,
    private val onRowClick: (slot: MbzItinerarySlot) -> Unit,
    private val onEnabledChange: (slot: MbzItinerarySlot, enabled: Boolean) -> Unit,
) : RecyclerView.Adapter<RoutineListAdapter.Holder>() {

    /**
     * Sorts ascending by slot index, for example slots 2, 0, 1 are shown as 0, 1, 2.
     */
    fun submit(newItems: List<MbzItinerarySlot>) {
        items = newItems.sortedBy { it.slot }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding = ItemRoutineRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Holder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * Inner so each row can reach `stateProvider`, the storage and both callbacks.
     */
    inner class Holder(private val binding: ItemRoutineRowBinding) : RecyclerView.ViewHolder(binding.root) {

        // Stops [onCheckedChangeListener] from emitting when we programmatically sync to enabled.
        private var ignoreSwitch = false

        fun bind(slot: MbzItinerarySlot) {
            val ctx = binding.root.context
            val t = slot.schedule
            // Read on every bind, so rows bound later use the current formatting state.
            val ldm = stateProvider()
            binding.routineRowCircle.bindTrip(t)
            // Looked up by slot index. A blank name falls back to the default string, numbered
            // from one, so slot 0 shows as 1.
            val resolved = nightLightStorage.getRoutineMeta(slot.slot).name
            val title = if (resolved.isNotBlank()) {
                resolved
            } else {
                // Fall back to a numbered default name.
                ctx.getTytoString(
                    R.string.NIGHT_LIGHT_ROUTINE_DEFAULT_NAME,
                    slot.slot + 1,
                )
            }
            binding.routineRowTitle.text = title
            // The start minute is split into hour and minute, which `formatTimeParts` turns into
            // the time text and an AM/PM suffix.
            val startParts = NightLightRoutineFormatters.minuteOfDayToNightLightTime(t.startMinuteOfDay)
            val startTimeDisp = NightLightRoutineFormatters.formatTimeParts(
                ldm,
                startParts.first,
                startParts.second,
            )
            binding.routineRowTimePrimary.text = startTimeDisp.first
            binding.routineRowTimeAmpm.text = startTimeDisp.second
            // The suffix view is hidden when the formatter gives an empty second part.
            binding.routineRowTimeAmpm.visibility =
                if (startTimeDisp.second.isEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            // The end minute comes from the start and the duration through the shared formatter.
            val endM = NightLightRoutineFormatters.endMinuteFromStartAndDuration(
                t.startMinuteOfDay,
                t.durationMinutes,
            )
            val endParts = NightLightRoutineFormatters.minuteOfDayToNightLightTime(endM)
            binding.routineRowSubtitleEnd.text = ctx.getTytoString(
                R.string.NIGHT_LIGHT_ROUTINE_ENDS_AT,
                formatTimeLine(ldm, endParts.first, endParts.second),
            )
            binding.routineRowSubtitleFreq.text =
                NightLightRoutineFormatters.formatFrequencySummary(ctx, t.weekMask)
            // While `isChecked` is set, the listener from this holder's previous bind is still
            // attached and holds the previous slot. The flag keeps it from reporting this
            // programmatic sync as a user change.
            ignoreSwitch = true
            binding.routineRowSwitch.isChecked = t.enabled
            ignoreSwitch = false
            // Replaced after the sync so that only user toggles reach `onEnabledChange` for this
            // slot.
            binding.routineRowSwitch.setOnCheckedChangeListener { _, isChecked ->
                if (ignoreSwitch) return@setOnCheckedChangeListener
                onEnabledChange(slot, isChecked)
            }
            // Tapping the circle or the text block opens the editor through onRowClick.
            binding.routineRowTextBlock.setOnClickListener {
                TorbeVikApplication.instance.analyticsReporter.analyticsClick(
                    AnalyticsCategoryNames.WHITE_NOISE_CATEGORY_NAME,
                    AnalyticsActionNames.WHITE_NOISE_OPEN_ROUTINE_EDITOR,
                    AnalyticsScreenNames.WHITE_NOISE_CONTROL_SCREEN,
                )
                onRowClick(slot)
            }
            binding.routineRowCircle.setOnClickListener {
                TorbeVikApplication.instance.analyticsReporter.analyticsClick(
                    AnalyticsCategoryNames.WHITE_NOISE_CATEGORY_NAME,
                    AnalyticsActionNames.WHITE_NOISE_OPEN_ROUTINE_EDITOR,
                    AnalyticsScreenNames.WHITE_NOISE_CONTROL_SCREEN,
                )
                onRowClick(slot)
            }
        }

        /** Joins the time digits and the AM/PM part, if any, with a space. */
        private fun formatTimeLine(ldm: NightLightState, h: Int, m: Int): String {
            val (a, b) = NightLightRoutineFormatters.formatTimeParts(ldm, h, m)
            // For example, "9:30" and "PM" give "9:30 PM", while an empty suffix gives just
            // "9:30".
            return if (b.isEmpty()) a else "$a $b".trim()
        }
    }
}
