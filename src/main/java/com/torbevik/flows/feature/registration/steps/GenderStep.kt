/*
 * Holds the gender answers for registration or patient profile editing as server string values,
 * and converts them to and from Gender for the screen. The header names the patient by first name
 * when creating a patient, and is generic otherwise.
 */
package com.torbevik.flows.feature.registration.steps

import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.models.FlowType
import com.torbevik.domain.models.Gender
import com.torbevik.domain.models.toGender
import com.torbevik.domain.models.toServerValue
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.feature.registration.getFlowType
import com.torbevik.ui.helper.getTytoString

class GenderStep : RegistrationStep() {
    @FlowSerialize(key = "FlowModelConsts_SEX_AT_BIRTH", allowClear = true)
    private var sexAtBirthValue: String? = ""

    @FlowSerialize(key = "FlowModelConsts_GENDER", allowClear = true)
    private var genderValue: String? = ""

    @FlowSerialize(key = "FlowModelConsts_DIFFERENT_SEX_AT_BIRTH", allowClear = true)
    private var isDifferentSexAtBirth: Boolean? = null

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        dispatchScreen("tyto://registration_flow?extra_screen=GENDER")
    }

    fun getHeader(): String {
        // The first name falls back to an empty string when it is missing from the model.
        val mayFlowType = model.getFlowType()
        return if (mayFlowType == FlowType.CREATE_PATIENT) {
            getTytoString(R.string.profile_edit_gender_header_with_param, model.get("FlowModelConsts_FIRST_NAME", ""))
        } else {
            getTytoString(R.string.select_gender_registration_header)
        }
    }

    fun setGender(gender: Gender) {
        genderValue = gender.toServerValue()
    }

    fun setSexAtBirth(gender: Gender) {
        sexAtBirthValue = gender.toServerValue()
    }

    fun getGender(): Gender? {
        return genderValue?.toGender()
    }

    fun getSexAtBirth(): Gender? {
        return sexAtBirthValue?.toGender()
    }

    fun isDifferentSexAtBirth(): Boolean? {
        return isDifferentSexAtBirth
    }

    fun setDifferentSexAtBirth(state: Boolean) {
        isDifferentSexAtBirth = state
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames {
        return AnalyticsScreenNames.REGISTRATION_GENDER
    }

    fun isPatientFlow():Boolean{
        // Returns false when no model is attached, since a null flow type matches neither patient
        // type.
        val mayFlowType = modelSafe?.getFlowType()
        return  mayFlowType == FlowType.CREATE_PATIENT ||  mayFlowType == FlowType.EDIT_PATIENT
    }
}
