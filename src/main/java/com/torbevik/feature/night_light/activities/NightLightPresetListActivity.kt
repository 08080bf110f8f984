/*
 * Shows the night light presets as a list where a tap opens a preset in the editor, a long press
 * asks to delete it, and a trailing add row opens the editor for a free program slot. The activity
 * reads and changes presets through the presenter's injected storage, manager and dialog registry.
 * Each successful edit, add or delete reloads the list from storage and sets RESULT_OK for this
 * activity's caller. A private RecyclerView adapter turns row taps into the activity's callbacks,
 * always passing the preset's program index rather than its list position.
 */
package com.torbevik.feature.night_light.activities

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.ActivityNightLightPresetListBinding
import com.torbevik.databinding.ViewPresetListAddRowBinding
import com.torbevik.databinding.ViewPresetListRowBinding
import com.torbevik.di.ActivityComponent
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.feature.night_light.model.NightLightPresets
import com.torbevik.feature.night_light.model.data.PresetItem
import com.torbevik.feature.night_light.uielements.NightLightHardwareVolumeKeys
import com.torbevik.feature.night_light.uielements.NightLightPresetListRowBinder
import com.torbevik.ui.base.DaggerNucleusAppCompatActivity
import com.torbevik.ui.base.IStatusBarColor
import com.torbevik.ui.base.StatusBarMode
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onClick
import com.torbevik.utils.getColorCompat
import nucleus.factory.RequiresPresenter

