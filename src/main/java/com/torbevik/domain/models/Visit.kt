package com.torbevik.domain.models

import com.google.gson.annotations.SerializedName
import com.torbevik.data.api.visit.model.PreSignedUrl
import com.torbevik.domain.VisitPriority
import java.util.Date

/**
 * JSON keys "visitId" and "examId" fill serverId and onlineExamId; every other field is read under
 * its own name. Because every parameter has a default, Kotlin also generates a no-argument
 * constructor, which Gson uses, so a key missing from the JSON keeps its default. Those defaults
 * are -1 for ids, empty strings, null dates, "PATIENT" for createdByRole, and true for the send
 * and receive flags.
 */
data class Visit(
    @SerializedName("visitId")
    var serverId: Int = -1,

    @SerializedName("examId")
    var onlineExamId: Int = -1,

    var patientId: Int = -1,
    var clinicianId: Int = -1,
    var assistingClinicianId: Int = -1,
    var creationSource: ObjectCreationSource = ObjectCreationSource.Mobile,
    var clinicianName: String = "",
    var statusReason: String = "",
    var assistingClinicianName: String = "",
    var dataSessionId: String = "",
    var internalIdentifier: String = "",
    var delay: Boolean = false,
    var date: Date? = null,
    var createdOnDate: Date? = null,
    var scheduledDate: Date? = null,
    var hasAttachments: Boolean = false,
    var isMarkedAsRead: Boolean = false,
    var isNotesMarkedAsRead: Boolean = false,
    var isOnline: Boolean = false,
    var isStatusMarkedAsRead: Boolean = false,
    var status: String = "",
    var statusDate: Date? = null,
    var onlineStatus: String = "",
    var videoSessionId: String = "",

    var questionnaire: String = "",
    var createdByRole: String = "PATIENT", // Patient in default case
    var clinicianImageUrl: String = "",
    var clinicianSex: String = "",

    var visitSummary: VisitSummary? = null,

    var isTraining: Boolean = false,
    var isDeviceActive: Boolean = false,

    var sendVideoToCS: Boolean = true,
    var sendAudioToCS: Boolean = true,
    var receiveAudioFromCS: Boolean = true,
    var receiveVideoFromCS: Boolean = true,
    var receiveVideoFromTD: Boolean = true,
    var isDeviceOnlyVisit: Boolean = false,
    var exams: List<Exam> = emptyList(),
    var symptoms: String? = null,
    var symptomsUrl: PreSignedUrl? = null,
    var consentDate: Date? = null,
    var externalIdentifier: String = "",
    var performedCheckups: String = "",
    var preparationEndDate: String = "",

    var externalNotesStatus: String? = null,

    var isDeeplinkSuccess: Boolean = false,

    var hasDelayedAttendees: Boolean = false,
    var priority: VisitPriority? = null
)
