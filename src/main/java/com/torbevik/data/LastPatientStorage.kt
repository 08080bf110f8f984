/*
 * Keeps a per-user map from user id to the last chosen patient id, loaded from a JSON string and
 * written back to one with Gson. Null, empty or unparseable input leaves the map empty, and a
 * parse failure is logged together with the offending JSON.
 */
package com.torbevik.data

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule

class LastPatientStorage(jsonString: String?) {

    private val gson = Gson()

    private var patients: MutableMap<Int, Int> = mutableMapOf()

    init {
        if (!jsonString.isNullOrEmpty()) {
            try {
                val type = object : TypeToken<Map<Int, Int>>() {}.type
                patients = gson.fromJson(jsonString, type)
            } catch (e: Exception) {
                TytoLogger.e(
                    TytoModule.TytoModuleGeneral,
                    "Failed to parse LastPatientStorage \n$jsonString\n - ${e.message}"
                )
            }
        }
    }

    fun setLastPatient(userId: Int, patientId: Int?) {
        // A null patientId deletes the user's entry, so getLastPatient then returns null.
        if (patientId == null) {
            patients.remove(userId)
        } else {
            patients[userId] = patientId
        }
    }

    fun getLastPatient(userId: Int): Int? {
        return patients[userId]
    }

    fun toJsonString(): String {
        return gson.toJson(patients)
    }
}
