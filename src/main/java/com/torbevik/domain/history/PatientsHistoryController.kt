/*
 * Patient history contract: history entries load asynchronously as an RxJava Single, and the
 * patient list returns directly. The other methods open an entry, its direct-share list for a
 * visit, or visit details.
 */
package com.torbevik.domain.history

import com.torbevik.domain.models.PatientEntry
import com.torbevik.domain.models.PatientHistoryTypeTwoEntry
import com.torbevik.flows.core.model.FlowModel

import io.reactivex.Single

interface PatientsHistoryController {
    fun getPatientsHistory(): Single<List<PatientHistoryTypeTwoEntry>>
    fun getPatientList(): List<PatientEntry>
    fun openEntry(patientHistoryTypeTwoEntry: PatientHistoryTypeTwoEntry)
    fun openDirectShareList(patientHistoryTypeTwoEntry: PatientHistoryTypeTwoEntry, visitId: Int)
    fun showAmWellVisitDetails(flowModel: FlowModel)
}
