/*
 * Backs the registration screen where the birth date is entered, holding the date, first name, age
 * limits and login flags as fields bound to flow-model keys. The accessors marked unused give the
 * screen values with defaults, a header chosen by flow type, and an upper age limit that applies
 * only to a logged-in user who is not the primary user. On entry the step takes general params
 * from settings when the model has none, then dispatches the birthday screen.
 */
package com.torbevik.flows.feature.registration.steps

import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.models.FlowType
import com.torbevik.domain.models.GeneralParams
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.feature.registration.getFlowType
import com.torbevik.ui.helper.getTytoString
import com.torbevik.utils.toBool

import java.util.Date

class BirthdayStep : RegistrationStep() {

    @FlowSerialize(key = "FlowModelConsts_BIRTHDAY", allowClear = true)
    var birthday: Date? = null

    @FlowSerialize(key = "FlowModelConsts_GENERAL_PARAMS")
    var generalParams:GeneralParams?=null

    @FlowSerialize(key = "FlowModelConsts_FIRST_NAME")
    var firstName: String? = ""

    @FlowSerialize(key = "FlowModelConsts_MIN_AGE")
    var minAge: Int? = 18

    @FlowSerialize(key = "FlowModelConsts_IS_USER_LOGGED_IN")
    var isUserLoggedIn: Boolean? = false

    @FlowSerialize(key = "FlowModelConsts_IS_PRIMARY_USER")
    var isPrimaryUser: Boolean? = false

    @Suppress("unused")
    fun minAge() = minAge ?: 18

    @Suppress("unused")
    fun firstName() = firstName ?: ""

    @Suppress("unused")
    fun header() =
            if (model.getFlowType() == FlowType.CREATE_PATIENT)
                getTytoString(
                    R.string.profile_edit_date_of_birth_header_with_param,
                    model.get<Any>("FlowModelConsts_FIRST_NAME", "")
                )
            else
                getTytoString(R.string.date_of_birth_registration_hint)

    /**
     * No maximum age is returned for the primary user or for a user who is not logged in;
     * otherwise the limit comes from the user params in settings.
     */
    @Suppress("unused")
    fun maxAge() = if (isPrimaryUser.toBool() || !isUserLoggedIn.toBool()) null else settingsManager.getUserParams().patientMaxAge

    @Suppress("unused")
    fun maxAgeErrorMessage() = settingsManager.getServerResource("MAX_PATIENT_AGE_WARNING")

    /* -------------------------------------------------------------------------------------------
     *  OverriddenFlowStep
     * ------------------------------------------------------------------------------------------ */

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.REGISTRATION_BIRTHDAY

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        // General params already in the model are kept; settings are read only when none were
        // stored.
        if (generalParams == null){
            generalParams = settingsManager.getGeneralParams()
        }

        dispatchScreen("tyto://registration_flow?extra_screen=BIRTHDAY")
    }
}
