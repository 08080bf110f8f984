/*
 * Implements PatientRepository by passing each call to PatientApi and applying
 * applyDefaultNetworkSchedulers to every returned Single as the last step. Create, update and
 * create-permission calls turn a PatientEntry into a string-keyed map through
 * paramsFromPatientEntry, and vitals updates use the smaller paramsFromPatientVitalsEntry. List
 * and search endpoints return raw JSON that jsonToPatients decodes with the injected Gson. The
 * class keeps no mutable state, so calls have no required order.
 */
package com.torbevik.data.repository.patient

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.torbevik.core.extensions.applyDefaultNetworkSchedulers
import com.torbevik.core.extensions.toFormat
import com.torbevik.data.api.patient.PatientApi
import com.torbevik.data.api.patient.model.CreateClinicianPatientResponse
import com.torbevik.data.api.patient.model.CreatePatientResponse
import com.torbevik.data.api.patient.model.CreatePatientVisitConsentPayload
import com.torbevik.data.api.patient.model.ExpectedMetricsResponse
import com.torbevik.data.api.patient.model.SubmitAssistanceRequestPayload
import com.torbevik.data.api.patient.model.TytoServiceLineResponse
import com.torbevik.data.api.tasks.model.OptInPayload
import com.torbevik.domain.models.CcmCandidate
import com.torbevik.domain.models.CcmCandidateResult
import com.torbevik.domain.models.CcmOptInData
import com.torbevik.domain.models.ClinicianPendingVisit
import com.torbevik.domain.models.EthnicityType
import com.torbevik.domain.models.Patient
import com.torbevik.domain.models.PatientEntry
import com.torbevik.domain.models.PatientResult
import com.torbevik.domain.models.PatientVitalsEntry
import com.torbevik.domain.models.toPatient
import com.torbevik.domain.models.toServerValue
import io.reactivex.Single

