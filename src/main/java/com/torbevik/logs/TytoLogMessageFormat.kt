/*
 * Formats each HyperLog line as a JSON object built in a HashMap and serialized with Gson.
 * Whatever values the mutable context fields and the companion tytoEnv hold when a line is
 * formatted are copied in, each only when non-empty, so unset context leaves no key. Meeting ids
 * come from MeetingFragment and the log filter from the application settings, both read for every
 * line.
 */
package com.torbevik.logs

import android.content.Context
import com.google.gson.Gson
import com.hypertrack.hyperlog.LogFormat
import com.torbevik.TorbeVikApplication
import com.torbevik.web_rtc.chimeNativeSdk.MeetingFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class TytoLogMessageFormat(context: Context): LogFormat(context) {
    companion object {
        /**
         * Shared by all instances; an empty value omits the environment key.
         */
        var tytoEnv: String = ""
        private const val INPUT_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
        private const val REPORT_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
    }

    /**
     * Increments once per formatted line, giving consecutive logIndex values for this instance
     * starting at 0.
     */
    private var logIndex = 0
    var teladocMemberId: String? = null
    var teladocUserMemberId: String? = null
    var visitId = ""
    var userId = ""
    var organizationId = ""
    var session = ""
    var deviceInfo = ""
    var aiConversationId = ""
    var examId = ""

    /**
     * Used for the time key, which records when the line was formatted rather than the supplied
     * timeStamp.
     */
    @Transient
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

    override fun getFormattedLogMessage(
        logLevelName: String,
        tag: String,
        message: String,
        timeStamp: String,
        senderName: String,
        osVersion: String,
        deviceUUID: String?
    ): String {
        // Key order in the JSON follows HashMap iteration, not the order of insertion below.
        val logLineAsHash = HashMap<String, Any>()

        setLogTime(timeStamp, logLineAsHash)

        logLineAsHash["time"] = dateFormat.format(System.currentTimeMillis())
        logLineAsHash["logIndex"] = logIndex++

        if (tytoEnv.isNotEmpty()) {
            logLineAsHash["environment"] = tytoEnv
        }

        logLineAsHash["logLevel"] = logLevelName
        if (session.isNotEmpty()) {
            logLineAsHash["session"] = session
        }

        logLineAsHash["module"] = tag

        if (userId.isNotEmpty()) {
            logLineAsHash["userId"] = userId
        }

        if (organizationId.isNotEmpty()) {
            logLineAsHash["organizationId"] = organizationId
        }

        if (visitId.isNotEmpty()) {
            logLineAsHash["visitId"] = visitId
        }

        // Both member ids are skipped when null or empty.
        teladocMemberId?.let { teladocMemberId ->
            if (teladocMemberId.isNotEmpty()) {
                logLineAsHash["teladocMemberId"] = teladocMemberId
            }
        }

        teladocUserMemberId?.let { teladocUserMemberId ->
            if (teladocUserMemberId.isNotEmpty()) {
                logLineAsHash["teladocUserMemberId"] = teladocUserMemberId
            }
        }

        if (aiConversationId.isNotEmpty()) {
            logLineAsHash["aiConversationId"] = aiConversationId
        }

        if (examId.isNotEmpty()) {
            logLineAsHash["examId"] = examId
        }

        logLineAsHash["application"] = "Android-UA"
        logLineAsHash["osVersion"] = osVersion

        logLineAsHash["bootUuid"] = TorbeVikApplication.getBootUuid()

        logLineAsHash["message"] = message

        logLineAsHash["appFlavor"] = "com.torbevik"
        logLineAsHash["appVersion"] = "8.4.0.12354"

        logLineAsHash["deviceInfo"] = deviceInfo

        // Meeting and attendee ids are added only while MeetingFragment holds non-null values.
        MeetingFragment.currentMeetingIdForLogs?.let { logLineAsHash["meetingId"] = it }

        MeetingFragment.currentParticipantAttendeeIdForLogs?.let {
            logLineAsHash["currentParticipantAttendeeId"] = it
        }

        val logFilter = TorbeVikApplication.instance.settingsController.logFilter
        if (logFilter.isNotEmpty()) {
            logLineAsHash["logFilter"] = logFilter
        }

        // A new Gson instance is created for each line.
        return Gson().toJson(logLineAsHash)
    }


    private fun setLogTime(timeStamp: String, logLineAsHash: HashMap<String, Any>) {
        val inputDateFormat = SimpleDateFormat(INPUT_TIME_FORMAT, Locale.US)
        inputDateFormat.timeZone = TimeZone.getTimeZone("UTC")

        var date: Date = try {
            inputDateFormat.parse(timeStamp)!!
        } catch (e: Exception) {
            Date()
        }

        val reportDateFormat = SimpleDateFormat(REPORT_TIME_FORMAT, Locale.US)
        logLineAsHash["@timestamp"] = reportDateFormat.format(date)
    }
}
