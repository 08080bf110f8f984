/*
 * A sealed state-holder contract whose data is a nullable integer.
 */
package com.torbevik.domain.state_holder.states.scheduled_visit

import com.torbevik.domain.state_holder.states.TytoStateHolder

sealed interface TytoScheduledVisitNotificationStateHolder : TytoStateHolder<Int?>
