/*
 * Operations the presenter hands off to; results go back through the given LoadVisitsCallBack
 * instead of being returned.
 */
package com.torbevik.ui.patient_history.fragments

import com.torbevik.domain.models.PatientEntry
import com.torbevik.ui.patient_history.cells.HistoryItem
import com.torbevik.ui.patient_history.cells.TytoHistoryItem

interface PatientsHistoryService {
    fun onCellClicked(item: HistoryItem)
    fun onDirectShareClicked(item: TytoHistoryItem, visitId: Int)
    fun refreshPatients(callBack: LoadVisitsCallBack)
    fun selectPatient(patient: PatientEntry?, callBack: LoadVisitsCallBack)
    fun loadVisits(callBack: LoadVisitsCallBack)
}
