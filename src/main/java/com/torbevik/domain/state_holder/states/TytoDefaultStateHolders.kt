/*
 * Gathers the injected state holders, exposes four of them through typed properties, and puts all
 * five in one list used for bulk shutdown. The service-selection holder can be reached only
 * through that list. stop() walks the list in declaration order and calls each holder's stop, so a
 * holder left out of the list is not stopped by this call.
 */
package com.torbevik.domain.state_holder.states

import com.torbevik.domain.service_selection.TytoServiceSelectionStateHolder
import com.torbevik.domain.state_holder.states.multi_provider.TytoDefaultMultiProviderStateHolder
import com.torbevik.domain.state_holder.states.multi_provider.TytoMultiProviderStateHolder
import com.torbevik.domain.state_holder.states.restart.TytoAppRestartStateHolder
import com.torbevik.domain.state_holder.states.restart.TytoDefaultAppRestartStateHolder
import com.torbevik.domain.state_holder.states.scheduled_visit.TytoDefaultScheduledVisitNotificationStateHolder
import com.torbevik.domain.state_holder.states.scheduled_visit.TytoDefaultScheduledVisitStateHolder
import com.torbevik.domain.state_holder.states.scheduled_visit.TytoScheduledVisitNotificationStateHolder
import com.torbevik.domain.state_holder.states.scheduled_visit.TytoScheduledVisitStateHolder
import javax.inject.Inject

/**
 * Holds all states
 */
internal class TytoDefaultStateHolders @Inject constructor(
    override val tytoScheduledVisitNotificationStateHolder: TytoDefaultScheduledVisitNotificationStateHolder,
    override val tytoScheduledVisitStateHolder: TytoDefaultScheduledVisitStateHolder,
    override val tytoAppRestartStateHolder: TytoDefaultAppRestartStateHolder,
    override val tytoMultiProviderStateHolder: TytoDefaultMultiProviderStateHolder,
    tytoServiceSelectionStateHolder: TytoServiceSelectionStateHolder,
) : TytoStateHolders {

    //Add a new state holder to this list:
    override val tytoStateHolders: List<TytoStateHolder<*>> = listOf(
        tytoScheduledVisitNotificationStateHolder,
        tytoScheduledVisitStateHolder,
        tytoAppRestartStateHolder,
        tytoServiceSelectionStateHolder,
        tytoMultiProviderStateHolder
    )

    /**
     * Each holder decides what its own stop clears. Some do nothing, so the data in those holders
     * survives this call.
     */
    override fun stop() {
        tytoStateHolders.forEach {
            it.stop()
        }
    }
}
