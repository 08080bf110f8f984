/*
 * Extension functions that read registration values from a FlowModel key-value store and assemble
 * domain objects from them. Most readers look up one key with a default, and fall back to fields
 * of the organization entry when that key is missing or empty. The entry resolved by
 * getOrganizationEntry drives the organization id, every custom-field list, the consent URLs and
 * much of the composed user. composeUserEntry and composePatientEntry gather many keys into a
 * UserEntry or PatientEntry; composeUserEntry first reassigns the organization entry's custom
 * fields and then reads them back. JSONObject.toMap turns nested JSON into plain maps and lists.
 */
package com.torbevik.flows.feature.registration

import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.IAnalyticsCategoryNames
import com.torbevik.domain.generated.RegistrationCategoryNames
import com.torbevik.domain.models.CountryStateEntry
import com.torbevik.domain.models.CustomFieldEntry
import com.torbevik.domain.models.EthnicityType
import com.torbevik.domain.models.FlowType
import com.torbevik.domain.models.Gender
import com.torbevik.domain.models.InsurerEntry
import com.torbevik.domain.models.LocationEntry
import com.torbevik.domain.models.OrganizationEntry
import com.torbevik.domain.models.PatientEntry
import com.torbevik.domain.models.RegistrationStateEntry
import com.torbevik.domain.models.UserEntry
import com.torbevik.domain.models.UserLocation
import com.torbevik.domain.models.toGender
import com.torbevik.domain.models.toGenderWithDefault
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.feature.registration.model.duplicate
import org.json.JSONArray
import org.json.JSONObject
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

/**
 * An empty stored country_code counts as absent, so the GPS location's code is tried next; with
 * neither, the result is an empty string.
 */
fun FlowModel.getCountryCode(): String {
    val countryCode = get("country_code", "")

    if (countryCode.isNotEmpty()) {
        return countryCode
    }

    return get<LocationEntry?>("location_gps")?.countryCode ?: ""
}

/**
 * Sources are tried in a fixed order and the first hit wins; -1 marks "not set" for the stored
 * ids. Example: with no URL or flavor id but a resolved organization entry of id 7, the result is
 * 7 and the state, zip-code and insurer sources are never read.
 */
fun FlowModel.getOrganizationId(): Int {
    val organizationIdFromUrl = get("cOrganizationId", -1)
    if (organizationIdFromUrl != -1) {
        return organizationIdFromUrl
    }

    val organizationIdFromQueryParams = get("cFlavorOrganizationId", -1)
    if (organizationIdFromQueryParams != -1) {
        return organizationIdFromQueryParams
    }

    // The return inside let exits getOrganizationId itself, not only the lambda, because let is
    // inline; the entry's id is returned without a -1 check.
    getOrganizationEntry()
        ?.let {
            return it.id
        }

    // A state's default organization counts only when it is neither null nor -1.
    val organizationIdFromSelectedState = getCountryStateEntry()?.defaultOrganizationId
    if (organizationIdFromSelectedState != null && organizationIdFromSelectedState != -1) {
        return organizationIdFromSelectedState
    }

    val organizationIdFromZipCode = get("zipCodeOrganizationId", -1)
    if (organizationIdFromZipCode != -1) {
        return organizationIdFromZipCode
    }

    // The insurer default is returned whenever it is non-null; -1 is returned only when every
    // source above gave nothing.
    val organizationIdFromInsurer = getInsurerEntry()?.defaultOrganizationId
    if (organizationIdFromInsurer != null) {
        return organizationIdFromInsurer
    }

    return -1
}

fun FlowModel.getInsurerEntry(): InsurerEntry? {
    return get<InsurerEntry?>("cInsurer")
}

fun FlowModel.getCountryStateEntry(): CountryStateEntry? {
    return get<CountryStateEntry?>("country_state")
}

/**
 * The explicit entry key takes precedence over the default entry key; the test is key existence,
 * so a present key holding null yields null without falling through.
 */
fun FlowModel.getOrganizationEntry(): OrganizationEntry? {
    return when {
        exists("FlowModelConsts_ORGANIZATION_ENTRY") -> get<OrganizationEntry?>("FlowModelConsts_ORGANIZATION_ENTRY")
        exists("FlowModelConsts_DEFAULT_ORGANIZATION_ENTRY") ->
            get<OrganizationEntry?>("FlowModelConsts_DEFAULT_ORGANIZATION_ENTRY")
        else -> null
    }
}

