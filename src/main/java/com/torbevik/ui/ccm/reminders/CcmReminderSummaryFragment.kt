package com.torbevik.ui.ccm.reminders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.core.extensions.toFormat
import com.torbevik.databinding.FragmentCcmReminderSummaryBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.flows.feature.ccm.reminders.CcmReminderDuration
import com.torbevik.flows.feature.ccm.reminders.CcmReminderFrequency
import com.torbevik.flows.feature.ccm.reminders.CcmReminderFrequencyType
import com.torbevik.flows.feature.ccm.reminders.CcmReminderOptedInProgram
import com.torbevik.flows.feature.ccm.reminders.DurationEndType
import com.torbevik.ui.ccm.reminders.cell.CcmReminderPreviewCell
import com.torbevik.ui.ccm.reminders.cell.CcmReminderPreviewCellModel
import com.torbevik.ui.ccm.reminders.cell.CcmReminderTextInputCell
import com.torbevik.ui.ccm.reminders.cell.CcmReminderTextInputCellListener
import com.torbevik.ui.ccm.reminders.cell.CcmReminderTextInputCellModel
import com.torbevik.ui.external_exam.base.ExternalExam
import com.torbevik.ui.helper.applyBranding
import com.torbevik.ui.helper.formatHoursMins
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.hideKeyboard
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.widget.celladapter.DiffUtilCellAdapter
import com.torbevik.ui.widget.celladapter.common.HeaderTextCell
import com.torbevik.ui.widget.celladapter.common.HeaderTextCellModel
import com.torbevik.ui.wizard.core.ui.ext.enableButton
import java.util.Locale
import nucleus.factory.RequiresPresenter

