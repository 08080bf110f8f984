/*
 * Converts exam and attachment responses from the API into the domain Exam and Attachment objects.
 * Each mapper builds a fresh object with apply and copies fields one by one. A missing value gets
 * a fixed fallback: -1 for ids, an empty string for text, and false or zero for flags and counts,
 * while dates and a few other fields stay nullable. The three exam mappers read different response
 * shapes and fill different subsets of Exam, so any field a mapper does not name keeps whatever
 * Exam's constructor sets. Only the ExamResponse mapper derives a status from the dates when the
 * server sends none.
 */
package com.torbevik.data.api.exam.model

import com.torbevik.core.extensions.toTytoServerDate
import com.torbevik.domain.models.Attachment
import com.torbevik.domain.models.Exam
import com.torbevik.domain.models.ObjectCreationSource
import com.torbevik.ui.device.ExamStatus

/**
 * The defaults are used only when the response lacks patientId or visitId, so a caller that
 * already knows the patient or visit can fill them in; both are -1 when the caller passes nothing.
 */
fun ExamResponse.toExam(
    defaultPatientId: Int = -1,
    defaultVisitId: Int = -1,
) = Exam().apply {
    // A missing creation source is treated as mobile; most flags below default to false, but
    // isOnline defaults to true in this mapper.
    creationSource = this@toExam.creationSource ?: ObjectCreationSource.Mobile
    inUpdateStatus = this@toExam.inUpdateStatus ?: false
    userDecidedToPartiallyUpload = this@toExam.userDecidedToPartiallyUpload ?: false
    isOnline = this@toExam.isOnline ?: true
    isExternalOnly = this@toExam.isExternalOnly ?: false
    isAcademy = this@toExam.isAcademy ?: false
    cancelledVisitId = this@toExam.cancelledVisitId ?: -1
    serverId = this@toExam.serverId ?: -1
    patientId = this@toExam.patientId ?: defaultPatientId
    visitId = this@toExam.visitId ?: defaultVisitId
    startDate = this@toExam.startDate
    endDate = this@toExam.endDate
    // Only this mapper passes createdOnDate through toTytoServerDate; the other mappers copy their
    // date value as it comes.
    createdOnDate = this@toExam.createdOnDate?.toTytoServerDate()
    submissionDate = this@toExam.submissionDate
    // Only the last consent in the list is copied; a null or empty list leaves all three consent
    // fields as the new Exam had them.
    this@toExam.consents?.let { consents ->
        if (consents.isNotEmpty()) {
            consentDate = consents.last().consentDate
            consentOrganizationId = consents.last().organizationId ?: -1
            consentOrganizationName = consents.last().organizationName ?: ""
        }
    }
    deviceExamIdentifier = this@toExam.deviceExamIdentifier ?: ""
    externalIdentifier = this@toExam.externalIdentifier ?: ""
    checkupTypesDisplay = this@toExam.checkupTypesDisplay ?: ""
    integrationIdentifier = this@toExam.integrationIdentifier ?: ""

    // Without a server status, derive it from the exam dates
    if (this@toExam.status != null) {
        status = this@toExam.status
    } else {
        // Example: with no server status, a start date gives PENDING; an end date overrides that,
        // giving FINISHED when visitId is not -1 and SUBMITTED when it is. visitId is the value
        // already resolved above, so defaultVisitId counts. With neither date, this mapping leaves
        // status unset.
        if (this@toExam.startDate != null) status = ExamStatus.PENDING
        if (this@toExam.endDate != null) {
            if (visitId != -1) status = ExamStatus.FINISHED
            else status = ExamStatus.SUBMITTED
        }
    }

    attachmentsCount = this@toExam.attachmentsCount ?: 0
    attachmentsUploadCompletionDate = this@toExam.attachmentsUploadCompletionDate
    isDeviceUsed = this@toExam.isDeviceUsed ?: false
    isRpm = this@toExam.isRpm ?: false
    isCcm = this@toExam.isCcm ?: false
    isAsNeeded = this@toExam.isAsNeeded ?: false
    // The response field link is stored as convergeVisitSummaryUrl.
    convergeVisitSummaryUrl = this@toExam.link ?: ""
    type = this@toExam.type ?: ""
    conversationIdentifier = this@toExam.conversationIdentifier ?: ""
}

/**
 * Maps the single-exam response; unlike the ExamResponse mapper it takes no default ids, defaults
 * isOnline to false and copies status without deriving it, and it also fills ccmCheckupTypes,
 * isTraining and programId.
 */
