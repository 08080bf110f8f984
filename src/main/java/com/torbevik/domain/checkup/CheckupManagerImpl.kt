/*
 * Turns device checkup status messages into a screen choice and per-exam display data, and hands
 * both to keyed observer callbacks. A status enters through onDeviceStatus, which copies and
 * timestamps it. parseCheckupViewType then picks the view, getCheckupData builds titles, body
 * images, auscultation dots or temperature readings from the patient and user settings, and
 * postCheckupStatusUpdate delivers the result. Attachment upload states are merged into a map
 * keyed by record id, with deleted ids blanked, then pushed to observers or, when none are
 * registered, turned into bus events. Status freshness is measured from connection changes, so
 * hasValidDeviceStatus is only meaningful while onDeviceStatus and tdConnectivityChanged are
 * called as the device reports.
 */
package com.torbevik.domain.checkup

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torbevik.R
import com.torbevik.core.extensions.toCelcius
import com.torbevik.core.extensions.toDate
import com.torbevik.core.extensions.toFahrenheit
import com.torbevik.domain.device.CheckupInputType
import com.torbevik.domain.device.CheckupStatus
import com.torbevik.domain.device.DeviceManager
import com.torbevik.domain.interfaces.TytoBus
import com.torbevik.domain.interfaces.TytoEvent
import com.torbevik.domain.models.AttachmentsUploadState
import com.torbevik.domain.models.Gender
import com.torbevik.domain.models.Patient
import com.torbevik.domain.models.UploadStatus
import com.torbevik.domain.patient.PatientManager
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.device.AlgoData
import com.torbevik.ui.device.AudioExamData
import com.torbevik.ui.device.CheckupData
import com.torbevik.ui.device.CheckupPatientBodyType
import com.torbevik.ui.device.CheckupStep
import com.torbevik.ui.device.CheckupType
import com.torbevik.ui.device.CheckupViewType
import com.torbevik.ui.device.EarExamData
import com.torbevik.ui.device.GuidedDotEntry
import com.torbevik.ui.device.HeartExamData
import com.torbevik.ui.device.HeartRateExamData
import com.torbevik.ui.device.LungsExamData
import com.torbevik.ui.device.TemperatureExamData
import com.torbevik.ui.device.TemperatureUnit
import com.torbevik.ui.device.UnGuidedPartEntry
import com.torbevik.ui.device.toBodyResourceType
import com.torbevik.ui.helper.getDiffYears
import com.torbevik.utils.getStackTraceStringFromThrowable
import com.torbevik.utils.isOneOf
import com.torbevik.utils.isValidTytoServerId
import java.util.Date
import kotlin.math.max

/**
 * Holds mutable state shared by every entry point: the last status, the timing fields, the
 * attachment map and three observer maps. Nothing here synchronizes access, so callers are
 * expected to drive it from one thread. Each observer map is keyed by caller-chosen strings, so
 * registering again under the same key replaces the earlier callback instead of adding a second
 * one.
 */
internal class CheckupManagerImpl(private val tytoBus: TytoBus, private val deviceManager: DeviceManager, private val patientManager: PatientManager, private val settingsManager: SettingsManager, private val gson: Gson) : CheckupManager {
    companion object {
        /**
         * Freshness window in milliseconds, 20 seconds, used by hasValidDeviceStatus. A status
         * older than this, or a connection change older than this with no status since, makes the
         * stored status count as invalid.
         */
        private const val MAX_TIME_WITHOUT_TD_STATUS_MILLIS = 20000

        private const val cDeviceViewIdPatientSelect = "PATIENT_SELECT"
        private const val cDeviceViewIdExamHome = "EXAM_HOME"
        const val cDeviceViewIdSelectEar = "CHECKUP_EAR_SELECT_STEP"
        private const val cDeviceViewIdSettings = "SETTINGS"
        private const val cDeviceViewIdCheckupResult = "CHECKUP_RESULT"
        /**
         * View id the device reports while an exam is finishing; getAddonView returns NONE for it
         * so attach or remove prompts cannot cover that screen.
         */
        private const val cDeviceViewIdWaitForFinishExam = "EXAM_FINISHING"
        private const val cDeviceViewIdWaitForFindPatient = "EXAM_UNIDENTIFIED_WAIT"
        /**
         * Message codes compared against the first entry of checkupMessages in getAddonView; each
         * one maps to a connect or remove prompt view.
         */
        private const val cCheckupMsgAddHeadphones = "INSERT_HEADPHONES"
        private const val cCheckupMsgAddStethoscope = "INSERT_STETHOSCOPE"
        private const val cCheckupMsgRemoveStethoscope = "REMOVE_STETHOSCOPE"
        private const val cCheckupMsgAddOtoscope = "INSERT_OTOSCOPE"
        private const val cCheckupMsgRemoveOtoscope = "REMOVE_OTOSCOPE"
        private const val cCheckupMsgRemoveAdapter = "REMOVE_ADAPTER"

        /**
         * Divisor for the temperature progress value: an elapsedTime of 5 gives 5 / 10 = 0.5.
         */
        private const val cTemperatureMeasurementTime = 10
        /**
         * Unit strings the device puts in checkupData.unit; a reading tagged with neither is
         * dropped and replaced by the -1 placeholder.
         */
        private const val cTemperatureResultCelsius = "CELSIUS"
        private const val cTemperatureResultFahrenheit = "FAHRENHEIT"

        /**
         * Keys into both embedded JSON tables. getDotsForCheckUp and getUGPartEntriesForCheckUp
         * pick one from the body image name and the exam type; the heart rate keys exist only in
         * the guided-dot table.
         */
        private const val cKeyForDotsLungFrontMale = "lung_front_male"
        private const val cKeyForDotsLungBackMale = "lung_back_male"
        private const val cKeyForDotsLungFrontChild = "lung_front_child"
        private const val cKeyForDotsLungBackChild = "lung_back_child"
        private const val cKeyForDotsLungFrontFemale = "lung_front_female"
        private const val cKeyForDotsLungBackFemale = "lung_back_female"
        private const val cKeyForDotsHeartFemale = "heart_female"
        private const val cKeyForDotsHeartMale = "heart_male"
        private const val cKeyForDotsHeartChild = "heart_child"
        private const val cKeyForDotsHeartRateFemale = "heart_rate_female"
        private const val cKeyForDotsHeartRateMale = "heart_rate_male"
        private const val cKeyForDotsHeartRateChild = "heart_rate_child"
    }