fun FlowModel.getFlowType(): FlowType {
    return get("FlowModelConsts_FLOW_TYPE", FlowType.REGISTRATION)
}

/**
 * Arrays are turned into a JSONObject keyed "0", "1", … and converted recursively, then only the
 * values are kept as a list; JSONObject.NULL becomes Kotlin null. Example: {"a":[1,{"b":null}]}
 * becomes a map whose "a" is a list of 1 and the map {b=null}.
 */
fun JSONObject.toMap(): Map<String, Any?> =
    keys().asSequence().associateWith { key ->
        when (val value = get(key)) {
            is JSONArray -> JSONObject((0 until value.length()).associate { it.toString() to value.get(it) })
                .toMap().values.toList()
            is JSONObject -> value.toMap()
            JSONObject.NULL -> null
            else -> value
        }
    }

/**
 * A stored custom-field list is returned as is and ignores forPatientFlow; otherwise the PATIENT
 * or ACCOUNT group comes first, then PERSON, and a missing organization entry gives an empty list.
 */
fun FlowModel.getCustomFields(forPatientFlow: Boolean): List<CustomFieldEntry> {
    return when {
        exists("FlowModelConsts_CUSTOM_FIELDS") -> get("FlowModelConsts_CUSTOM_FIELDS", emptyList())
        else -> getOrganizationEntry()?.run {
            mutableListOf<CustomFieldEntry>().apply {
                addAll(customFields[if (forPatientFlow) "PATIENT" else "ACCOUNT"] ?: emptyList())
                addAll(customFields["PERSON"] ?: emptyList())
            }
        } ?: emptyList()
    }
}

/**
 * Same resolution as getCustomFields with forPatientFlow fixed to true: PATIENT fields followed by
 * PERSON fields.
 */
fun FlowModel.getAllCustomFieldsForPatient(): List<CustomFieldEntry> {
    return when {
        exists("FlowModelConsts_CUSTOM_FIELDS") -> get("FlowModelConsts_CUSTOM_FIELDS", emptyList())
        else -> getOrganizationEntry()?.run {
            mutableListOf<CustomFieldEntry>().apply {
                addAll(customFields["PATIENT"] ?: emptyList())
                addAll(customFields["PERSON"] ?: emptyList())
            }
        } ?: emptyList()
    }
}

/**
 * A stored list is grouped by each field's entity, giving one key per entity present. Otherwise
 * exactly ACCOUNT and PERSON keys are set, even when empty, as fresh ArrayLists; with no
 * organization entry the map stays empty.
 */
fun FlowModel.getAllCustomFieldsForUser(): HashMap<String, ArrayList<CustomFieldEntry>> {
    val map = hashMapOf<String, ArrayList<CustomFieldEntry>>()

    when {
        exists("FlowModelConsts_CUSTOM_FIELDS") -> get("FlowModelConsts_CUSTOM_FIELDS", arrayListOf<CustomFieldEntry>())
            .groupBy { it.entity }
            .forEach { (type, fields) -> map[type] = ArrayList(fields) }
        else -> getOrganizationEntry()?.run {
            map["ACCOUNT"] = ArrayList(customFields["ACCOUNT"] ?: emptyList())
            map["PERSON"] = ArrayList(customFields["PERSON"] ?: emptyList())
        }
    }

    return map
}

/**
 * Only the organization path passes each entry through duplicate(), in ACCOUNT, PERSON, PATIENT
 * order; a stored list is returned without that step.
 */
fun FlowModel.getAllCustomFields(): List<CustomFieldEntry> {
    return when {
        exists("FlowModelConsts_CUSTOM_FIELDS") -> get("FlowModelConsts_CUSTOM_FIELDS", emptyList())
        else -> getOrganizationEntry()?.run {
            mutableListOf<CustomFieldEntry>().apply {
                addAll(customFields["ACCOUNT"]?.map { it.duplicate() } ?: emptyList())
                addAll(customFields["PERSON"]?.map { it.duplicate() } ?: emptyList())
                addAll(customFields["PATIENT"]?.map { it.duplicate() } ?: emptyList())
            }
        } ?: emptyList()
    }
}

/**
 * The when is exhaustive over FlowType, so adding a flow type will not compile until it gets a
 * category here.
 */
