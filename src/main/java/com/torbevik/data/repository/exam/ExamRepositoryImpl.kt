/*
 * Implements the exam repository over ExamApi: each method turns domain values into a payload,
 * path arguments, a multipart map or a metadata map, calls one ExamApi endpoint, maps the response
 * to domain models where needed, and returns the Single after a scheduler helper. The only shared
 * state is read-only: the service-line holder supplies the selected service line when exams are
 * created, and the injected Gson decodes resource JSON. Attachment fields go out either as
 * multipart parts (createAttachment) or as a key-value map sent against the attachment's serverId.
 * File bytes travel separately, through putFileToS3 or putJsonStringToS3, to a caller-supplied
 * URL.
 */
package com.torbevik.data.repository.exam

import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.torbevik.core.extensions.applyDefaultNetworkSchedulers
import com.torbevik.core.extensions.applyDefaultSchedulers
import com.torbevik.core.extensions.toTytoServerFormat
import com.torbevik.data.api.exam.ExamApi
import com.torbevik.data.api.exam.model.AuthPartnerOrganizationPayload
import com.torbevik.data.api.exam.model.ChangeExamPayload
import com.torbevik.data.api.exam.model.CreateAttachmentResponse
import com.torbevik.data.api.exam.model.CreateExamPayload
import com.torbevik.data.api.exam.model.GetSignedUrlForFileUploadPayload
import com.torbevik.data.api.exam.model.GetSignedUrlForFileUploadResponse
import com.torbevik.data.api.exam.model.LogExamActivityPayload
import com.torbevik.data.api.exam.model.RecommendedCheckupsBySymptomsListPayload
import com.torbevik.data.api.exam.model.RecommendedCheckupsBySymptomsListResponse
import com.torbevik.data.api.exam.model.SendAttachmentAlgoResultsPayload
import com.torbevik.data.api.exam.model.SendPreSignedAttachmentMetaDataToServerResponse
import com.torbevik.data.api.exam.model.SessionsHistory
import com.torbevik.data.api.exam.model.SetExamStatusPayload
import com.torbevik.data.api.exam.model.SetExamStatusResponse
import com.torbevik.data.api.exam.model.UpdateAttachmentTagPayload
import com.torbevik.data.api.exam.model.toAttachment
import com.torbevik.data.api.exam.model.toExam
import com.torbevik.data.api.tasks.model.ResourcePayload
import com.torbevik.data.api.visit.model.toVisit
import com.torbevik.domain.models.Attachment
import com.torbevik.domain.models.Exam
import com.torbevik.domain.models.RemoteMeasurement
import com.torbevik.domain.models.external_devices.ExternalDeviceFlows
import com.torbevik.domain.models.unidentified_exams.UnidentifiedExam
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder
import com.torbevik.utils.isValidTytoServerId
import io.reactivex.Single
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

