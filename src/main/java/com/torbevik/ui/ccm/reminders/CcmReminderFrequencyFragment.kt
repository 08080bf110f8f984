/*
 * Shows a list screen where the user picks how often a medication reminder repeats, with a Done
 * menu item that moves the flow forward through the presenter. The presenter hands the available
 * frequency options and the current selection to render, which rebuilds every cell: a header, a
 * subtitle, the option cells, then detail cells that depend on the kind of frequency selected.
 * Taps on detail cells open a picker wheel or a day-number dialog, and that dialog's done callback
 * converts the choice and passes it to the matching presenter setter, routed by a
 * CcmReminderUiFieldType key. Only one dialog is tracked at a time, and it is dismissed before
 * another opens and when the view is destroyed. The Done item is enabled only once the selection
 * is complete, and that check runs both on render and on menu creation.
 */
package com.torbevik.ui.ccm.reminders

import android.app.AlertDialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentCcmReminderFrequencyBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.flows.feature.ccm.reminders.CcmReminderFrequency
import com.torbevik.flows.feature.ccm.reminders.CcmReminderRepeatIntervalType
import com.torbevik.flows.feature.ccm.reminders.CcmReminderWeekDay
import com.torbevik.ui.base.dialog.generic_picker_dialog.TytoGenericPickerWheelDialog
import com.torbevik.ui.ccm.reminders.cell.CcmReminderFrequencySelectSpecificDayCell
import com.torbevik.ui.ccm.reminders.cell.CcmReminderFrequencySelectSpecificDayCellListener
import com.torbevik.ui.ccm.reminders.cell.CcmReminderFrequencySelectSpecificDayCellModel
import com.torbevik.ui.ccm.reminders.cell.CcmReminderPreviewCell
import com.torbevik.ui.ccm.reminders.cell.CcmReminderPreviewCellModel
import com.torbevik.ui.ccm.reminders.cell.CcmSelectFrequencyCell
import com.torbevik.ui.ccm.reminders.cell.CcmSelectFrequencyCellModel
import com.torbevik.ui.ccm.reminders.dialog.TytoCcmReminderFrequencySelectDayNumberDialog
import com.torbevik.ui.ccm.reminders.helper.CcmFrequencyPickersHelper
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.applyBranding
import com.torbevik.ui.helper.menu.MenuLabelExt
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.ui.widget.celladapter.DiffUtilCellAdapter
import com.torbevik.ui.widget.celladapter.common.CommonTextCell
import com.torbevik.ui.widget.celladapter.common.CommonTextCellModel
import com.torbevik.ui.widget.celladapter.common.HeaderTextCell
import com.torbevik.ui.widget.celladapter.common.HeaderTextCellModel
import com.torbevik.ui.widget.tyto_picker_wheel.TytoPickerWheelModel
import nucleus.factory.RequiresPresenter

/**
 * Suppresses deprecation warnings from the Fragment options-menu API used below, namely
 * setHasOptionsMenu and onCreateOptionsMenu.
 */