fun FlowModel.getAnalyticCategoryByFlowType(): IAnalyticsCategoryNames =
    when (getFlowType()) {
        FlowType.REGISTRATION -> RegistrationCategoryNames.SIGN_UP
        FlowType.CREATE_PATIENT -> AnalyticsCategoryNames.CREATE_PATIENT
        FlowType.EDIT_PATIENT -> AnalyticsCategoryNames.EDIT_PATIENT
        FlowType.EDIT_USER -> AnalyticsCategoryNames.EDIT_USER
    }

/**
 * A missing gender key passes an empty string to toGenderWithDefault, which decides the fallback
 * gender.
 */
fun FlowModel.getGender(): Gender = get("FlowModelConsts_GENDER", "").toGenderWithDefault()

/**
 * Builds the registration user from the stored answers and the resolved organization; it mutates
 * the organization entry it reads, so calling it twice recomputes the custom fields from the
 * already reassigned map.
 */
fun FlowModel.composeUserEntry(): UserEntry {
    val gender = getGender()

    val organizationEntry = getOrganizationEntry()
    // Computed before assignment because getAllCustomFieldsForUser reads the entry's own
    // customFields; the result, limited to ACCOUNT and PERSON when no stored list exists, is what
    // customFields below picks up.
    organizationEntry?.customFields = getAllCustomFieldsForUser()

    val firstName = get("FlowModelConsts_FIRST_NAME", "")
    val lastName = get("FlowModelConsts_LAST_NAME", "")
    // A missing birthday defaults to the current moment, not null.
    val birthDate = get("FlowModelConsts_BIRTHDAY", Date())

    // A null url on the selected state is replaced by an empty string; a missing state stays null.
    val registrationStateEntry = getRegistrationState().apply {
        this?.url = this?.url ?: ""
    }

    // Sex at birth is kept only when the organization enables it and the user marked it as
    // different; otherwise it is null.
    val sexAtBirth = if (organizationEntry?.enableSexAtBirth == true &&
        get("FlowModelConsts_DIFFERENT_SEX_AT_BIRTH", false)
    ) {
        get("FlowModelConsts_SEX_AT_BIRTH", "").toGender()
    } else {
        null
    }

    val userLoginCredentialsIdentifier =
        get("FlowModelConsts_USERNAME", "")

    val userLoginCredentialsPassword =
        get("FlowModelConsts_PASSWORD", "")

    val userPhoneNumber =
        get("phone_number", "")

    val userEmail =
        get("FlowModelConsts_EMAIL", "")

    val registrationCode =
        get("FlowModelConsts_REGISTRATION_CODE", "")

    // Falls back to 2 when no organization entry is resolved.
    val externalOrgId: Int? = organizationEntry?.id ?: 2

    val externalId = get("cExternalId", "")

    val alias = ""
    // Joined with a single space, so two empty names give " ".
    val fullName = "$firstName $lastName"
    val patientIdentifier = ""

    val integrationEnabled = organizationEntry?.isIntegrationEnabled ?: false

    val patientExternalTitle = organizationEntry?.patientExternalIdentifierTitle ?: ""

    val countryState = getCountryStateEntry()
    val insurerEntry = getInsurerEntry()
    val telehealthId = get("FlowModelConsts_TELEHEALTH_ID", "")
    val patientId = get("patient_id", -1)
    val amwellState = get("FlowModelConsts_SELECTED_AMWELL_STATE_NAME", "")
    val zipCodeRegistration = get("zip_code", "")
    val address1 = get("FlowModelConsts_ADDRESS_1", "")
    val address2 = get("FlowModelConsts_ADDRESS_2", "")
    val city = get("FlowModelConsts_CITY", "")
    val physicalAddressSelectedStateId =
        get("FlowModelConsts_PHYSICAL_ADDRESS_SELECTED_STATE_ID", -1)
    val customFields = organizationEntry?.customFields ?: hashMapOf()
    val deviceSerialNumber = get("FlowModelConsts_DEVICE_SERIAL_NUMBER", "")
    val locationId = organizationEntry?.locationId

    val registrationSessionId = get<String?>("FlowModelConsts_REGISTRATION_SESSION_ID")

    // The first eight arguments are positional, with null in the eighth slot.
    return UserEntry(
        userLoginCredentialsIdentifier,
        firstName,
        lastName,
        userLoginCredentialsPassword,
        userPhoneNumber,
        userEmail,
        birthDate,
        null,
        gender = gender,
        sexAtBirth = sexAtBirth,
        registrationCode = registrationCode,
        organizationId = externalOrgId,
        organizationName = organizationEntry?.name ?: "",
        externalIdentifier = externalId,
        displayName = fullName,
        isIntegrationEnabled = integrationEnabled,
        patientExternalIdentifierTitle = patientExternalTitle,
        organizationEntry = organizationEntry,
        countryStateEntry = countryState,
        insurerEntry = insurerEntry,
        amWellIdentifier = telehealthId,
        patientId = patientId,
        amWellState = amwellState,
        zipCode = zipCodeRegistration,
        addressOne = address1,
        addressTwo = address2,
        city = city,
        physicalAddressStateId = physicalAddressSelectedStateId,
        physicalAddressState = registrationStateEntry,
        customFields = customFields,
        deviceSerial = deviceSerialNumber,
        locationId = locationId,
        registrationIdentifier = registrationSessionId,
    )
}

