/*
 * A horizontal patient picker: a RecyclerView backed by a CellAdapter, holding patient cells and
 * an add-patient cell. setPatients fills the list and records the selected patient. Taps move the
 * single selection, notify PatientPickerListener and report analytics through it, while the add
 * cell forwards to AddPatientListener. currentItemPosition is the state shared by setPatients, tap
 * handling and scrollToActivePatient. Set the listeners before setPatients, because the impression
 * event reaches only a listener that is already set.
 */
package com.torbevik.ui.widget.patient_picker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torbevik.databinding.ViewPatientPickerBinding
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.interfaces.DONT_USE_createAnalyticsAction
import com.torbevik.domain.models.Patient
import com.torbevik.ui.helper.isLastCellVisible
import com.torbevik.ui.widget.celladapter.CellAdapter
import com.torbevik.ui.widget.celladapter.common.SelectableCellModel
import com.torbevik.ui.widget.patient_picker.cells.AddNewPatientCell
import com.torbevik.ui.widget.patient_picker.cells.PatientPickerCell

class PatientPickerLayout : ConstraintLayout {
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context)
    }

    private lateinit var binding: ViewPatientPickerBinding

    /**
     * Property initializers run before any constructor body calls init, so registerAdapter can use
     * this adapter.
     */
    private val adapter: CellAdapter = CellAdapter()

    private var patientPickerListener: PatientPickerListener? = null

    private var addPatientListener: AddPatientListener? = null

    /**
     * Index of the selected patient in adapter.items, or -1 when none is selected.
     */
    private var currentItemPosition: Int = -1
    /**
     * Each flag lets its scroll event fire once. Neither is ever reset, even when setPatients
     * supplies a new list.
     */
    private var wasScrolled = false
    private var wasLastCellSeen: Boolean = false

    private fun init(context: Context) {
        val inflater = LayoutInflater.from(context)
        binding = ViewPatientPickerBinding.inflate(inflater, this, true)

        registerAdapter()
    }

    fun setPatients(items: List<SelectableCellModel>) {
        adapter.items = items
        // Gives -1 when no patient cell is selected, and the first selected one if several are.
        // For example, [add cell, unselected, selected] gives 2.
        currentItemPosition = items.indexOfFirst { item -> item is PatientSelectableCellModel && item.isSelected }
        //sets the current item manually for avoiding the toggle
        if (currentItemPosition >= 0) {
            val patient = (adapter.items?.get(currentItemPosition) as? PatientSelectableCellModel)?.patient
            val selectedId = patient?.serverId ?: -1
            patientPickerListener?.reportAnalytics(AnalyticsActionNames.SELECT_PATIENT, "Impression",
                mapOf<IAnalyticsExtraParamNames, String>(AnalyticsExtraParamNames.SELECTED to selectedId.toString()))

            // Only a found selection is scrolled to, so an empty or unselected list never scrolls
            // to -1.
            scrollToActivePatient()
        }
    }

    fun setPatientPickerListener(patientPickerListener: PatientPickerListener?) {
        this.patientPickerListener = patientPickerListener
    }

    fun setAddPatientListener(addPatientListener: AddPatientListener?) {
        this.addPatientListener = addPatientListener
    }

    fun scrollToActivePatient() {
        // currentItemPosition is read when the runnable runs, 250 ms later, not when it is posted.
        binding.rvPatients.postDelayed({
            binding.rvPatients.smoothScrollToPosition(currentItemPosition)
        }, 250)
    }

    private fun registerAdapter() {
        adapter.registerCell(AddNewPatientCellModel::class.java, AddNewPatientCell::class.java) {
            patientPickerListener?.reportAnalytics(AnalyticsActionNames.ADD_PATIENT_BUTTON, "Click")
            addPatientListener?.onAddPatient()
        }
        adapter.registerCell(PatientSelectableCellModel::class.java, PatientPickerCell::class.java) {
            (it as? PatientSelectableCellModel)?.let { patientCellModel ->
                val selectedPos = adapter.items.indexOfFirst { item -> item === it }
                // Tapping the patient that is already selected does nothing, so no selection event
                // repeats.
                if (selectedPos == currentItemPosition) return@registerCell
                // The old cell is cleared and redrawn first so that only one cell stays selected.
                // For example, tapping position 3 while 1 is selected clears 1, marks 3 and sets
                // currentItemPosition to 3.
                if (currentItemPosition >= 0) {
                    (adapter.items?.get(currentItemPosition) as? PatientSelectableCellModel)?.isSelected = false
                    adapter.notifyItemChanged(currentItemPosition)
                }
                patientCellModel.isSelected = true
                adapter.notifyItemChanged(selectedPos)
                currentItemPosition = selectedPos

                // Analytics is reported before the host is told of the new patient.
                reportPatientSelected(patientCellModel.patient)
                patientPickerListener?.onPatientSelected(patientCellModel.patient)
            }
        }
        binding.rvPatients.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvPatients.adapter = adapter

        binding.rvPatients.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // True from a drag until the next idle state. A fling after a drag still counts, while
            // scrolls started by code, such as scrollToActivePatient, do not.
            private var isUserScroll = false

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only horizontal movement started by the user counts.
                if (dx != 0 && isUserScroll) {
                    if (!wasScrolled)
                        reportUserScrolledAnalytics()

                    if (!wasLastCellSeen)
                        if (binding.rvPatients.isLastCellVisible(false)) {
                            reportSeenLastCellAnalytics()
                        }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) isUserScroll = true
                else if (newState == RecyclerView.SCROLL_STATE_IDLE) isUserScroll = false
            }
        })
    }

    private fun reportPatientSelected(patient: Patient) {
        val extra = mutableMapOf<IAnalyticsExtraParamNames, String>(AnalyticsExtraParamNames.PATIENT_ID to patient.serverId.toString())
        patientPickerListener?.reportAnalytics(AnalyticsActionNames.PATIENT_SWITCH, "Click", extra)
    }

    private fun reportUserScrolledAnalytics() {
        wasScrolled = true
        // The action name joins the USER_SCROLLED_TABLE and SELECT_PATIENT values with an
        // underscore.
        patientPickerListener?.reportAnalytics(DONT_USE_createAnalyticsAction("${AnalyticsActionNames.USER_SCROLLED_TABLE.value}_${AnalyticsActionNames.SELECT_PATIENT.value}"), "scrolled")
    }

    private fun reportSeenLastCellAnalytics() {
        wasLastCellSeen = true
        // The action name joins the USER_SCROLLED_TO_END and SELECT_PATIENT values with an
        // underscore.
        patientPickerListener?.reportAnalytics(DONT_USE_createAnalyticsAction("${AnalyticsActionNames.USER_SCROLLED_TO_END.value}_${AnalyticsActionNames.SELECT_PATIENT.value}"), "scrolled")
    }
}
