/*
 * Contract for keeping the unidentified-exam list, reloading it, registering device and attachment
 * listeners, and publishing an UnidentifiedExamsState stream.
 */
package com.torbevik.domain.unidentified_exams

import com.torbevik.domain.models.unidentified_exams.UnidentifiedExam

import io.reactivex.Observable

interface UnidentifiedExamsManager {

    fun setUnidentifiedExams(unidentifiedExams: MutableList<UnidentifiedExam>)

    fun refreshUnidentifiedExams(onRefreshed: () -> Unit = {})

    fun getUnidentifiedExams(): List<UnidentifiedExam>

    fun removeUnidentifiedExam(examId: Int)

    fun setupDeviceListeners()

    fun removeAttachmentStatusObserver()

    /**
     * isNotificationUpdate defaults to false; the implementation treats true differently only
     * while exams are uploading.
     */
    fun updateUnidentifiedExamsState(state: UnidentifiedExamsState, isNotificationUpdate: Boolean = false)

    fun getUnidentifiedExamsStateSubject(): Observable<UnidentifiedExamsState>

    fun clearUnidentifiedExamsState()

}
