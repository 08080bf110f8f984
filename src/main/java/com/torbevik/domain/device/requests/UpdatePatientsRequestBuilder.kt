/*
 * Builds a POST to "patients" whose payload is a JSON array placed in paramsOverride instead of
 * params. Patients with an empty first name, last name or internal id are dropped without notice,
 * so the array may be empty.
 */
package com.torbevik.domain.device.requests

import com.google.gson.JsonArray
import com.torbevik.domain.models.Patient
import com.torbevik.domain.models.toTdJson

class UpdatePatientsRequestBuilder : GeneralHttpRequestBuilder() {

    fun setPatients(patients: List<Patient>): UpdatePatientsRequestBuilder {
        val array = JsonArray()

        for (p in patients) {
            if (p.firstName.isNotEmpty() &&
                p.lastName.isNotEmpty() &&
                p.internalId.isNotEmpty()
            ) {
                array.add(p.toTdJson())
            }
        }

        paramsOverride = array
        return this
    }

    override fun build(): String {
        method = "POST"
        url = "patients"
        return super.build()
    }


}
