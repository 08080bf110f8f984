/*
 * Coordinates exam work on top of ExamRepository: creating and fetching exams, building patient
 * history and share candidates from session history, setting review status, and building and
 * uploading attachments. Attachments are built locally from ExternalExamData, then each is
 * committed either through a signed-URL file upload (when it has a local path) or a direct post.
 * Every commit outcome, success or failure, fires the registered upload listeners. Most operations
 * return Rx Singles that do nothing until subscribed; addExternalExamDataToExam subscribes by
 * itself. Exam and Attachment objects passed in are changed in place as results arrive, so callers
 * holding them see the new ids, counts and flags.
 */
package com.torbevik.domain.exam

import com.torbevik.core.extensions.toDate
import com.torbevik.core.extensions.applyDefaultNetworkSchedulers
import com.torbevik.core.extensions.applyDefaultSchedulers
import com.torbevik.core.extensions.toTytoServerDate
import com.torbevik.data.api.exam.model.ChangeExamPayload
import com.torbevik.data.api.exam.model.PendingExam
import com.torbevik.data.api.exam.model.SendAttachmentAlgoResultsPayload
import com.torbevik.data.api.exam.model.SetExamStatusResponse
import com.torbevik.data.api.model.getTytoHttpErrorData
import com.torbevik.data.repository.exam.ExamRepository
import com.torbevik.domain.TytoOptional
import com.torbevik.domain.checkup.CheckupManager
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.models.Attachment
import com.torbevik.domain.models.Exam
import com.torbevik.domain.models.ExternalExamData
import com.torbevik.domain.models.FileAttachment
import com.torbevik.domain.models.FileUploadUrl
import com.torbevik.domain.models.GeneralImpressionInstruction
import com.torbevik.domain.models.ObjectCreationSource
import com.torbevik.domain.models.PatientHistoryItem
import com.torbevik.domain.models.unidentified_exams.UnidentifiedExam
import com.torbevik.domain.settings.SettingsController
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.device.toServerStr
import com.torbevik.ui.device.ExamStatus
import com.torbevik.utils.isNotValidTytoServerId
import com.torbevik.utils.isValidTytoServerId
import io.reactivex.Observable
import io.reactivex.Single
import java.util.UUID