/**
 * Builds a patient from the stored answers; unlike composeUserEntry it reads the external id title
 * and integration flag from flow keys, not from the organization entry.
 */
fun FlowModel.composePatientEntry(): PatientEntry {
    val firstName = get("FlowModelConsts_FIRST_NAME", "")
    val lastName = get("FlowModelConsts_LAST_NAME", "")
    val longDisplayName = get("FlowModelConsts_LONG_DISPLAY_NAME", "")
    val shortDisplayName = get("FlowModelConsts_SHORT_DISPLAY_NAME", "")
    val birthdayDate = get("FlowModelConsts_BIRTHDAY", Date())
    val telehealthId = get("FlowModelConsts_TELEHEALTH_ID", "")
    val gender = getGender()
    val ethnicitiesList = get("ETHNICITIES", listOf<EthnicityType>())
    val locationModel = get<UserLocation?>("FlowModelConsts_PROFESSIONAL_SELECTED_LOCATION")
    val consentEmail =
        get<String?>("TytoProVisitsConsentFlowModelKeys_CONSENT_CONTACT_EMAIL")
    val consentPhoneNumber =
        get<String?>("TytoProVisitsConsentFlowModelKeys_CONSENT_CONTACT_PHONE")

    // The four unnamed arguments after amwellState fill their constructor slots by position, which
    // Kotlin accepts only because they sit in declaration order.
    val patientEntry = PatientEntry(
        id = get("patient_id", -1),
        externalId = get("cExternalId", ""),
        firstName = firstName,
        lastName = lastName,
        fullName = "$firstName $lastName",
        longDisplayName = longDisplayName,
        shortDisplayName = shortDisplayName,
        dateOfBirth = birthdayDate,
        sex = gender,
        isPrimary = get("FlowModelConsts_IS_PRIMARY_USER", false),
        isIntegrationEnabled = get("cIsIntegrationEnabled", false),
        isEditable = true,
        patientExternalIdentifierTitle = get("cExternalIdTitle", ""),
        customFields = getAllCustomFieldsForPatient().toMutableList(),
        amwellTelehealthID = telehealthId,
        amwellState = get("amwell_selected_state_name", ""),
        "",
        false,
        -1,
        "",
        ethnicity = ethnicitiesList,
        location = locationModel,
        consentContactEmail = consentEmail,
        consentContactPhone = consentPhoneNumber,
    )
    // Gender is set after construction even though sex already received the same value.
    patientEntry.gender = gender
    // Here only the user's flag is checked; there is no organization enableSexAtBirth gate as in
    // composeUserEntry.
    if (get("FlowModelConsts_DIFFERENT_SEX_AT_BIRTH", false)) {
        patientEntry.sexAtBirth = get("FlowModelConsts_SEX_AT_BIRTH", "").toGender()
    }
    return patientEntry
}

fun FlowModel.getRegistrationState(): RegistrationStateEntry? {
    return get<RegistrationStateEntry?>("FlowModelConsts_PHYSICAL_ADDRESS_SELECTED_STATE")
}

/**
 * An empty stored URL falls back to the organization's terms-of-use URL, then to an empty string.
 */
fun FlowModel.getConsentFormUrl(): String {
    val url = get("FlowModelConsts_CONSENT_FORM_URL", "")
    if (url.isEmpty()) {
        return getOrganizationEntry()?.termsOfUseFormUrl ?: ""
    }

    return url
}

/**
 * Same fallback as getConsentFormUrl, applied to the completion regex.
 */
fun FlowModel.getConsentFormUrlCompletionRegex(): String {
    val url = get("FlowModelConsts_CONSENT_FORM_URL_COMPLETION_REGEX", "")
    if (url.isEmpty()) {
        return getOrganizationEntry()?.termsOfUseFormRegexCondition ?: ""
    }

    return url
}
