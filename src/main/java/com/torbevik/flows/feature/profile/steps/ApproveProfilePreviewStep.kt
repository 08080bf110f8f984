/*
 * Fills the flow model from the cached patient, so the registration screen opens in edit and
 * confirm mode for the user to approve their profile. If there is no cached patient, it points the
 * discard at the logout URL and discards the flow. Approving points the discard at the main screen
 * and discards. onNext sets the finish URL to the main screen before continuing. This step offers
 * no update flow and is usable only when the flow moves forward.
 */
package com.torbevik.flows.feature.profile.steps

import com.torbevik.domain.models.AppEntry
import com.torbevik.domain.models.OrganizationEntry
import com.torbevik.domain.models.toServerValue
import com.torbevik.domain.patient.PatientController
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.flow.Flow
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.isForward
import com.torbevik.flows.feature.addAndReport
import javax.inject.Inject

class ApproveProfilePreviewStep : ProfileStep() {

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var patientsController: PatientController

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        val patient = patientsController.getCachedUser()
        if (patient == null) {
            model.add("discard_url", "tyto://logout/accept")
            onDiscard()
            return
        }

        model.apply {
            add("FlowModelConsts_IS_EDIT_MODE", true)
            add("FlowModelConsts_IS_CONFIRM_MODE", true)
            add("FlowModelConsts_USERNAME", patient.userName)
            add("FlowModelConsts_IS_PRIMARY_USER", true)

            add("FlowModelConsts_FIRST_NAME", patient.firstName)
            add("FlowModelConsts_LAST_NAME", patient.lastName)

            add("FlowModelConsts_GENDER", patient.gender?.toServerValue())

            add("cExternalId", patient.externalIdentifier)
            add("cIsIntegrationEnabled", patient.isIntegrationEnabled)
            add("cExternalIdTitle", patient.patientExternalIdentifierTitle)
            add("phone_number", patient.phone)
            add("FlowModelConsts_EMAIL", patient.email)
            add("FlowModelConsts_CITY", patient.city)
            add("FlowModelConsts_ADDRESS_1", patient.addressOne)
            add("FlowModelConsts_ADDRESS_2", patient.addressTwo)

            add("FlowModelConsts_MIN_AGE", 18)
            addAndReport("patient_id", patient.patientId)
            add("zip_code", patient.zipCode)
            add("amwell_selected_state_name", patient.amWellState)


            // The sex-at-birth flag and its value are added together, and only when the patient
            // has a sex at birth; otherwise neither key is set.
            patient.sexAtBirth?.let { sexAtBirth ->
                add("FlowModelConsts_DIFFERENT_SEX_AT_BIRTH", true)
                add("FlowModelConsts_SEX_AT_BIRTH", sexAtBirth.toServerValue())
            }

            // The birthday key is added only when a date of birth is present.
            patient.dateOfBirth?.let {
                add("FlowModelConsts_BIRTHDAY", patient.dateOfBirth)
            }

            // country_state is added only when the patient has a country-state entry.
            patient.countryStateEntry?.let {
                add("country_state", it)
            }


            // Builds the organization entry from the patient's own data. A missing id becomes -1
            // and a missing name or identifier title becomes an empty string; the remaining
            // positional arguments are fixed values.
            val organization = OrganizationEntry(
                patient.organizationId ?: -1,
                patient.organizationName ?: "",
                patient.patientExternalIdentifierTitle ?: "",
                patient.isIntegrationEnabled,
                AppEntry("", "", ""),
                patient.customFields,
                "", "", "", "", "", "", "", "", "", "",
                false, "", "", false, "", -1, "", "", false, "",
                true, false, false, "", "", false
            )

            // The two toggles are assigned after construction from the general settings, so the
            // entry follows the current settings.
            organization.apply {
                enableSexAtBirth = settingsManager.getGeneralParams().enableSexAtBirth
                enableOtherGenders = settingsManager.getGeneralParams().enableOtherGenders
            }

            add("FlowModelConsts_ORGANIZATION_ENTRY", organization)
        }

        dispatchCurrentView()
    }

    fun userApprovedDetails() {
        modelSafe?.add("discard_url", "tyto://main")
        onDiscard()
    }

    override fun dispatchCurrentView() {
        dispatchScreen(
            "tyto://registration_flow?extra_screen=APPROVE_USER"
        )
    }

    override fun createUpdateFlow(): Flow? {
        return null
    }

    override fun canUse(model: FlowModel, flowDirection: FlowDirection): Boolean {
        // Only a forward flow direction makes this step usable; any other direction returns false.
        return flowDirection.isForward()
    }

    override fun onNext() {
        // finish_url is written before super.onNext, so it is already in the model when the flow
        // continues.
        model.add("finish_url", "tyto://main")
        super.onNext()
    }
}