class ExamManagerImpl(
    private val examRepository: ExamRepository,
    private val dataStore: DataStore,
    private val checkupManager: CheckupManager,
    private val settingsManager: SettingsManager,
    private val stateHolder: StateHolder,
    private val settingsController: dagger.Lazy<SettingsController>,
) : ExamManager {
    /**
     * Upload listeners keyed by a caller-chosen string; registering the same key again replaces
     * the earlier listener.
     */
    private val attachmentUploadTaskFinishListeners = mutableMapOf<String, () -> Unit>()

    override fun createExam(patientId: Int, isPractice: Boolean, conversationId: String?): Single<Exam> {
        TytoLogger.d(TytoModule.TytoModuleExams, "ExamManager::CreateExam")

        // The exam is marked urgent when any one of these three state flags is set.
        val isUrgent = stateHolder.getState(StateKey.IsTrainingFlow) ||
                stateHolder.getState(StateKey.OnboardingHub) ||
                stateHolder.getState(StateKey.CcmAsthmaHub)

        return examRepository.createExam(patientId, isPractice, isUrgent, conversationId)
            .doOnSuccess { TytoLogger.d(TytoModule.TytoModuleExams, "ExamManager::CreateExam success") }
            .doOnError { TytoLogger.d(TytoModule.TytoModuleExams, "ExamManager::CreateExam fail") }
    }

    override fun createCcmExam(
        patientId: Int,
        programId: Int?,
        isDeviceUsed: Boolean,
        taskIds: List<Int>?,
        requestIds: List<Int>?
    ): Single<Exam> {
        TytoLogger.d(TytoModule.TytoModuleExams, "ExamManager::createCcmExam")
        return examRepository.createCcmExam(patientId, programId, isDeviceUsed, taskIds, requestIds)
            .doOnSuccess { TytoLogger.d(TytoModule.TytoModuleExams, "ExamManager::createCcmExam success") }
            .doOnError { TytoLogger.d(TytoModule.TytoModuleExams, "ExamManager::createCcmExam fail") }
    }

    override fun getExam(examId: Int): Single<Exam> {
        TytoLogger.d(TytoModule.TytoModuleExams, "ExamManager::GetExam() examId=$examId")
        // The fetched exam is stored in dataStore before it reaches the subscriber, so later reads
        // from the store see it.
        return examRepository.getExam(examId).doOnSuccess {
            dataStore.addExam(it)
            TytoLogger.d(TytoModule.TytoModuleExams, "ExamManager::GetExam success")
        }.doOnError { TytoLogger.d(TytoModule.TytoModuleExams, "ExamManager::GetExam fail") }
    }

    override fun deleteExam(examId: Int, isExternal: Boolean): Single<Unit> {
        TytoLogger.d(TytoModule.TytoModuleExams, "ExamManager::deleteExam()")
        return examRepository.deleteExam(examId, isExternal)
    }

    override fun blockExamForDevice(examId: Int): Single<Unit> {
        TytoLogger.d(TytoModule.TytoModuleExams, "ExamManager::blockExamForDevice()")
        return examRepository.blockExamForDevice(examId)
    }

    override fun assignPatientToExam(examId: Int, patientId: Int): Single<Unit> {
        // The payload sets only patientId, so this call changes just the exam's patient.
        return examRepository.changeExam(
            examId,
            ChangeExamPayload(
                patientId = patientId
            )
        )
    }

    override fun addAttachmentUploadTaskFinishListener(key: String, listener: () -> Unit) {
        attachmentUploadTaskFinishListeners[key] = listener
        // Registering immediately calls every listener, the new one included, so a newcomer is
        // told about the current upload state at once.
        notifyUploadStateChanged()
    }

    override fun removeAttachmentUploadTaskFinishListener(key: String) {
        attachmentUploadTaskFinishListeners.remove(key)
    }

    override fun uploadGeneralImpressionVideoForPatient(videoUrl: String, model: FlowModel): Single<Unit> {
        // A missing patient_id becomes -1, which then goes through the isNotValidTytoServerId
        // check below.
        val patientId = model.get("patient_id") as Int? ?: -1
        if (patientId.isNotValidTytoServerId() || videoUrl.isEmpty()) {
            TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "ExamManager::uploadGeneralImpressionVideoForPatient fail")
            // The error is delivered to the subscriber rather than thrown, so callers handle it in
            // the same error path as network failures.
            return Single.create<Unit> { subscriber -> subscriber.onError(IllegalArgumentException())}
        }

        TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "ExamManager::uploadGeneralImpressionVideoForPatient start")

        return createExam(patientId).flatMap { exam ->
            TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "ExamManager::uploadGeneralImpressionVideoForPatient exam created - ${exam.serverId}")
            // These assignments change only the local Exam object; createAttachmentForExam later
            // copies serverId and patientId from it.
            exam.startDate = System.currentTimeMillis().toDate()
            exam.isOnline = false
            exam.creationSource = ObjectCreationSource.Mobile
            exam.patientId = patientId
            generalImpressionExamCreated(videoUrl, model, exam)
        }
    }

    override fun updateAttachmentTag(attachmentId: Int, tag: String): Single<Unit> {
        return examRepository.updateAttachmentTag(attachmentId, tag)
    }

    /**
     * Builds one list from a single history call: one item per visit, then items holding exams,
     * sorted by date ascending with undated items first. Visits and exams are also cached in
     * dataStore.
     */
    override fun getPatientHistory(patientId: Int): Single<List<PatientHistoryItem>> =
        examRepository.getSessionsHistory(patientId).map { history ->
            dataStore.addVisits(history.visits)
            dataStore.addExams(history.exams)

            // Running counter that gives each item a recordId in creation order: visits first,
            // then exam items.
            var id = 0

            val historyList = history.visits.map {
                PatientHistoryItem(
                    visit = it.copy().apply { this.patientId = patientId },
                    date = it.date ?: it.statusDate ?: it.createdOnDate,
                    recordId = id++
                )
            }.toMutableList<PatientHistoryItem>()

            // history items already created per cancelled visit
            val cachedList = mutableMapOf<Int?, PatientHistoryItem>()

            // Exams sharing a valid cancelledVisitId go into one item; every other exam gets its
            // own. Example: A and B with cancelledVisitId 7 and C with none: A creates an item and
            // caches it under 7, B is appended to it, C gets a new item.
            history.exams.forEach { exam ->
                var histItem: PatientHistoryItem? = cachedList[exam.cancelledVisitId]
                val nextItem = PatientHistoryItem()
                if (!exam.cancelledVisitId.isValidTytoServerId() || histItem == null) {
                    nextItem.apply {
                        date = exam.consentDate ?: exam.endDate ?: exam.submissionDate ?: exam.startDate
                        recordId = id++
                    }
                    histItem = nextItem
                    historyList.add(nextItem)
                    if (exam.cancelledVisitId.isValidTytoServerId()) {
                        cachedList[exam.cancelledVisitId] = nextItem
                    }
                }
                // The exams list is replaced with a new list plus a copy of the exam, so the
                // server objects are not shared with the item.
                histItem.exams = histItem.exams.toMutableList().apply { add(exam.copy()) }
            }

            // Null dates sort before any real date and two nulls compare equal; the sorted copy is
            // what the map emits.
            historyList.sortedWith(Comparator { item_a, item_b ->
                val date_a = item_a.date
                val date_b = item_b.date
                if (date_a != null) {
                    if (date_b != null) date_a.compareTo(date_b) else 1
                } else {
                   if (date_b != null) -1 else 0
                }
            })

        }.applyDefaultSchedulers()

    /**
     * Collects exams a user may share: qualifying exams from history, plus the first exam of each
     * offline visit that has no clinician. The result is deduplicated, newest first, and paired
     * with pending exams created inside the same time window.
     */
    override fun getPatientExamModelsHistoryForShare(
        patientId: Int,
        ignoreExamIds: Set<Int>
    ): Single<Pair<List<Exam>, List<PendingExam>>> =
        examRepository.getSessionsHistory(patientId, true, true).map { history ->

            val sharableExams = mutableListOf<Exam>()

            // Converts the hours setting to milliseconds, e.g. 24 hours gives 24 * 3,600,000 =
            // 86,400,000.
            val shareRecentExamsTimeFrameMillis =
                settingsManager.getUserParams().shareRecentExamsHoursTimeFrame.toLong() * 60 * 60 * 1000

            // An exam must pass the share checks and have at least one attachment.
            history.exams.forEach { exam ->
                if (checkExamForShareConditions(
                        exam,
                        ignoreExamIds,
                        shareRecentExamsTimeFrameMillis
                    ) && exam.attachmentsCount > 0
                ) {
                    sharableExams.add(exam)
                }
            }

            // first exam of visits without a clinician
            history.visits.forEach { visit ->
                if (visit.assistingClinicianId.isValidTytoServerId() ||
                    visit.clinicianId.isValidTytoServerId()) {
                    // visit has a clinician, skip it
                } else {
                    if (visit.isOnline) {
                        // online visit, skip it
                    } else {
                        visit.exams.firstOrNull()?.let { examVisit ->
                            if (examVisit.checkupTypesDisplay.lowercase().contains("impression")) {
                                // impression exam, skip it
                            } else {
                                if (checkExamForShareConditions(
                                        examVisit,
                                        ignoreExamIds,
                                        shareRecentExamsTimeFrameMillis
                                    ) && examVisit.attachmentsCount > 0
                                ) {
                                    sharableExams.add(examVisit)
                                }
                            }
                        }
                    }
                }
            }

            // remove duplicates, newest first
            val sortedExams = sharableExams.distinctBy {
                it.serverId
            }.sortedByDescending{ it.startDate }

            // A pending exam is kept when the time since its creation is no more than the window.
            val filteredPendingExams = history.pendingExams.filter { pendingExam ->
                (System.currentTimeMillis() - pendingExam.createdOnDate.toTytoServerDate().time) <= shareRecentExamsTimeFrameMillis
            }

            // return pair of shareable exams and recent pending exams
            Pair(sortedExams, filteredPendingExams)
        }.applyDefaultNetworkSchedulers()

    /**
     * An exam may be shared only if it is pending or ready for review, is not tied to a cancelled
     * visit, is not in ignoreExamIds, and started within the window.
     */
    private fun checkExamForShareConditions(
        exam: Exam,
        ignoreExamIds: Set<Int>,
        shareRecentExamsTimeFrameMillis: Long
    ): Boolean {
        if (!(exam.status == ExamStatus.PENDING || exam.status == ExamStatus.READY_FOR_REVIEW)) {
            return false
        }
        if (exam.cancelledVisitId.isValidTytoServerId()) {
            return false
        }
        if (ignoreExamIds.contains(exam.serverId)) {
            return false
        }
        // A missing startDate counts as 0, so the elapsed time equals the current epoch time and
        // falls outside any realistic window. Example: with a 24 h window, an exam started 3 h ago
        // gives 10,800,000 ≤ 86,400,000, so it passes.
        if ((System.currentTimeMillis() - (exam.startDate?.time ?: 0)) <= shareRecentExamsTimeFrameMillis) {
            return true
        }
        return false
    }

    /**
     * Returns the newest pending exam that started or ended after backgroundTimeMillis, wrapped in
     * TytoOptional. The wrapped value is null when none matches.
     */
    override fun getExamForAttachingWhileBackground(
        patientId: Int,
        backgroundTimeMillis: Long
    ): Single<TytoOptional<Exam?>> {
        return examRepository
            .getSessionsHistory(patientId)
            .map { history ->
                val sharableExams = mutableListOf<Exam>()

                history.exams.distinctBy { it.serverId }.sortedByDescending { it.startDate }
                    .forEach { exam ->
                        if (exam.status != ExamStatus.PENDING) return@forEach
                        else {
                            // Exams without a startDate are skipped.
                            val examStartTime = exam.startDate?.time ?: return@forEach
                            // The end time is endDate, or submissionDate when endDate is null;
                            // exams with neither are skipped.
                            val endTime = exam.endDate?.time ?: exam.submissionDate?.time ?: return@forEach
                            // Either bound later than the background time is enough. Example:
                            // background time 1000, start 900 and end 1100 gives a match, because
                            // the exam ended after going to background.
                            if(examStartTime > backgroundTimeMillis || endTime > backgroundTimeMillis) {
                                sharableExams.add(exam)
                            }
                        }
                    }

                val sortedExams = sharableExams.distinctBy {
                    it.serverId
                }.sortedByDescending{ it.startDate }

                TytoOptional(sortedExams.firstOrNull())
            }.applyDefaultNetworkSchedulers()
    }

    /**
     * Sets the status on the server, then updates the passed Exam in place. Errors are logged with
     * the server error details and still reach the subscriber.
     */
    override fun setExamReadyForReview(exam: Exam): Single<Unit> =
        examRepository.setExamStatus(exam.serverId, ExamStatus.READY_FOR_REVIEW.toServerStr())
        .map {
            TytoLogger.d(TytoModule.TytoModuleGeneral, "ExamManager::setExamReadyForReview success")
            // update the local exam with the performed checkups and new status
            it.performedCheckups?.let { checkupTypes ->
                if (!checkupTypes.isEmpty()) exam.checkupTypesDisplay = checkupTypes
            }
            exam.status = ExamStatus.READY_FOR_REVIEW
        }
        .doOnError {
            val serverError = it.getTytoHttpErrorData()
            TytoLogger.d(TytoModule.TytoModuleGeneral, "ExamManager::setExamReadyForReview" +
                        " fail serverError=${serverError?.code} serverErrorCode=${serverError?.errorCode}" +
                        " serverMessage=${serverError?.message}"
            )
        }

    /**
     * Same server call, but it returns the raw response and leaves any local Exam untouched.
     */
    override fun setExamReadyForReview(examId: Int): Single<SetExamStatusResponse> =
        examRepository.setExamStatus(examId, ExamStatus.READY_FOR_REVIEW.toServerStr())
            .doOnSuccess {
                TytoLogger.d(TytoModule.TytoModuleGeneral, "ExamManager::setExamReadyForReview success")
            }
            .doOnError {
                val serverError = it.getTytoHttpErrorData()
                TytoLogger.d(TytoModule.TytoModuleGeneral, "ExamManager::setExamReadyForReview" +
                        " fail serverError=${serverError?.code} serverErrorCode=${serverError?.errorCode}" +
                        " serverMessage=${serverError?.message}"
                )
            }

    /**
     * Returns the locally built attachments at once, together with a Single that uploads them one
     * at a time in queue order. The first failed commit ends that Single with an error, and
     * nothing is uploaded until it is subscribed.
     */
    override fun addAttachment(attachmentsData: List<ExternalExamData>, exam: Exam): Pair<List<Attachment>, Single<List<Attachment>>> {
        val queue = mutableListOf<Attachment>()
        attachmentsData.forEach { attachmentData ->
            if (attachmentData.attachments.isEmpty()) {
                queue.add(
                    createAttachmentForExam(exam).also { it.setExternalExamData(attachmentData) }
                )
            } else {
                attachmentData.attachments.forEach { file ->
                    createAttachmentForExam(exam).also {
                        it.setExternalExamData(attachmentData)
                        it.setFile(file.fileUploadUrl.url)
                        // A file's comment is used only when setExternalExamData left the
                        // attachment comment empty.
                        if (it.comment.isEmpty()) it.comment = file.comment
                        queue.add(it)
                    }
                }
            }
        }

        val attachmentsSingle = Observable.fromIterable(queue)
            .concatMapSingle { commitAttachment(it) }
            .toList()
            .applyDefaultSchedulers()

        return Pair(queue, attachmentsSingle)
    }

    /**
     * Same building rules, but it adds general impression instructions and uploads with
     * Single.zip, which subscribes to all commits together. The queue always holds at least one
     * attachment, so zip never gets an empty list.
     */
    override fun addAttachment(attachmentData: ExternalExamData, generalImpressionInstructions: List<GeneralImpressionInstruction>, exam: Exam): Pair<List<Attachment>, Single<Unit>> {
        val queue = mutableListOf<Attachment>()
        if (attachmentData.attachments.isEmpty()) {
            queue.add(
                createAttachmentForExam(exam).also {
                    it.setExternalExamData(attachmentData)
                    it.generalImpressionInstructions = generalImpressionInstructions
                }
            )
        } else {
            attachmentData.attachments.forEach { file ->
                createAttachmentForExam(exam).also {
                    it.setExternalExamData(attachmentData)
                    it.setFile(file.fileUploadUrl.url)
                    if (it.comment.isEmpty()) it.comment = file.comment
                    // In the per-file branch, instructions are set only when there are some, so an
                    // empty list leaves the attachment's default value.
                    if (generalImpressionInstructions.isNotEmpty()) it.generalImpressionInstructions = generalImpressionInstructions
                    queue.add(it)
                }
            }
        }

        val commitAttachmentsSingles = queue.map { commitAttachment(it) }
        // zip fails as soon as any commit fails; on success it emits Unit, not the attachments.
        val attachmentsSingle = Single.zip(commitAttachmentsSingles) { Unit }
            .applyDefaultSchedulers()

        return Pair(queue, attachmentsSingle)
    }

    /**
     * checkupManager is told the attachment was deleted whether the server call succeeds or fails;
     * the error still reaches the subscriber.
     */
    override fun deleteAttachment(examId: Int, deviceAttachmentId: String, serverAttachmentId: Int): Single<Unit> {
        TytoLogger.d(TytoModule.TytoModuleGeneral, "ExamManager::deleteAttachment()")
        return examRepository.deleteAttachment(examId, serverAttachmentId)
            .doOnSuccess {
                checkupManager.attachmentWasDeleted(deviceAttachmentId)
            }
            .doOnError {
                checkupManager.attachmentWasDeleted(deviceAttachmentId)
            }
    }

    override fun getExamAttachments(exam: Exam): Single<List<Attachment>> = getExamAttachments(exam.serverId)

    override fun getExamAttachments(serverId: Int): Single<List<Attachment>> {
        TytoLogger.d(TytoModule.TytoModuleGeneral, "ExamManager::getExamAttachments()")
        // Attachments loaded from the server get the given exam id and are marked as not uploading
        // and not failed.
        return examRepository.getAttachments(serverId)
            .map { attachmnents ->
                attachmnents.forEach { attachment ->
                    attachment.examId = serverId
                    attachment.inUpload = false
                    attachment.wasFinishedWithError = false
                }
                attachmnents
            }
    }

    private fun notifyUploadStateChanged() {
        // The listeners are iterated from a snapshot, so a listener may add or remove entries
        // while being called. A throwing listener is logged and the rest still run.
        attachmentUploadTaskFinishListeners.toList().forEach { (_, listener) ->
            try {
                listener()
            } catch (e: Exception) {
                TytoLogger.e(TytoModule.TytoModuleOnlineVisit, "ExamManager::notifyUploadStateChanged error $e")
            }
        }
    }

    private fun generalImpressionExamCreated(videoUrl: String, model: FlowModel, exam: Exam) : Single<Unit>{
        model.addExamObject(exam)

        // One video file from videoUrl with an empty comment and a wildcard video MIME type.
        val symptomsAttachmentFormats = listOf(
            FileAttachment(
                "",
                FileUploadUrl(videoUrl, "video/*")
            )
        )
        val result = ExternalExamData(
            "GENERAL_IMPRESSION",
            "",
            "",
            "",
            "",
            "",
            ArrayList(symptomsAttachmentFormats),
            false
        )

        // The instructions default to an empty list when the model has none under this key.
        val singleInstruction = model.get("FlowModelConsts_SYMPTOMS_GENERAL_IMPRESSION_INSTRUCTIONS") as List<GeneralImpressionInstruction>? ?: emptyList()

        val (attachmentsQueue, attachmentsSingle) = addAttachment(result, singleInstruction, exam)

        // Counts and model attachments are updated at subscription time, before any upload
        // finishes, so they are already changed if an upload later fails.
        return attachmentsSingle.doOnSubscribe {
            if (attachmentsQueue.isNotEmpty()) {
                exam.attachmentsCount += attachmentsQueue.size
                model.addAttachments(attachmentsQueue)
            }
        }
            .flatMap {
                TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "ExamManager::generalImpressionExamCreated uploaded")
                setExamReadyForReview(exam)
                    .doOnSuccess {
                        TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "ExamManager::generalImpressionExamCreated setExamReadyForReview pass")
                    }
                    .doOnError {
                        TytoLogger.d(TytoModule.TytoModuleOnlineVisit, "ExamManager::generalImpressionExamCreated setExamReadyForReview fail")
                    }
            }
    }

    private fun commitAttachment(attachment: Attachment): Single<Attachment> {
        TytoLogger.d(TytoModule.TytoModuleGeneral, "ExamManager::commitAttachment")
        // local files go through S3, the rest is posted directly
        val commitAttachment: Single<Attachment> = when {
            // A non-empty localPath takes the signed-URL upload path; anything else is posted as
            // metadata only.
            attachment.localPath.length > 0 -> putAttachmentS3(attachment)
            else -> postAttachment(attachment)
        }

        // Listeners are notified on both success and error, so observers can refresh after each
        // attachment finishes.
        return commitAttachment.doOnSuccess { notifyUploadStateChanged() }
            .doOnError { notifyUploadStateChanged() }
    }

    /**
     * Builds an unsent attachment tied to the exam. Each one gets a random UUID as its deviceId,
     * so attachments from the same exam stay distinct locally.
     */
    private fun createAttachmentForExam(exam: Exam): Attachment {
        TytoLogger.d(TytoModule.TytoModuleGeneral, "ExamManager::createAttachmentForExam")

        return Attachment().apply {
            serverId = exam.serverId
            patientId = exam.patientId
            creationDate = System.currentTimeMillis().toDate()
            deviceId = UUID.randomUUID().toString()
            isExternalExam = true
            examId = exam.serverId
        }
    }

    private fun postAttachment(attachment: Attachment): Single<Attachment> {
        // When the response has no attachmentId, the attachment is returned unchanged.
        return examRepository.createAttachment(attachment).map {
            it.attachmentId?.let { attachmentId ->
                attachment.attachmentId = attachmentId
                attachment.inUpload = false
            }
            attachment
        }.doOnError {
            TytoLogger.d(TytoModule.TytoModuleGeneral, "ExamManager::postAttachment fail")
            attachment.inUpload = false
            attachment.wasFinishedWithError = true
        }
    }

    /**
     * Runs three steps in order: get a signed URL, PUT the local file to it, then send the
     * attachment metadata. A failure at any step flags the attachment as failed and ends the
     * Single with that error.
     */
    private fun putAttachmentS3(attachment: Attachment): Single<Attachment> {
        TytoLogger.d(TytoModule.TytoModuleGeneral, "ExamManager::putAttachmentS3")
        return examRepository.getSignedUrlForFileUpload(attachment).flatMap {
            TytoLogger.d(TytoModule.TytoModuleGeneral, "ExamManager::getSignedUrlForFileUpload success")
            // Null URL, MIME or headers from the signed-URL response are replaced with an empty
            // string or an empty map.
            examRepository.putFileToS3(
                it.url ?: "",
                it.mime ?: "",
                it.urlHeaders ?: HashMap(),
                attachment.localPath
            ).flatMap {
                TytoLogger.d(TytoModule.TytoModuleGeneral, "ExamManager::putAttachmentS3  sendPreSignedAttachmentMetaDataToServer")
                examRepository.sendPreSignedAttachmentMetaDataToServer(attachment).map { preSignedResponse ->
                    if (preSignedResponse.attachmentId.isValidTytoServerId()) {
                        attachment.also {
                            it.attachmentId = preSignedResponse.attachmentId ?: -1
                            it.inUpload = false
                            it.wasFinishedWithError = false
                        }
                    }
                    // The server URL replaces the local one only when it is non-empty.
                    if (preSignedResponse.url?.isNotEmpty() == true) attachment.url = preSignedResponse.url
                    attachment
                }
            }
        }.doOnError {
            TytoLogger.d(TytoModule.TytoModuleGeneral, "ExamManager::putAttachmentS3 fail")
            attachment.inUpload = false
            attachment.wasFinishedWithError = true
        }
    }

    /**
     * Returns at once and subscribes by itself: it fetches the exam (which also caches it), then
     * builds and uploads attachments with no instructions. A getExam failure goes to an empty
     * handler, so nothing here reacts to it.
     */
    override fun addExternalExamDataToExam(examData: ExternalExamData?, examId: Int, model: FlowModel?) {
        TytoLogger.i(TytoModule.TytoModuleGeneral, "ExamManagerImpl::addExternalExamDataToExam $examId")
        if (examData == null) return
        getExam(examId).subscribe({ createdExam ->
            val (attachmentsQueue, attachmentsSingle) = addAttachment(
                examData,
                listOf(),
                createdExam
            )
            // As in generalImpressionExamCreated, the count and model are updated when the upload
            // is subscribed, not when it completes.
            attachmentsSingle.doOnSubscribe {
                if (attachmentsQueue.isNotEmpty()) {
                    createdExam.attachmentsCount += attachmentsQueue.size
                    model?.addAttachments(attachmentsQueue)
                }
            }.subscribe({
                TytoLogger.i(TytoModule.TytoModuleGeneral, "ExamManagerImpl::addExternalExamDataToExam -> addAttachment Success")

            }, { err ->
                TytoLogger.i(TytoModule.TytoModuleGeneral, "ExamManagerImpl::addExternalExamDataToExam -> addAttachment FAIL ${err.localizedMessage}")
            })

        }, {
        })
    }

    override fun getUnidentifiedExams(): Single<List<UnidentifiedExam>> =
        examRepository.getUnidentifiedExams()

    /**
     * Sends the payload unchanged to the repository for the given server attachment id.
     */
    override fun sendAttachmentAlgoResults(
        attachmentId: Int,
        data: SendAttachmentAlgoResultsPayload
    ): Single<Unit> {
        return examRepository.sendAttachmentAlgoResults(attachmentId, data)
    }
}
