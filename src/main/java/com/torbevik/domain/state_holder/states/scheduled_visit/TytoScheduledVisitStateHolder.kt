/*
 * A sealed state-holder contract whose data is the nullable scheduled-visit notification paired
 * with its patient.
 */
package com.torbevik.domain.state_holder.states.scheduled_visit

import com.torbevik.domain.models.ScheduledVisitNotificationWithPatient
import com.torbevik.domain.state_holder.states.TytoStateHolder

sealed interface TytoScheduledVisitStateHolder : TytoStateHolder<ScheduledVisitNotificationWithPatient?>
