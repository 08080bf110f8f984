/*
 * Builds the screen for setting a medication reminder. It turns the state that the presenter
 * passes to render into a list of cells, and sends cell events, the toolbar cancel item and the
 * primary button back to the presenter. Each render call rebuilds the whole cell list, sets
 * whether the next button is enabled and hands the list to a diffing adapter. Time and day-count
 * edits open a wheel picker dialog, kept in currentDialog so only one is open at once, and its
 * chosen values go straight to the presenter. The binding is usable only between onCreateView and
 * onDestroyView.
 */
package com.torbevik.ui.ccm.reminders

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentCcmReminderBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.flows.feature.ccm.reminders.CcmReminderDuration
import com.torbevik.flows.feature.ccm.reminders.CcmReminderFrequency
import com.torbevik.flows.feature.ccm.reminders.CcmReminderFrequencyType
import com.torbevik.flows.feature.ccm.reminders.CcmReminderTimeOfDay
import com.torbevik.flows.feature.ccm.reminders.DurationEndType
import com.torbevik.ui.base.dialog.generic_picker_dialog.TytoGenericPickerWheelDialog
import com.torbevik.ui.base.dialog.generic_picker_dialog.TytoGenericPickerWheelDialogTexts
import com.torbevik.ui.ccm.dashboard.cell.ReminderType
import com.torbevik.ui.ccm.reminders.cell.CcmReminderDurationCell
import com.torbevik.ui.ccm.reminders.cell.CcmReminderDurationCellListener
import com.torbevik.ui.ccm.reminders.cell.CcmReminderFrequencyAsNeededDescriptionCell
import com.torbevik.ui.ccm.reminders.cell.CcmReminderFrequencyAsNeededDescriptionCellModel
import com.torbevik.ui.ccm.reminders.cell.CcmReminderFrequencyTypeCell
import com.torbevik.ui.ccm.reminders.cell.CcmReminderFrequencyTypeCellListener
import com.torbevik.ui.ccm.reminders.cell.CcmReminderFrequencyTypeCellModel
import com.torbevik.ui.ccm.reminders.cell.CcmReminderPreviewCell
import com.torbevik.ui.ccm.reminders.cell.CcmReminderPreviewCellModel
import com.torbevik.ui.ccm.reminders.cell.CcmReminderTimeOfDayCell
import com.torbevik.ui.ccm.reminders.cell.CcmReminderTimeOfDayCellListener
import com.torbevik.ui.ccm.reminders.cell.CcmReminderTimeOfDayCellModel
import com.torbevik.ui.ccm.reminders.helper.CcmFrequencyPickersHelper
import com.torbevik.ui.helper.applyBranding
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.widget.celladapter.DiffUtilCellAdapter
import com.torbevik.ui.widget.celladapter.common.CommonTextCell
import com.torbevik.ui.widget.celladapter.common.CommonTextCellModel
import com.torbevik.ui.widget.celladapter.common.HeaderTextCell
import com.torbevik.ui.widget.celladapter.common.HeaderTextCellModel
import com.torbevik.ui.wizard.core.ui.ext.enableButton

import nucleus.factory.RequiresPresenter

@RequiresPresenter(CcmReminderPresenter::class)
class CcmReminderFragment : NavigationStepFragment<CcmReminderPresenter, FragmentComponent>(), CcmReminderPresenter.View {

    /**
     * Set in onCreateView and cleared in onDestroyView. Reading binding outside that window
     * throws, so render and validateNextButton need a live view.
     */
    private var _binding: FragmentCcmReminderBinding? = null
    private val binding get() = _binding!!

    /**
     * The picker dialog now on screen, if any. Both show methods call hideDialog first, so opening
     * a new picker dismisses the previous one.
     */
    private var currentDialog: AlertDialog? = null

    /**
     * Lives as long as the fragment, not the view. Its cell types are registered in prepareAdapter
     * during onViewCreated, before it is attached to the RecyclerView.
     */
    private val adapter = DiffUtilCellAdapter()

    override fun presenterComponent(): FragmentComponent = TorbeVikApplication.appComponent.plus().plus()

