/*
 * Shows a three-column grid of sound options with five filter tabs, and works in one of two modes:
 * bound to a night-light manager, where a tap changes the device sound, or as a preset picker,
 * where a tap only reports the chosen id through a callback. Both public entry points set the mode
 * fields and then call setup, which rebuilds the tabs, creates a fresh adapter and attaches a tab
 * listener. Each tab change rebuilds currentList from the bound NightLightState and passes it to
 * the adapter. A tap in the grid writes currentSoundId back into that same state and then runs the
 * same reload, so the highlight moves to the tapped sound.
 */
package com.torbevik.feature.night_light.uielements

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.ViewNightLightTabTextOnlyBinding
import com.torbevik.databinding.ViewSoundLibraryBinding
import com.torbevik.databinding.ViewSoundOptionItemBinding
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.feature.night_light.managers.INightLightManager
import com.torbevik.feature.night_light.model.NightLightAnalyticsExtras
import com.torbevik.feature.night_light.model.NightLightState
import com.torbevik.feature.night_light.model.data.SoundOption
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.widget.TytoTextView

/**
 * Sound library grid with [ViewNightLightTabTextOnlyBinding] filter tabs (all, nature, instruments, environmental, rhythm).
 */
class SoundLibraryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout becomes a child of this FrameLayout.
     */
    private val binding: ViewSoundLibraryBinding = ViewSoundLibraryBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Replaced on every setup call, and null until setManager or prepareForPresetPicker has run.
     */
    private var adapter: SoundOptionAdapter? = null
    private var nightLightManager: INightLightManager? = null
    /**
     * The state that every list is built from and that taps write back to;
     * reloadAdapterForCurrentTab does nothing while it is null.
     */
    private var boundLdm: NightLightState? = null
    /**
     * Non-null only in preset-picker mode, and the adapter checks it first, so while it is set the
     * manager branch is never taken.
     */
    private var onPresetPick: ((Int) -> Unit)? = null
    private var soundPickAnalyticsScreen: IAnalyticsScreenNames =
        AnalyticsScreenNames.WHITE_NOISE_MORE_SOUNDS

    /**
     * Given to each new adapter as its first items, then replaced as a whole on every reload
     * rather than changed in place.
     */
    private var currentList: MutableList<SoundOption> = mutableListOf()

    init {
        // Three columns per row.
        binding.soundLibraryRecyclerView.layoutManager = GridLayoutManager(context, 3)
        binding.soundLibraryRecyclerView.attachNightLightSoundGridSpacing()
    }

    /**
     * Device mode: the preset callback is cleared and the analytics screen reset before setup,
     * because setup copies these fields into the new adapter.
     */
    fun setManager(m: INightLightManager) {
        nightLightManager = m
        onPresetPick = null
        soundPickAnalyticsScreen = AnalyticsScreenNames.WHITE_NOISE_MORE_SOUNDS
        binding.owl.visibility = VISIBLE
        setup(m.localDataManage)
    }

    /**
     * Preset editor: user picks the sound for the whole preset (not a live device switch).
     */
    fun prepareForPresetPicker(ldm: NightLightState, onPicked: (Int) -> Unit) {
        // Clearing the manager also makes refreshFromData return early in this mode.
        nightLightManager = null
        onPresetPick = onPicked
        soundPickAnalyticsScreen = AnalyticsScreenNames.WHITE_NOISE_CREATE_PRESET
        binding.owl.visibility = GONE
        setup(ldm)
    }

    private fun setup(ldm: NightLightState) {
        boundLdm = ldm
        // Old listeners and tabs are removed first so that calling setup again neither stacks
        // listeners nor duplicates the five tabs.
        binding.soundLibraryFilterTabs.clearOnTabSelectedListeners()
        binding.soundLibraryFilterTabs.removeAllTabs()
        // The order of these titles fixes the positions used in reloadAdapterForCurrentTab: 0 all,
        // 1 nature, 2 instruments, 3 environmental, 4 rhythm.
        listOf(
            R.string.NIGHT_LIGHT_FILTER_ALL,
            R.string.NIGHT_LIGHT_SOUND_TAB_NATURE,
            R.string.NIGHT_LIGHT_SOUND_TAB_INSTRUMENTS,
            R.string.NIGHT_LIGHT_SOUND_TAB_ENVIRONMENTAL,
            R.string.NIGHT_LIGHT_SOUND_TAB_RHYTHM
        ).forEach { titleResId ->
            val c = LayoutInflater.from(context)
            val bindingTab = ViewNightLightTabTextOnlyBinding.inflate(c)
            bindingTab.tabText.text = context.getTytoString(titleResId)
            binding.soundLibraryFilterTabs.addTab(
                binding.soundLibraryFilterTabs.newTab().setCustomView(bindingTab.root)
            )
        }
        // The adapter keeps the mode values as they are now; the trailing lambda lets a tap
        // rebuild the list for whichever tab is selected.
        adapter = SoundOptionAdapter(
            items = currentList,
            nightLightManager = nightLightManager,
            onPresetPick = onPresetPick,
            ldm = ldm,
            soundPickScreen = soundPickAnalyticsScreen
        ) { reloadAdapterForCurrentTab() }
        binding.soundLibraryRecyclerView.adapter = adapter
        // TabLayout selects the first tab added to an empty layout, so this first fill shows the
        // All list.
        reloadAdapterForCurrentTab()
        // The listener is attached only after the tabs exist, so selecting the first tab while
        // adding tabs does not fire it.
        binding.soundLibraryFilterTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                reloadAdapterForCurrentTab()
                updateFilterTabSelectionState()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateFilterTabSelectionState()
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        // Styles the initial selection, because no listener callback ran for it.
        updateFilterTabSelectionState()
    }

    private fun reloadAdapterForCurrentTab() {
        val ldm = boundLdm ?: return
        // Any position other than 0 to 3, including -1 when no tab is selected, falls into the
        // rhythm branch.
        val tabPosition = binding.soundLibraryFilterTabs.selectedTabPosition
        currentList = when (tabPosition) {
            0 -> buildAllSoundsList(ldm)
            1 -> ldm.buildNatureSoundList().toMutableList()
            2 -> ldm.buildInstrumentsSoundList().toMutableList()
            3 -> ldm.buildEnvironmentalSoundList().toMutableList()
            else -> ldm.buildRhythmSoundList().toMutableList()
        }
        adapter?.setItems(currentList)
    }

    /**
     * Ids are one-based: index 0 gives id 1. If soundImages is shorter than SOUND_NAMES, the extra
     * options get imageId 0, which Holder.bind replaces with the default drawable. For example,
     * with three names and two images, the option with id 3 gets imageId 0. An option is marked
     * selected when its id matches currentSoundId.
     */
    private fun buildAllSoundsList(ldm: NightLightState): MutableList<SoundOption> {
        return (0 until NightLightState.SOUND_NAMES.size).map { i ->
            val id = i + 1
            SoundOption(
                id = id,
                name = NightLightState.SOUND_NAMES.getOrElse(i) { "" },
                imageId = if (i < NightLightState.soundImages.size) NightLightState.soundImages[i] else 0,
                selected = id == ldm.currentSoundId
            )
        }.toMutableList()
    }

    /**
     * Sets isSelected on both the custom view and its text so the color state list shows the
     * selected color; the list is applied again on each pass.
     */
    private fun updateFilterTabSelectionState() {
        val tabTextColor = ContextCompat.getColorStateList(context, R.color.night_light_tab_text_color)
        for (i in 0 until binding.soundLibraryFilterTabs.tabCount) {
            val tab = binding.soundLibraryFilterTabs.getTabAt(i)
            // A null tab gives a null position, which never equals the selected position, so it
            // counts as not selected.
            val isSelected = tab?.position == binding.soundLibraryFilterTabs.selectedTabPosition
            val customView = tab?.customView
            customView?.isSelected = isSelected
            customView?.findViewById<TytoTextView>(R.id.tab_text)?.let { textView ->
                textView.isSelected = isSelected
                tabTextColor?.let { textView.setTextColor(it) }
            }
        }
    }

    /**
     * Reloads only in device mode with state bound.
     */
    fun refreshFromData() {
        if (boundLdm == null || nightLightManager == null) return
        reloadAdapterForCurrentTab()
    }

    fun setOnBackButtononClick(function: () -> Unit) {
        binding.backFrame.onClick { function() }
    }

    /**
     * All of its collaborators are fixed when it is built, which is why setup creates a new
     * adapter whenever the mode changes.
     */
    private class SoundOptionAdapter(
        private var items: MutableList<SoundOption>,
        private val nightLightManager: INightLightManager?,
        private val onPresetPick: ((Int) -> Unit)?,
        private val ldm: NightLightState,
        private val soundPickScreen: IAnalyticsScreenNames,
        private val reloadList: () -> Unit
    ) : RecyclerView.Adapter<SoundOptionAdapter.Holder>() {

        fun setItems(newItems: MutableList<SoundOption>) {
            items = newItems
            // The whole list is swapped at once, so every visible row is redrawn.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val binding = ViewSoundOptionItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return Holder(binding, nightLightManager, onPresetPick, ldm, soundPickScreen, reloadList)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            // An out-of-range position binds null, and bind returns without touching the row.
            holder.bind(items.getOrNull(position))
        }

        override fun getItemCount() = items.size

        class Holder(
            private val binding: ViewSoundOptionItemBinding,
            private val nightLightManager: INightLightManager?,
            private val onPresetPick: ((Int) -> Unit)?,
            private val ldm: NightLightState,
            private val soundPickScreen: IAnalyticsScreenNames,
            private val reloadList: () -> Unit
        ) : RecyclerView.ViewHolder(binding.root) {

            fun bind(option: SoundOption?) {
                option ?: return
                binding.soundOptionName.text = option.name
                val img = if (option.imageId != 0) option.imageId else R.drawable.night_light_sound
                binding.soundOptionIcon.setImageResource(img)
                binding.soundOptionCircle.isSelected = option.selected
                binding.root.isSelected = option.selected
                binding.root.setOnClickListener {
                    // Preset mode: the manager is not called. After the analytics event and the
                    // callback, the local currentSoundId is updated and the list reloaded so the
                    // highlight follows.
                    if (onPresetPick != null) {
                        TorbeVikApplication.instance.analyticsReporter.analyticsClick(
                            AnalyticsCategoryNames.WHITE_NOISE_CATEGORY_NAME,
                            AnalyticsActionNames.WHITE_NOISE_SET_SOUND,
                            soundPickScreen,
                            NightLightAnalyticsExtras.sound(option.id)
                        )
                        onPresetPick.invoke(option.id)
                        ldm.currentSoundId = option.id
                        reloadList()
                    } else {
                        // Device mode: the sound is sent to the manager and copied into the state
                        // before the reload. If the manager is also null, the tap does nothing.
                        nightLightManager?.let { manage ->
                            manage.setSound(option.id)
                            ldm.currentSoundId = option.id
                            TorbeVikApplication.instance.analyticsReporter.analyticsClick(
                                AnalyticsCategoryNames.WHITE_NOISE_CATEGORY_NAME,
                                AnalyticsActionNames.WHITE_NOISE_SET_SOUND,
                                soundPickScreen,
                                NightLightAnalyticsExtras.sound(option.id)
                            )
                            reloadList()
                        }
                    }
                }
            }
        }
    }
}
