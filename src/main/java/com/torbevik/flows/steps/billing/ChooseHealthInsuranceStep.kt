/*
 * Lets the user pick a health insurance plan from the plans in the general settings, and the step
 * is skipped when that list is empty. On entry it restores any plan already stored in the flow
 * model, then dispatches the plan-choice screen. That screen reads the entries and the current
 * choice through the public getters, and sets a choice by key against the current settings list.
 */
package com.torbevik.flows.steps.billing

import com.torbevik.domain.models.HealthInsurancePlan
import com.torbevik.domain.models.HealthInsurancePlanEntry
import com.torbevik.domain.models.toHealthInsurancePlanEntry
import com.torbevik.domain.patient.PatientManager
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import javax.inject.Inject

class ChooseHealthInsuranceStep : DispatchNavigationStep() {

    @Inject
    lateinit var patientManager: PatientManager

    @Inject
    lateinit var settingsManager: SettingsManager

    @FlowSerialize(key = "FlowModelConsts_HEALTH_INSURANCE_PLAN")
    private var selectedHealthInsurancePlan: HealthInsurancePlan? = null

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        // Reading the model here shows a plan chosen on an earlier pass again; a missing key
        // leaves the choice null.
        selectedHealthInsurancePlan = model["FlowModelConsts_HEALTH_INSURANCE_PLAN"] as HealthInsurancePlan?
        dispatchScreen("tyto://exam?extra_screen=exam_choose_insurance_plan")
    }

    override fun canUse(model: FlowModel, flowDirection: FlowDirection): Boolean {
        return getHealthInsurancePlans().isNotEmpty()
    }

    fun getSelectedHealthInsurancePlan() = selectedHealthInsurancePlan?.toHealthInsurancePlanEntry()

    fun selectHealthInsurancePlan(healthInsurancePlanEntry: HealthInsurancePlanEntry) {
        // If no plan in settings has the entry's key, the selection becomes null and clears the
        // earlier choice.
        selectedHealthInsurancePlan = getHealthInsurancePlanByKey(healthInsurancePlanEntry.key)
    }

    fun getHealthInsurancePlanEntries() = getHealthInsurancePlans().map { it.toHealthInsurancePlanEntry() }

    fun getSelectedPatientName(): String {
        // A missing patient id is looked up as -1, and a null patient gives an empty name.
        return patientManager.getPatient(model["patient_id"] as Int? ?: -1)?.fullName ?: ""
    }

    private fun getHealthInsurancePlanByKey(key: String) = getHealthInsurancePlans().find { it.key == key }

    private fun getHealthInsurancePlans() = settingsManager.getGeneralParams().healthInsurancePlans
}
