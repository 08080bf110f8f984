/*
 * Tracks one visit property, showing the requested value while a remote update runs and then the
 * visit's own value again. updateProperty publishes the new value at once, marks the monitor busy
 * and subscribes to the supplied update Single, while onVisitUpdated takes each new visit
 * snapshot. Both share the current visit, the pending disposable and a countdown. This keeps visit
 * values from overwriting the requested value during the update and for a short while after it
 * succeeds.
 */
package com.torbevik.domain.visit.visit_property_updater

import com.torbevik.core.extensions.safeDispose
import com.torbevik.domain.models.Visit
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.Optional
import kotlin.jvm.optionals.getOrNull

/**
 * The default implementation for VisitPropertyUpdaterMonitor.
 *
 * @param getPropertyFromVisit get the property value from a Visit model object.
 * @param updatePropertySingle using repository or service client, update with property value for
 * visit.
 * @param initialVisit The visit that is being tracked.
 */
class DefaultVisitPropertyUpdaterMonitor<T : Any>(
        private val getPropertyFromVisit: (Visit?) -> T?,
        private val updatePropertySingle: (Visit?, T?) -> Single<Unit>,
        initialVisit: Visit? = null
): VisitPropertyUpdaterMonitor<T> {

    /**
     * This is the last visit set by the constructor or onVisitUpdated, and updateProperty sends it
     * with the new value.
     */
    private var currentVisit = initialVisit

    private var localPropertyValue: T? = null

    private var updatePropertyDisposable: Disposable? = null

    /**
     * Counts the visit updates still to skip after a success; at zero or below, each visit update
     * publishes its property.
     */
    private var postUpdateVisitUpdatesRemaining = 0

    private val isUpdatingSubject = BehaviorSubject.createDefault(false)

    override val isUpdatingVisitProperty: Boolean
        get() = isUpdatingSubject.value ?: false

    override val isUpdatingVisitPropertyObservable: Observable<Boolean>
        get() = isUpdatingSubject.distinctUntilChanged()

    private val currentPropertyValueSubject = BehaviorSubject.createDefault(
            Optional.ofNullable(initialVisit?.let { getPropertyFromVisit(it) })
    )

    override val currentPropertyValue: T?
        get() = currentPropertyValueSubject.value?.getOrNull()

    override val currentPropertyValueObservable: Observable<Optional<T>>
        get() = currentPropertyValueSubject.distinctUntilChanged()

    private val updateFailureSubject = PublishSubject.create<Throwable>()

    override val updateFailureObservable: Observable<Throwable>
        get() = updateFailureSubject

    override fun updateProperty(value: T?) {
        // Disposing the earlier request stops its callbacks, so only the latest request sets the
        // busy flag and the countdown.
        updatePropertyDisposable?.safeDispose()
        updatePropertyDisposable = null
        isUpdatingSubject.onNext(true)
        localPropertyValue = value
        currentPropertyValueSubject.onNext(Optional.ofNullable(value))

        postUpdateVisitUpdatesRemaining = 0
        updatePropertyDisposable = updatePropertySingle(
                currentVisit,
                value
        ).subscribe(
                {
                    isUpdatingSubject.onNext(false)
                    updatePropertyDisposable = null
                    // the next visit updates after a successful update are counted down
                    // before the value from the visit is published again
                    postUpdateVisitUpdatesRemaining = 2
                },
                { throwable ->
                    updateFailureSubject.onNext(throwable)
                    isUpdatingSubject.onNext(false)
                    updatePropertyDisposable = null
                    postUpdateVisitUpdatesRemaining = 0
                }
        )
    }

    override fun onVisitUpdated(visit: Visit?) {
        // Two null serverIds count as the same visit; any other change drops the pending request
        // and countdown, since those belonged to the previous visit.
        if (visit?.serverId != currentVisit?.serverId) {
            localPropertyValue = null
            postUpdateVisitUpdatesRemaining = 0
            updatePropertyDisposable?.safeDispose()
            updatePropertyDisposable = null
            isUpdatingSubject.onNext(false)
        }

        currentVisit = visit

        // While a request runs, the requested value stays published, but the visit is still kept
        // for the next request.
        if (isUpdatingSubject.value == true) {
            return
        }

        if (postUpdateVisitUpdatesRemaining <= 0) {
            val propertyValue = getPropertyFromVisit(visit)
            currentPropertyValueSubject.onNext(Optional.ofNullable(propertyValue))
            return
        }

        // Example: after a success the countdown is 2; the first visit update lowers it to 1 and
        // publishes nothing, and the second lowers it to 0 and publishes that visit's value.
        postUpdateVisitUpdatesRemaining--

        if (postUpdateVisitUpdatesRemaining == 0) {
            localPropertyValue = null
            val propertyValue = getPropertyFromVisit(visit)
            currentPropertyValueSubject.onNext(Optional.ofNullable(propertyValue))
        }
    }
}
