/*
 * Builds the request that starts an exam. Chained setters each return the builder and put values
 * into the inherited params map. Checkup names listed in oximeterCheckups are collapsed to
 * "OXIMETER" in both the checkups map and the allowed list. build() picks the endpoint from
 * isOnline and reads examId back out of params, so setExamId must run before build() for an
 * offline exam.
 */
package com.torbevik.domain.device.requests

import android.text.format.DateFormat
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.torbevik.domain.models.DeviceCheckupPayload
import com.torbevik.domain.models.Patient
import com.torbevik.domain.models.toServerValue
import java.util.Date

class StartExamRequestBuilder : GeneralHttpRequestBuilder() {
    companion object {
        // All oximeter checkups are reported under the single "OXIMETER" name
        private fun changeCheckupNameByOximeter(checkupName: String): String {    return  if (oximeterCheckups.contains(checkupName)) "OXIMETER" else checkupName}
        /**
         * Used by setAllowedCheckups. Duplicates are kept, so ["SP_O2", "TEMP", "SP_O2"] becomes
         * ["OXIMETER", "TEMP", "OXIMETER"].
         */
        fun List<String>.filterCheckupsNamesByOximeter(): List<String> {  return map { changeCheckupNameByOximeter(it) }}

        val oximeterCheckups = listOf("SP_O2", "OXIMETER_HEART_RATE", "OXIMETER_SATURATION")
    }
    /**
     * Only chooses the endpoint in build() and is never written into params.
     */
    var isOnline = true

    fun setIsOnline(isOnline: Boolean): StartExamRequestBuilder {
        this.isOnline = isOnline
        return this
    }

    fun setHideSubmitButton(hide: Boolean):    StartExamRequestBuilder {params["hideSubmit"] = hide; return this  }
    fun setKeepAlive(keepAlive: Boolean):      StartExamRequestBuilder {params["keepAlive"] = keepAlive; return this}
    fun setIsAcademy(isAcademy: Boolean):      StartExamRequestBuilder {params["isAcademy"] = isAcademy; return this}
    /**
     * -1 means no visit, and the key is then left out rather than sent.
     */
    fun setVisitId(visitId: Int):             StartExamRequestBuilder {if(visitId != -1) params["visitId"] = visitId; return this}
    fun setDataSessionId(sessionId: String):   StartExamRequestBuilder {if (sessionId.isNotEmpty()) params["deviceSessionId2"] = sessionId; return this}
    /**
     * Local time with no zone offset, taken when this setter runs rather than when build() runs.
     */
    fun setCurrentTime():                      StartExamRequestBuilder {params["time"] = DateFormat.format("yyyy-MM-dd'T'HH:mm:ss", Date()); return this}
    fun setExamId(examId: Int):               StartExamRequestBuilder {if(examId != -1) params["examId"] = examId; return this}
    fun setPatientId(patientId: String):       StartExamRequestBuilder {params["patientId"] = patientId; return this}
    fun setControlMode(mode: String):          StartExamRequestBuilder {params["controlMode"] = mode; return this}

    private data class ExamRequestBuilderDeviceCheckupPayload(
        val suggested: Boolean?,
        val markedAsDone: Boolean?,
        val postProcEnabled: Boolean?,
        val state: Map<String, Any?>? = null
    )
   /**
    * Adds a one-element patients array only when search is enabled and a patient is given.
    * Otherwise any earlier patients value stays. An empty previous id is sent as "-1", and
    * imageName is always an empty string.
    */
   fun setPatientForProfMode(hasPatientSearch: Boolean, patient: Patient?): StartExamRequestBuilder {
        if (hasPatientSearch && patient != null) {
            val patients = JsonArray().apply {
                add(JsonObject().apply {
                    addProperty("id", patient.internalId)
                    addProperty("previousId", patient.previousInternalId.ifEmpty { "-1" })
                    addProperty("firstName", patient.firstName)
                    addProperty("lastName", patient.lastName)
                    addProperty("dateOfBirth", DateFormat.format("yyyy-MM-dd", patient.dateOfBirth).toString())
                    addProperty("imageName", "")
                    addProperty("sex", patient.sex.toServerValue())
                })
            }

            params["patients"] = patients
        }
        return this
    }

    fun setCheckups(checkups: List<DeviceCheckupPayload>?): StartExamRequestBuilder {
        // A null list leaves any checkups value set earlier in place.
        if (checkups == null) return this

        // Keyed by the collapsed name, so the last oximeter checkup wins. For example, SP_O2
        // followed by OXIMETER_HEART_RATE leaves only the heart-rate payload under "OXIMETER".
        val mapped = checkups.associateTo(HashMap()) { checkup ->
            changeCheckupNameByOximeter(checkup.name) to
                    ExamRequestBuilderDeviceCheckupPayload(
                        suggested = checkup.isSuggested,
                        markedAsDone = checkup.isDone,
                        postProcEnabled = checkup.postProcEnabled,
                        state = checkup.presetData
                    )
        }

        params["checkups"] = mapped
        return this
    }

   fun setAllowedCheckups(
        allowedCheckups: List<String>?
    ): StartExamRequestBuilder {
        if (allowedCheckups == null) return this
        params["allowedCheckups"] = allowedCheckups.filterCheckupsNamesByOximeter()
        return this
    }

    override fun build(): String {

        // Offline with examId 42 gives "exams/42". Method and url are set here just before
        // super.build(), so they override any earlier values.
        val url =
            if (isOnline) "startOnlineExam" else "exams/${params["examId"]}"

        method = "POST"
        this.url = url

        return super.build()
    }
}
