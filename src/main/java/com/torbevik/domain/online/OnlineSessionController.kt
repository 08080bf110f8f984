/*
 * Contract for running a patient's online visit. enter starts it for a patient and clinician and
 * takes a callback for attaching exams, and stopAllOnlineRelatedProcessing ends it. In between,
 * callers push phone, device and conference state in and register callbacks for visit status, TD
 * connectivity, network mode and checkup status. Aborting a conference goes through separate try
 * and confirm calls.
 */
package com.torbevik.domain.online

import com.torbevik.domain.models.PatientEntry
import com.torbevik.domain.models.PhoneState
import com.torbevik.domain.models.RemotePeerState
import com.torbevik.domain.models.TdNetworkMode
import com.torbevik.domain.models.VisitEntry
import com.torbevik.ui.device.CheckupData
import com.torbevik.ui.device.CheckupViewType
import io.reactivex.Single

interface OnlineSessionController {

    fun enter(patientId: Int, clinicianId: Int, onAttachExamToVisit: (examId: Int) -> Unit)
    fun stopAllOnlineRelatedProcessing()
    fun onChangedPhoneState(state: PhoneState)
    fun postConferenceData(data: String)
    fun updateCsExamTypeListener(csExamTypeListener: () -> Unit)
    fun listenForVisitStatus(callback: VisitStatusListener)
    fun updateVisitStatus()
    /**
     * Visit status comes back as a loosely typed map keyed by string.
     */
    fun refreshVisitStatus(): Single<Map<String, Any?>>
    fun tryAbortConference()
    fun confirmAbortConference()
    fun activeVideoDevice()
    fun waitConnectionClicked()
    fun confirmClinicianFinishVisit()
    fun setDeviceState(state: RemotePeerState)
    fun setConferenceState(state: RemotePeerState)
    fun getSelectedPatient(): PatientEntry?
    fun getVisit(): VisitEntry?
    fun setVisitNotesAsRead()
    fun listenForTdConnectivityStatus(callback: (TdNetworkMode) -> Unit)
    fun flushDelayedAttendees(onSubmitted: () -> Unit)
    fun listenToCheckupStatus(callback: (viewType: CheckupViewType, message: String, checkupData: CheckupData?) -> Unit)
    fun listenForNetworkModeStatus(callback: (status: Int) -> Unit)
    fun pauseConnectionLostPopup()
    fun resumeConnectionLostPopup()

    fun getViewType(): CheckupViewType
    fun getIsTdInControl(): Boolean
}
