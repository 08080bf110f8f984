/*
 * Shows the night light's stored routines as a list tab, where each routine can be switched on or
 * off or opened in an editor, and new routines can be added in a free slot. The host must call
 * setNightLightStorage before the first setManager, because that call builds the adapter, which
 * reads the storage field. Toggling a routine writes the schedule through the manager and mirrors
 * it into the storage meta. refreshFromData pushes the manager's current itineraries into the
 * adapter again. Analytics clicks are reported for toggles, adds and the slots-full case.
 */
package com.torbevik.feature.night_light.uielements

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.ViewRoutineTabContentBinding
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.feature.night_light.activities.CreateOrEditRoutineActivity
import com.torbevik.feature.night_light.managers.INightLightManager
import com.torbevik.feature.night_light.model.INightLightStorage
import com.torbevik.feature.night_light.model.NightLightAnalyticsExtras
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onClick

class RoutineTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), INightLightControlTabView {

    private val binding = ViewRoutineTabContentBinding.inflate(
        LayoutInflater.from(context),
        this,
        true,
    )

    /**
     * lateinit, so a setManager call made before this is set throws when setup reads it.
     */
    private lateinit var nightLightStorage: INightLightStorage
    private var nightLightManager: INightLightManager? = null
    private var adapter: RoutineListAdapter? = null
    /**
     * When null, the editor is started with startActivity, so no result is delivered back to the
     * host.
     */
    private var routineEditorLauncher: ActivityResultLauncher<Intent>? = null

    fun setNightLightStorage(storage: INightLightStorage) {
        nightLightStorage = storage
    }

    override fun setManager(manager: INightLightManager) {
        nightLightManager = manager
        // The adapter is built only on the first call. Later calls only replace the manager read
        // by openEditor and refreshFromData, while the list callbacks keep the manager passed the
        // first time.
        if (adapter == null) setup(manager)
    }

    fun setRoutineEditorLauncher(launcher: ActivityResultLauncher<Intent>) {
        routineEditorLauncher = launcher
    }

    private fun setup(m: INightLightManager) {
        // items is the list as it stands at setup, while stateProvider reads localDataManage again
        // on each call.
        adapter = RoutineListAdapter(
            items = m.localDataManage.tripItineraries,
            stateProvider = { m.localDataManage },
            nightLightStorage = nightLightStorage,
            onRowClick = { openEditor(it.slot) },
            onEnabledChange = { item, enabled ->
                val schedule = item.schedule.copy(enabled = enabled)
                m.upsertTrip(item.slot, schedule)
                // Recorded as the user's own save, as the editor does, so the lamp's report of it
                // is not taken for an edit made on the device.
                nightLightStorage.setRoutineMeta(
                    item.slot,
                    nightLightStorage.getRoutineMeta(item.slot).copy(lastUserSavedTrip = schedule),
                )
                val toggleExtras = LinkedHashMap<IAnalyticsExtraParamNames, String>()
                toggleExtras.putAll(NightLightAnalyticsExtras.routine(schedule))
                toggleExtras[AnalyticsExtraParamNames.WHITE_NOISE_ROUTINE_ENABLE] = enabled.toString()
                TorbeVikApplication.instance.analyticsReporter.analyticsClick(
                    AnalyticsCategoryNames.WHITE_NOISE_CATEGORY_NAME,
                    AnalyticsActionNames.WHITE_NOISE_ROUTINE_ENABLED,
                    AnalyticsScreenNames.WHITE_NOISE_CONTROL_SCREEN,
                    toggleExtras,
                )
            },
        )
        binding.routineList.layoutManager = LinearLayoutManager(context)
        binding.routineList.adapter = adapter
        // Add is reported first, and a full event is reported afterwards if no slot is left.
        binding.routineTabAdd.onClick {
            TorbeVikApplication.instance.analyticsReporter.analyticsClick(
                AnalyticsCategoryNames.WHITE_NOISE_CATEGORY_NAME,
                AnalyticsActionNames.WHITE_NOISE_ROUTINE_ADD,
                AnalyticsScreenNames.WHITE_NOISE_CONTROL_SCREEN,
            )
            // For example, if routines use slots 0, 1 and 3, the editor opens for slot 2.
            val slot = firstFreeSlot(m)
            // All six slots 0..5 are taken, so the user sees a toast and no editor opens.
            if (slot == null) {
                TorbeVikApplication.instance.analyticsReporter.analyticsClick(
                    AnalyticsCategoryNames.WHITE_NOISE_CATEGORY_NAME,
                    AnalyticsActionNames.WHITE_NOISE_ROUTINE_FULL,
                    AnalyticsScreenNames.WHITE_NOISE_CONTROL_SCREEN,
                )
                Toast.makeText(
                    context,
                    context.getTytoString(R.string.NIGHT_LIGHT_ROUTINE_SLOTS_FULL),
                    Toast.LENGTH_SHORT,
                ).show()
            } else {
                openEditor(slot)
            }
        }
        // Fills the list as soon as the adapter exists, without waiting for the host to refresh.
        refreshFromData()
    }

    // Lowest slot in 0..5 not used by a stored routine, or null if all are taken.
    private fun firstFreeSlot(m: INightLightManager): Int? {
        // Building a set removes duplicate slots, and stored slots outside 0..5 never change the
        // result.
        val used = m.localDataManage.tripItineraries.map { it.slot }.toSet()
        return (0..5).firstOrNull { it !in used }
    }

    private fun openEditor(slot: Int) {
        // Clicks that arrive before any manager has been set do nothing.
        if (nightLightManager == null) return
        val intent = CreateOrEditRoutineActivity.intent(context, slot)
        // Copying the var into a local lets the null check smart-cast it.
        val launcher = routineEditorLauncher
        if (launcher != null) {
            launcher.launch(intent)
        } else {
            context.startActivity(intent)
        }
    }

    override fun refreshFromData() {
        // Does nothing until both a manager and the adapter exist.
        nightLightManager?.let { adapter?.submit(it.localDataManage.tripItineraries) }
    }

    /**
     * Names this tab to the host that reports analytics for the tabs.
     */
    override val analyticsAction: IAnalyticsActionNames
        get() = AnalyticsActionNames.WHITE_NOISE_TAB_SCHEDULE
}