    /**
     * Set on every addCheckupStatus call, so the last registering observer decides online mode for
     * all of them. Online mode filters statuses by control mode, requires the device to be alive,
     * and suppresses repeated updates.
     */
    private var isOnlineExam = false
    /**
     * Private copy of the newest status; hasValidDeviceStatus sets it to null once it goes stale,
     * and lastCheckupViewType and lastCheckupStatusJson read it directly without a freshness
     * check.
     */
    private var lastCheckupStatus: CheckupStatus? = null
    private var lastAlgoData: AlgoData? = null
    /**
     * -1 means no patient chosen locally; getPatientFromStatus then falls back to the external
     * patient id carried in the status.
     */
    private var patientId = -1
    /**
     * Record ids the user deleted; later upload states for these ids are blanked and flagged
     * deleted in onAttachmentStatus. Only a logout reset clears this set.
     */
    private var deletedAttachmentsDeviceIds = mutableSetOf<String>()
    /**
     * True once a status has arrived after the last connection change; it selects which timestamp
     * hasValidDeviceStatus measures from.
     */
    private var statusReceivedAfterConnect = false
    /**
     * Null until the first connection change is seen; hasValidDeviceStatus treats null as zero, so
     * with no status either, the elapsed time is huge and the status is invalid.
     */
    private var tdConnectStateChangeTimeMillis: Long? = null
    private var lastCheckupStatusReceivedTimeMillis: Long = 0
    private val checkupObservers = mutableMapOf<String,(CheckupViewType, String, CheckupData?) -> Unit>()
    private val algoDataObservers = mutableMapOf<String, (AlgoData) -> Unit>()
    private val attachmentStatusesObservers = mutableMapOf<String,(List<AttachmentsUploadState>)->Unit>()
    private val attachmentStatuses = mutableMapOf<String, AttachmentsUploadState>()
    /**
     * Result of the most recent parseCheckupViewType call, including the call made by
     * lastCheckupViewType, and returned by getViewType.
     */
    private var checkupViewType: CheckupViewType = CheckupViewType.NONE
    /**
     * The view last sent to checkup observers, compared against by postCheckupStatusUpdate to drop
     * repeated online updates.
     */
    private var currentCheckupView = CheckupViewType.NONE

    /**
     * A device state change resets freshness exactly as tdConnectivityChanged does, so the next
     * status must arrive within the window.
     */
    init {
        deviceManager.addDeviceStateListener("CheckupManger", {
            statusReceivedAfterConnect = false
            tdConnectStateChangeTimeMillis = System.currentTimeMillis()
        })
    }

    /**
     * Entry point for raw device status. The timestamp and flag are written before the status is
     * handled, so observers that call hasValidDeviceStatus from their callbacks already see it as
     * fresh.
     */
    override fun onDeviceStatus(checkupStatus: CheckupStatus) {
        // Round-tripping through Gson builds a new object graph, so later changes by the sender do
        // not alter the stored status.
        lastCheckupStatus = Gson().toJson(checkupStatus, CheckupStatus::class.java).let { Gson().fromJson(it, CheckupStatus::class.java) }
        lastCheckupStatusReceivedTimeMillis = System.currentTimeMillis()
        statusReceivedAfterConnect = true

        lastCheckupStatus?.let {
            // Handles the copy rather than the argument, so observers and lastCheckupStatus see
            // the same object.
            onCheckupStatus(it)
        }
    }

    /**
     * Restarts the freshness clock from the connection change. Until the next status arrives,
     * hasValidDeviceStatus measures elapsed time from this moment.
     */
    override fun tdConnectivityChanged() {
        statusReceivedAfterConnect = false
        tdConnectStateChangeTimeMillis = System.currentTimeMillis()
    }

    /**
     * Measures elapsed time from the last status if one arrived since the last connection change,
     * otherwise from the change itself. For example, a status received 15000 ms ago is valid,
     * while 25000 ms ago returns false and also drops the stored status, so later calls stay false
     * until a new status arrives.
     */
    override fun hasValidDeviceStatus(): Boolean {
        val statusBaseTime = if (statusReceivedAfterConnect) lastCheckupStatusReceivedTimeMillis else tdConnectStateChangeTimeMillis
        val timeFromLastStatus = System.currentTimeMillis() - (statusBaseTime ?: 0)
        TytoLogger.d(TytoModule.TytoCheckupManager, "CheckupManager.kt.hasValidDeviceStatus() Time since last status ${timeFromLastStatus}")
        val statusIsValid = timeFromLastStatus < MAX_TIME_WITHOUT_TD_STATUS_MILLIS

        if (!statusIsValid) lastCheckupStatus = null
        // Also false when no status was ever stored, even inside the time window right after
        // connecting.
        return statusIsValid && (lastCheckupStatus != null)
    }

    override fun removeCheckupStatusObserver(observerKey: String) {
        TytoLogger.d(TytoModule.TytoModuleGeneral, "CheckupManager.removeCheckupStatusObserver ${observerKey}")
        checkupObservers.remove(observerKey)
    }

    override fun removeAlgoDataObserver(observerKey: String) {
        TytoLogger.d(TytoModule.TytoModuleGeneral, "CheckupManager.removeAlgoDataObserver ${observerKey}")
        algoDataObservers.remove(observerKey)
    }

    override fun removeAttachmentStatusObserver(observerKey: String) {
        TytoLogger.d(TytoModule.TytoModuleGeneral, "CheckupManager.removeAttachmentStatusObserver ${observerKey}")
        attachmentStatusesObservers.remove(observerKey)
    }

    /**
     * Registers or replaces the checkup callback under observerKey and sets online mode for the
     * whole manager. It does not replay the current status, so a new observer waits for the next
     * device message.
     */
    override fun addCheckupStatus(isOnlineExam: Boolean, callback: (CheckupViewType, String, CheckupData?) -> Unit, observerKey: String) {
        TytoLogger.d(TytoModule.TytoModuleGeneral, "CheckupManager.addCheckupStatus ${observerKey}")

        this.isOnlineExam = isOnlineExam
        checkupObservers[observerKey] = callback
    }

    override fun addAlgoData(callback: (AlgoData) -> Unit, observerKey: String) {
        TytoLogger.d(TytoModule.TytoModuleGeneral, "CheckupManager.addAlgoData ${observerKey}")
        algoDataObservers[observerKey] = callback
    }

    /**
     * Unlike the other registrations, this one immediately replays every known upload state to the
     * new callback when the map is not empty.
     */
    override fun addToAttachmentStatus(callback: (List<AttachmentsUploadState>) -> Unit, observerKey: String) {
        TytoLogger.d(TytoModule.TytoModuleGeneral, "CheckupManager. addToAttachmentStatus ${observerKey}")
        attachmentStatusesObservers[observerKey] = callback
        if (attachmentStatuses.isNotEmpty())
            callback(getAttachmentsUploadStates())
    }

    /**
     * The view type is parsed, and the checkupViewType field updated, before the online filter.
     * getViewType therefore reflects every status, even ones never posted to observers.
     */
    override fun onCheckupStatus(status: CheckupStatus) {
        TytoLogger.d(TytoModule.TytoCheckupManager, "CheckupManager.kt.onCheckupStatus() Handle checkup status: [${status.checkupType?.name}, ${status.checkupStep?.name}]")
        val viewType = parseCheckupViewType(status)
        var data: CheckupData? = null
        data = getCheckupData(status)
        // In an online exam only statuses whose controlMode is "SLAVE" reach observers; every
        // other status is dropped here.
        if (isOnlineExam && status.controlMode != "SLAVE")
            return

        postCheckupStatusUpdate(viewType, status.jsonRawString, data)
    }

    /**
     * Stores a Gson copy as lastAlgoData but passes the original object to the observers.
     */
    override fun onAlgoData(algoData: AlgoData) {
        lastAlgoData = Gson().toJson(algoData, AlgoData::class.java).let { Gson().fromJson(it, AlgoData::class.java) }
        if (algoDataObservers.isNotEmpty()) {
            for (data in algoDataObservers) {
                data.value(algoData)
            }
        }
    }

