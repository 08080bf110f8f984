/*
 * Holds one exam's record as a single mutable data class, where every property has a default, so
 * an empty Exam() can be created and filled in field by field.
 */
package com.torbevik.domain.models

import com.torbevik.ui.device.ExamStatus
import java.util.Date

/**
 * Every property is a var in the primary constructor, so equals, hashCode, toString and copy all
 * use every field, and changing a field on an exam already stored in a hash-based set or map
 * changes its hash.
 */
data class Exam(
    var creationSource: ObjectCreationSource = ObjectCreationSource.Mobile,
    var inUpdateStatus: Boolean = false,
    var userDecidedToPartiallyUpload: Boolean = false,
    var isOnline: Boolean = true,
    var isExternalOnly : Boolean = false,
    var isAcademy: Boolean = false,
    var cancelledVisitId : Int = -1,
    var serverId: Int = -1,
    var patientId: Int = -1,
    var visitId: Int = -1,
    var startDate: Date? = null,
    var endDate: Date? = null,
    var createdOnDate: Date? = null,
    var submissionDate: Date? = null,
    var consentDate: Date? = null,
    var consentOrganizationId: Int = -1,
    var consentOrganizationName: String = "",
    var deviceExamIdentifier: String = "",
    var externalIdentifier: String = "",
    var checkupTypesDisplay: String = "",
    var integrationIdentifier: String = "",
    var conversationIdentifier: String = "",
    var status: ExamStatus? = null,
    var attachmentsCount: Int = 0,
    var attachmentsUploadCompletionDate: Date? = null,
    var isDeviceUsed: Boolean = false,
    var isRpm: Boolean = false,
    var isCcm: Boolean = false,
    var isAsNeeded: Boolean = false,
    var ccmCheckupTypes: MutableList<String>? = null,
    var isTraining: Boolean = false,
    var type: String = "",
    var convergeVisitSummaryUrl: String = "",
    var programId: Int? = null
)
