/*
 * Declares the data-access contract for exams, their attachments and related lookups, and every
 * operation returns an RxJava Single that yields one value or an error. Exam lifecycle calls
 * (create, change, status, block, delete) take numeric exam and patient ids. Attachment upload is
 * split into separate steps: getting a signed URL, putting a file or JSON string to a URL with
 * caller-supplied headers, and reporting metadata or algorithm results. Operations with no
 * meaningful result emit Unit.
 */
package com.torbevik.data.repository.exam

import com.google.gson.JsonElement
import com.torbevik.data.api.exam.model.ChangeExamPayload
import com.torbevik.data.api.exam.model.CreateAttachmentResponse
import com.torbevik.data.api.exam.model.CreateExamPayload
import com.torbevik.data.api.exam.model.GetSignedUrlForFileUploadResponse
import com.torbevik.data.api.exam.model.LogExamActivityPayload
import com.torbevik.data.api.exam.model.RecommendedCheckupsBySymptomsListResponse
import com.torbevik.data.api.exam.model.SendAttachmentAlgoResultsPayload
import com.torbevik.data.api.exam.model.SendPreSignedAttachmentMetaDataToServerResponse
import com.torbevik.data.api.exam.model.SessionsHistory
import com.torbevik.data.api.exam.model.SetExamStatusResponse
import com.torbevik.domain.models.Attachment
import com.torbevik.domain.models.Exam
import com.torbevik.domain.models.RemoteMeasurement
import com.torbevik.domain.models.external_devices.ExternalDeviceFlows
import com.torbevik.domain.models.unidentified_exams.UnidentifiedExam
import io.reactivex.Single

interface ExamRepository {

    /**
     * The codes arrive as one string rather than a list, and the result map allows null values, so
     * callers must handle a key that has no flows.
     */
    fun getExternalDevicesInstructions(codes: String): Single<Map<String, ExternalDeviceFlows?>>

    fun getExam(examId: Int): Single<Exam>

    fun deleteExam(examId: Int, isExternal: Boolean): Single<Unit>

    fun getRecommendedCheckupsBySymptomsList(symptoms: List<String>, patientId: Int): Single<RecommendedCheckupsBySymptomsListResponse>

    fun authPartnerOrganization(examId: Int, orgId: Int?): Single<Unit>

    /**
     * Both inclusion flags default to false, so a call with only a patient id asks for history
     * without pending or in-progress exams.
     */
    fun getSessionsHistory(
        patientId: Int,
        includePendingExams: Boolean = false,
        includeInProgressExams: Boolean = false,
    ): Single<SessionsHistory>

    /**
     * Overload of the payload-based createExam below; isTraining defaults to false and
     * conversationIdentifier to null.
     */
    fun createExam(
        patientId: Int,
        isPractice: Boolean,
        isTraining: Boolean = false,
        conversationIdentifier: String? = null,
    ): Single<Exam>

    fun createExam(examPayload: CreateExamPayload): Single<Exam>

    fun changeExam(examId: Int, changeExamPayload: ChangeExamPayload): Single<Unit>

    /**
     * programId, taskIds and requestIds are nullable but have no defaults, so each caller passes
     * null explicitly when they do not apply.
     */
    fun createCcmExam(
        patientId: Int,
        programId: Int?,
        isDeviceUsed: Boolean,
        taskIds: List<Int>?,
        requestIds: List<Int>?): Single<Exam>

    fun blockExamForDevice(examId: Int): Single<Unit>

    fun setExamStatus(examId: Int, status: String): Single<SetExamStatusResponse>

    fun sendPreSignedAttachmentMetaDataToServer(
        attachment: Attachment,
    ): Single<SendPreSignedAttachmentMetaDataToServerResponse>

    fun getSignedUrlForFileUpload(
        attachment: Attachment,
    ): Single<GetSignedUrlForFileUploadResponse>

    fun createAttachment(attachment: Attachment): Single<CreateAttachmentResponse>

    fun sendAttachmentAlgoResults(
        attachmentId: Int,
        data: SendAttachmentAlgoResultsPayload,
    ): Single<Unit>

    /**
     * Uploads the file at localPath, whereas putJsonStringToS3 sends an in-memory string; both
     * take a URL, a MIME type and headers typed as a mutable HashMap.
     */
    fun putFileToS3(
        url: String,
        mime: String,
        urlHeaders: HashMap<String, String>,
        localPath: String,
    ): Single<Unit>

    fun getRemoteMeasurement(url: String): Single<RemoteMeasurement>

    fun updateAttachmentTag( attachmentId: Int, tag: String): Single<Unit>

    fun deleteAttachment(examId: Int, attachmentId: Int): Single<Unit>

    fun getAttachments(examId: Int): Single<List<Attachment>>

    fun putJsonStringToS3(
        url: String,
        mime: String,
        urlHeaders: HashMap<String, String>,
        rawString: String,
    ): Single<Unit>

    fun logExamActivity(payload: LogExamActivityPayload): Single<Unit>

    fun getUnidentifiedExams(): Single<List<UnidentifiedExam>>

    fun getResourceByCode(codes: String): Single<JsonElement>
}