    /**
     * Screen name and extra params both come from the presenter. The view-load event and the
     * time-of-day click report therefore carry the same analytics values.
     */
    override fun getAnalyticsScreenName(): IAnalyticsScreenNames? = presenter.getAnalyticsScreenName()

    override fun viewLoadExtraParams(): Map<IAnalyticsExtraParamNames, String> = presenter.getAnalyticsExtraParams()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCcmReminderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbarTitle(presenter.title)
        setHasOptionsMenu(true)
        prepareAdapter()
        // With no item animator, each full list replacement from render and the explicit
        // duration-row rebind are applied without animated transitions.
        binding.rvFrequency.itemAnimator = null
        binding.rvFrequency.adapter = adapter
        // The button only forwards to the presenter. Whether it can be pressed is decided in
        // validateNextButton on every render.
        binding.buttonHolder.primaryButton().setOnClickListener {
            presenter.next()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A picker still open when the view goes away is dismissed, and its reference is dropped.
        hideDialog()
        _binding = null
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.cancel, menu)
        super.onCreateOptionsMenu(menu, inflater)
        menu.applyBranding()
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Cancel asks the presenter to discard. The superclass handler still runs, and its
            // result is returned for every item.
            R.id.cancel -> presenter.discard()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Rebuilds the cell list in a fixed order: header, optional subtitle and type selector, rows
     * for the frequency type, then duration. For example, REGULARLY with two times, selection
     * enabled, not edit-time-only, and the add row shown gives eight items: header, subtitle, type
     * cell, preview, two time rows, add row and duration.
     */
    override fun render(
        medicationName: String?,
        reminderType: ReminderType?,
        frequency: CcmReminderFrequency?,
        frequencyType: CcmReminderFrequencyType?,
        duration: CcmReminderDuration?,
        timeFormat: String,
        enableFrequencyTypeSelection: Boolean,
        notifyDurationChanged: Boolean
    ) {
        val spacingNormal = resources.getDimensionPixelSize(R.dimen.spacing_normal)
        val isEditTimeOnly = presenter.isEditTimeOnly

        // A null medication name is shown as an empty name in the header text.
        val items = mutableListOf<Any>(
            HeaderTextCellModel(
                text = presenter.getHeaderTitle(reminderType, name = medicationName ?: ""),
                1,
                marginStartPx = spacingNormal,
                marginEndPx = spacingNormal,
                marginTopPx = resources.getDimensionPixelSize(R.dimen.spacing_above_normal),
                marginBottomPx = spacingNormal
            )
        )

        // Edit-time-only mode hides the type selector even when enableFrequencyTypeSelection is
        // true.
        if (enableFrequencyTypeSelection && !isEditTimeOnly) {
            items.add(CommonTextCellModel(getTytoString(R.string.CCM_SET_MEDICATION_REMINDER_SUBTITLE), sideMargin = spacingNormal))
            items.add(CcmReminderFrequencyTypeCellModel(frequencyType))
        }

        when (frequencyType) {
            CcmReminderFrequencyType.REGULARLY -> {
                items.add(
                    CcmReminderPreviewCellModel(
                        key = CcmReminderUiFieldType.EDIT_FREQUENCY,
                        hint = getTytoString(R.string.CCM_SET_MEDICATION_REMINDER_FREQ),
                        text = frequency?.getFullFrequencyLabel() ?: "",
                        bottomSeparator = true,
                        hideEditIcon = isEditTimeOnly
                    )
                )
                // Each stored time gets its own row, and only the first row shows the hint. A row
                // offers removal only when the list has more than one time outside edit-time-only
                // mode. With a single time, canRemove is false, so the last time cannot be removed
                // from here.
                frequency?.timesOfDays?.let { list ->
                    list.forEachIndexed { index, timeOfDay ->
                        val isFirst = index == 0
                        val canRemove = !isEditTimeOnly && list.size > 1
                        items.add(
                            CcmReminderTimeOfDayCellModel(
                                modelIndex = index,
                                model = timeOfDay,
                                showHint = isFirst,
                                canRemove = canRemove,
                                timeFormat = timeFormat,
                                topSeparator = true
                            )
                        )
                    }
                }
                // A null model marks the row that adds a new time. onCellClicked skips rows whose
                // model is null, so this row's modelIndex of 0 never reaches the time picker.
                // Adding goes through onAddNew instead.
                if (presenter.showAddTime()) {
                    items.add(
                        CcmReminderTimeOfDayCellModel(
                            modelIndex = 0,
                            model = null,
                            showHint = false,
                            canRemove = false,
                            timeFormat = timeFormat,
                            topSeparator = true
                        )
                    )
                }
            }

            CcmReminderFrequencyType.AS_NEEDED -> {
                items.add(CcmReminderFrequencyAsNeededDescriptionCellModel)
            }

            else -> {
            }
        }

        // The duration model itself is the cell item. It appears only for REGULARLY outside
        // edit-time-only mode, and a null duration falls back to
        // CcmReminderDuration.createDefault().
        if (frequencyType == CcmReminderFrequencyType.REGULARLY && !isEditTimeOnly) {
            items.add(duration ?: CcmReminderDuration.createDefault())
        }

        validateNextButton(frequency, frequencyType)

        adapter.setItems(items)

        // Forces the duration row, found by its type, to rebind whatever the adapter's diff
        // decided. When there is no duration row, as for AS_NEEDED or edit-time-only, the index is
        // -1 and nothing is notified.
        if (notifyDurationChanged) {
            val durationIndex = items.indexOfFirst { it is CcmReminderDuration }
            if (durationIndex != -1) {
                adapter.notifyItemChanged(durationIndex)
            }
        }
    }

