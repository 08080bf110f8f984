/*
 * Callback contract through which a history service hands back patients, the selected patient,
 * history items, progress state and toast messages to the object that passed it in.
 */
package com.torbevik.ui.patient_history.fragments

import com.torbevik.domain.models.PatientEntry
import com.torbevik.ui.patient_history.cells.HistoryItem

interface LoadVisitsCallBack {
    fun setPatients(entries: List<PatientEntry>)
    fun showSelectedPatient(patient: PatientEntry?)
    fun showPatientsHistory(filteredItems: List<HistoryItem>)
    fun showProgress()
    fun hideProgress()
    fun showToastOnScreen(message: Int)
}
