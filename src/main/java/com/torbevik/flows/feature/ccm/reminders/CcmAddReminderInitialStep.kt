/*
 * First step of adding a reminder: on entry it shows one of two screens by reminder type, and
 * those screens write their input back through setReminderCheckupType or updateData. The annotated
 * fields are bound to flow-model keys, so their values are shared with the other steps of the
 * flow. updateData and getOptionalField1 use the same type-to-field mapping, so a screen can read
 * back the value it last saved.
 */
package com.torbevik.flows.feature.ccm.reminders

import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.feature.ccm.setCcmReminderWasChanged
import com.torbevik.ui.ccm.dashboard.cell.ReminderType

class CcmAddReminderInitialStep(title: String? = null, stepNumber: Int?, stepCount: Int?) :
    CcmBaseAddReminderStep(title, stepNumber, stepCount) {

    @FlowSerialize(key = "CcmFlowModelConsts_REMINDER_NAME", allowClear = true)
    var name: String? = null

    @FlowSerialize(key = "CcmFlowModelConsts_REMINDER_DOSAGE", allowClear = true)
    var medicationDose: String? = null

    @FlowSerialize(key = "CcmFlowModelConsts_REMINDER_CHECKUP_TYPE", allowClear = true)
    var checkupType: String? = null

    @FlowSerialize(key = "CcmFlowModelConsts_REMINDER_CLINICIAN_NAME", allowClear = true)
    var reminderClinicianName: String? = null

    /**
     * Filled by CcmFetchMedicationNamesStep, which adds the list to the model under this same key
     * for PRESCRIPTION reminders.
     */
    @FlowSerialize(key = "CcmFlowModelConsts_SUGGEST_MEDICATION_NAMES")
    var medicationNames: List<String>? = null

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        // Any type other than CHECKUP goes to the medication screen, including a null type.
        when (reminderType) {
            ReminderType.CHECKUP -> {
                dispatchScreen("tyto://ccm?extra_screen=ccm_reminder_choose_exam_type")
            }
            else -> {
                dispatchScreen("tyto://ccm?extra_screen=ccm_medication_initial")
            }
        }
    }

    fun setReminderCheckupType(type: String) {
        this.checkupType = type
    }

    /**
     * optionalField1Value goes into the dose for MEDICATION and the clinician name for VISIT; for
     * any other type only the name is stored.
     */
    fun updateData(name: String, optionalField1Value: String?) {
        // mark the reminder as changed only if the data actually differs
        val modelNameOld = this.name
        val modelDoseOld = this.medicationDose
        val modelClinicianOld = this.reminderClinicianName
        this.name = name
        when (reminderType) {
            ReminderType.MEDICATION -> {
                this.medicationDose = optionalField1Value
            }
            ReminderType.VISIT -> {
                this.reminderClinicianName = optionalField1Value
            }
            else -> {} // unsupported
        }
        // Example: for MEDICATION, name "A" stays "A" but dose "5mg" becomes "10mg", so the flag
        // is set. This call only ever sets the flag to true and never clears it.
        if (modelNameOld != name ||
            modelDoseOld != medicationDose ||
            modelClinicianOld != reminderClinicianName
        ) {
            setCcmReminderWasChanged(true)
        }
    }

    /**
     * Mirrors the mapping in updateData; types without an optional field return null.
     */
    fun getOptionalField1(): String? {
        return when (reminderType) {
            ReminderType.MEDICATION -> {
                medicationDose
            }
            ReminderType.VISIT -> {
                reminderClinicianName
            }
            else -> {
                null
            }
        }
    }
}
