/*
 * Declares the contract for a checkup coordinator. The on* methods feed it algorithm data, device
 * checkup status and attachment upload states, and callers register a callback for each of these
 * three streams under an owner string. It also answers queries for a checkup's body resource type,
 * dots and unguided parts, and for the last status and view type.
 */
package com.torbevik.domain.checkup

import com.torbevik.domain.device.CheckupStatus
import com.torbevik.domain.models.AttachmentsUploadState
import com.torbevik.domain.models.Gender
import com.torbevik.ui.device.AlgoData
import com.torbevik.ui.device.CheckupData
import com.torbevik.ui.device.CheckupPatientBodyType
import com.torbevik.ui.device.CheckupType
import com.torbevik.ui.device.CheckupViewType
import com.torbevik.ui.device.GuidedDotEntry
import com.torbevik.ui.device.UnGuidedPartEntry
import java.util.Date

interface CheckupManager {
    fun onAlgoData(algoData: AlgoData)
    fun onDeviceStatus(checkupStatus: CheckupStatus)
    fun onAttachmentStatus(attachmentStatus: List<AttachmentsUploadState>)
    fun getDotsForCheckUp(bodyResourceType: String, checkupType: CheckupType): List<GuidedDotEntry>
    fun getUGPartEntriesForCheckUp(bodyResourceType: String, checkupType: CheckupType): List<UnGuidedPartEntry>
    fun getBodyResourceType(isFrontCamera: Boolean, optional_sex: Gender?, birthDayDataOnly: Date?, patientBodyType: CheckupPatientBodyType?) : String
    fun hasValidDeviceStatus(): Boolean

    /**
     * Each add* method takes an owner string, and the matching remove*Observer call takes that
     * same string, so a caller has to keep it to unregister later.
     */
    fun addAlgoData(onAlgoData: (algoData: AlgoData) -> Unit, owner: String)
    fun addCheckupStatus(forceUpdate: Boolean, onCheckupViewTypeChanged: ((newViewType: CheckupViewType, resourceName : String, checkupData: CheckupData?) -> Unit), owner: String)
    fun addToAttachmentStatus(onAttachmentStatus: (currentAttachmentsData: List<AttachmentsUploadState>) -> Unit, owner: String)

    fun removeAlgoDataObserver(owner: String)
    fun removeCheckupStatusObserver(owner: String)
    fun removeAttachmentStatusObserver(owner: String)

    fun onCheckupStatus(currentCheckupStatus: CheckupStatus)

    fun getAttachmentsUploadStates(): List<AttachmentsUploadState>

    fun getViewType(): CheckupViewType

    fun lastCheckupViewType(): CheckupViewType

    fun getLastCheckupStatus(): CheckupStatus?

    fun lastCheckupStatusJson(): String

    fun updateAttachmentTag(attachmentId: String, tagName: String)

    /**
     * loggingOut defaults to false, so calling resetManager() with no argument is the same as
     * calling resetManager(false).
     */
    fun resetManager(loggingOut: Boolean = false)

    fun attachmentWasDeleted(attachmentId: String)

    fun setPatientId(patientId: Int)

    fun tdConnectivityChanged()
}
