/*
 * Declares exam and attachment operations, most of them returning RxJava Single, so their work
 * runs when the caller subscribes. It covers the exam lifecycle (create, ready for review, block,
 * delete, assign patient), attachments and their tags, patient history and share history, CCM
 * exams and algorithm results.
 */
package com.torbevik.domain.exam

import com.torbevik.data.api.exam.model.PendingExam
import com.torbevik.data.api.exam.model.SendAttachmentAlgoResultsPayload
import com.torbevik.data.api.exam.model.SetExamStatusResponse
import com.torbevik.domain.TytoOptional
import com.torbevik.domain.models.Attachment
import com.torbevik.domain.models.Exam
import com.torbevik.domain.models.ExternalExamData
import com.torbevik.domain.models.GeneralImpressionInstruction
import com.torbevik.domain.models.PatientHistoryItem
import com.torbevik.domain.models.unidentified_exams.UnidentifiedExam
import com.torbevik.flows.core.model.FlowModel

import io.reactivex.Single

interface ExamManager {
    fun getPatientHistory(patientId: Int): Single<List<PatientHistoryItem>>
    /**
     * isPractice defaults to false and conversationId to null.
     */
    fun createExam(patientId: Int, isPractice: Boolean = false, conversationId: String? = null): Single<Exam>
    fun setExamReadyForReview(exam: Exam): Single<Unit>
    fun setExamReadyForReview(examId: Int): Single<SetExamStatusResponse>
    fun blockExamForDevice(examId: Int): Single<Unit>
    fun deleteExam(examId: Int, isExternal: Boolean): Single<Unit>
    fun assignPatientToExam(examId: Int, patientId: Int): Single<Unit>
    /**
     * The result pairs a list of attachments with a Single. Reading the list does not require
     * subscribing to the Single.
     */
    fun addAttachment(
        attachmentData: ExternalExamData,
        generalImpressionInstructions: List<GeneralImpressionInstruction>,
        exam: Exam
    ): Pair<List<Attachment>, Single<Unit>>
    fun addAttachment(
        attachmentsData: List<ExternalExamData>,
        exam: Exam
    ): Pair<List<Attachment>, Single<List<Attachment>>>

    /**
     * Listeners are stored by key, and removal uses the same key.
     */
    fun addAttachmentUploadTaskFinishListener(key: String, listener: () -> Unit)
    fun removeAttachmentUploadTaskFinishListener(key: String)
    fun getExamAttachments(exam: Exam): Single<List<Attachment>>
    fun getExamAttachments(serverId: Int): Single<List<Attachment>>
    fun deleteAttachment(
        examId: Int,
        deviceAttachmentId: String,
        serverAttachmentId: Int
    ): Single<Unit>

    /**
     * The Exam is wrapped in TytoOptional because an RxJava Single cannot emit null.
     */
    fun getExamForAttachingWhileBackground(
        patientId: Int,
        backgroundTimeMillis: Long
    ): Single<TytoOptional<Exam?>>

    /**
     * Exams whose ids are in ignoreExamIds are left out. The result pairs stored exams with
     * pending exams.
     */
    fun getPatientExamModelsHistoryForShare(patientId: Int, ignoreExamIds: Set<Int>): Single<Pair<List<Exam>, List<PendingExam>>>
    fun getExam(examId: Int): Single<Exam>
    fun getUnidentifiedExams(): Single<List<UnidentifiedExam>>
    fun updateAttachmentTag(attachmentId: Int, tag: String): Single<Unit>
    fun uploadGeneralImpressionVideoForPatient(videoUrl: String, model: FlowModel): Single<Unit>
    fun createCcmExam(
        patientId: Int,
        programId: Int?,
        isDeviceUsed: Boolean,
        taskIds: List<Int>?,
        requestIds: List<Int>?
    ): Single<Exam>
    /**
     * Unlike most members, this returns nothing to subscribe to, and it accepts null for both the
     * data and the model.
     */
    fun addExternalExamDataToExam(examData: ExternalExamData?, examId: Int, model: FlowModel?)

    fun sendAttachmentAlgoResults(
        attachmentId: Int,
        data: SendAttachmentAlgoResultsPayload
    ): Single<Unit>
}
