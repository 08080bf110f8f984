/*
 * Holds one exam record as Gson reads it from JSON: each property is filled from the key of the
 * same name, except where a SerializedName annotation names a different key.
 */
package com.torbevik.data.api.exam.model

import com.google.gson.annotations.SerializedName
import com.torbevik.domain.models.ObjectCreationSource
import com.torbevik.ui.device.ExamStatus
import java.util.Date

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves its
 * property null, and Kotlin also generates a no-argument constructor. For example, a JSON "id" of
 * 42 lands in serverId, "attachmentsCounter" in attachmentsCount, and "performedCheckups" in
 * checkupTypesDisplay.
 */
data class ExamResponse(
    var creationSource: ObjectCreationSource? = null,
    var inUpdateStatus: Boolean? = null,
    var userDecidedToPartiallyUpload: Boolean? = null,
    var isOnline: Boolean? = null,
    var isExternalOnly: Boolean? = null,
    var isAcademy: Boolean? = null,
    var cancelledVisitId: Int? = null,
    val createdOnDate: String? = null,
    @SerializedName("id")  var serverId: Int? = null,
    var patientId: Int? = null,
    var visitId: Int? = null,
    @SerializedName("preparationStartDate") var startDate: Date? = null,
    @SerializedName("preparationEndDate") var endDate: Date? = null,
    var submissionDate: Date? = null,
    var consents: MutableList<ExamConsent>? = null,
    var deviceExamIdentifier: String? = null,
    var externalIdentifier: String? = null,
    @SerializedName("performedCheckups") var checkupTypesDisplay: String? = null,
    var integrationIdentifier: String? = null,
    var status: ExamStatus? = null,
    @SerializedName("attachmentsCounter") var attachmentsCount: Int? = null,
    var attachmentsUploadCompletionDate: Date? = null,
    var isDeviceUsed: Boolean? = null,
    var isRpm: Boolean? = null,
    var isCcm: Boolean? = null,
    var isAsNeeded: Boolean? = null,
    val type: String? = null,
    val link: String? = null,
    val conversationIdentifier: String? = null
)
