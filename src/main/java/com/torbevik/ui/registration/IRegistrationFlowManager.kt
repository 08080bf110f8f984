/*
 * Declares the entry points that start registration, user-edit and patient flows. The patient
 * flows take an optional FlowModel, which defaults to a new FlowModelImpl. They also take an
 * optional callback typed to receive that model and a FlowEndReason.
 */
package com.torbevik.ui.registration

import com.torbevik.domain.models.OrganizationEntry
import com.torbevik.domain.models.PatientEntry
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.model.FlowModelImpl

interface IRegistrationFlowManager {

    fun startRegistrationFLow()

    fun startEditUserFlow()

    fun startRegistrationFLowWithRegistrationCode(
        registrationCode: String,
        organizationEntry: OrganizationEntry,
        url: String?
    )

    /**
     * Kotlin evaluates default arguments on each call, so every call made without a model gets its
     * own fresh FlowModelImpl.
     */
    fun startAddNewEpicPatientFlow(
        flowModel: FlowModel = FlowModelImpl(),
        callback: ((flowModel: FlowModel, flowEndReason: FlowEndReason) -> Unit)? = null
    )

    fun startCreateNewPatientFlow(
        flowModel: FlowModel = FlowModelImpl(),
        callback: ((flowModel: FlowModel, flowEndReason: FlowEndReason) -> Unit)? = null
    )

    fun startEditPatientFlow(
        patient: PatientEntry,
        onPatientUpdated: ((flowModel: FlowModel, flowEndReason: FlowEndReason) -> Unit)? = null
    )
}
