/*
 * Wraps the remote care-management API in Rx Singles, each passed through
 * applyDefaultNetworkSchedulers, and reshapes some replies: sorting requests, mapping survey and
 * resource DTOs, and parsing one feed cell. Uploading an action plan runs three steps in order. It
 * first asks for a signed upload URL, using a payload built from the local file's extension, MIME
 * type and MD5. It then sends the file through examRepository.putFileToS3, and last registers the
 * file on the program under role "actionPlan". Downloads copy the response body into a temp file
 * and return its path with an MD5 hex string.
 */
package com.torbevik.data.repository.tasks

import android.content.Context
import com.google.gson.Gson
import com.torbevik.core.extensions.applyDefaultNetworkSchedulers
import com.torbevik.core.extensions.createEmptySingle
import com.torbevik.core.extensions.createMD5Checksum
import com.torbevik.core.extensions.toMD5HexString
import com.torbevik.data.api.tasks.CcmApi
import com.torbevik.data.api.tasks.model.CcmPostRequestPayload
import com.torbevik.data.api.tasks.model.CcmProgramGetSignedUrlForFileUploadPayload
import com.torbevik.data.api.tasks.model.CcmProgramPutFileUrlToRole
import com.torbevik.data.api.tasks.model.CcmRequestResponse
import com.torbevik.data.api.tasks.model.CcmUpdateTaskPayload
import com.torbevik.data.api.tasks.model.CommentPayload
import com.torbevik.data.api.tasks.model.DashboardResponse
import com.torbevik.data.api.tasks.model.LogMedicationPayload
import com.torbevik.data.api.tasks.model.OnboardingSettings
import com.torbevik.data.api.tasks.model.OptOutPayload
import com.torbevik.data.api.tasks.model.ResourcePayload
import com.torbevik.data.api.tasks.model.toOnboardingResources
import com.torbevik.data.repository.exam.ExamRepository
import com.torbevik.data.repository.survey.toSurveyScreenModel
import com.torbevik.domain.models.SurveyScreenModel
import com.torbevik.domain.models.toMedicalConditionCellType
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.ccm.dashboard.cell.TaskStatus
import com.torbevik.ui.main.feeds.cell.GetStartedMedicalConditionCellModel
import com.torbevik.ui.main.feeds.core.parser.FeedsParser
import com.torbevik.utils.FileUtil
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * Holds no mutable state: context is read only to find the temp directory for downloads, gson only
 * for survey and resource mapping, and feedsParser only for the get-started cell.
 */
