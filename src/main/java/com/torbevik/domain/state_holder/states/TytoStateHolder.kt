/*
 * The contract every state holder shares: a mutable data value plus a stop hook.
 */
package com.torbevik.domain.state_holder.states

interface TytoStateHolder<Data> {
    var data: Data
    fun stop()
}