    /**
     * Merges each state into attachmentStatuses, replacing the earlier state for the same record
     * id. A bodyPartTag set earlier, for example through updateAttachmentTag, is copied onto the
     * incoming state so the update does not lose it.
     */
    override fun onAttachmentStatus(statuses: List<AttachmentsUploadState>) {
        TytoLogger.d(TytoModule.TytoModuleGeneral, "CheckupManager.onAttachmentStatus count= ${statuses.size}")
        statuses.forEach { statusUpdate ->
            val recordId = statusUpdate.recordInfo.id
            val existingStatus = attachmentStatuses.get(recordId)
            if(existingStatus!=null){
            //preserve bodyPartTag
                statusUpdate.recordInfo.bodyPartTag = existingStatus.recordInfo.bodyPartTag
            }
            // Removing before putting moves the record to the end of the map's insertion order, so
            // getAttachmentsUploadStates lists the most recently updated records last.
            attachmentStatuses.remove(recordId)
            attachmentStatuses.put(recordId, statusUpdate)
        }

        // Runs after the merge, and the states are the same objects held in the map, so a deleted
        // record is re-added and then blanked both here and in stored entries. The map key keeps
        // the old id while recordInfo.id becomes empty.
        for (attachmentStatus in statuses) {
            for (deviceId in deletedAttachmentsDeviceIds) {
                if (deviceId == attachmentStatus.recordInfo.id) {
                    attachmentStatus.recordInfo.examId = ""
                    attachmentStatus.recordInfo.deviceId = ""
                    attachmentStatus.recordInfo.id =""
                    attachmentStatus.deleted = true
                    break
                }
            }
        }

        // With no observer registered, nothing is forwarded. Instead, one finished upload in the
        // batch is enough to publish both refresh events once.
        if (attachmentStatusesObservers.isEmpty()) {
            var needToRefreshNotification = false
            for (status in statuses) {
                if (status.uploadStatus == UploadStatus.Finished) {
                    needToRefreshNotification = true
                    break
                }
            }

            if (needToRefreshNotification) {
                TytoLogger.d(TytoModule.TytoModuleGeneral, "CheckupManager.onAttachmentStatus needToRefreshNotification")
                tytoBus.publishEvent(TytoEvent.UPDATE_EXAMS)
                tytoBus.publishEvent(TytoEvent.UPDATE_NOTIFICATIONS)
            }
        } else {
            TytoLogger.d(TytoModule.TytoModuleGeneral, "CheckupManager.onAttachmentStatus send to attachmentsStatusResponder")
            // Observers receive only this batch, not the whole merged map;
            // getAttachmentsUploadStates provides the full list.
            attachmentStatusesObservers.forEach { entry ->
                TytoLogger.d(TytoModule.TytoModuleGeneral, "CheckupManager. onAttachmentStatus sent to  ${entry.key}")
                entry.value.invoke(statuses)
            }
        }
    }

    override fun setPatientId(id: Int) {
        patientId = id
    }

    override fun getViewType(): CheckupViewType = checkupViewType

    /**
     * Always forgets the chosen patient. Attachment states and deleted ids survive unless onLogout
     * is true, and observers and the last status are never cleared here.
     */
    override fun resetManager(onLogout: Boolean) {
        patientId = -1
        if (onLogout) {
            attachmentStatuses.clear()
            deletedAttachmentsDeviceIds.clear()
        }
    }

    /**
     * Returns a fresh Gson copy so callers cannot mutate the stored status. Returns null when the
     * status is stale or missing, and that staleness check itself drops the stored status.
     */
    override fun getLastCheckupStatus(): CheckupStatus? {
        if (hasValidDeviceStatus()) {
            lastCheckupStatus?.let {
                return Gson().toJson(it, CheckupStatus::class.java).let { Gson().fromJson(it, CheckupStatus::class.java) }
            }
        }
        return null
    }

    /**
     * Builds a new list each call in map insertion order, so callers may modify it freely.
     */
    override fun getAttachmentsUploadStates(): List<AttachmentsUploadState> {
        val result = mutableListOf<AttachmentsUploadState>()
        attachmentStatuses.forEach { (_, attachmentUploadStatus) ->
            result.add(attachmentUploadStatus)
        }
        return result
    }

    /**
     * Empty ids are ignored. Otherwise the state is removed now, and the id is remembered so any
     * later upload report for it is flagged deleted.
     */
    override fun attachmentWasDeleted(deviceAttachmentId: String) {
        if (deviceAttachmentId.isEmpty()) return

        attachmentStatuses.remove(deviceAttachmentId)
        deletedAttachmentsDeviceIds.add(deviceAttachmentId)
    }

    override fun updateAttachmentTag(attachmentId: String, tag: String) {
        // Finds the state whose current recordInfo.id matches and sets its tag in place; no match
        // does nothing. A tag set here is kept by the next onAttachmentStatus merge for that
        // record.
        attachmentStatuses.toList().find { it.second.recordInfo.id == attachmentId }?.second?.recordInfo?.bodyPartTag = tag
    }

    /**
     * Prefers the image name derived from patientBodyType when it is neither null nor blank.
     * Otherwise it picks by age and sex: under 13 years gives a child image, then female gives the
     * woman image and anything else the man image. For example, a 40-year-old with null sex and
     * isFront false gets "body_man_back".
     */
    override fun getBodyResourceType(isFront: Boolean, optional_sex:Gender?, birthOfDay:Date?, patientBodyType: CheckupPatientBodyType?): String {
        val resType = if (patientBodyType != null) patientBodyType.toBodyResourceType(isFront) else null
        if (!resType.isNullOrBlank()) return resType

        // A missing birth date is replaced by the current time, so the age compares now with now;
        // a missing sex counts as male below.
        var dob = birthOfDay ?: System.currentTimeMillis().toDate()
        var currentDate =  System.currentTimeMillis().toDate()
        val years = getDiffYears(dob, currentDate)
        var sex = optional_sex ?: Gender.MALE

        return if (years < 13) {
            if (isFront) "body_child_front" else "body_child_back"
        } else {
            if (sex == Gender.FEMALE) {
                if (isFront) "body_woman_front" else "body_woman_back"
            } else {
                if (isFront) "body_man_front" else "body_man_back"
            }
        }
    }

    /**
     * Maps an image name plus exam type to a key in the guided-dot table. For example, LUNGS with
     * "body_man_back" gives lung_back_male and its four dots. Heart and heart rate define only
     * front keys, so a back image leaves the key empty and the lookup returns an empty list, as
     * does any type not listed here.
     */
    override fun getDotsForCheckUp(resource: String, type: CheckupType): List<GuidedDotEntry> {
        var key = ""
        if (type == CheckupType.LUNGS) {
            when (resource) {
                "body_man_front" -> key = cKeyForDotsLungFrontMale
                "body_man_back" -> key = cKeyForDotsLungBackMale
                "body_woman_front" -> key = cKeyForDotsLungFrontFemale
                "body_woman_back" -> key = cKeyForDotsLungBackFemale
                "body_child_front" -> key = cKeyForDotsLungFrontChild
                "body_child_back" -> key = cKeyForDotsLungBackChild
            }
        } else if (type == CheckupType.HEART_RATE) {
            when (resource) {
                "body_man_front" -> key = cKeyForDotsHeartRateMale
                "body_woman_front" -> key = cKeyForDotsHeartRateFemale
                "body_child_front" -> key = cKeyForDotsHeartRateChild
            }
        } else if (type == CheckupType.HEART) {
            when (resource) {
                "body_man_front" -> key = cKeyForDotsHeartMale
                "body_woman_front" -> key = cKeyForDotsHeartFemale
                "body_child_front" -> key = cKeyForDotsHeartChild
            }
        } else if (type == CheckupType.AUDIO) {
            // Audio exams show a body image without guided dots.
            return emptyList()
        }
        return dotsResult[key] ?: emptyList()
    }

