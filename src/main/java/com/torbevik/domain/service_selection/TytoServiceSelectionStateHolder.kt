package com.torbevik.domain.service_selection

import com.torbevik.domain.state_holder.states.TytoStateHolder

/**
 * This is a state holder typed as Any?. The implementation keeps no state of its own.
 */
interface TytoServiceSelectionStateHolder : TytoStateHolder<Any?>