    /**
     * Links each model class to its cell class and listener. render can only emit the seven model
     * types registered here.
     */
    private fun prepareAdapter() {
        adapter.registerCell<HeaderTextCellModel, HeaderTextCell>()
        adapter.registerCell<CommonTextCellModel, CommonTextCell>()
        adapter.registerCell<CcmReminderFrequencyAsNeededDescriptionCellModel, CcmReminderFrequencyAsNeededDescriptionCell>()
        adapter.registerCell<CcmReminderPreviewCellModel, CcmReminderPreviewCell> {
            // The listener gets the clicked model, and only the preview keyed EDIT_FREQUENCY
            // starts frequency editing.
            if ((it as? CcmReminderPreviewCellModel)?.key == CcmReminderUiFieldType.EDIT_FREQUENCY) {
                presenter.editFrequency()
            }
        }
        adapter.registerCell(
            CcmReminderFrequencyTypeCellModel::class.java,
            CcmReminderFrequencyTypeCell::class.java,
            object : CcmReminderFrequencyTypeCellListener {
                override fun onReminderFrequencySelected(selectedFrequencyType: CcmReminderFrequencyType) {
                    presenter.selectFrequencyType(selectedFrequencyType)
                }

                // A click on the whole cell is ignored. The choice of type arrives through
                // onReminderFrequencySelected.
                override fun onCellClicked(item: CcmReminderFrequencyTypeCellModel?) {
                }
            }
        )
        adapter.registerCell(
            CcmReminderTimeOfDayCellModel::class.java,
            CcmReminderTimeOfDayCell::class.java,
            object : CcmReminderTimeOfDayCellListener {
                override fun onCellClicked(item: CcmReminderTimeOfDayCellModel?) {
                    // Only rows holding a stored time respond. The click is reported to analytics
                    // first, then the picker opens with the row's index so the saved value
                    // replaces that entry.
                    item?.model?.let { timeOfDay ->
                        presenter.reporter().analyticsClick(
                            category = AnalyticsCategoryNames.CCM,
                            actionName = AnalyticsActionNames.TIME_OF_DAY_FIELD,
                            screenName = getAnalyticsScreenName(),
                            extraParams = presenter.getAnalyticsExtraParams()
                        )
                        showTimePickerDialog(timeOfDay, item.modelIndex)
                    }
                }

                override fun onRemove(modelIndex: Int, model: CcmReminderTimeOfDay) {
                    presenter.removeTimeOfDay(modelIndex)
                }

                override fun onAddNew() {
                    presenter.addNewTimeOfDay()
                }
            }
        )
        adapter.registerCell(
            CcmReminderDuration::class.java,
            CcmReminderDurationCell::class.java,
            object : CcmReminderDurationCellListener<CcmReminderDuration> {
                override fun getDateFormat(): String {
                    return presenter.settingsController.dateFormat
                }

                override fun onReportAnalytics(action: String, key: IAnalyticsActionNames, extraParams: Map<IAnalyticsExtraParamNames, String>?) {
                    // The listener gives action before key, and they are passed to the presenter
                    // as key first, then action.
                    presenter.reportAnalytics(key, action, extraParams)
                }

                override fun onDurationEndTypeChanged(endType: DurationEndType, model: CcmReminderDuration) {
                    // DAYS_NUMBER needs a count before it can apply, so it opens the days picker.
                    // Every other end type goes straight to the presenter along with the fragment
                    // manager.
                    if (endType == DurationEndType.DAYS_NUMBER) {
                        showDaysPickerDialog(model)
                    } else {
                        presenter.updateDurationEndType(fragmentManager, endType, model)
                    }
                }

                override fun onCellClicked(item: CcmReminderDuration?) {
                }
            }
        )
    }