    /**
     * Same key choice as getDotsForCheckUp, but only for LUNGS and HEART; every other exam type,
     * heart rate included, returns an empty list before the table is read.
     */
    override fun getUGPartEntriesForCheckUp(resource: String, type: CheckupType): List<UnGuidedPartEntry> {
        var key = ""
        if (type == CheckupType.LUNGS) {
            when (resource) {
                "body_man_front" -> key = cKeyForDotsLungFrontMale
                "body_man_back" -> key = cKeyForDotsLungBackMale
                "body_woman_front" -> key = cKeyForDotsLungFrontFemale
                "body_woman_back" -> key = cKeyForDotsLungBackFemale
                "body_child_front" -> key = cKeyForDotsLungFrontChild
                "body_child_back" -> key = cKeyForDotsLungBackChild
            }
        } else if (type == CheckupType.HEART) {
            when (resource) {
                "body_man_front" -> key = cKeyForDotsHeartMale
                "body_woman_front" -> key = cKeyForDotsHeartFemale
                "body_child_front" -> key = cKeyForDotsHeartChild
            }
        } else return emptyList()

        return unguidedPartsResult[key] ?: emptyList()
    }

    /**
     * Parses the stored status without checking freshness. This overwrites checkupViewType, and a
     * null stored status yields DEVICE_CONTROL when the device is connected.
     */
    override fun lastCheckupViewType(): CheckupViewType {
        return parseCheckupViewType(lastCheckupStatus)
    }

    /**
     * Returns the device's raw JSON for the stored status, or an empty string when no status is
     * stored.
     */
    override fun lastCheckupStatusJson(): String {
        return lastCheckupStatus?.jsonRawString ?: ""
    }

    //region private helpers

    private fun parseCheckupViewType(status: CheckupStatus?): CheckupViewType {
        // Reset first so every early return below also leaves checkupViewType as NONE.
        checkupViewType = CheckupViewType.NONE
        val deviceIsConnected = deviceManager.isDeviceConnected
        val deviceIsAlive = deviceManager.isDeviceAlive
        // A disconnected device always yields NONE; in an online exam the device must also report
        // alive.
        if (!deviceIsConnected || (isOnlineExam && !deviceIsAlive)) return checkupViewType
        // Charging overrides any exam and skips the add-on check below.
        if (status?.batteryCharging == true) return CheckupViewType.CHARGING.also { checkupViewType = it }
        // Default when the device is usable but the status names no known exam, including a null
        // status.
        checkupViewType = CheckupViewType.DEVICE_CONTROL

        // Order matters. A Temperature input wins over the EAR, THROAT and SKIN types checked
        // after it, and a Video input wins over AUDIO and the oximeter types, while LUNGS, HEART
        // and HEART_RATE win over both input types.
        if(status?.checkupType ==CheckupType.LUNGS) checkupViewType = CheckupViewType.LUNGS
        else if(status?.checkupType ==CheckupType.HEART) checkupViewType = CheckupViewType.HEART
        else if(status?.checkupType ==CheckupType.HEART_RATE) checkupViewType = CheckupViewType.HEART_RATE
        else if(status?.inputType ==CheckupInputType.Temperature) checkupViewType = CheckupViewType.TEMPERATURE
        else if(status?.checkupType ==CheckupType.EAR) checkupViewType = CheckupViewType.EAR
        else if(status?.checkupType ==CheckupType.THROAT) checkupViewType = CheckupViewType.THROAT
        else if(status?.checkupType ==CheckupType.SKIN) checkupViewType = CheckupViewType.SKIN
        else if(status?.inputType ==CheckupInputType.Video) checkupViewType = CheckupViewType.VIDEO
        else if(status?.checkupType ==CheckupType.AUDIO) checkupViewType = CheckupViewType.AUDIO
        else if(status?.checkupType ==CheckupType.OXIMETER) checkupViewType = CheckupViewType.OXIMETER
        else if(status?.checkupType ==CheckupType.OXIMETER_SATURATION) checkupViewType = CheckupViewType.OXIMETER_SATURATION
        else if(status?.checkupType ==CheckupType.OXIMETER_HEART_RATE) checkupViewType = CheckupViewType.OXIMETER_HEART_RATE

        // An add-on message overrides the exam view
        getAddonView(status, checkupViewType)
            .takeUnless { it == CheckupViewType.NONE }
            ?.also { checkupViewType = it }

        // This return value and the checkupViewType field now agree.
        return checkupViewType
    }

    /**
     * Reads only the first checkup message. Unknown codes, an empty list and the finishing view
     * all give NONE, which leaves the exam view in place.
     */
    private fun getAddonView(status: CheckupStatus?, checkUpViewType: CheckupViewType): CheckupViewType {
        var addonViewType = CheckupViewType.NONE
        if (status?.viewId == cDeviceViewIdWaitForFinishExam) return addonViewType

        val messages = status?.checkupMessages
        if (messages.isNullOrEmpty()) return addonViewType

        val message = if (messages?.isNotEmpty() == true) messages.first() else ""
        TytoLogger.e(TytoModule.TytoModuleExams, "getAddonView: message: $message")
        when (message) {

            // Prompts are suppressed while the matching tool is still needed: remove-otoscope does
            // not show during an EAR exam.
            cCheckupMsgAddOtoscope -> addonViewType = CheckupViewType.CONNECT_OTOSCOPE
            cCheckupMsgRemoveOtoscope -> {
                if (checkUpViewType != CheckupViewType.EAR) addonViewType = CheckupViewType.REMOVE_OTOSCOPE
            }
            cCheckupMsgAddStethoscope -> addonViewType = CheckupViewType.CONNECT_STETHOSCOPE
            cCheckupMsgAddHeadphones -> addonViewType = CheckupViewType.CONNECT_HEADPHONES
            cCheckupMsgRemoveAdapter -> addonViewType = CheckupViewType.REMOVE_ADDON
            // Likewise, remove-stethoscope does not show during the four exams that use the
            // stethoscope.
            cCheckupMsgRemoveStethoscope -> {
                if (
                    checkUpViewType != CheckupViewType.AUDIO &&
                    checkUpViewType != CheckupViewType.LUNGS &&
                    checkUpViewType != CheckupViewType.HEART &&
                    checkUpViewType != CheckupViewType.HEART_RATE
                ) {
                    addonViewType = CheckupViewType.REMOVE_STETHOSCOPE
                }
            }
        }

        return addonViewType
    }

    /**
     * Offline, every call is delivered. Online, a repeat of the view last sent with no data is
     * skipped, except while the last view was OXIMETER, so those updates keep flowing.
     */
    private fun postCheckupStatusUpdate(currentCheckupView: CheckupViewType, jsonRawString: String, data: CheckupData?) {
        if (isOnlineExam && this.currentCheckupView != CheckupViewType.OXIMETER &&
            this.currentCheckupView == currentCheckupView &&
            data == null) return
        this.currentCheckupView = currentCheckupView

        TytoLogger.d(TytoModule.TytoModuleExams, "CheckupManagerImpl.kt::notifyUploadStateChanged()")
        // One try wraps the whole loop, so an exception from one observer is logged and the
        // observers after it miss this update. No exception reaches the device status path.
        try {
            for (entry in checkupObservers.entries) {
                entry.value.invoke(this.currentCheckupView, jsonRawString, data)
            }
        } catch(e: Throwable) {
            TytoLogger.e(TytoModule.TytoModuleExams, "CheckupManagerImpl.kt postCheckupStatusUpdate() almost FATAL!\n" +
                    "\t\t\tmessage: ${e.message}\n" +
                    "\t\t\tstackTrace: ${getStackTraceStringFromThrowable(e)}")
        }
    }

