/*
 * Event bus that publishes strings, TytoEvent values or arbitrary objects; listen returns an
 * Observable typed by the given class.
 */
package com.torbevik.domain.interfaces

import io.reactivex.Observable

interface TytoBus {
    fun publish(event: String)
    fun publishEventObj(event: Any)
    fun publishEvent(event: TytoEvent)
    fun <T : Any> listen(eventType: Class<T>): Observable<T>
}
