/*
 * Looks up an organization entry by organization id and location id. The result is stored in the
 * serialized organizationEntry field. If either id is missing, no request is made. While the
 * request runs, a progress indicator is shown, and it is hidden on success and on error alike. A
 * null result moves on without touching the entry, and an error steps back.
 */
package com.torbevik.flows.steps

import com.torbevik.domain.models.OrganizationEntry
import com.torbevik.domain.public_manager.PublicManager
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.flows.feature.registration.getOrganizationId
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress
import com.torbevik.ui.router.IActionDispatcher
import javax.inject.Inject

class OrganizationEntryByIdStep : DispatchStep() {
    @Inject
    lateinit var dispatcher: IActionDispatcher

    @FlowSerialize(key = "FlowModelConsts_ORGANIZATION_LOCATION_ID")
    var orgLocationId: Int? = null

    @FlowSerialize(key = "FlowModelConsts_ORGANIZATION_ENTRY")
    var organizationEntry: OrganizationEntry? = null

    @Inject
    lateinit var publicManager: PublicManager

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        val locationId = orgLocationId
        val orgId = model.getOrganizationId()

        // An organization id of -1 counts as absent, the same as a null location id. Either one
        // skips the lookup.
        if ((orgId == -1) || (locationId == null)) {
            onNext()

            return
        }

        dispatcher.showProgress()
        val singleObservable = publicManager.getOrganizationById(orgId, locationId)

        // Both callbacks hide the progress first, so the indicator never outlives the request.
        val disposable =
            singleObservable.subscribe(
                { organization ->
                    dispatcher.hideProgress()
                    if (organization == null) {
                        onNext()

                        return@subscribe
                    }

                    // The entry is assigned only for a non-null result, so a null result leaves
                    // any earlier entry in place.
                    organizationEntry = organization
                    onNext()
                },
                { _ ->
                    dispatcher.hideProgress()
                    // On a request error the flow returns to the previous step rather than moving
                    // forward.
                    onBack()
                },
            )

        // The subscription is handed to addDisposable so the step keeps track of it.
        addDisposable(disposable)
    }

    /**
     * The step is not usable when the flow moves back, so stepping back does not repeat the
     * lookup.
     */
    override fun canUse(
        model: FlowModel,
        flowDirection: FlowDirection,
    ): Boolean = flowDirection != FlowDirection.BACK
}
