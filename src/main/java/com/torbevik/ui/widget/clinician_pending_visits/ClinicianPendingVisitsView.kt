/*
 * Shows a tappable title with the number of pending online visits and, when tapped, opens a
 * single-selection bottom-sheet picker that lists them by patient name. setClinicianPendingVisits
 * stores a copy of the list and refreshes the title. An open picker is then refreshed with the new
 * items, or closed if the list is now empty. Taps and selections go to the delegate, and destroy
 * closes the picker and resets the count to zero.
 */
package com.torbevik.ui.widget.clinician_pending_visits

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.torbevik.R
import com.torbevik.databinding.ViewClinicianPendingVisitsBinding
import com.torbevik.domain.models.ClinicianPendingVisit
import com.torbevik.ui.base.dialog.generic_picker_dialog.TytoGenericListPickerBottomSheetDialog
import com.torbevik.ui.base.dialog.generic_picker_dialog.TytoGenericListPickerBottomSheetDialogItem
import com.torbevik.ui.base.dialog.generic_picker_dialog.TytoGenericListPickerBottomSheetDialogMode
import com.torbevik.ui.helper.getTytoString

class ClinicianPendingVisitsView : ConstraintLayout {
    private lateinit var binding: ViewClinicianPendingVisitsBinding
    /**
     * Holds the picker only while it is open and is null otherwise, so updates and hides do
     * nothing when no dialog is shown.
     */
    private var listPickerDialog: TytoGenericListPickerBottomSheetDialog? = null

    var clinicianPendingVisits: List<ClinicianPendingVisit>? = null
        private set

    var delegate: ClinicianPendingVisitsViewDelegate? = null

    constructor(context: Context) : super(context) { init(context, null) }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { init(context, attrs) }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { init(context, attrs) }

    fun setClinicianPendingVisits(clinicianPendingVisits: List<ClinicianPendingVisit>) {
        // Copied so that later changes to the caller's list do not alter what the view counts or
        // lists.
        this.clinicianPendingVisits = clinicianPendingVisits.toList()
        updateUI()

        if (clinicianPendingVisits.isEmpty()) {
            hideListPickerDialog()
            return
        }

        // Only refreshes a picker that is already open; no dialog is created here.
        listPickerDialog?.updateItems(clinicianPendingVisits.map { input -> TytoGenericListPickerBottomSheetDialogItem(input, input.patientName) })
    }

    fun destroy() {
        hideListPickerDialog()

        clinicianPendingVisits = null
        updateUI()
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        binding = ViewClinicianPendingVisitsBinding.inflate(LayoutInflater.from(context), this, true)
        binding.root.setOnClickListener {
            delegate?.onTitleClick()
            showListPickerDialog()
        }

        updateUI()
    }

    private fun updateUI() {
        // A null list, as before any data or after destroy, shows a count of zero.
        binding.tvTitle.text = getTytoString(R.string.VIEW_PENDING_ONLINE_VISITS, (this.clinicianPendingVisits?.size ?: 0))
    }

    private fun showListPickerDialog() {
        // Closing any previous picker first keeps at most one dialog open.
        hideListPickerDialog()
        val dialog = TytoGenericListPickerBottomSheetDialog(
            context,
            TytoGenericListPickerBottomSheetDialogMode.SINGLE_SELECTION_WITHOUT_CONFIRMATION,
            getTytoString(R.string.TITLE_SELECT_PATIENT_TO_ENTER_WAITING_ROOM),
            doneButtonText = null,
            cancelButtonText = null,
            items = this.clinicianPendingVisits?.map { input -> TytoGenericListPickerBottomSheetDialogItem(input, input.patientName) } ?: emptyList(),
            selectedItem = null,
            onSelected = { item: TytoGenericListPickerBottomSheetDialogItem? ->
                hideListPickerDialog()
                (item?.id as? ClinicianPendingVisit)?.let { delegate?.onClinicianPendingVisitSelected(it) }
            },
            onCancel = { hideListPickerDialog() }
        )
        dialog.show()
        delegate?.onPickerDialogShown()
        // Stored so that the selection, cancel, update and destroy paths can later dismiss or
        // refresh this dialog.
        listPickerDialog = dialog
    }

    private fun hideListPickerDialog() {
        listPickerDialog?.dismiss()
        listPickerDialog = null
    }
}