@Suppress("DEPRECATION")
@RequiresPresenter(CcmReminderFrequencyPresenter::class)
class CcmReminderFrequencyFragment : NavigationStepFragment<CcmReminderFrequencyPresenter, FragmentComponent>(),
    CcmReminderFrequencyPresenter.View {

    /**
     * Holds a value only between onCreateView and onDestroyView, so reading binding outside that
     * window throws a NullPointerException.
     */
    private var _binding: FragmentCcmReminderFrequencyBinding? = null
    private val binding get() = _binding!!

    /**
     * Created with the fragment rather than the view, so it keeps its items while the view is
     * destroyed and recreated.
     */
    private val adapter = DiffUtilCellAdapter()
    /**
     * The one dialog currently open, kept so it can be dismissed before a new one is shown or when
     * the view goes away.
     */
    private var currentDialog: AlertDialog? = null
    /**
     * The Done item, which stays null until onCreateOptionsMenu runs; every use goes through
     * MenuLabelExt with the nullable value.
     */
    private var menuLabel: MenuItem? = null

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        _binding = FragmentCcmReminderFrequencyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title is left empty because the screen heading is drawn as the first list cell.
        setToolbarTitle("")
        // Without this call onCreateOptionsMenu is not invoked, so the Done item would never
        // appear.
        setHasOptionsMenu(true)
        prepareAdapter()
        // With no item animator, each full re-render replaces cells without change animations.
        binding.rvItems.itemAnimator = null
        binding.rvItems.adapter = adapter
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        MenuLabelExt.inflate(menu, inflater)
        menuLabel = MenuLabelExt.getMenuItem(menu)
        super.onCreateOptionsMenu(menu, inflater)
        MenuLabelExt.setClickListener(menuLabel) {
            presenter.next()
        }
        menu.applyBranding()
        MenuLabelExt.setup(menuLabel, getTytoString(R.string.KEY_DONE))
        // The menu can be created after the first render, when menuLabel was still null, so the
        // enabled state is applied again from the presenter's current selection.
        validateDoneButton(presenter.selectedFrequency)
    }

    override fun presenterComponent(): FragmentComponent {
        return TorbeVikApplication.appComponent.plus().plus()
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.CCM_FREQUENCY

    override fun render(frequencyCells: List<CcmSelectFrequencyCellModel>,
                        selectedFrequency: CcmReminderFrequency?) {
        val items = mutableListOf<Any>(
            HeaderTextCellModel(
                getTytoString(R.string.CCM_SET_MEDICATION_REMINDER_FREQ),
                Gravity.START,
                resources.getDimensionPixelSize(R.dimen.spacing_normal),
                resources.getDimensionPixelSize(R.dimen.spacing_normal),
                resources.getDimensionPixelSize(R.dimen.spacing_above_normal),
                resources.getDimensionPixelSize(R.dimen.spacing_normal),
            ),
            CommonTextCellModel(
                text = getTytoString(R.string.CCM_SET_MEDICATION_REMINDER_FREQ_SUBTITLE),
                    height = resources.getDimensionPixelSize(R.dimen.spacing_normal)
            )
        )
        items.addAll(frequencyCells)
        // Detail cells by kind. Weekly adds the weekday selector, then a repeat row. Monthly adds
        // a repeat row, then a day-of-month row. Custom adds a repeat row plus a when row that
        // depends on the interval type. Daily and null add nothing beyond the options.
        when (selectedFrequency) {
            is CcmReminderFrequency.CcmReminderCustomFrequency -> {
                // When no custom interval has been chosen yet, the repeat row shows a generic
                // prompt label instead of an interval description.
                val repeatIntervalLabel = selectedFrequency.repeatInterval?.getIntervalTypeLabel() ?: getTytoString(R.string.CCM_SET_MEDICATION_REMINDER_REPEAT_INTERVAL)
                items.add(
                    CcmReminderPreviewCellModel(
                        key = CcmReminderUiFieldType.EDIT_FREQUENCY_REPEAT_CUSTOM_INTERVAL,
                        hint = getTytoString(R.string.CCM_SET_MEDICATION_REMINDER_REPEAT),
                        text = repeatIntervalLabel
                    )
                )
                // Only MONTH and WEEK intervals get a when row; any other type, or a null
                // interval, shows just the repeat row.
                if (selectedFrequency.repeatInterval?.type == CcmReminderRepeatIntervalType.MONTH) {
                    items.add(getMonthlyWhenCell(selectedFrequency.monthDays))
                } else if (selectedFrequency.repeatInterval?.type == CcmReminderRepeatIntervalType.WEEK) {
                    items.add(getWeeklyWhenCell(selectedFrequency.weekDays))
                }
            }
            is CcmReminderFrequency.CcmReminderMonthlyFrequency -> {
                items.add(
                    CcmReminderPreviewCellModel(
                        key = CcmReminderUiFieldType.EDIT_FREQUENCY_REPEAT_MONTHLY_INTERVAL,
                        hint = getTytoString(R.string.CCM_SET_MEDICATION_REMINDER_REPEAT),
                        text = selectedFrequency.repeatInterval.getIntervalTypeLabel()
                    )
                )
                items.add(getMonthlyWhenCell(selectedFrequency.days))
            }
            is CcmReminderFrequency.CcmReminderWeeklyFrequency -> {
                items.add(getWeeklyWhenCell(selectedFrequency.weekDays))
                items.add(
                    CcmReminderPreviewCellModel(
                        key = CcmReminderUiFieldType.EDIT_FREQUENCY_REPEAT_WEEKLY_INTERVAL,
                        hint = getTytoString(R.string.CCM_SET_MEDICATION_REMINDER_REPEAT),
                        text = selectedFrequency.repeatInterval.getIntervalTypeLabel()
                    )
                )
            }
            is CcmReminderFrequency.CcmReminderDailyFrequency -> {
                Unit
            }
            null -> {
                Unit
            }
        }
        // The whole list is rebuilt on every render and handed to the adapter in one call.
        adapter.setItems(items)
        // Run on every render so the Done item follows each change to the selection.
        validateDoneButton(selectedFrequency)
    }

    private fun prepareAdapter() {
        adapter.registerCell(HeaderTextCellModel::class.java, HeaderTextCell::class.java, Cell.Listener<HeaderTextCellModel> { })
        adapter.registerCell(CommonTextCellModel::class.java, CommonTextCell::class.java, Cell.Listener<CommonTextCellModel> { })
        adapter.registerCell(CcmSelectFrequencyCellModel::class.java, CcmSelectFrequencyCell::class.java, Cell.Listener<CcmSelectFrequencyCellModel> { item ->
            val model = item as? CcmSelectFrequencyCellModel
            presenter.selectReminderFrequency(model?.frequency)
        })
        adapter.registerCell(CcmReminderPreviewCellModel::class.java, CcmReminderPreviewCell::class.java, Cell.Listener<CcmReminderPreviewCellModel> { item ->
            val model = item as? CcmReminderPreviewCellModel
            // Routes taps by the key assigned when the cell was built in render; a null key or any
            // other key does nothing.
            when (model?.key) {
                CcmReminderUiFieldType.EDIT_FREQUENCY_REPEAT_WEEKLY_INTERVAL -> {
                    showPickerWheelDialog(
                        key = CcmReminderUiFieldType.EDIT_FREQUENCY_REPEAT_WEEKLY_INTERVAL,
                        pickers = CcmFrequencyPickersHelper.createRepeatWeeklyIntervalPickers(
                            presenter.weeklyRepeatInterval.value
                        )
                    )
                }
                CcmReminderUiFieldType.EDIT_FREQUENCY_REPEAT_MONTHLY_INTERVAL -> {
                    showPickerWheelDialog(
                        key = CcmReminderUiFieldType.EDIT_FREQUENCY_REPEAT_MONTHLY_INTERVAL,
                        pickers = CcmFrequencyPickersHelper.createRepeatMonthlyIntervalPickers(
                            presenter.monthlyRepeatInterval.value
                        )
                    )
                }
                CcmReminderUiFieldType.EDIT_FREQUENCY_WHEN_MONTHLY_INTERVAL -> {
                    showDayNumberSelectionDialog(
                        key = CcmReminderUiFieldType.EDIT_FREQUENCY_WHEN_MONTHLY_INTERVAL,
                        currentSelectedDays = presenter.monthlyWhenDaysNumbers
                    )
                }
                CcmReminderUiFieldType.EDIT_FREQUENCY_REPEAT_CUSTOM_INTERVAL -> {
                    // With no custom interval chosen yet, the pickers open at a value of 1 and the
                    // DAY type.
                    val customInterval = presenter.customRepeatInterval
                    showPickerWheelDialog(
                        key = CcmReminderUiFieldType.EDIT_FREQUENCY_REPEAT_CUSTOM_INTERVAL,
                        pickers = CcmFrequencyPickersHelper.createRepeatCustomIntervalPickers(
                            customInterval?.value ?: 1,
                            customInterval?.type ?: CcmReminderRepeatIntervalType.DAY
                        )
                    )
                }
            }
        })
        adapter.registerCell(
            CcmReminderFrequencySelectSpecificDayCellModel::class.java,
            CcmReminderFrequencySelectSpecificDayCell::class.java,
            object : CcmReminderFrequencySelectSpecificDayCellListener {
                // Taps on the cell as a whole are ignored; weekday changes come through
                // onWeekdaysChange instead.
                override fun onCellClicked(item: CcmReminderFrequencySelectSpecificDayCellModel) {
                    // Nothing
                }

                override fun onWeekdaysChange(weekDays: Set<CcmReminderWeekDay>) {
                    presenter.selectWeeklySpecificDays(weekDays)
                }
            }
        )
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses any open dialog together with the view, before the binding is cleared.
        hideDialog()
        _binding = null
    }

    private fun showPickerWheelDialog(key: Any, pickers: List<TytoPickerWheelModel>) {
        // Closes any earlier dialog first, so at most one is tracked and shown.
        hideDialog()
        currentDialog = TytoGenericPickerWheelDialog(requireContext(),
            pickers,
            dialogKey = key,
            onDoneAction = { key, chosenItems ->
                when (key) {
                    CcmReminderUiFieldType.EDIT_FREQUENCY_REPEAT_WEEKLY_INTERVAL -> {
                        presenter.selectWeeklyRepeatInterval(CcmFrequencyPickersHelper.getRepeatIntervalFromWeeklyPickers(chosenItems))
                    }
                    CcmReminderUiFieldType.EDIT_FREQUENCY_REPEAT_MONTHLY_INTERVAL -> {
                        presenter.selectMonthlyRepeatInterval(CcmFrequencyPickersHelper.getRepeatIntervalFromMonthlyPickers(chosenItems))
                    }
                    CcmReminderUiFieldType.EDIT_FREQUENCY_REPEAT_CUSTOM_INTERVAL -> {
                        presenter.selectCustomRepeatInterval(CcmFrequencyPickersHelper.getRepeatIntervalFromCustomPickers(chosenItems))
                    }
                }
            })
        currentDialog?.show()
    }

    private fun showDayNumberSelectionDialog(key: Any, currentSelectedDays: Set<Int>) {
        hideDialog()
        // Opened with multiple selection and empty selection both turned off, and with the
        // presenter's current monthly days preselected.
        currentDialog = TytoCcmReminderFrequencySelectDayNumberDialog(requireContext(),
            initialSelectedDays = currentSelectedDays,
            allowMultipleSelection = false,
            allowEmptySelection = false,
            dialogKey = key,
            onDoneAction = { key, selectedDays ->
                when (key) {
                    // Only the monthly when key is handled; a done callback with any other key
                    // changes nothing.
                    CcmReminderUiFieldType.EDIT_FREQUENCY_WHEN_MONTHLY_INTERVAL -> {
                        presenter.setMonthlyWhenDaysNumbers(selectedDays)
                    }
                }
            })
        currentDialog?.show()
    }

    private fun hideDialog() {
        currentDialog?.dismiss()
        currentDialog = null
    }

    /**
     * Done rules: custom needs a repeat interval, daily is always complete, monthly needs at least
     * one day number, weekly needs at least one weekday, and no selection disables Done.
     */
    private fun validateDoneButton(selectedFrequency: CcmReminderFrequency?) {
        val isDoneEnabled = when (selectedFrequency) {
            is CcmReminderFrequency.CcmReminderCustomFrequency -> {
                selectedFrequency.repeatInterval != null
            }
            is CcmReminderFrequency.CcmReminderDailyFrequency -> {
                true
            }
            is CcmReminderFrequency.CcmReminderMonthlyFrequency -> {
                selectedFrequency.days.isNotEmpty()
            }
            is CcmReminderFrequency.CcmReminderWeeklyFrequency -> {
                selectedFrequency.weekDays.isNotEmpty()
            }
            null -> {
                false
            }
        }
        // menuLabel is still null if render runs before the options menu exists;
        // onCreateOptionsMenu then applies the state again.
        MenuLabelExt.setEnabled(menuLabel, isDoneEnabled)
    }

    private fun getMonthlyWhenCell(days: Set<Int>): CcmReminderPreviewCellModel {
        return CcmReminderPreviewCellModel(
            key = CcmReminderUiFieldType.EDIT_FREQUENCY_WHEN_MONTHLY_INTERVAL,
            hint = getTytoString(R.string.CCM_SET_MEDICATION_REMINDER_WHEN),
            text = getTytoString(R.string.CCM_SET_MEDICATION_REMINDER_DAY_OF_MONTH, days.joinToString { it.toString() })
        )
    }

    private fun getWeeklyWhenCell(weekDays: Set<CcmReminderWeekDay>): CcmReminderFrequencySelectSpecificDayCellModel {
        return CcmReminderFrequencySelectSpecificDayCellModel(
            weekDays = weekDays,
            firstDayOfWeek = presenter.settingsManager.getUserParams().firstDayOfWeek,
            topSeparator = true)
    }

}
