/*
 * Implements the history service over a PatientsHistoryController and keeps the patient list, the
 * selected patient and the last unfiltered visit items between calls. Visits load asynchronously
 * into history items with dates formatted from the settings. Each time items are pushed, they are
 * filtered by the selected patient and get patient names from the cached list. Selecting a patient
 * re-filters the cached items without reloading.
 */
package com.torbevik.ui.patient_history.fragments

import com.torbevik.R
import com.torbevik.core.extensions.getDateFormat
import com.torbevik.core.extensions.longNameOrFullName
import com.torbevik.domain.history.PatientsHistoryController
import com.torbevik.domain.models.PatientEntry
import com.torbevik.domain.settings.SettingsController
import com.torbevik.ui.patient_history.cells.HistoryItem
import com.torbevik.ui.patient_history.cells.TytoHistoryItem

import io.reactivex.disposables.CompositeDisposable

import kotlin.NoWhenBranchMatchedException

class PatientsHistoryServiceImpl(var controller: PatientsHistoryController, var settingsController: SettingsController) : PatientsHistoryService {

    interface View {
        fun hideProgress()
        fun setPatients(entries: List<PatientEntry>)
        fun showProgress()
        fun showSelectedPatient(patient: PatientEntry?)
        fun showToastOnScreen(message: Int)
    }

    /**
     * Makes loadVisits ignore calls while a load is in flight; it is reset on both success and
     * error, so a failed load does not block later ones.
     */
    private var isLoadingVisits = false
    private var selectedPatient: PatientEntry? = null
    private var patients = listOf<PatientEntry>()
    /**
     * Unfiltered items from the last load, kept so a new filter can be applied without reloading.
     */
    private var historyItems = listOf<HistoryItem>()

    private val compositeDisposable = CompositeDisposable()

    override fun onCellClicked(item: HistoryItem) {
        // Only TytoHistoryItem cells can be opened; any other HistoryItem type throws.
        when (item) {
            is TytoHistoryItem -> controller.openEntry(item.entry)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun onDirectShareClicked(item: TytoHistoryItem, visitId: Int) {
        controller.openDirectShareList(item.entry, visitId)
    }

    override fun refreshPatients(callBack: LoadVisitsCallBack) {
        val loadPatientList = controller.getPatientList()
        // If the selected patient's id is missing from the fresh list, the selection is cleared
        // and the callback is told before the new list is pushed.
        if (selectedPatient != null && loadPatientList.find { it.id == selectedPatient!!.id } == null) {
            selectedPatient = null
            callBack.showSelectedPatient(null)
        }
        updatePatients(loadPatientList, callBack)
    }

    override fun selectPatient(patient: PatientEntry?, callBack: LoadVisitsCallBack) {
        // Compares ids, so selecting the same patient again, or clearing an already clear filter
        // (null equals null), does nothing.
        if (selectedPatient?.id == patient?.id) return

        selectedPatient = patient
        callBack.showSelectedPatient(patient)

        updateItems(historyItems, callBack)
    }

    override fun loadVisits(callBack: LoadVisitsCallBack) {
        if (isLoadingVisits) return

        isLoadingVisits = true
        callBack.showProgress()

        compositeDisposable.add(
                controller.getPatientsHistory()
                        .subscribe({
                            val items = it
                                    .map {
                                        TytoHistoryItem(it).also {
                                            // Here it is the new item; its date text is formatted
                                            // once, using the settings.
                                            it.dateFormat = it.entry.date.time.getDateFormat(settingsController)
                                        }
                                    }

                            isLoadingVisits = false
                            callBack.hideProgress()

                            updateItems(items, callBack)
                        }, {
                            isLoadingVisits = false
                            callBack.hideProgress()
                            // On error no items are pushed, so the screen keeps whatever it showed
                            // before, plus a retry-later toast.
                            callBack.showToastOnScreen(R.string.EXAM_CLINICIANS_PLEASE_TRY_AGAIN_LATER)
                        })
        )
    }

    fun getDateFormat(time: Long): String {
        return time.getDateFormat(settingsController)
    }

    private fun updateItems(items: List<HistoryItem>, callBack: LoadVisitsCallBack) {
        // Stored before filtering, so later selection changes see every item.
        historyItems = items

        val newItems = if (selectedPatient != null) {
            // With a selection, only TytoHistoryItem entries whose patientId matches remain, and
            // other item types are dropped.
            items
                    .filter { it is TytoHistoryItem && selectedPatient?.id == it.entry.patientId }
        } else {
            items
        }

        for (item in newItems) {
            when (item) {
                is TytoHistoryItem -> {
                    // Overwrites the name on the entry object itself, and only when the patient is
                    // found. For example, if patientId 7 is absent from patients, the lookup
                    // yields "" and the entry keeps its own name.
                    getPatienLongDisplayName(item.entry.patientId).let {
                        if (it.isNotEmpty()) {
                            item.entry.patientName = it
                        }
                    }
                }
            }
        }

        callBack.showPatientsHistory(newItems)
    }

    private fun updatePatients(entries: List<PatientEntry>, callBack: LoadVisitsCallBack) {
        patients = entries
        callBack.setPatients(patients)
    }

    private fun getPatienLongDisplayName(patientId: Int): String {
        // Returns the long or full name of the first id match, or an empty string when none
        // matches.
        return patients
                .firstOrNull { it.id == patientId }?.let {
                    it.longNameOrFullName()
                } ?: ""
    }
}