    /**
     * Returns null when no patient can be found and unidentified patients are not allowed, and
     * also for view kinds with no branch here, such as video. An unknown patient gets a null birth
     * date and is treated as male.
     */
    private fun getCheckupData(status: CheckupStatus): CheckupData? {
        val patient = getPatientFromStatus(status)
        var data: CheckupData? = null
        var checkupType: CheckupType? = status.checkupType
        val isAllowedUnidPatients = settingsManager.getUserPrivileges().allowUnidentifiedPatient

        if (patient != null || isAllowedUnidPatients) {
            val dateOfBirth = patient?.dateOfBirth
            val sex = patient?.sex ?: Gender.MALE
            // Every step except BACK, including a null step, shows the front of the body.
            val showFrontView = status.checkupStep != CheckupStep.BACK

            // Temperature
            var tempData: TemperatureExamData? = null
            // Checked before the exam types and returns directly, so a Temperature input is
            // handled here whatever checkupType says.
            if (status.inputType == CheckupInputType.Temperature) {
                val showTempInFahrenheit = settingsManager.getUserParams().showTemperatureInFarenheit
                val units = if (showTempInFahrenheit) TemperatureUnit.FAHRENHEIT else TemperatureUnit.CELSIUS
                // A missing elapsed time gives -1, so the progress value becomes -1 / 10 = -0.1.
                val remaining = status.checkupData?.elapsedTime?.toFloat() ?: -1f
                val percentage = remaining  * 1f / cTemperatureMeasurementTime

                val calibration = status.checkupStep == CheckupStep.CALIBRATION

                // A reading is used only once calibration is over and recording has stopped.
                // During calibration or recording, the placeholder below is sent with the current
                // progress.
                if(status.checkupData !=null &&  status.checkupStep != CheckupStep.CALIBRATION && status.isRecording==false){
                    val tempStr = status.checkupData?.temperature ?: "-1f"
                    val temperatureDegrees: Float = tempStr.toFloatOrNull() ?: -1f
                    val temperatureUnits: String? = status.checkupData?.unit

                    // Converts the device reading into the user's chosen unit: a Fahrenheit
                    // reading shown in Celsius goes through toCelcius, and a Celsius reading shown
                    // in Fahrenheit goes through toFahrenheit. Zero, negative or unparsable values
                    // are rejected.
                    if(temperatureDegrees > 0 && temperatureUnits == cTemperatureResultFahrenheit){
                        tempData = if (showTempInFahrenheit)
                            TemperatureExamData(temperatureDegrees, TemperatureUnit.FAHRENHEIT, "", percentage, calibration)
                        else
                            TemperatureExamData(temperatureDegrees.toCelcius(), TemperatureUnit.CELSIUS, "", percentage, calibration)
                    }
                    else if(temperatureDegrees > 0 && temperatureUnits == cTemperatureResultCelsius){
                        tempData = if (showTempInFahrenheit)
                            TemperatureExamData(temperatureDegrees.toFahrenheit(), TemperatureUnit.FAHRENHEIT, "", percentage, calibration)
                        else
                            TemperatureExamData(temperatureDegrees, TemperatureUnit.CELSIUS, "", percentage, calibration)
                    }
                }

                // Falls back to -1 degrees in the user's unit, carrying the device's error text,
                // which may be null.
                if (tempData == null) {
                    val errorMsg = status.checkupData?.temperature_error
                    tempData = TemperatureExamData(-1f, units, errorMsg, percentage, calibration)
                }
                return CheckupData(R.string.TEMPERATURE_UNITS, null, null, tempData, null, null, null)
            }


            if (checkupType == CheckupType.HEART_RATE) {
                // Heart Rate
                var heartRateData: HeartRateExamData? = null
                val HRResult = status.previousHRResult
                // A heart rate panel is built only when a previous result above zero or a position
                // name exists. Otherwise the title is sent with null heart rate data.
                if ((HRResult ?: 0) > 0 || !status.checkupPositionName.isNullOrEmpty()) {
                    val heartRateBodyResourceType = getBodyResourceType(showFrontView,
                            sex, dateOfBirth, status.patientBodyType)
                    val heartRateDotsArray = getDotsForCheckUp(heartRateBodyResourceType, status.checkupType!!)
                    // A missing position name becomes empty, which matches no dot and so selects
                    // index 0.
                    val heartRateCurrentPosition = getCurrentPositionByName(status.checkupPositionName
                        ?: "", heartRateDotsArray)
                    heartRateData = HeartRateExamData(HRResult ?: 0, heartRateCurrentPosition,
                            heartRateBodyResourceType,ArrayList(heartRateDotsArray))
                }
                data = CheckupData(R.string.HEART_RATE, null, heartRateData, null, null, null, null)

            }else if (status.checkupType == CheckupType.HEART) {
                // Heart
                var heartData: HeartExamData? = null
                // Heart data needs a position name; without one the view gets only the title.
                if (!status.checkupPositionName.isNullOrEmpty()) {
                    val heartBodyResourceType = getBodyResourceType(showFrontView,
                            sex, dateOfBirth, status.patientBodyType)
                    val heartDotsArray = getDotsForCheckUp(heartBodyResourceType, status.checkupType!!)
                    val heartCurrentPosition = getCurrentPositionByName(status.checkupPositionName,
                            heartDotsArray)
                    heartData = HeartExamData(heartCurrentPosition, heartBodyResourceType,ArrayList(heartDotsArray))

                }
                data = CheckupData(R.string.HEART, heartData, null, null, null, null, null)

            }else if (status.checkupType == CheckupType.LUNGS ) {
                // Lungs
                var lungsData: LungsExamData? = null
                // Lungs data is always built. The front or back choice picks both the dot set and
                // the title.
                val lungsBodyResourceType = getBodyResourceType(showFrontView,
                        sex, dateOfBirth, status.patientBodyType)
                val lungsDotsArray = getDotsForCheckUp(lungsBodyResourceType, status.checkupType!!)
                val lungsCurrentPosition = getCurrentPositionByName(status.checkupPositionName ?: "", lungsDotsArray)
                lungsData = LungsExamData(showFrontView, lungsCurrentPosition,
                        lungsBodyResourceType,ArrayList(lungsDotsArray))
                data = CheckupData(if (showFrontView) R.string.checkup_title_lungs_front else R.string.checkup_title_lungs_back,
                        null, null, null, lungsData, null, null)

            }else if (status.checkupType == CheckupType.EAR) {
                // Ears
                val left = status.checkupStep == CheckupStep.LEFT
                val earData = EarExamData(left)
                // The title follows the side; any other step shows the generic ears title.
                val earTitle = when (status.checkupStep) {
                    CheckupStep.LEFT -> R.string.LEFT_EAR
                    CheckupStep.RIGHT -> R.string.RIGHT_EAR
                    else -> R.string.EARS
                }
                data = CheckupData(earTitle,
                        null, null, null, null, earData, null)

            }else if (status.checkupType == CheckupType.AUDIO) {
                // Audio
                val heartRateBodyResourceType = getBodyResourceType(showFrontView,
                        sex, dateOfBirth, status.patientBodyType)
                data = CheckupData(R.string.AUDIO,
                        null, null, null, null, null, AudioExamData(showFrontView, heartRateBodyResourceType))
            }else if (status.checkupType == CheckupType.SKIN) {
                data = CheckupData(R.string.SKIN, null, null, null, null, null, null)
            }else if (status.checkupType == CheckupType.THROAT) {
                data = CheckupData(R.string.THROAT, null, null, null, null, null, null)
            }else if(status.checkupType.isOneOf(arrayOf(CheckupType.OXIMETER, CheckupType.OXIMETER_SATURATION, CheckupType.OXIMETER_HEART_RATE))){
                data = CheckupData(R.string.OXIMETER, null, null, null, null, null, null)
            }
        }

        return data
    }

