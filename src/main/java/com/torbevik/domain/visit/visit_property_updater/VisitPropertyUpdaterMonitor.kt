package com.torbevik.domain.visit.visit_property_updater

import com.torbevik.domain.models.Visit
import io.reactivex.Observable
import java.util.Optional

/**
 * Interface to manage updates and get the current values of a visit's generic property.
 */
interface VisitPropertyUpdaterMonitor<T> {

    val isUpdatingVisitProperty: Boolean

    val isUpdatingVisitPropertyObservable: Observable<Boolean>

    /**
     * Null when there is no value; the observable carries this as an empty Optional.
     */
    val currentPropertyValue: T?

    val currentPropertyValueObservable: Observable<Optional<T>>

    val updateFailureObservable: Observable<Throwable>

    /**
     * Failures are reported through updateFailureObservable, not thrown.
     */
    fun updateProperty(value: T?)

    fun onVisitUpdated(visit: Visit?)
}