@RequiresPresenter(CcmReminderSummaryPresenter::class)
class CcmReminderSummaryFragment :
    NavigationStepFragment<CcmReminderSummaryPresenter, FragmentComponent>(),
    CcmReminderSummaryPresenter.View {
    private var _binding: FragmentCcmReminderSummaryBinding? = null
    /**
     * Throws if read before onCreateView or after the binding is cleared; use it only while the
     * view exists.
     */
    private val binding get() = _binding!!
    private val adapter: DiffUtilCellAdapter = DiffUtilCellAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCcmReminderSummaryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(presenter.getTitle())
        // Without this call the fragment's options-menu callbacks are never invoked.
        setHasOptionsMenu(true)
        prepareAdapter()
        binding.rvItems.run {
            // With no item animator, cells replaced on each render appear without the default
            // change animation.
            itemAnimator = null
            adapter = this@CcmReminderSummaryFragment.adapter
        }

        binding.buttonHolder.primaryButton().setOnClickListener {
            presenter.next()
        }

        binding.buttonHolder.secondaryButton().setOnClickListener {
            presenter.delete()
        }

        // Delete is offered only when editing an existing reminder, and not when only its times
        // are being edited.
        binding.buttonHolder.secondaryButton().setVisibleAndGone(presenter.isEditFlow() && !presenter.isEditTimeOnly())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes any soft keyboard that is open so it is not left showing once this view is gone.
        hideKeyboard()
        binding.rvItems.adapter = null
        _binding = null
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.cancel, menu)
        super.onCreateOptionsMenu(menu, inflater)
        // Runs after inflation and super, so branding reaches every item in the menu.
        menu.applyBranding()
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.cancel) {
            presenter.discard()
        }
        // The super result is returned even after discard, so cancel is not reported as consumed
        // here.
        return super.onOptionsItemSelected(item)
    }

    override fun presenterComponent(): FragmentComponent {
        return TorbeVikApplication.appComponent.plus().plus()
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames? {
        // Uses the fragment's default screen name when the presenter gives none.
        return presenter.getAnalyticsScreenName() ?: super.getAnalyticsScreenName()
    }

    override fun viewLoadExtraParams(): Map<IAnalyticsExtraParamNames, String> {
        return presenter.getAnalyticsExtraParams()
    }

    override fun render(
        reminderComment: String?,
        medicationName: String?,
        medicationDose: String?,
        reminderClinicianName: String?,
        frequency: CcmReminderFrequency?,
        frequencyType: CcmReminderFrequencyType?,
        duration: CcmReminderDuration?,
        timeFormat: String,
        enableDosage: Boolean,
        enableReminderClinicianName: Boolean,
        checkupType: String?,
        selectedProgram: CcmReminderOptedInProgram?
    ) {
        // The header is always the first cell, ahead of every preview row.
        val cells = mutableListOf<Any>(
            HeaderTextCellModel(
                getTytoString(R.string.CCM_SUMMARY_MEDICATION_REMINDER_TITLE),
                1,
                resources.getDimensionPixelSize(R.dimen.spacing_normal),
                resources.getDimensionPixelSize(R.dimen.spacing_normal),
                resources.getDimensionPixelSize(R.dimen.spacing_above_normal),
                resources.getDimensionPixelSize(R.dimen.spacing_normal)
            )
        )

        // Without a checkup type the row shows the medication name, with a blank name when it is
        // null. With a checkup type it shows the type's friendly name and icon. Both use the
        // EDIT_REMINDER_NAME key, so a tap opens name editing.
        if (checkupType == null) {
            cells.add(
                CcmReminderPreviewCellModel(
                    key = CcmReminderUiFieldType.EDIT_REMINDER_NAME,
                    hint = presenter.getNameLabel(),
                    text = presenter.getNameValue(medicationName ?: ""),
                    topSeparator = false,
                    bottomSeparator = true,
                    hideEditIcon = presenter.isEditTimeOnly(),
                    iconResId = null
                )
            )
        } else {
            cells.add(
                CcmReminderPreviewCellModel(
                    key = CcmReminderUiFieldType.EDIT_REMINDER_NAME,
                    hint = getTytoString(R.string.CCM_CHECKUP_TYPE),
                    text = getTytoString(ExternalExam.checkupTypeToFriendlyName(checkupType)),
                    topSeparator = false,
                    bottomSeparator = true,
                    hideEditIcon = presenter.isEditTimeOnly(),
                    iconResId = ExternalExam.examIconResOutlined(checkupType)
                )
            )
        }

        // Dosage and clinician rows also use EDIT_REMINDER_NAME, so tapping them opens name
        // editing too; a null or empty value shows the placeholder text.
        if (enableDosage) {
            cells.add(
                CcmReminderPreviewCellModel(
                    key = CcmReminderUiFieldType.EDIT_REMINDER_NAME,
                    hint = getTytoString(R.string.CCM_ADD_MEDICATION_DOSAGE),
                    text = medicationDose?.takeIf { it.isNotEmpty() }
                        ?: getTytoString(R.string.CCM_NO_DOSAGE),
                    topSeparator = false,
                    bottomSeparator = true,
                    hideEditIcon = presenter.isEditTimeOnly(),
                    iconResId = null
                )
            )
        }

        if (enableReminderClinicianName) {
            cells.add(
                CcmReminderPreviewCellModel(
                    key = CcmReminderUiFieldType.EDIT_REMINDER_NAME,
                    hint = getTytoString(R.string.CCM_ADD_VISIT_CLINICIAN_NAME),
                    text = reminderClinicianName?.takeIf { it.isNotEmpty() }
                        ?: getTytoString(R.string.CCM_VISIT_NO_CLINICIAN_NAME),
                    topSeparator = false,
                    bottomSeparator = true,
                    hideEditIcon = presenter.isEditTimeOnly(),
                    iconResId = null
                )
            )
        }

        // A null frequency type adds no frequency rows and disables the primary button.
        if(frequencyType == CcmReminderFrequencyType.AS_NEEDED) {
            cells.add(
                CcmReminderPreviewCellModel(
                    key = CcmReminderUiFieldType.EDIT_FREQUENCY,
                    hint = getTytoString(R.string.CCM_SET_MEDICATION_REMINDER_FREQ),
                    text = getTytoString(R.string.CCM_SET_MEDICATION_REMINDER_AS_NEED),
                    topSeparator = false,
                    bottomSeparator = true,
                    hideEditIcon = presenter.isEditTimeOnly(),
                    iconResId = null
                )
            )
        } else if (frequencyType == CcmReminderFrequencyType.REGULARLY) {

            // REGULARLY adds a frequency row and a times row; the times row has isHidden = false,
            // so it stays visible in a time-only edit. Two times of day appear as two formatted
            // values joined by " | ".
            cells.add(
                CcmReminderPreviewCellModel(
                    key = CcmReminderUiFieldType.EDIT_FREQUENCY,
                    hint = getTytoString(R.string.CCM_SET_MEDICATION_REMINDER_FREQ),
                    text = frequency?.getFullFrequencyLabel() ?: "",
                    topSeparator = false,
                    bottomSeparator = true,
                    hideEditIcon = presenter.isEditTimeOnly(),
                    iconResId = null
                )
            )

            // Times Of Day
            cells.add(
                CcmReminderPreviewCellModel(
                    key = CcmReminderUiFieldType.EDIT_FREQUENCY,
                    hint = getTytoString(R.string.CCM_SUMMARY_MEDICATION_REMINDER_TIMES),
                    text = frequency?.timesOfDays?.joinToString(" | ") { time ->
                        formatHoursMins(time.hours, time.minutes, timeFormat)
                    } ?: "",
                    topSeparator = false,
                    bottomSeparator = true,
                    hideEditIcon = false,
                    iconResId = null
                )
            )
        }

        // The duration row applies only to REGULARLY; AS_NEEDED and null types have no end date
        // row.
        if (frequencyType == CcmReminderFrequencyType.REGULARLY) {
            cells.add(
                CcmReminderPreviewCellModel(
                    key = CcmReminderUiFieldType.EDIT_FREQUENCY,
                    hint = getTytoString(R.string.CCM_REMINDER_DURATION_LABEL),
                    text = buildEndDateString(duration, presenter.settingsController.dateFormat),
                    topSeparator = false,
                    bottomSeparator = true,
                    hideEditIcon = presenter.isEditTimeOnly(),
                    iconResId = null
                )
            )
        }

        // The program row is added only when a program is selected and stays visible in a
        // time-only edit.
        selectedProgram?.let {
            cells.add(
                CcmReminderPreviewCellModel(
                    key = CcmReminderUiFieldType.EDIT_PROGRAM,
                    hint = getTytoString(R.string.CCM_CONDITION_LABEL),
                    text = selectedProgram.name,
                    topSeparator = false,
                    bottomSeparator = true,
                    hideEditIcon = false,
                    iconResId = null
                )
            )
        }

        // The button state is set from the same arguments as the cells, so each render updates
        // both together.
        validateNextButton(frequency, frequencyType)
        adapter.setItems(cells)
    }

    private fun buildEndDateString(duration: CcmReminderDuration?, dateFormat: String): String {
        val date = duration?.endDate
        return when {
            // Shows the "forever" text whenever there is no duration, the end type is NEVER, or no
            // end date is set, so an end type other than NEVER without a date still reads as
            // forever.
            duration == null || duration.durationEndType == DurationEndType.NEVER || date == null -> {
                getTytoString(R.string.CCM_REMINDER_DURATION_FOREVER)
            }

            else -> {
                // Formats the date with the device's current locale.
                date.toFormat(
                    dateFormat,
                    Locale.getDefault()
                )
            }
        }
    }

    private fun prepareAdapter() {
        adapter.run {
            registerCell(HeaderTextCellModel::class.java, HeaderTextCell::class.java) {
            }
            registerCell(
                CcmReminderPreviewCellModel::class.java,
                CcmReminderPreviewCell::class.java
            ) {
                // Click handling depends on the cell key; a click is ignored if the model is not a
                // preview cell or its key is not handled here.
                when ((it as? CcmReminderPreviewCellModel)?.key) {
                    CcmReminderUiFieldType.EDIT_FREQUENCY -> {
                        presenter.editFrequency()
                    }

                    CcmReminderUiFieldType.EDIT_REMINDER_NAME -> {
                        presenter.editReminderName()
                    }

                    CcmReminderUiFieldType.EDIT_PROGRAM -> {
                        presenter.editProgram()
                    }
                }
            }
            registerCell(
                CcmReminderTextInputCellModel::class.java,
                CcmReminderTextInputCell::class.java,
                object : CcmReminderTextInputCellListener {
                    override fun onTextChange(key: Any?, text: String) {
                        // Text from inputs with any other key is dropped.
                        if (key == CcmReminderUiFieldType.EDIT_COMMENT) {
                            presenter.setComment(text)
                        }
                    }

                    override fun onCellClicked(item: CcmReminderTextInputCellModel) {
                    }
                }
            )
        }
    }

    private fun validateNextButton(
        frequency: CcmReminderFrequency?,
        frequencyType: CcmReminderFrequencyType?
    ) {
        // The primary button is enabled for AS_NEEDED, enabled for REGULARLY only with at least
        // one time of day, and disabled when the type is null or any other value.
        when (frequencyType) {
            CcmReminderFrequencyType.AS_NEEDED -> {
                binding.buttonHolder.primaryButton().enableButton(true)
            }

            CcmReminderFrequencyType.REGULARLY -> {
                // A null frequency or null time list counts as invalid, the same as an empty list.
                val isFrequencyValid = frequency?.timesOfDays?.isNotEmpty() ?: false
                binding.buttonHolder.primaryButton().enableButton(isFrequencyValid)
            }

            else -> {
                binding.buttonHolder.primaryButton().enableButton(false)
            }
        }
    }
}