    /**
     * A valid server id chosen through setPatientId takes priority; otherwise the external id from
     * the device status is looked up, and an empty one gives null.
     */
    private fun getPatientFromStatus(status: CheckupStatus): Patient? {
        return when {
            patientId.isValidTytoServerId() -> patientManager.getPatient(patientId)
            status.patientId.isNotEmpty() -> patientManager.getPatientByExternalId(status.patientId)
            else -> null
        }
    }

    /**
     * Parsed on first use and reused after that; a malformed table would throw at that first
     * access.
     */
    private val dotsResult: Map<String, List<GuidedDotEntry>> by lazy {
        readDotsFromJson()
    }

    private val unguidedPartsResult: Map<String, List<UnGuidedPartEntry>> by lazy {
        readUGPartEntriesFromJson()
    }

    /**
     * The table maps each body and exam key to ordered dots. Each dot has a name matched against
     * the status position name, ratio coordinates on the body image, and instruction keys. The
     * list order is the index sent to the view.
     */
    private fun readDotsFromJson(): Map<String, List<GuidedDotEntry>> {
        val type = object : TypeToken<Map<String, List<GuidedDotEntry>>>() {}.type

        // Keys here must match the companion key constants exactly, or lookups quietly return
        // empty lists.
        var text = """
{
   "lung_back_child": [
      {
         "sub_instruction": "instruction_lungs_back_left_1_sub",
         "ratio_y": "0.32",
         "ratio_x": "0.42",
         "name": "LEFT_1",
         "instruction": "instruction_lungs_back_left_1_main"
      },
      {
         "sub_instruction": "instruction_lungs_back_right_1_sub",
         "ratio_y": "0.32",
         "ratio_x": "0.58",
         "name": "RIGHT_1",
         "instruction": "instruction_lungs_back_right_1_main"
      },
      {
         "sub_instruction": "instruction_lungs_back_left_2_sub",
         "ratio_y": "0.6",
         "ratio_x": "0.39",
         "name": "LEFT_2",
         "instruction": "instruction_lungs_back_left_2_main"
      },
      {
         "sub_instruction": "instruction_lungs_back_right_2_sub",
         "ratio_y": "0.61",
         "ratio_x": "0.6",
         "name": "RIGHT_2",
         "instruction": "instruction_lungs_back_right_2_main"
      }
   ],
   "heart_child": [
      {
         "sub_instruction": "instruction_heart_left_sub",
         "ratio_y": "0.31",
         "ratio_x": "0.42",
         "name": "LEFT",
         "instruction": "heart_left_main"
      },
      {
         "sub_instruction": "instruction_heart_center_top_sub",
         "ratio_y": "0.31",
         "ratio_x": "0.58",
         "name": "CENTER_TOP",
         "instruction": "heart_center_top_main"
      },
      {
         "sub_instruction": "instruction_heart_center_bottom_sub",
         "ratio_y": "0.47",
         "ratio_x": "0.58",
         "name": "CENTER_BOTTOM",
         "instruction": "heart_center_bottom_main"
      },
      {
         "sub_instruction": "instruction_heart_right_sub",
         "ratio_y": "0.65",
         "ratio_x": "0.71",
         "name": "RIGHT",
         "instruction": "heart_right_main"
      }
   ],
   "heart_rate_female": [
      {
         "sub_instruction": "instruction_heart_rate_sub",
         "ratio_y": "0.60",
         "ratio_x": "0.52",
         "name": "CENTER",
         "instruction": "instruction_heart_rate_main"
      }
   ],
   "lung_back_male": [
      {
         "sub_instruction": "instruction_lungs_back_left_1_sub",
         "ratio_y": "0.33",
         "ratio_x": "0.4",
         "name": "LEFT_1",
         "instruction": "instruction_lungs_back_left_1_main"
      },
      {
         "sub_instruction": "instruction_lungs_back_right_1_sub",
         "ratio_y": "0.33",
         "ratio_x": "0.58",
         "name": "RIGHT_1",
         "instruction": "instruction_lungs_back_right_1_main"
      },
      {
         "sub_instruction": "instruction_lungs_back_left_2_sub",
         "ratio_y": "0.6",
         "ratio_x": "0.38",
         "name": "LEFT_2",
         "instruction": "instruction_lungs_back_left_2_main"
      },
      {
         "sub_instruction": "instruction_lungs_back_right_2_sub",
         "ratio_y": "0.6",
         "ratio_x": "0.6",
         "name": "RIGHT_2",
         "instruction": "instruction_lungs_back_right_2_main"
      }
   ],
   "NoHeartRateAlert": [
      {
         "sub_instruction": " ",
         "instruction": "Tyto collected your heart rate exam information. \\nPlease send the exam information to your clinician."
      }
   ],
   "lung_front_child": [
      {
         "sub_instruction": "instruction_lungs_front_left_1_sub",
         "ratio_y": "0.33",
         "ratio_x": "0.4",
         "name": "LEFT_1",
         "instruction": "heart_left_main"
      },
      {
         "sub_instruction": "instruction_lungs_front_right_1_sub",
         "ratio_y": "0.33",
         "ratio_x": "0.59",
         "name": "RIGHT_1",
         "instruction": "instruction_lungs_front_right_1_main"
      },
      {
         "sub_instruction": "instruction_lungs_front_left_2_sub",
         "ratio_y": "0.58",
         "ratio_x": "0.4",
         "name": "LEFT_2",
         "instruction": "instruction_lungs_front_left_2_main"
      },
      {
         "sub_instruction": "instruction_lungs_front_right_2_sub",
         "ratio_y": "0.58",
         "ratio_x": "0.59",
         "name": "RIGHT_2",
         "instruction": "instruction_lungs_front_right_2_main"
      }
   ],
   "heart_rate_child": [
      {
         "sub_instruction": "instruction_heart_rate_sub",
         "ratio_y": "0.56",
         "ratio_x": "0.52",
         "name": "CENTER",
         "instruction": "instruction_heart_rate_main"
      }
   ],
   "OtoscopeAlert": [
      {
         "sub_instruction": " ",
         "instruction": "OtoscopeAlert"
      }
   ],
   "General": [
      {
         "sub_instruction": "general_sub",
         "instruction": "general_main"
      }
   ],
   "lung_front_female": [
      {
         "sub_instruction": "instruction_lungs_front_left_1_sub",
         "ratio_y": "0.33",
         "ratio_x": "0.41",
         "name": "LEFT_1",
         "instruction": "heart_left_main"
      },
      {
         "sub_instruction": "instruction_lungs_front_right_1_sub",
         "ratio_y": "0.33",
         "ratio_x": "0.6",
         "name": "RIGHT_1",
         "instruction": "instruction_lungs_front_right_1_main"
      },
      {
         "sub_instruction": "instruction_lungs_front_left_2_sub",
         "ratio_y": "0.61",
         "ratio_x": "0.42",
         "name": "LEFT_2",
         "instruction": "instruction_lungs_front_left_2_main"
      },
      {
         "sub_instruction": "instruction_lungs_front_right_2_sub",
         "ratio_y": "0.61",
         "ratio_x": "0.58",
         "name": "RIGHT_2",
         "instruction": "instruction_lungs_front_right_2_main"
      }
   ],
   "RecordRetryAlert": [
      {
         "sub_instruction": " ",
         "instruction": "RecordRetryAlert"
      }
   ],
   "lung_back_female": [
      {
         "sub_instruction": "instruction_lungs_back_left_1_sub",
         "ratio_y": "0.36",
         "ratio_x": "0.43",
         "name": "LEFT_1",
         "instruction": "instruction_lungs_back_left_1_main"
      },
      {
         "sub_instruction": "instruction_lungs_back_right_1_sub",
         "ratio_y": "0.36",
         "ratio_x": "0.57",
         "name": "RIGHT_1",
         "instruction": "instruction_lungs_back_right_1_main"
      },
      {
         "sub_instruction": "instruction_lungs_back_left_2_sub",
         "ratio_y": "0.60",
         "ratio_x": "0.4",
         "name": "LEFT_2",
         "instruction": "instruction_lungs_back_left_2_main"
      },
      {
         "sub_instruction": "instruction_lungs_back_right_2_sub",
         "ratio_y": "0.60",
         "ratio_x": "0.59",
         "name": "RIGHT_2",
         "instruction": "instruction_lungs_back_right_2_main"
      }
   ],
   "lung_front_male": [
      {
         "sub_instruction": "instruction_lungs_front_left_1_sub",
         "ratio_y": "0.34",
         "ratio_x": "0.39",
         "name": "LEFT_1",
         "instruction": "heart_left_main"
      },
      {
         "sub_instruction": "instruction_lungs_front_right_1_sub",
         "ratio_y": "0.34",
         "ratio_x": "0.62",
         "name": "RIGHT_1",
         "instruction": "instruction_lungs_front_right_1_main"
      },
      {
         "sub_instruction": "instruction_lungs_front_left_2_sub",
         "ratio_y": "0.62",
         "ratio_x": "0.39",
         "name": "LEFT_2",
         "instruction": "instruction_lungs_front_left_2_main"
      },
      {
         "sub_instruction": "instruction_lungs_front_right_2_sub",
         "ratio_y": "0.62",
         "ratio_x": "0.62",
         "name": "RIGHT_2",
         "instruction": "instruction_lungs_front_right_2_main"
      }
   ],
   "StatuscopAlert": [
      {
         "sub_instruction": " ",
         "instruction": "Connect Stethoscope"
      }
   ],
   "heart_rate_male": [
      {
         "sub_instruction": "instruction_heart_rate_sub",
         "ratio_y": "0.57",
         "ratio_x": "0.53",
         "name": "CENTER",
         "instruction": "instruction_heart_rate_main"
      }
   ],
   "heart_male": [
      {
         "sub_instruction": "instruction_heart_left_sub",
         "ratio_y": "0.33",
         "ratio_x": "0.42",
         "name": "LEFT",
         "instruction": "heart_left_main"
      },
      {
         "sub_instruction": "instruction_heart_center_top_sub",
         "ratio_y": "0.33",
         "ratio_x": "0.60",
         "name": "CENTER_TOP",
         "instruction": "heart_center_top_main"
      },
      {
         "sub_instruction": "instruction_heart_center_bottom_sub",
         "ratio_y": "0.55",
         "ratio_x": "0.60",
         "name": "CENTER_BOTTOM",
         "instruction": "heart_center_bottom_main"
      },
      {
         "sub_instruction": "instruction_heart_right_sub",
         "ratio_y": "0.75",
         "ratio_x": "0.71",
         "name": "RIGHT",
         "instruction": "heart_right_main"
      }
   ],
   "RightHand": [
      {
         "sub_instruction": " ",
         "instruction": "RightHand"
      }
   ],
   "heart_female": [
      {
         "sub_instruction": "instruction_heart_left_sub",
         "ratio_y": "0.32",
         "ratio_x": "0.42",
         "name": "LEFT",
         "instruction": "heart_left_main"
      },
      {
         "sub_instruction": "instruction_heart_center_top_sub",
         "ratio_y": "0.32",
         "ratio_x": "0.58",
         "name": "CENTER_TOP",
         "instruction": "heart_center_top_main"
      },
      {
         "sub_instruction": "instruction_heart_center_bottom_sub",
         "ratio_y": "0.49",
         "ratio_x": "0.58",
         "name": "CENTER_BOTTOM",
         "instruction": "heart_center_bottom_main"
      },
      {
         "sub_instruction": "instruction_heart_right_sub",
         "ratio_y": "0.70",
         "ratio_x": "0.70",
         "name": "RIGHT",
         "instruction": "heart_right_main"
      }
   ]
}
"""
        return gson.fromJson(text, type)
    }

