/*
 * Models one attachment entry from the exam API as a Gson-mapped data class, carrying file
 * location, capture dates, device and add-on identifiers, measurement results and nested algorithm
 * products. It holds no logic of its own; callers read its fields once Gson has filled them from
 * JSON.
 */
package com.torbevik.data.api.exam.model

import com.google.gson.annotations.SerializedName
import com.torbevik.domain.models.MeasurementsResponse
import java.util.Date

/**
 * Every parameter has a null default, so Kotlin also generates a no-argument constructor, and any
 * key absent from the JSON leaves its property null. Two keys are renamed: JSON "tag" fills
 * bodyPartTag and "measurementUnit" fills resultUnit, while every other property reads the key
 * spelled like its name. attachmentData and algoProducts are built from a nested object and a
 * nested array.
 */
data class AttachmentResponse(
    val attachmentId: Int? = null,
    val checkupCode: String? = null,
    val checkupStep: String? = null,
    val step: String? = null,
    val date: Date? = null,
    val creationDate: Date? = null,
    val dateTaken: Date? = null,
    val descriptor: String? = null,
    val deviceMacAddress: String? = null,
    val deviceAddOnIdentifier: String? = null,
    @SerializedName("tag")
    val bodyPartTag: String? = null,
    val url: String? = null,
    val fileType: String? = null,
    val fileExtension: String? = null,
    val imageUrl: String? = null,
    @SerializedName("measurementUnit")
    val resultUnit: String? = null,
    val result: String? = null,
    val result1: String? = null,
    val comment: String? = null,

    val externalIdentifier: String? = null,
    val deviceFirmwareVersion: String? = null,
    val deviceHardwareVersion: String? = null,
    val deviceSoftwareVersion: String? = null,
    val addOnHardwareVersion: String? = null,
    val addOnSoftwareVersion: String? = null,
    val deviceExternalIdentifier: String? = null,
    val devicePartNumber: String? = null,
    val addOnPartNumber: String? = null,

    val isManual: Boolean? = null,
    val attachmentData: MeasurementsResponse? = null,

    val algoProducts: List<AlgoProductResponse>? = null,

    val size: Long? = null,
    val dateUploaded: Date? = null,

    val hasImage: Boolean? = null,
    val defaultFileName: String? = null,

    val name: String? = null,
    val algorithmsTopic: String? = null,
    val duration: Int? = null,
    val result1Unit: String? = null
)
