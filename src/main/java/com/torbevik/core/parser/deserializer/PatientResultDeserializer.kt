/*
 * Parses an array of patients and attaches a full custom field list to each one. First every
 * element is deserialized as a PatientResult through the context. Then the custom field
 * definitions that DataStore holds under the PERSON and PATIENT types are flattened into one list.
 * For each JSON element, a copy of every definition is filled with the value found under its name,
 * and the patient list and the JSON array are matched by index.
 */
package com.torbevik.core.parser.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.models.CustomFieldEntry
import com.torbevik.domain.models.PatientResult
import java.lang.reflect.Type

class PatientResultDeserializer(private val dataStore: DataStore) :
    JsonDeserializer<Array<PatientResult>> {

    companion object {
        private const val PERSON_CUSTOM_FIELD_TYPE = "PERSON"
        private const val PATIENT_CUSTOM_FIELD_TYPE = "PATIENT"
    }

    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Array<PatientResult> {
        val jsonArray = json?.asJsonArray
        val patientList = mutableListOf<PatientResult>()

        jsonArray?.forEach {
            context?.deserialize<PatientResult>(it, PatientResult::class.java)?.let { patient ->
                patientList.add(patient)
            }
        }

        val flatCustomFields = mutableListOf<CustomFieldEntry>()

        // Other custom field types are ignored. When no custom fields are stored, each patient
        // gets an empty customFields list.
        dataStore.customFields?.let { customFields ->
            customFields.entries.forEach { (type, list) ->
                when (type) {
                    PERSON_CUSTOM_FIELD_TYPE, PATIENT_CUSTOM_FIELD_TYPE -> {
                        list.forEach { customField ->
                            flatCustomFields.add(customField)
                        }
                    }
                }
            }
        }

        jsonArray?.forEachIndexed { index, jsonElement ->
            val childElements = jsonElement.asJsonObject
            val entries = mutableListOf<CustomFieldEntry>()
            // A missing key or a JSON null gives "", so every patient carries one entry per
            // definition. For example, two PERSON definitions and one PATIENT definition give each
            // patient three entries.
            flatCustomFields.forEach { customField ->
                val value = if (childElements.has(customField.name) &&
                    !childElements[customField.name].isJsonNull
                ) {
                    childElements[customField.name].asString
                } else ""
                val deprecatedField = customField.copy()
                deprecatedField.value = value
                entries.add(deprecatedField)
            }
            patientList[index].customFields = entries
        }
        return patientList.toTypedArray()
    }
}