fun GetExamResponse.toExam() = Exam().apply {
    // Prefers id, then examId, then -1.
    serverId = this@toExam.id ?: this@toExam.examId ?: -1
    inUpdateStatus = this@toExam.inUpdateStatus ?: false
    userDecidedToPartiallyUpload = this@toExam.userDecidedToPartiallyUpload ?: false
    isOnline = this@toExam.isOnline ?: false
    isExternalOnly = this@toExam.isExternalOnly ?: false
    patientId = this@toExam.patientId ?: -1
    visitId = this@toExam.visitId ?: -1
    cancelledVisitId = this@toExam.cancelledVisitId ?: -1
    startDate = this@toExam.startDate
    endDate = this@toExam.endDate
    createdOnDate = this@toExam.createdOnDate
    consentDate = this@toExam.consentDate
    consentOrganizationName = this@toExam.consentOrganizationName ?: ""
    attachmentsCount = this@toExam.attachmentsCount ?: 0
    status = this@toExam.status
    // performedCheckups feeds checkupTypesDisplay and externalIdentifier feeds
    // integrationIdentifier, the same renaming the CreateExamResponse mapper uses.
    checkupTypesDisplay = this@toExam.performedCheckups ?: ""
    integrationIdentifier = this@toExam.externalIdentifier ?: ""
    deviceExamIdentifier = this@toExam.deviceExamIdentifier ?: ""
    isDeviceUsed = this@toExam.isDeviceUsed ?: false
    isRpm = this@toExam.isRpm ?: false
    isCcm = this@toExam.isCcm ?: false
    isAsNeeded = this@toExam.isAsNeeded ?: false
    // toMutableList gives the Exam its own list, so later edits to it do not change the response's
    // list.
    ccmCheckupTypes = this@toExam.ccmCheckupTypes?.toMutableList()
    isTraining = this@toExam.isTraining ?: false
    convergeVisitSummaryUrl = this@toExam.link ?: ""
    type = this@toExam.type ?: ""
    programId = this@toExam.programId
    conversationIdentifier = this@toExam.conversationIdentifier ?: ""
}

/**
 * Fills only the fields a create response carries; everything else on the Exam keeps its
 * constructor value.
 */
fun CreateExamResponse.toExam() = Exam().apply {
    serverId = this@toExam.examId ?: -1
    integrationIdentifier = this@toExam.externalIdentifier ?: ""
    checkupTypesDisplay = this@toExam.performedCheckups ?: ""
    deviceExamIdentifier = this@toExam.deviceExamIdentifier ?: ""
    serverId = this@toExam.examId ?: -1
    isDeviceUsed = this@toExam.isDeviceUsed ?: false
    patientId = this@toExam.patientId ?: -1
    status = this@toExam.status
    isRpm = this@toExam.isRpm ?: false
    isCcm = this@toExam.isCcm ?: false
    isAsNeeded = this@toExam.isAsNeeded ?: false
    conversationIdentifier = this@toExam.conversationIdentifier ?: ""
}

/**
 * Maps one attachment; serverId and attachmentId both take the response's attachmentId, or -1 when
 * it is absent.
 */
fun AttachmentResponse.toAttachment() = Attachment().apply {
    serverId = this@toAttachment.attachmentId ?: -1
    attachmentId = this@toAttachment.attachmentId ?: -1
    checkupType = this@toAttachment.checkupCode ?: ""
    checkupStep = this@toAttachment.checkupStep ?: ""
    // Falls back to step when checkupStep is missing or empty, so a blank checkupStep from the
    // server also triggers the fallback.
    if (checkupStep.isEmpty()) checkupStep = this@toAttachment.step ?: ""
    descriptor = this@toAttachment.descriptor ?: ""
    creationDate = this@toAttachment.date
    creationDate = this@toAttachment.creationDate ?: creationDate
    // Uses creationDate when present, then date, and otherwise dateTaken.
    if (creationDate == null) creationDate = this@toAttachment.dateTaken
    deviceMacAddress = this@toAttachment.deviceMacAddress ?: ""
    deviceAddOnIdentifier = this@toAttachment.deviceAddOnIdentifier ?: ""
    bodyPartTag = this@toAttachment.bodyPartTag ?: ""
    url = this@toAttachment.url ?: ""
    fileType = this@toAttachment.fileType ?: ""
    fileExtension = this@toAttachment.fileExtension ?: ""
    imageUrl = this@toAttachment.imageUrl ?: ""
    resultUnit = this@toAttachment.resultUnit ?: ""
    result = this@toAttachment.result ?: ""
    result1 = this@toAttachment.result1 ?: ""
    result1Unit = this@toAttachment.result1Unit ?: ""
    comment = this@toAttachment.comment ?: ""
    // externalIdentifier becomes deviceId, while deviceExternalIdentifier is kept separately
    // below.
    deviceId = this@toAttachment.externalIdentifier ?: ""
    size = this@toAttachment.size ?: 0L
    dateUploaded = this@toAttachment.dateUploaded
    hasImage = this@toAttachment.hasImage ?: false
    defaultFileName = this@toAttachment.defaultFileName ?: ""
    checkupName = this@toAttachment.name ?: ""
    algorithmsTopic = this@toAttachment.algorithmsTopic ?: ""
    duration = this@toAttachment.duration ?: 0
    deviceFirmwareVersion = this@toAttachment.deviceFirmwareVersion ?: ""
    deviceHardwareVersion = this@toAttachment.deviceHardwareVersion ?: ""
    deviceSoftwareVersion = this@toAttachment.deviceSoftwareVersion ?: ""
    addOnHardwareVersion = this@toAttachment.addOnHardwareVersion ?: ""
    addOnSoftwareVersion = this@toAttachment.addOnSoftwareVersion ?: ""
    deviceExternalIdentifier = this@toAttachment.deviceExternalIdentifier ?: ""
    devicePartNumber = this@toAttachment.devicePartNumber ?: ""
    addOnPartNumber = this@toAttachment.addOnPartNumber ?: ""
    // Attachments built from server data always start paused, not in upload, and flagged as parsed
    // from the server, whatever the response contains.
    pauseUpload = true
    inUpload = false
    isDataParsedFromServer = true
    isManual = this@toAttachment.isManual
    // attachmentData is converted with toMeasurements and stays null when the response has none.
    attachmentData = this@toAttachment.attachmentData?.toMeasurements()
    algoProducts = this@toAttachment.algoProducts
}