class PatientRepositoryImpl(
    private val patientApi: PatientApi,
    private val gson: Gson
) : PatientRepository {

    override fun createPatient(patientEntry: PatientEntry): Single<CreatePatientResponse> {
        // No visitId is passed, so the map never holds a "visitId" key here.
        val params = patientEntry.paramsFromPatientEntry()

        return patientApi.createPatient(params)
            .applyDefaultNetworkSchedulers()
    }

    override fun createClinicianPatient(patientEntry: PatientEntry): Single<CreateClinicianPatientResponse> {
        val params = patientEntry.paramsFromPatientEntry()

        return patientApi.createClinicianPatient(params)
            .applyDefaultNetworkSchedulers()
    }

    override fun deletePatient(patientId: Int): Single<Unit> {
        return patientApi.deletePatient(patientId)
            .applyDefaultNetworkSchedulers()
    }

    override fun updatePatient(patientEntry: PatientEntry): Single<Unit> {
        val params = patientEntry.paramsFromPatientEntry()

        // Sends the same map used for creation, together with the entry's id.
        return patientApi.updatePatient(patientEntry.id, params)
            .applyDefaultNetworkSchedulers()
    }

    override fun updatePatientVitals(patientVitalsEntry: PatientVitalsEntry): Single<Unit> {
        val params = patientVitalsEntry.paramsFromPatientVitalsEntry()

        // Reuses the general updatePatient endpoint with a map that holds only height, weight and
        // ethnicity keys, so other patient fields are left out.
        return patientApi.updatePatient(patientVitalsEntry.id, params)
            .applyDefaultNetworkSchedulers()
    }

    override fun updatePatientDataOnVisit(patientVitalsEntry: PatientVitalsEntry, visitId: Int): Single<Unit> {
        // Same as updatePatientVitals except the map also carries "visitId".
        val params = patientVitalsEntry.paramsFromPatientVitalsEntry(visitId)

        return patientApi.updatePatient(patientVitalsEntry.id, params)
            .applyDefaultNetworkSchedulers()
    }

    override fun createPatientVisitConsent(patientId: Int, email: String?, phone: String?): Single<Unit> {
        // A null email or phone becomes an empty string, so the payload always has both fields.
        return patientApi.createPatientVisitConsent(
            patientId = patientId,
            payload = CreatePatientVisitConsentPayload(
                phone = phone.orEmpty(),
                email = email.orEmpty()
            )
        ).applyDefaultNetworkSchedulers()
    }

    override fun fetchPatients(): Single<List<Patient>> {
        return patientApi.fetchPatients()
            .map { jsonToPatients(it) }
            .applyDefaultNetworkSchedulers()
    }

    override fun getRecentPatients(locationId: Int?): Single<List<Patient>> {
        return patientApi.getRecentPatients(locationId = locationId)
            .map { jsonToPatients(it) }
            .applyDefaultNetworkSchedulers()
    }

    private fun jsonToPatients(jsonObject: JsonElement): List<Patient> {
        // An empty JSON object counts as no patients. Any other element must be a JSON array,
        // because asJsonArray throws for non-arrays.
        val patientResults = if (jsonObject.isJsonObject && jsonObject.asJsonObject.entrySet().isEmpty()) {
            emptyArray()
        } else {
            gson.fromJson(jsonObject.asJsonArray, Array<PatientResult>::class.java)
        }

        // The list is sized to the result count and keeps the server order, with each
        // PatientResult converted through toPatient.
        return buildList(patientResults.size) {
            patientResults.mapTo(this) { it.toPatient() }
        }
    }

    /**
     * Builds the request body. Blank contact details are left out, while null gender or sexAtBirth
     * become "" so those keys are always present. The builder keeps only the last value put for a
     * key, so a custom field whose name matches an earlier key replaces it.
     */
    private fun PatientEntry.paramsFromPatientEntry(visitId: Int? = null): Map<String, Any?> {
        return buildMap {
            put("firstName", firstName)
            put("lastName", lastName)
            // Dates are sent as a four-digit year, two-digit month and two-digit day, separated by
            // hyphens.
            put("dateOfBirth", dateOfBirth.toFormat("yyyy-MM-dd"))
            // toServerValue runs only when gender is non-null, and orEmpty covers the null case.
            put("gender", gender?.toServerValue().orEmpty())
            put("sexAtBirth", sexAtBirth?.toServerValue().orEmpty())
            // takeIf with isNotBlank drops whitespace-only values as well as empty ones.
            consentContactEmail?.takeIf { it.isNotBlank() }?.let {
                put("email", it)
            }
            consentContactPhone?.takeIf { it.isNotBlank() }?.let {
                put("phone", it)
            }

            // Each custom field becomes a top-level key named after the field, and a null value is
            // sent as "".
            customFields.forEach {
                put(it.name, it.value.orEmpty())
            }

            // A non-empty telehealth ID adds two keys, the identifier and a true flag. An empty
            // string is treated like null.
            amwellTelehealthID?.takeIf { it.isNotEmpty() }?.let {
                put("telehealthIdentifier", it)
                put("createInAmwell", true)
            }
            // An empty external id is left out rather than sent as "".
            externalId?.takeIf { it.isNotEmpty() }?.let {
                put("externalIdentifier", it)
            }

            location?.let {
                // The location id is sent as a string, not a number.
                put("locationId", it.id.toString())
            }

            // Height is sent only when both parts are non-null. Major 5 and minor 10 become "5"
            // and "10", and a null measurement system is sent as "".
            lastHeightMajor?.let { lastHeightMajor ->
                lastHeightMinor?.let { lastHeightMinor ->
                    put("lastHeightMeasurementSystem", lastHeightMeasurementSystem.orEmpty())
                    put("lastHeightMajor", lastHeightMajor.toString())
                    put("lastHeightMinor", lastHeightMinor.toString())
                }
            }
            // Weight follows the same both-parts rule as height.
            lastWeightMajor?.let { lastWeightMajor ->
                lastWeightMinor?.let { lastWeightMinor ->
                    put("lastWeightMeasurementSystem", lastWeightMeasurementSystem.orEmpty())
                    put("lastWeightMajor", lastWeightMajor.toString())
                    put("lastWeightMinor", lastWeightMinor.toString())
                }
            }
            // Ethnicity is sent as a list of enum constant names. An empty list is still sent, and
            // only null is left out.
            ethnicity?.let { put("ethnicity", it.map(EthnicityType::name)) }
            // visitId stays an Int, unlike the numeric fields above, which are stringified.
            visitId?.let { put("visitId", it) }
        }
    }

    private fun PatientVitalsEntry.paramsFromPatientVitalsEntry(visitId: Int? = null): Map<String, Any?> {
        // The map's value type is non-null Any, so it can never hold null values. An entry whose
        // fields are all null produces an empty map, or one holding only "visitId".
        return mutableMapOf<String, Any>().apply {
            // Height and weight use the same both-parts rule as paramsFromPatientEntry.
            lastHeightMajor?.let { lastHeightMajor ->
                lastHeightMinor?.let { lastHeightMinor ->
                    put("lastHeightMeasurementSystem", lastHeightMeasurementSystem.orEmpty())
                    put("lastHeightMajor", lastHeightMajor.toString())
                    put("lastHeightMinor", lastHeightMinor.toString())
                }
            }
            lastWeightMajor?.let { lastWeightMajor ->
                lastWeightMinor?.let { lastWeightMinor ->
                    put("lastWeightMeasurementSystem", lastWeightMeasurementSystem.orEmpty())
                    put("lastWeightMajor", lastWeightMajor.toString())
                    put("lastWeightMinor", lastWeightMinor.toString())
                }
            }
            // A null ethnicity is left out, while an empty list is sent as an empty list.
            ethnicity?.map { it.name }?.let {
                put("ethnicity", it)
            }
            visitId?.let { put("visitId", it) }
        }
    }

    override fun searchPatientsBySearchString(searchString: String, searchAll: Boolean, locationId: Int?): Single<List<Patient>> {
        // Searching all caps results at 100. Otherwise a null limit is passed.
        val limit = if (searchAll) 100 else null
        // Name search fills only the search-string argument and leaves the identifier argument
        // null.
        return patientApi.searchPatients("BY_NAME", searchString, null, limit, locationId)
            .map { jsonToPatients(it) }
            .applyDefaultNetworkSchedulers()
    }

    override fun searchPatientsByExternalId(externalId: String): Single<List<Patient>> {
        // External-id lookups use the identifier mode with a fixed limit of 100 and no location
        // filter.
        return patientApi.searchPatients("BY_INTERNAL_IDENTIFIER", null, externalId, 100, null)
            .map { jsonToPatients(it) }
            .applyDefaultNetworkSchedulers()
    }

    override fun getPendingVisits(): Single<List<ClinicianPendingVisit>> {
        return patientApi.getPendingVisits()
            .applyDefaultNetworkSchedulers()
    }

    override fun submitAssistanceRequest(
        contact: String,
        message: String?,
        context: String,
        examId: Int?
    ): Single<Unit> {
        // A null message becomes "" and a null examId becomes -1, so every payload field is
        // non-null.
        return patientApi.submitAssistanceRequest(
            SubmitAssistanceRequestPayload(
                contact = contact,
                message = message.orEmpty(),
                context = context,
                examId = examId ?: -1,
            )
        ).applyDefaultNetworkSchedulers()
    }

    override fun getPatientById(patientId: Int): Single<Patient> {
        // The single-patient response uses the same toPatient conversion as the list endpoints.
        return patientApi.getPatientById(patientId)
            .map { it.toPatient() }
            .applyDefaultNetworkSchedulers()
    }

    override fun checkIfCanCreatePatient(userId: Int, patientEntry: PatientEntry): Single<Unit> {
        // Uses the same map as createPatient, so the check sees exactly the fields a creation
        // would send.
        val params = patientEntry.paramsFromPatientEntry()

        return patientApi.checkIfCanCreatePatient(userId, params)
            .applyDefaultNetworkSchedulers()
    }

    override fun getExpectedMetricById(patientId: Int, checkupType: String): Single<List<ExpectedMetricsResponse>> {
        return patientApi.getExpectedMetricById(patientId, checkupType)
            .map { it }
            .applyDefaultNetworkSchedulers()
    }

    override fun optInPatients(patientIds: List<Int>, medicalConditionId: String, code: String?): Single<List<CcmOptInData>> {
        // An empty medicalConditionId is sent as null, while the code is passed through unchanged.
        return patientApi.optInPatients(
            OptInPayload(
                patientIds = patientIds,
                medicalConditionIdentifier = medicalConditionId.ifEmpty { null },
                optInCode = code
            )
        )
            .applyDefaultNetworkSchedulers()
    }

    override fun getCcmCandidates(medicalConditionId: String?): Single<List<CcmCandidate>> {
        return patientApi.getCcmCandidates(medicalConditionId)
            .map { jsonArray ->
                val results = gson.fromJson(jsonArray, Array<CcmCandidateResult>::class.java)
                // Gson returns null when the element is JSON null, and that case yields an empty
                // list. Candidates whose toCcmCandidate returns null are dropped.
                results?.mapNotNull { it.toCcmCandidate() } ?: emptyList()
            }
            .applyDefaultNetworkSchedulers()
    }

    override fun getPatientServiceLines(
        patientId: Int,
        medicalConditionId: String?
    ): Single<List<TytoServiceLineResponse>> {
        // The array response is copied into a List to match the declared return type.
        return patientApi.getPatientServiceLines(patientId, medicalConditionId)
            .map { it.toList() }
            .applyDefaultNetworkSchedulers()
    }
}
