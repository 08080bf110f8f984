package com.torbevik.domain.models

import com.torbevik.domain.VisitPriority
import java.util.Date

/**
 * equals, hashCode and copy() cover every field here. All fields are var, so changing one after
 * storing the entry in a hash set or map breaks lookup. copy() shares the same examIds list.
 */
data class VisitEntry(
        var id: Int,
        var onlineExamId: Int,
        var status: VisitStatusType,
        var statusReason: String?,
        var patientId: Int,
        var clinicianId: Int,
        var clinicianTitle: String,
        var summaryDiscussion: String?,
        var summaryRecommendation: String?,
        var hasNotes: Boolean,
        var videoSessionId: String?,
        var dataSessionId: String?,
        var date: Date,
        var sendVideoToCS: Boolean,
        var sendAudioToCS: Boolean,
        var receiveAudioFromCS: Boolean,
        var receiveVideoFromCS: Boolean,
        var receiveVideoFromTD: Boolean,
        var examIds: ArrayList<Int>,
        var attachmentCount: Int,
        var clinicianImageUrl: String,
        var clinicianSex: String,
        var consentDate: Date?,
        var isTraining: Boolean,
        var hasDelayedAttendees: Boolean,
        var priority: VisitPriority?,

        var assistingClinicianId: Int? = null,
)