class CcmRepositoryImpl(
    private val ccmApi: CcmApi,
    private val gson: Gson,
    private val examRepository: ExamRepository,
    private val context: Context,
    private val feedsParser: FeedsParser
) : CcmRepository {

    /**
     * Sorting runs inside map once the reply arrives. Example: A has next time 100, B has 50, C
     * has none and was created at 10, D has none and was created at 20; the result is B, A, D, C.
     */
    override fun getRequests(patientId: Int): Single<List<CcmRequestResponse>> {
        return ccmApi.getRequests(patientId)
            .map { requests ->
                // Caches each request's next task time while sorting
                val nextTaskTimes = LinkedHashMap<CcmRequestResponse, Long?>()
                // Requests with a next task time come first, earliest first. The rest follow,
                // ordered by creation date with the newest first. Requests with equal keys keep
                // their original order.
                requests.sortedWith { first, second ->
                    val firstTime = nextTaskTimes[first] ?: first.nextTaskTime?.time
                    // A cached null is treated by the elvis operator as a miss, so requests
                    // without a next task time are read from the request again on every
                    // comparison.
                    val secondTime = nextTaskTimes[second] ?: second.nextTaskTime?.time
                    nextTaskTimes[first] = firstTime
                    nextTaskTimes[second] = secondTime
                    // Requests with a next task come first, earliest first; the rest newest first
                    if (firstTime != null && secondTime == null) {
                        return@sortedWith -1
                    }
                    if (firstTime == null && secondTime != null) {
                        return@sortedWith 1
                    }
                    if (firstTime != null && secondTime != null) {
                        // Only the sign of the difference matters: comparing 100 with 50 gives 50,
                        // returns 1 and places the second request first.
                        val diff = firstTime - secondTime
                        if (diff != 0L) {
                            return@sortedWith if (diff > 0L) 1 else -1
                        }
                    }
                    // A missing creation date counts as 0, so among requests without a next task
                    // time it sorts after any request created after the epoch.
                    val firstCreated = first.createdOnDate?.time ?: 0L
                    val secondCreated = second.createdOnDate?.time ?: 0L
                    // The arguments are swapped so that larger, newer creation times sort first.
                    secondCreated.compareTo(firstCreated)
                }
            }
            .applyDefaultNetworkSchedulers()
    }

    override fun createRequest(patientId: Int, type: String, payload: CcmPostRequestPayload): Single<Unit> =
        ccmApi.createRequest(patientId, type, payload).applyDefaultNetworkSchedulers()

    override fun updateRequest(patientId: Int, requestId: Int, payload: CcmPostRequestPayload): Single<Unit> =
        ccmApi.updateRequest(patientId, requestId, payload).applyDefaultNetworkSchedulers()

    override fun deleteRequest(patientId: Int, requestId: Int): Single<Unit> =
        ccmApi.deleteRequest(patientId, requestId).applyDefaultNetworkSchedulers()

    override fun getDashboard(patientId: Int): Single<DashboardResponse> =
        ccmApi.getDashboard(patientId).applyDefaultNetworkSchedulers()

    override fun getProgramSettings(patientId: Int): Single<DashboardResponse> =
        ccmApi.getProgramSettings(patientId).applyDefaultNetworkSchedulers()

    override fun reportTaskAction(taskId: Int, action: String, snoozeMinutes: Int?): Single<Unit> =
        ccmApi.reportTaskAction(taskId, action, snoozeMinutes).applyDefaultNetworkSchedulers()

    /**
     * Only done is read here; action and snoozeMinutes are not passed on. True reports "YES",
     * false resets the task to pending through undoTask. Failures are logged and swallowed, so
     * onSuccess is skipped and the caller gets no error, only the Disposable to cancel the call.
     */
    override fun handleTaskAction(
        taskId: Int,
        done: Boolean,
        action: String?,
        snoozeMinutes: Int?,
        onSuccess: () -> Unit
    ): Disposable {
        val request = if (done) reportTaskAction(taskId, "YES") else undoTask(taskId)
        return request.subscribe({
            onSuccess()
        }, { e ->
            TytoLogger.e(TytoModule.TytoModuleCcm,"Failed to update task status: ${e.message}")
        })
    }

    /**
     * Each content entry of the reply becomes one screen model, keeping the server's order.
     */
    override fun getSurvey(taskId: Int): Single<List<SurveyScreenModel>> {
        return ccmApi.getSurvey(taskId)
            .map { dto -> dto.content.map { it.toSurveyScreenModel(gson) } }
            .applyDefaultNetworkSchedulers()
    }

    /**
     * Undo is a status update back to the PENDING value rather than a separate endpoint.
     */
    override fun undoTask(taskId: Int): Single<Unit> {
        return ccmApi.updateTask(taskId, CcmUpdateTaskPayload(status = TaskStatus.PENDING.value))
            .applyDefaultNetworkSchedulers()
    }

    override fun logAsNeededMedication(requestIds: List<Int>): Single<Unit> {
        return ccmApi.logAsNeededMedication(LogMedicationPayload(requestIds = requestIds))
            .applyDefaultNetworkSchedulers()
    }

    override fun addComment(patientId: Int, comment: String): Single<Unit> =
        ccmApi.addComment(patientId, CommentPayload(comment)).applyDefaultNetworkSchedulers()

    override fun setOnboardingStatus(programId: Int): Single<Unit> =
        ccmApi.setOnboardingStatus(programId).applyDefaultNetworkSchedulers()

    override fun getOnboardingSettings(programId: Int): Single<OnboardingSettings> =
        ccmApi.getOnboardingSettings(programId).applyDefaultNetworkSchedulers()

    override fun getOnboardingWelcomeResource(code: String): Single<Map<String, String>> {
        // Only one code is requested, and only that key's entry of the returned map is converted;
        // if the key is absent, null is handed to toOnboardingResources.
        val payload = ResourcePayload(codes = code)
        return ccmApi.getResources(payload)
            .map { resources -> resources[code].toOnboardingResources(gson) }
            .applyDefaultNetworkSchedulers()
    }

    override fun putActionPlanFile(programId: Int, localFilePath: String): Single<Unit> {
        val role = "actionPlan"
        // Starting from an empty Single defers building the payload, which reads the file to
        // compute its MD5, until subscription; any failing step ends the chain with that error.
        return createEmptySingle(true)
            .flatMap {
                // The payload carries the checksum, extension, MIME type and role, so the server
                // can sign a URL for this exact file.
                val payload = createCcmProgramGetSignedUrlForFileUploadPayload(localFilePath, role)
                ccmApi.postSignedUrlForFileUpload(programId, payload)
                    .applyDefaultNetworkSchedulers()
            }
            .flatMap { res ->
                examRepository.putFileToS3(
                    url = res.url ?: "",
                    mime = res.mimeType ?: "",
                    urlHeaders = res.urlHeaders ?: HashMap(),
                    localPath = localFilePath
                ).applyDefaultNetworkSchedulers()
            }
            .flatMap {
                // Extension, MIME type and checksum are computed again from the same path, so the
                // local file must stay unchanged between the first and last steps.
                val payloadPutFileUrlToRole =
                    createCcmProgramPutFileUrlToRole(localFilePath)
                ccmApi.putProgramFileUrlToRole(programId, role, payloadPutFileUrlToRole)
                    .applyDefaultNetworkSchedulers()
            }
            .map { Unit }
            .applyDefaultNetworkSchedulers()
    }

    override fun deleteActionPlanFile(programId: Int): Single<Unit> {
        val role = "actionPlan"
        return ccmApi.deleteActionPlanFile(programId, role)
            .applyDefaultNetworkSchedulers()
    }

    override fun downloadActionPlanFile(programId: Int): Single<TytoFileWithMetaData> {
        val role = "actionPlan"
        // If the server reports no URL, an empty TytoFileWithMetaData is emitted instead of an
        // error.
        return ccmApi.getActionPlan(programId, role)
            .flatMap {
                val urlString = it.url
                if (urlString == null) {
                    createEmptySingle(TytoFileWithMetaData())
                } else {
                    ccmApi.downloadFile(urlString)
                        .map { response ->
                            val body = response.body() ?: return@map TytoFileWithMetaData()
                            val mimeType = body.contentType()?.toString() ?: ""
                            // An unknown MIME type gives an empty extension, so the temp file
                            // suffix is just ".".
                            val extension = FileUtil.getFileExtensionFromMimeType(mimeType) ?: ""
                            val tmpFile = FileUtil.createFile(
                                FileUtil.getTmpFileDir(context), ".$extension"
                            )
                            // The copy is blocking and runs on whichever scheduler executes this
                            // map.
                            FileUtil.copyResponseBodyToFileSync(body, tmpFile.absolutePath)
                            return@map TytoFileWithMetaData(
                                path = tmpFile.absolutePath,
                                md5 = createMD5Checksum(tmpFile.absolutePath)?.toMD5HexString()
                            )
                        }
                        .applyDefaultNetworkSchedulers()
                }
            }
            .applyDefaultNetworkSchedulers()
    }

    /**
     * Same temp-file steps as the inner branch of downloadActionPlanFile, but for any URL the
     * caller supplies.
     */
    override fun downloadFile(url: String): Single<TytoFileWithMetaData> {
        return ccmApi.downloadFile(url)
            .map { response ->
                val body = response.body() ?: return@map TytoFileWithMetaData()
                val mimeType = body.contentType()?.toString() ?: ""
                val extension = FileUtil.getFileExtensionFromMimeType(mimeType) ?: ""
                val tmpFile = FileUtil.createFile(
                    FileUtil.getTmpFileDir(context), ".$extension"
                )
                FileUtil.copyResponseBodyToFileSync(body, tmpFile.absolutePath)
                return@map TytoFileWithMetaData(
                    path = tmpFile.absolutePath,
                    md5 = createMD5Checksum(tmpFile.absolutePath)?.toMD5HexString()
                )
            }
            .applyDefaultNetworkSchedulers()
    }

    override fun hideOptInCard(medicalConditionId: String): Single<Unit> =
        ccmApi.hideOptInCard(medicalConditionId).applyDefaultNetworkSchedulers()

    override fun hideOnboardingCard(medicalConditionId: String): Single<Unit> =
        ccmApi.hideOnboardingCard(medicalConditionId).applyDefaultNetworkSchedulers()

    /**
     * The DTO is parsed as a one-element list and only the first cell is kept; the mapped value is
     * null when parsing yields no cell or the cell does not convert to
     * GetStartedMedicalConditionCellModel.
     */
    override fun getGetStartedCell(medicalConditionId: String?): Single<GetStartedMedicalConditionCellModel?> =
        ccmApi.getGetStartedCell(medicalConditionId)
            .map { dto ->
                feedsParser.parseCells(listOf(dto)).firstOrNull()
                    ?.toMedicalConditionCellType() as? GetStartedMedicalConditionCellModel
            }
            .applyDefaultNetworkSchedulers()

    override fun optOut(programIds: List<Int>): Single<Unit> =
        ccmApi.optOut(OptOutPayload(programIds)).applyDefaultNetworkSchedulers()

    private fun createCcmProgramGetSignedUrlForFileUploadPayload(
        filePath: String,
        role: String
    ): CcmProgramGetSignedUrlForFileUploadPayload {
        // The extension is the text after the last dot: "/tmp/plan.pdf" gives "pdf", while a path
        // with no dot makes lastIndexOf return -1, so the whole path "/tmp/plan" is taken.
        val extension = try {
            filePath.substring(filePath.lastIndexOf(".") + 1)
        } catch (e: Exception) {
            ""
        }
        val mimeType = FileUtil.getMimeTypeFromFileExtension(extension)
        // A checksum that cannot be computed is sent as an empty string.
        val checksum = createMD5Checksum(filePath)?.toMD5HexString().orEmpty()
        return CcmProgramGetSignedUrlForFileUploadPayload(checksum, extension, mimeType, role)
    }

    /**
     * Builds the same fields as the signed-URL payload, minus the role, plus a file name guessed
     * from the path and MIME type.
     */
    private fun createCcmProgramPutFileUrlToRole(filePath: String): CcmProgramPutFileUrlToRole {
        val extension = try {
            filePath.substring(filePath.lastIndexOf(".") + 1)
        } catch (e: Exception) {
            ""
        }
        val mimeType = FileUtil.getMimeTypeFromFileExtension(extension)
        val fileName = FileUtil.guessFileName(filePath, mimeType)
        val checksum = createMD5Checksum(filePath)?.toMD5HexString().orEmpty()
        return CcmProgramPutFileUrlToRole(checksum, extension, mimeType, fileName)
    }
}
