/*
 * Builds an array of CcmCandidateResult from one JSON array in two passes over the same elements.
 * First the whole array is handed back to Gson as Array<PatientResult>, and then each element is
 * read again for its isCandidate flag and medicalCondition object. The two passes are matched by
 * index, so patient i and candidate i come from the same JSON element. Without a deserialization
 * context, or when the patient pass returns null, the result is an empty array.
 */
package com.torbevik.core.parser.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.torbevik.domain.models.CcmCandidateResult
import com.torbevik.domain.models.CcmMedicalCondition
import com.torbevik.domain.models.PatientResult
import java.lang.reflect.Type

class CcmCandidateResultDeserializer : JsonDeserializer<Array<CcmCandidateResult>> {
    companion object {
        private const val IS_CANDIDATE_KEY = "isCandidate"
        private const val MEDICAL_CONDITION_KEY = "medicalCondition"
    }

    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Array<CcmCandidateResult> {
        val list = ArrayList<CcmCandidateResult>()
        val jsonArray = json?.asJsonArray

        if (context != null) {
            // This goes through the context, so whichever adapter Gson has for
            // Array<PatientResult> parses the patient fields of every element.
            val patientResults = context.deserialize<Array<PatientResult>>(
                jsonArray, Array<PatientResult>::class.java
            )

            if (patientResults != null) {
                // Each element must be a JSON object, because asJsonObject throws otherwise. The
                // medical condition is parsed as a nested object through the context.
                jsonArray?.forEachIndexed { index, jsonElement ->
                    // Each array item carries the patient fields plus the candidate flag and condition.
                    list.add(
                        CcmCandidateResult(
                            patient = patientResults[index],
                            isCandidate = jsonElement.asJsonObject[IS_CANDIDATE_KEY].asBoolean,
                            medicalCondition = context.deserialize(
                                jsonElement.asJsonObject[MEDICAL_CONDITION_KEY],
                                CcmMedicalCondition::class.java
                            )
                        )
                    )

                }
            }
        }

        return list.toTypedArray()
    }
}