    /**
     * Builds pickers from the row's current time and the presenter's 24-hour setting. On Save, the
     * chosen values are turned back into a time and passed with the same modelIndex.
     */
    private fun showTimePickerDialog(model: CcmReminderTimeOfDay, modelIndex: Int) {
        hideDialog()
        val context = requireContext()
        val pickers = CcmFrequencyPickersHelper.createTimeOfDayPickers(model, presenter.is24HourFormat)

        currentDialog = TytoGenericPickerWheelDialog(
            context,
            pickers = pickers,
            null,
            texts = TytoGenericPickerWheelDialogTexts(getTytoString(R.string.KEY_SAVE)),
            true,
            onDoneAction = { _, chosenValues ->
                presenter.updateTimeOfDay(modelIndex, CcmFrequencyPickersHelper.getTimeOfDayFromPickers(chosenValues))
            }
        ).apply { show() }
    }

    /**
     * The picker starts at the model's current numberOfDays. On Save, the first picker's payload
     * is used if it is an Int: a payload of 14 calls updateDuration(model, 14), while a missing or
     * non-Int payload keeps model.numberOfDays. Cancelling calls presenter.renderView(true).
     */
    private fun showDaysPickerDialog(model: CcmReminderDuration) {
        hideDialog()
        val context = requireContext()
        val pickers = CcmFrequencyPickersHelper.createDaysPickers(model.numberOfDays)

        currentDialog = TytoGenericPickerWheelDialog(
            context,
            pickers = pickers,
            null,
            texts = TytoGenericPickerWheelDialogTexts(getTytoString(R.string.KEY_SAVE)),
            true,
            onDoneAction = { _, chosenValues ->
                presenter.updateDuration(model, chosenValues.getOrNull(0)?.payload as? Int ?: model.numberOfDays)
            },
            onCancelAction = {
                presenter.renderView(true)
            }
        ).apply { show() }
    }

    /**
     * AS_NEEDED always enables the button, and REGULARLY enables it only with at least one time.
     * For REGULARLY with null timesOfDays, the null-safe chain gives null, which is not true, so
     * the button is disabled. A null type also disables it.
     */
    private fun validateNextButton(frequency: CcmReminderFrequency?, frequencyType: CcmReminderFrequencyType?) {
        when (frequencyType) {
            CcmReminderFrequencyType.AS_NEEDED -> binding.buttonHolder.primaryButton().enableButton(true)
            CcmReminderFrequencyType.REGULARLY -> binding.buttonHolder.primaryButton().enableButton(frequency?.timesOfDays?.isNotEmpty() == true)
            else -> binding.buttonHolder.primaryButton().enableButton(false)
        }
    }

    /**
     * Does nothing when no dialog is open. Clearing the field means a dismissed dialog is not
     * dismissed again or kept after the view is gone.
     */
    private fun hideDialog() {
        currentDialog?.dismiss()
        currentDialog = null
    }
}
