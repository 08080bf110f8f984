/*
 * Declares the operations offered by a what-to-do controller: starting online, offline, practice,
 * external or support flows for an optional service line, opening history, inbox or a doctor,
 * entering a patient, and answering deep-link and resume queries. As an interface it keeps no
 * state and imposes no call order; implementations decide both.
 */
package com.torbevik.domain.what_to_do

import com.torbevik.domain.models.PatientEntry

interface WhatToDoController {

    /**
     * The Boolean flags default to false, so callers may pass only the service line id, which may
     * be null.
     */
    fun startOnlineSession(serviceLineId: Int?, wasChooseShareExamsShown: Boolean = false)
    fun startOffline(serviceLineId: Int?, wasChooseShareExamsShown: Boolean = false, isShareServiceLineSelected: Boolean = false)
    fun startPracticeMode(serviceLineId: Int?)
    fun startExternalOnlineFlow(serviceLineId: Int?)
    fun showAvailableHoursDialog(serviceLineId: Int?)
    fun handleAmWellDirectToOnline(serviceLineId: Int?)
    fun startOnlineSupportSession(serviceLineId: Int?)

    fun tryPracticeMode()
    fun patientHistory()
    fun seeDoctor()

    fun enter(patientId: Int)
    fun isDeepLinkFlow(): Boolean
    fun isDeepLinkUserWithVisit(): Boolean
    fun getHistoryNotifications(): Int
    fun checkInbox()
    fun resumeVisit()
    fun skipResume()
    fun getSelectedPatient(): PatientEntry?
    fun startPracticeMode(patientId: String, serverId: Int)
    fun isOfflineExamStartedForDeepLinkPatient(): Boolean
    fun isOfflineExamEndedForDeepLinkPatient(): Boolean
    fun resetOfflineExamStartedEndedForDeepLinkPatient()
}