internal class ExamRepositoryImpl(
    private val examApi: ExamApi,
    private val tytoServiceLinesDataHolder: TytoServiceLinesDataHolder,
    private val gson: Gson
) : ExamRepository {

    override fun createExam(
        patientId: Int,
        isPractice: Boolean,
        isTraining: Boolean,
        conversationIdentifier: String?
    ): Single<Exam> {
        // The service line is read at call time, so it is whatever is selected when the exam is
        // created; with no selection, or no serviceLineInfo, serviceLineId is null.
        val serviceLineId =
            tytoServiceLinesDataHolder.getSelectedServiceLine()?.serviceLineInfo?.serviceLineId
        // isDeviceUsed is always true on this path, and a blank identifier such as "   " is sent
        // as null rather than as whitespace.
        val payload = CreateExamPayload(
            patientId = patientId,
            isDeviceUsed = true,
            isTraining = isTraining,
            isPractice = isPractice,
            serviceLineId = serviceLineId,
            conversationIdentifier = if (conversationIdentifier.isNullOrBlank()) null else conversationIdentifier,
        )
        return examApi.createExam(payload)
            .map { response -> response.toExam() }
            .applyDefaultNetworkSchedulers()
    }

    override fun createCcmExam(
        patientId: Int,
        programId: Int?,
        isDeviceUsed: Boolean,
        taskIds: List<Int>?,
        requestIds: List<Int>?
    ): Single<Exam> {
        // Unlike the other two creation paths, this one never reads the selected service line, and
        // isTraining is fixed to false.
        val payload = CreateExamPayload(
            patientId = patientId,
            isDeviceUsed = isDeviceUsed,
            isTraining = false,
            taskIds = taskIds,
            requestIds = requestIds,
            programId = programId
        )
        return examApi.createExam(payload)
            .map { response -> response.toExam() }
            .applyDefaultNetworkSchedulers()
    }

    override fun createExam(examPayload: CreateExamPayload): Single<Exam> {
        val serviceLineId =
            tytoServiceLinesDataHolder.getSelectedServiceLine()?.serviceLineInfo?.serviceLineId

        // The selected service line wins over any serviceLineId already in the caller's payload,
        // but only when one is selected; otherwise the payload goes out unchanged. The payload is
        // a data-class copy, so the caller's object is not modified.
        val payload = if (null != serviceLineId) {
            examPayload.copy(serviceLineId = serviceLineId)
        } else {
            examPayload
        }

        return examApi.createExam(payload)
            .map { response -> response.toExam() }
            .applyDefaultNetworkSchedulers()
    }

    override fun getExam(examId: Int): Single<Exam> =
        examApi.getExam(examId)
            .map { response ->
                response.toExam()
            }
            .applyDefaultNetworkSchedulers()

    /**
     * The external flag reaches the API as the literal string "TRUE", or as null when the exam is
     * not external.
     */
    override fun deleteExam(examId: Int, isExternal: Boolean): Single<Unit> {
        return examApi
            .deleteExam(examId, if (isExternal) "TRUE" else null)
            .applyDefaultNetworkSchedulers()
    }

    /**
     * Changes only isBlockedForDevice to true.
     */
    override fun blockExamForDevice(examId: Int): Single<Unit> = examApi
        .changeExam(
            examId,
            ChangeExamPayload(
                isBlockedForDevice = true
            )
        )
        .applyDefaultNetworkSchedulers()

    override fun changeExam(
        examId: Int,
        changeExamPayload: ChangeExamPayload
    ): Single<Unit> {
        return examApi
            .changeExam(examId, changeExamPayload)
            .applyDefaultNetworkSchedulers()
    }

    /**
     * Visits and exams are converted with this patientId as the default patient, while pending
     * exams are passed through without conversion.
     */
    override fun getSessionsHistory(
        patientId: Int,
        includePendingExams: Boolean,
        includeInProgressExams: Boolean
    ): Single<SessionsHistory> {
        return examApi.getSessionsHistory(
            patientId = patientId,
            includePendingExams = includePendingExams,
            includeInProgressExams = includeInProgressExams
        ).map { 
                sessionHistory -> 
            SessionsHistory(
                sessionHistory.visits.map { it.toVisit(patientId) },
                sessionHistory.exams.map { it.toExam(defaultPatientId = patientId) },
                sessionHistory.pendingExams)
        }.applyDefaultNetworkSchedulers()
    }

    /**
     * An orgId that fails isValidTytoServerId, including null, is sent as null in the payload
     * rather than as the original value.
     */
    override fun authPartnerOrganization(examId: Int, orgId: Int?): Single<Unit> =
        examApi.authPartnerOrganization(
            examId = examId,
            body = AuthPartnerOrganizationPayload(if (orgId.isValidTytoServerId()) orgId else null)
        )
            .applyDefaultNetworkSchedulers()

    override fun updateAttachmentTag(attachmentId: Int, tag: String): Single<Unit> {
        // The attachment id goes into both the path and the body.
        return examApi.updateAttachmentTag(attachmentId, UpdateAttachmentTagPayload(attachmentId, tag))
            .applyDefaultNetworkSchedulers()
    }

    override fun setExamStatus(examId: Int, status: String): Single<SetExamStatusResponse> {
        return examApi.setExamStatus(examId, SetExamStatusPayload(status))
            .applyDefaultNetworkSchedulers()
    }

    override fun getSignedUrlForFileUpload(attachment: Attachment): Single<GetSignedUrlForFileUploadResponse> {
        // The attachment's deviceId is sent as externalIdentifier, and examId appears in both the
        // path and the payload.
        return examApi.getSignedUrlForFileUpload(attachment.examId, GetSignedUrlForFileUploadPayload(
            examId = attachment.examId,
            fileExtension = attachment.fileExtension,
            externalIdentifier = attachment.deviceId,
            md5 = attachment.md5
        )).applyDefaultNetworkSchedulers()
    }
    /**
     * toMediaTypeOrNull returns null for an unparseable mime, and the body then carries no content
     * type of its own.
     */
    override fun putFileToS3(
        url: String,
        mime: String,
        urlHeaders: HashMap<String, String>,
        localPath: String
    ): Single<Unit> {
        val file = File(localPath)
        val fileBody = file.asRequestBody(mime.toMediaTypeOrNull())
        // Custom headers are used only when the map has at least one entry. This branch writes
        // Content-Type into the caller's own map, overwriting any existing value, so the caller
        // sees that entry after the call. For example, {"X-Custom": "1"} becomes {"X-Custom": "1",
        // "Content-Type": mime}.
        return if (urlHeaders.isNotEmpty() && urlHeaders.keys.isNotEmpty()) {
            urlHeaders["Content-Type"] = mime
            examApi.putFileToS3WithCustomHeaders(
                url = url,
                header = urlHeaders,
                file = fileBody
            ).applyDefaultNetworkSchedulers()
        } else {
        // With no headers, mime is passed as a separate argument instead of going into a header
        // map.
        examApi.putFileToS3(url, mime, fileBody)
            .applyDefaultNetworkSchedulers()
        }
    }

    override fun putJsonStringToS3(
        url: String,
        mime: String,
        urlHeaders: HashMap<String, String>,
        rawString: String
    ): Single<Unit> {
        // Follows the same header rules as putFileToS3, but the body is built from the string in
        // memory rather than from a file on disk.
        val fileBody = rawString.toRequestBody(mime.toMediaTypeOrNull())
        return if (urlHeaders.isNotEmpty() && urlHeaders.keys.isNotEmpty()) {
            urlHeaders["Content-Type"] = mime
            examApi.putFileToS3WithCustomHeaders(
                url = url,
                header = urlHeaders,
                file = fileBody
            ).applyDefaultNetworkSchedulers()
        } else {
            examApi.putFileToS3(url, mime, fileBody)
                .applyDefaultNetworkSchedulers()
        }
    }

    override fun getRemoteMeasurement(url: String): Single<RemoteMeasurement> {
        return examApi.getRemoteMeasurement(url)
            .applyDefaultNetworkSchedulers()
    }

    /**
     * Values are typed Any, so flags and lists keep their own types while ids are sent as strings.
     * Unlike createAttachment, the device fields here are included even when empty.
     */
    override fun sendPreSignedAttachmentMetaDataToServer(attachment: Attachment): Single<SendPreSignedAttachmentMetaDataToServerResponse> {
        val metaData = mutableMapOf<String, Any>()
        metaData["examId"] = attachment.examId.toString()
        // isManual is added only when it is non-null, and it stays a Boolean rather than a string.
        attachment.isManual?.run {
            metaData["isManual"] = this
        }
        metaData["checkupType"] = attachment.checkupType
        // A missing creationDate is sent as an empty string rather than leaving the key out.
        metaData["date"] = attachment.creationDate?.toTytoServerFormat() ?: ""
        metaData["descriptor"] = attachment.descriptor
        metaData["deviceMacAddress"] = attachment.deviceMacAddress
        metaData["deviceAddOnIdentifier"] = attachment.deviceAddOnIdentifier
        metaData["comment"] = attachment.comment
        metaData["externalIdentifier"] = attachment.deviceId
        metaData["deviceFirmwareVersion"] = attachment.deviceFirmwareVersion
        metaData["deviceHardwareVersion"] = attachment.deviceHardwareVersion
        metaData["deviceSoftwareVersion"] = attachment.deviceSoftwareVersion
        metaData["deviceIdentifier"] = attachment.deviceIdentifier
        metaData["addOnHardwareVersion"] = attachment.addOnHardwareVersion
        metaData["addOnSoftwareVersion"] = attachment.addOnSoftwareVersion
        metaData["deviceExternalIdentifier"] = attachment.deviceExternalIdentifier
        metaData["devicePartNumber"] = attachment.devicePartNumber
        metaData["addOnPartNumber"] = attachment.addOnPartNumber

        // Each instruction becomes a small map with code, icon and instruction.
        val instructions = attachment.generalImpressionInstructions.map { instruction ->
            val instructionMetaData = mutableMapOf<String, Any>()
            instructionMetaData["code"] = instruction.code
            instructionMetaData["icon"] = instruction.icon
            instructionMetaData["instruction"] = instruction.instruction
            instructionMetaData
        }
        // The key is left out entirely when there are no instructions, rather than being sent as
        // an empty list.
        if (instructions.isNotEmpty()) {
            metaData["instructions"] = instructions
        }

        // fileExtension and md5 go with the metadata only when the attachment has a positive
        // length; a zero-length attachment omits both keys.
        if (attachment.length > 0L) {
            metaData["fileExtension"] = attachment.fileExtension
            metaData["md5"] = attachment.md5
        }

        // attachmentData takes precedence: when it is present, the unit and result fields are not
        // sent at all, even if they are set. It is serialized with a new Gson instance, not the
        // injected one.
        if (attachment.attachmentData != null) {
            metaData["attachmentData"] = Gson().toJson(attachment.attachmentData)
        } else {
            // For example, "mg/dL" passes unchanged, "°C" becomes "C", and "mm Hg" becomes "mmHg".
            if (attachment.resultUnit.isNotEmpty()) {
                // Only ASCII letters and '/' are kept in the unit
                metaData["measurementUnit"] =
                    attachment.resultUnit.filter { it in 'A'..'Z' || it in 'a'..'z' || it == '/' }
            }
            if (attachment.result.isNotEmpty()) {
                metaData["result"] = attachment.result
            }
            if (attachment.result1.isNotEmpty()) {
                metaData["result1"] = attachment.result1
            }

        }

        // The metadata is addressed by serverId, not by examId.
        return examApi.sendPreSignedAttachmentMetaDataToServer(attachment.serverId, metaData)
            .applyDefaultNetworkSchedulers()
    }

    override fun createAttachment(attachment: Attachment): Single<CreateAttachmentResponse> {
        // Each entry becomes one multipart form field keyed by its name; toRequestBody() without
        // arguments gives parts with no media type.
        val parts = mutableMapOf<String, RequestBody>()

        parts["examId"] = attachment.examId.toString().toRequestBody()
        parts["checkupType"] = attachment.checkupType.toRequestBody()
        // date is always present, as an empty string when creationDate is null, whereas
        // creationDate below is added only when a date exists. Both carry the same formatted
        // value.
        parts["date"] = (attachment.creationDate?.toTytoServerFormat() ?: "").toRequestBody()
        parts["descriptor"] = attachment.descriptor.toRequestBody()
        attachment.isManual?.run {
            parts["isManual"] = toString().toRequestBody()
        }
        // Empty strings are skipped for every optional field below, so the server never receives
        // an empty part for them.
        if (attachment.checkupStep.isNotEmpty()) {
            parts["checkupStep"] = attachment.checkupStep.toRequestBody()
        }
        attachment.creationDate?.run {
            parts["creationDate"] = toTytoServerFormat().toRequestBody()
        }
        if (attachment.deviceMacAddress.isNotEmpty()) {
            parts["deviceMacAddress"] = attachment.deviceMacAddress.toRequestBody()
        }
        if (attachment.deviceAddOnIdentifier.isNotEmpty()) {
            parts["deviceAddOnIdentifier"] = attachment.deviceAddOnIdentifier.toRequestBody()
        }
        // bodyPartTag goes out under the field name "tag".
        if (attachment.bodyPartTag.isNotEmpty()) {
            parts["tag"] = attachment.bodyPartTag.toRequestBody()
        }
        if (attachment.comment.isNotEmpty()) {
            parts["comment"] = attachment.comment.toRequestBody()
        }
        // deviceId goes out as externalIdentifier, matching the key used in the metadata map.
        if (attachment.deviceId.isNotEmpty()) {
            parts["externalIdentifier"] = attachment.deviceId.toRequestBody()
        }
        if (attachment.deviceFirmwareVersion.isNotEmpty()) {
            parts["deviceFirmwareVersion"] = attachment.deviceFirmwareVersion.toRequestBody()
        }
        if (attachment.deviceHardwareVersion.isNotEmpty()) {
            parts["deviceHardwareVersion"] = attachment.deviceHardwareVersion.toRequestBody()
        }
        if (attachment.deviceSoftwareVersion.isNotEmpty()) {
            parts["deviceSoftwareVersion"] = attachment.deviceSoftwareVersion.toRequestBody()
        }
        if (attachment.addOnHardwareVersion.isNotEmpty()) {
            parts["addOnHardwareVersion"] = attachment.addOnHardwareVersion.toRequestBody()
        }
        if (attachment.addOnSoftwareVersion.isNotEmpty()) {
            parts["addOnSoftwareVersion"] = attachment.addOnSoftwareVersion.toRequestBody()
        }
        if (attachment.deviceExternalIdentifier.isNotEmpty()) {
            parts["deviceExternalIdentifier"] = attachment.deviceExternalIdentifier.toRequestBody()
        }
        if (attachment.devicePartNumber.isNotEmpty()) {
            parts["devicePartNumber"] = attachment.devicePartNumber.toRequestBody()
        }
        if (attachment.addOnPartNumber.isNotEmpty()) {
            parts["addOnPartNumber"] = attachment.addOnPartNumber.toRequestBody()
        }

        // As with the metadata map, attachmentData excludes the unit and result fields; here it is
        // sent as a JSON-string part.
        if (attachment.attachmentData != null) {
            val metaInfoJson = Gson().toJson(attachment.attachmentData)
            parts["attachmentData"] = metaInfoJson.toRequestBody()
        } else {
            if (attachment.resultUnit.isNotEmpty()) {
                // Only ASCII letters and '/' are kept in the unit
                parts["measurementUnit"] =
                    attachment.resultUnit.filter { it in 'A'..'Z' || it in 'a'..'z' || it == '/' }
                        .toRequestBody()
            }

            if (attachment.result.isNotEmpty()) {
                parts["result"] = attachment.result.toRequestBody()
            }
            if (attachment.result1.isNotEmpty()) {
                parts["result1"] = attachment.result1.toRequestBody()
            }
        }

        return examApi.createAttachment(attachment.examId, parts).applyDefaultNetworkSchedulers()
    }

    override fun deleteAttachment(examId: Int, attachmentId: Int): Single<Unit> {
        return examApi.deleteAttachment(examId, attachmentId).applyDefaultNetworkSchedulers()
    }

    /**
     * The list order of the response is kept; each element is converted on its own.
     */
    override fun getAttachments(examId: Int): Single<List<Attachment>> {
        return examApi.getAttachments(examId)
            .map { attachmentsResponse ->
                attachmentsResponse.map { attachmentResponse ->
                    attachmentResponse.toAttachment()
                }
            }
            .applyDefaultNetworkSchedulers()
    }

    override fun getRecommendedCheckupsBySymptomsList(
        symptoms: List<String>,
        patientId: Int
    ): Single<RecommendedCheckupsBySymptomsListResponse> {
        // This call uses applyDefaultSchedulers instead of the network variant used by every other
        // method here.
        return examApi.getRecommendedCheckupsBySymptomsList(
            RecommendedCheckupsBySymptomsListPayload(
                patientId = patientId,
                symptoms = symptoms
            )
        )
            .applyDefaultSchedulers()
    }

    override fun logExamActivity(payload: LogExamActivityPayload): Single<Unit> {
        // The exam id for the path is taken from the payload itself, so payload.examId must name
        // the target exam.
        return examApi.logExamActivity(payload.examId, payload).applyDefaultNetworkSchedulers()
    }

    override fun getUnidentifiedExams(): Single<List<UnidentifiedExam>> {
        return examApi.getUnidentifiedExams()
            .map { response -> response.map { it.toUnidentifiedExam() } }
            .applyDefaultNetworkSchedulers()
    }

    override fun sendAttachmentAlgoResults(
        attachmentId: Int,
        data: SendAttachmentAlgoResultsPayload
    ): Single<Unit> {
        return examApi.sendAttachmentAlgoResults(attachmentId, data).applyDefaultNetworkSchedulers()
    }

    /**
     * Codes are sent to the resources endpoint as one string, and the same string is split to read
     * the result.
     */
    override fun getExternalDevicesInstructions(codes: String): Single<Map<String, ExternalDeviceFlows?>> {
        return examApi.getResources(ResourcePayload(codes))
            .map { response ->
                val map = mutableMapOf<String, ExternalDeviceFlows?>()
                // The split is on comma plus space exactly: "A, B" gives A and B, but "A,B" stays
                // a single code. Empty pieces, such as from a trailing ", ", are dropped, and a
                // repeated code simply overwrites its own entry.
                codes.split(", ")
                    .filter { it.isNotEmpty() }
                    .forEach { code ->
                        map[code] = gson.fromJson<Any>(
                            response.asJsonObject[code],
                            object : TypeToken<ExternalDeviceFlows>() {}.type
                        ) as? ExternalDeviceFlows
                    }

                // toMap returns a read-only snapshot, so callers cannot modify the mutable map
                // built here.
                map.toMap()
            }
            .applyDefaultNetworkSchedulers()
    }

    /**
     * Calls the same endpoint as getExternalDevicesInstructions but returns the raw JSON without
     * splitting or decoding it.
     */
    override fun getResourceByCode(codes: String): Single<JsonElement> {
        return examApi.getResources(ResourcePayload(codes))
            .applyDefaultNetworkSchedulers()
    }
}