@RequiresPresenter(NightLightPresetListPresenter::class)
class NightLightPresetListActivity :
    DaggerNucleusAppCompatActivity<NightLightPresetListPresenter, ActivityComponent>(),
    NightLightPresetListPresenter.View,
    IStatusBarColor {

    private lateinit var binding: ActivityNightLightPresetListBinding
    /**
     * Observer handed to serviceController. A true value finishes the activity unless it is only
     * being recreated for a configuration change. finish runs on the UI thread whichever thread
     * notifies, and the isFinishing check skips a second finish.
     */
    private val finishWhenAppBackgroundObserver = { changing: Boolean ->
        if (changing && !isChangingConfigurations) {
            runOnUiThread {
                if (!isFinishing) finish()
            }
        }
    }

    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the activity is started. Only RESULT_OK from the editor reloads the list and passes
     * RESULT_OK on; a cancelled editor leaves the list untouched.
     */
    private val editOrAddLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { res ->
            if (res.resultCode == RESULT_OK) {
                loadItems()
                setResult(RESULT_OK)
            }
        }

    override fun presenterComponent() = TorbeVikApplication.appComponent.plus()

    override fun statusBarColor(): StatusBarMode = StatusBarMode.SAME_AS_BACKGROUND

    override fun statusBarColorAsInt(): Int = getColorCompat(R.color.night_light_dark_purple)

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.WHITE_NOISE_PRESET_LIST

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate; the insets listener at the end of onCreate then keeps the
        // top bar and list clear of the system bars.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = ActivityNightLightPresetListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.presetListScreenTitle.text = getTytoString(R.string.NIGHT_LIGHT_EDIT_PRESET)
        binding.presetListBack.onClick {
            analyticsReporter?.analyticsClick(
                AnalyticsCategoryNames.WHITE_NOISE_CATEGORY_NAME,
                AnalyticsActionNames.BACK,
                getAnalyticsScreenName(),
            )
            finish()
        }
        binding.presetListRecycler.layoutManager = LinearLayoutManager(this)
        // Edit and delete receive the tapped preset's program index, while add picks its own slot
        // from storage.
        binding.presetListRecycler.adapter =
            PresetListAdapter(
                onEdit = { slot ->
                    analyticsReporter?.analyticsClick(
                        AnalyticsCategoryNames.WHITE_NOISE_CATEGORY_NAME,
                        AnalyticsActionNames.WHITE_NOISE_PRESET_LIST_OPEN_EDITOR,
                        getAnalyticsScreenName(),
                    )
                    editOrAddLauncher.launch(
                        EditNightLightPresetActivity.createIntent(this, slot),
                    )
                },
                onDelete = { slot ->
                    analyticsReporter?.analyticsClick(
                        AnalyticsCategoryNames.WHITE_NOISE_CATEGORY_NAME,
                        AnalyticsActionNames.DELETE,
                        getAnalyticsScreenName(),
                    )
                    deletePresetAt(slot)
                },
                onAdd = {
                    analyticsReporter?.analyticsClick(
                        AnalyticsCategoryNames.WHITE_NOISE_CATEGORY_NAME,
                        AnalyticsActionNames.WHITE_NOISE_PRESET_LIST_ADD,
                        getAnalyticsScreenName(),
                    )
                    presenter.nightLightStorage.ensureFactoryPresetsIfEmpty()
                    val slot =
                        NightLightPresets.nextFreeProgramIndex(
                            presenter.nightLightStorage.occupiedProgramIndices(),
                        )
                    if (slot == null) {
                        // A null slot from nextFreeProgramIndex gets a toast, and no editor is
                        // opened.
                        Toast.makeText(this, getTytoString(R.string.NIGHT_LIGHT_PRESET_MAX_REACHED), Toast.LENGTH_SHORT).show()
                    } else {
                        // Uses createAddIntent with the chosen free slot, whereas editing uses
                        // createIntent with an existing preset's slot.
                        editOrAddLauncher.launch(
                            EditNightLightPresetActivity.createAddIntent(this, slot),
                        )
                    }
                },
            )
        // Must run after the adapter is assigned, because loadItems casts the recycler's adapter
        // to PresetListAdapter.
        loadItems()

        // Paired with removeObserver in onDestroy. If serviceController is null, nothing is
        // registered and the activity never finishes itself this way.
        serviceController?.addObserver(finishWhenAppBackgroundObserver)

        // Pushes the top bar down by the system bar top inset and pads the list's bottom by the
        // bottom inset, so the last rows can scroll clear of the navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            (binding.presetListTopBar.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = bars.top
                // Reassigning the modified layout params makes the new top margin take effect.
                binding.presetListTopBar.layoutParams = this
            }
            binding.presetListRecycler.updatePadding(bottom = bars.bottom)
            // Passes the insets on to default handling.
            ViewCompat.onApplyWindowInsets(v, insets)
        }
    }

    private fun deletePresetAt(slot: Int) {
        // Only program indices 0..7 are deleted, the same range the adapter checks for free slots;
        // other values return without a dialog.
        if (slot !in 0..7) return
        // Nothing is removed unless the dialog's confirm callback runs. The scene is deleted from
        // the manager first, then the saved preset is removed from storage, and the list is
        // reloaded so the row disappears.
        showNightLightDeletePresetDialog(presenter.dialogRegistry) {
            presenter.nightLightManager.deleteScene(slot)
            presenter.nightLightStorage.removeSavedPreset(slot)
            loadItems()
            setResult(RESULT_OK)
        }
    }

    /**
     * Factory presets are restored before listing, so an empty store still shows rows. The
     * adapter's data is then replaced with the storage's sorted list.
     */
    private fun loadItems() {
        presenter.nightLightStorage.ensureFactoryPresetsIfEmpty()
        (binding.presetListRecycler.adapter as PresetListAdapter).submit(presenter.nightLightStorage.listPresetsSorted())
    }

    override fun onDestroy() {
        // Removed before super.onDestroy so the observer cannot call finish on a destroyed
        // activity.
        serviceController?.removeObserver(finishWhenAppBackgroundObserver)
        super.onDestroy()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val nlm = presenter.nightLightManager
        // When the volume-key handler reports it used the event, the event is consumed and skips
        // default dispatch.
        if (NightLightHardwareVolumeKeys.dispatchKeyEvent(event, nlm)) return true
        return super.dispatchKeyEvent(event)
    }

    private class PresetListAdapter(
        private val onEdit: (Int) -> Unit,
        private val onDelete: (Int) -> Unit,
        private val onAdd: () -> Unit,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        companion object {
            private const val VIEW_PRESET = 0
            private const val VIEW_ADD = 1
        }

        /**
         * Replaced whole by submit, and notifyDataSetChanged rebinds every row.
         */
        private var data: List<PresetItem> = emptyList()

        fun submit(newItems: List<PresetItem>) {
            data = newItems
            notifyDataSetChanged()
        }

        // The add row is shown only while a program index is still free.
        override fun getItemCount(): Int {
            // Example: three presets at indices 0, 2 and 5 give 4 rows, the last being the add
            // row; eight presets covering 0..7 give 8 rows and no add row.
            val base = data.size
            val occupied = data.map { it.programIndex }.toSet()
            val canAdd = (0..7).any { it !in occupied }
            return base + if (canAdd) 1 else 0
        }

        /**
         * Positions below data.size are presets; the single position after them can only be the
         * add row.
         */
        override fun getItemViewType(position: Int): Int =
            if (position < data.size) VIEW_PRESET else VIEW_ADD

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return if (viewType == VIEW_PRESET) {
                PresetHolder(
                    ViewPresetListRowBinding.inflate(inflater, parent, false),
                    onEdit,
                    onDelete,
                )
            } else {
                AddHolder(ViewPresetListAddRowBinding.inflate(inflater, parent, false), onAdd)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is PresetHolder) {
                // Each bind sets fresh listeners, so a recycled holder calls back with its current
                // preset's index.
                holder.bind(data[position])
            } else if (holder is AddHolder) {
                holder.bind()
            }
        }

        class PresetHolder(
            private val itemBinding: ViewPresetListRowBinding,
            private val onEdit: (Int) -> Unit,
            private val onDelete: (Int) -> Unit,
        ) : RecyclerView.ViewHolder(itemBinding.root) {
            fun bind(preset: PresetItem) {
                NightLightPresetListRowBinder.bind(itemBinding, preset)
                itemBinding.presetListRowContent.onClick {
                    onEdit(preset.programIndex)
                }
                // Returning true consumes the long press, so the row's click listener does not
                // also fire.
                itemBinding.presetListRowContent.setOnLongClickListener {
                    onDelete(preset.programIndex)
                    true
                }
            }
        }

        class AddHolder(
            private val itemBinding: ViewPresetListAddRowBinding,
            private val onAdd: () -> Unit,
        ) : RecyclerView.ViewHolder(itemBinding.root) {
            fun bind() {
                itemBinding.presetAddRowContent.onClick { onAdd() }
            }
        }
    }
}
