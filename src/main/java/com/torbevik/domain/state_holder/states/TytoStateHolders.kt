/*
 * Declares the aggregate of state holders: typed accessors for four holders, a list for bulk work,
 * and a stop that applies to the whole set.
 */
package com.torbevik.domain.state_holder.states

import com.torbevik.domain.state_holder.states.multi_provider.TytoMultiProviderStateHolder
import com.torbevik.domain.state_holder.states.restart.TytoAppRestartStateHolder
import com.torbevik.domain.state_holder.states.scheduled_visit.TytoScheduledVisitNotificationStateHolder
import com.torbevik.domain.state_holder.states.scheduled_visit.TytoScheduledVisitStateHolder

/**
 * Holds all states
 */
interface TytoStateHolders {

    val tytoScheduledVisitNotificationStateHolder: TytoScheduledVisitNotificationStateHolder

    val tytoScheduledVisitStateHolder: TytoScheduledVisitStateHolder

    val tytoAppRestartStateHolder: TytoAppRestartStateHolder

    val tytoMultiProviderStateHolder: TytoMultiProviderStateHolder

    /**
     * The star projection lets holders with different data types share one list. Callers can call
     * stop on its items but cannot assign data through it.
     */
    val tytoStateHolders: List<TytoStateHolder<*>>

    fun stop()
}
