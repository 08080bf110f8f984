/*
 * Fetches the organization for the id stored in the flow model, together with the saved location
 * id, and keeps a non-null result in the serialized organizationEntry. When withProgress is true,
 * a progress indicator is shown before the request and hidden in both the success and failure
 * handlers. Success always moves the flow forward, and failure sends it back.
 */
package com.torbevik.flows.feature.registration.steps

import com.google.gson.Gson
import com.torbevik.domain.models.OrganizationEntry
import com.torbevik.domain.public_manager.PublicManager
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.flows.feature.registration.getOrganizationId
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress
import com.torbevik.ui.router.IActionDispatcher
import javax.inject.Inject

/**
 * With withProgress set to false, the lookup runs without showing or hiding any progress
 * indicator.
 */
class OrganizationByIdStep(private val withProgress : Boolean = true) : DispatchStep() {

    @FlowSerialize(allowClear = true, key = "FlowModelConsts_ORGANIZATION_ENTRY") var organizationEntry: OrganizationEntry? = null
    /**
     * The location id may be null, and it is then passed to the lookup as null.
     */
    @FlowSerialize(key = "FlowModelConsts_ORGANIZATION_LOCATION_ID") var orgLocationId: Int? = null

    @Inject lateinit var publicManager: PublicManager
    @Inject lateinit var dispatcher: IActionDispatcher

    @Inject
    lateinit var gson: Gson

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        val organizationId = model.getOrganizationId()

        if (withProgress) {
            dispatcher.showProgress()
        }

        publicManager
            .getOrganizationById(
                orgId = organizationId,
                orgLocationId = orgLocationId
            )
            .subscribe({ orgEntry ->
                if (withProgress) {
                    dispatcher.hideProgress()
                }
                // A null organization leaves organizationEntry as it was, and the flow still moves
                // forward.
                if (orgEntry == null) {
                    onNext()
                } else {
                    organizationEntry = orgEntry
                    onNext()
                }
            }, {
                TytoLogger.d(TytoModule.TytoModuleGeneral, "OrganizationByIdStep-GET_ORGANIZATION_BY_ID onFail ")

                if (withProgress) {
                    dispatcher.hideProgress()
                }
                // On failure the flow returns to the previous step and organizationEntry is left
                // unchanged.
                onBack()
            }).apply {
                // The subscription is registered with the step so it is disposed along with the
                // step's other subscriptions.
                addDisposable(this)
            }
    }

    /**
     * The step is skipped when getOrganizationId returns -1 and whenever the flow is moving
     * backward.
     */
    override fun canUse(model: FlowModel, flowDirection: FlowDirection): Boolean =
        model.getOrganizationId() != -1 &&
                flowDirection == FlowDirection.FORWARD

}