    /**
     * Builds the table of anatomical regions for unguided mode, keyed like the guided table. Each
     * entry's guidedIndex equals the 1-based position of the same name in the guided list; RIGHT_1
     * is second in lung_front_male dots and has guidedIndex 2.
     */
    private fun readUGPartEntriesFromJson(): Map<String, List<UnGuidedPartEntry>> {
        val type = object : TypeToken<Map<String, List<UnGuidedPartEntry>>>() {}.type
        // Entry order here need not match the guided order, as in the heart lists; guidedIndex
        // carries the link instead.
        var text = """
{
  "lung_front_male": [
    {
      "name": "LEFT_1",
      "image": "lung_front_rul",
      "guidedIndex": 1,
      "ug_width_percent": 0.19,
      "ug_hor_bias": 0.35,
      "ug_ver_bias": 0.33
    },
    {
      "name": "LEFT_2",
      "image": "lung_front_rml_rll",
      "guidedIndex": 3,
      "ug_width_percent": 0.21,
      "ug_hor_bias": 0.33,
      "ug_ver_bias": 0.74
    },
    {
      "name": "RIGHT_1",
      "image": "lung_front_lul",
      "guidedIndex": 2,
      "ug_width_percent": 0.21,
      "ug_hor_bias": 0.63,
      "ug_ver_bias": 0.32
    },
    {
      "name": "RIGHT_2",
      "image": "lung_front_lll",
      "guidedIndex": 4,
      "ug_width_percent": 0.19,
      "ug_hor_bias": 0.65,
      "ug_ver_bias": 0.78
    }
  ],
  "lung_back_male": [
    {
      "name": "LEFT_1",
      "image": "lung_back_lul",
      "guidedIndex": 1,
      "ug_width_percent": 0.21,
      "ug_hor_bias": 0.345,
      "ug_ver_bias": 0.32
    },
    {
      "name": "LEFT_2",
      "image": "lung_back_lll",
      "guidedIndex": 3,
      "ug_width_percent": 0.2,
      "ug_hor_bias": 0.34,
      "ug_ver_bias": 0.76
    },
    {
      "name": "RIGHT_1",
      "image": "lung_back_rul",
      "guidedIndex": 2,
      "ug_width_percent": 0.22,
      "ug_hor_bias": 0.64,
      "ug_ver_bias": 0.316
    },
    {
      "name": "RIGHT_2",
      "image": "lung_back_rll",
      "guidedIndex": 4,
      "ug_width_percent": 0.23,
      "ug_hor_bias": 0.65,
      "ug_ver_bias": 0.73
    }
  ],
  "lung_front_female": [
    {
      "name": "LEFT_1",
      "image": "lung_front_rul",
      "guidedIndex": 1,
      "ug_width_percent": 0.18,
      "ug_hor_bias": 0.37,
      "ug_ver_bias": 0.35
    },
    {
      "name": "LEFT_2",
      "image": "lung_front_rml_rll",
      "guidedIndex": 3,
      "ug_width_percent": 0.21,
      "ug_hor_bias": 0.357,
      "ug_ver_bias": 0.73
    },
    {
      "name": "RIGHT_1",
      "image": "lung_front_lul",
      "guidedIndex": 2,
      "ug_width_percent": 0.195,
      "ug_hor_bias": 0.63,
      "ug_ver_bias": 0.33
    },
    {
      "name": "RIGHT_2",
      "image": "lung_front_lll",
      "guidedIndex": 4,
      "ug_width_percent": 0.18,
      "ug_hor_bias": 0.64,
      "ug_ver_bias": 0.76
    }
  ],
  "lung_back_female": [
    {
      "name": "LEFT_1",
      "image": "lung_back_lul",
      "guidedIndex": 1,
      "ug_width_percent": 0.21,
      "ug_hor_bias": 0.345,
      "ug_ver_bias": 0.28
    },
    {
      "name": "LEFT_2",
      "image": "lung_back_lll",
      "guidedIndex": 3,
      "ug_width_percent": 0.2,
      "ug_hor_bias": 0.34,
      "ug_ver_bias": 0.72
    },
    {
      "name": "RIGHT_1",
      "image": "lung_back_rul",
      "guidedIndex": 2,
      "ug_width_percent": 0.22,
      "ug_hor_bias": 0.64,
      "ug_ver_bias": 0.286
    },
    {
      "name": "RIGHT_2",
      "image": "lung_back_rll",
      "guidedIndex": 4,
      "ug_width_percent": 0.23,
      "ug_hor_bias": 0.65,
      "ug_ver_bias": 0.72
    }
  ],
  "lung_front_child": [
    {
      "name": "LEFT_1",
      "image": "lung_front_rul",
      "guidedIndex": 1,
      "ug_width_percent": 0.19,
      "ug_hor_bias": 0.35,
      "ug_ver_bias": 0.33
    },
    {
      "name": "LEFT_2",
      "image": "lung_front_rml_rll",
      "guidedIndex": 3,
      "ug_width_percent": 0.21,
      "ug_hor_bias": 0.33,
      "ug_ver_bias": 0.75
    },
    {
      "name": "RIGHT_1",
      "image": "lung_front_lul",
      "guidedIndex": 2,
      "ug_width_percent": 0.21,
      "ug_hor_bias": 0.63,
      "ug_ver_bias": 0.32
    },
    {
      "name": "RIGHT_2",
      "image": "lung_front_lll",
      "guidedIndex": 4,
      "ug_width_percent": 0.19,
      "ug_hor_bias": 0.65,
      "ug_ver_bias": 0.79
    }
  ],
  "lung_back_child": [
    {
      "name": "LEFT_1",
      "image": "lung_back_lul",
      "guidedIndex": 1,
      "ug_width_percent": 0.21,
      "ug_hor_bias": 0.345,
      "ug_ver_bias": 0.32
    },
    {
      "name": "LEFT_2",
      "image": "lung_back_lll",
      "guidedIndex": 3,
      "ug_width_percent": 0.2,
      "ug_hor_bias": 0.34,
      "ug_ver_bias": 0.74
    },
    {
      "name": "RIGHT_1",
      "image": "lung_back_rul",
      "guidedIndex": 2,
      "ug_width_percent": 0.22,
      "ug_hor_bias": 0.64,
      "ug_ver_bias": 0.316
    },
    {
      "name": "RIGHT_2",
      "image": "lung_back_rll",
      "guidedIndex": 4,
      "ug_width_percent": 0.23,
      "ug_hor_bias": 0.65,
      "ug_ver_bias": 0.71
    }
  ],
  "heart_male": [
    {
      "name": "RIGHT",
      "image": "heart_mitral",
      "guidedIndex": 4,
      "ug_width_percent": 0.1,
      "ug_hor_bias": 0.71,
      "ug_ver_bias": 0.69
    },
    {
      "name": "CENTER_BOTTOM",
      "image": "heart_tricuspid",
      "guidedIndex": 3,
      "ug_width_percent": 0.1,
      "ug_hor_bias": 0.57,
      "ug_ver_bias": 0.63
    },
    {
      "name": "LEFT",
      "image": "heart_aortic",
      "guidedIndex": 1,
      "ug_width_percent": 0.1,
      "ug_hor_bias": 0.42,
      "ug_ver_bias": 0.33
    },
    {
      "name": "CENTER_TOP",
      "image": "heart_pulmonary",
      "guidedIndex": 2,
      "ug_width_percent": 0.1,
      "ug_hor_bias": 0.58,
      "ug_ver_bias": 0.33
    }
  ],
  "heart_female": [
    {
      "name": "RIGHT",
      "image": "heart_mitral",
      "guidedIndex": 4,
      "ug_width_percent": 0.1,
      "ug_hor_bias": 0.71,
      "ug_ver_bias": 0.69
    },
    {
      "name": "CENTER_BOTTOM",
      "image": "heart_tricuspid",
      "guidedIndex": 3,
      "ug_width_percent": 0.1,
      "ug_hor_bias": 0.57,
      "ug_ver_bias": 0.63
    },
    {
      "name": "LEFT",
      "image": "heart_aortic",
      "guidedIndex": 1,
      "ug_width_percent": 0.1,
      "ug_hor_bias": 0.42,
      "ug_ver_bias": 0.33
    },
    {
      "name": "CENTER_TOP",
      "image": "heart_pulmonary",
      "guidedIndex": 2,
      "ug_width_percent": 0.1,
      "ug_hor_bias": 0.58,
      "ug_ver_bias": 0.33
    }
  ],
  "heart_child": [
    {
      "name": "RIGHT",
      "image": "heart_mitral",
      "guidedIndex": 4,
      "ug_width_percent": 0.1,
      "ug_hor_bias": 0.71,
      "ug_ver_bias": 0.69
    },
    {
      "name": "CENTER_BOTTOM",
      "image": "heart_tricuspid",
      "guidedIndex": 3,
      "ug_width_percent": 0.1,
      "ug_hor_bias": 0.57,
      "ug_ver_bias": 0.63
    },
    {
      "name": "LEFT",
      "image": "heart_aortic",
      "guidedIndex": 1,
      "ug_width_percent": 0.1,
      "ug_hor_bias": 0.42,
      "ug_ver_bias": 0.33
    },
    {
      "name": "CENTER_TOP",
      "image": "heart_pulmonary",
      "guidedIndex": 2,
      "ug_width_percent": 0.1,
      "ug_hor_bias": 0.58,
      "ug_ver_bias": 0.33
    }
  ]
}
"""
        return gson.fromJson(text, type)
    }

    /**
     * Returns the index of the dot whose name matches. An unmatched or null name gives -1, which
     * is raised to 0, so the first dot is highlighted. For example, "RIGHT_1" in a lungs list
     * gives 1, and "" gives 0.
     */
    private fun getCurrentPositionByName(name: String?, dotsArray: List<GuidedDotEntry>): Int {
        return max(0,dotsArray.indexOfFirst { it.name == name })
    }
    //endregion
}
