/*
 * Declares the calls a start-session screen needs: picking a patient, starting an exam, going
 * back, asking for a clinician and answering a resume prompt.
 */
package com.torbevik.domain.online.start

import com.torbevik.domain.models.ExamType
import com.torbevik.domain.models.PatientEntry

interface StartSessionController {
    val selectedPatient: PatientEntry?
    fun enter(patientId: Int)
    fun startSession(patientId: Int, type: ExamType)
    fun goBack(patientId: Int)
    fun seeDoctor()
    fun startExternalExam()
    fun skipResume()
    fun resumeVisit()
}
