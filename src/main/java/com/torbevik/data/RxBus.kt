/*
 * Provides a process-wide event bus backed by one PublishSubject<Any>: any object or string can be
 * published, and listeners filter the stream by class with ofType. publishEvent maps each
 * TytoEvent constant to a new instance of its event class, so listeners subscribe to those classes
 * rather than to the enum. Events reach only the subscribers present when they are emitted, and
 * nothing is replayed.
 */
package com.torbevik.data

import com.torbevik.domain.interfaces.TytoBus
import com.torbevik.domain.interfaces.TytoEvent

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Main RxBusEventsInfra
 */
object RxBus : TytoBus {
    private val publisher = PublishSubject.create<Any>()

    override fun publishEventObj(event: Any) {
        publisher.onNext(event)
    }
    /**
     * Publish RxBus event string
     */
    override fun publish(event: String) {
        publisher.onNext(event)
    }

    override fun publishEvent(event: TytoEvent) {
        // Each branch creates a fresh event object; UPDATE_FEEDS relies on the UpdateFeeds
        // defaults, so instantUpdate and refreshWithDelay are both false.
        when (event) {
            TytoEvent.UPDATE_FEEDS -> {
                publisher.onNext(UpdateFeeds())
            }

            TytoEvent.FINISH_WAITING_ROOM_ACTIVITY -> {
                publisher.onNext(FinishWaitingRoomActivity())
            }

            TytoEvent.UPDATE_EXAMS -> {
                publisher.onNext(UpdateExamsEvent())
            }

            TytoEvent.UPDATE_TASKS -> {
                publisher.onNext(UpdateTasksEvent())
            }

            TytoEvent.UPDATE_NOTIFICATIONS -> {
                publisher.onNext(UpdateNotificationsEvent())
            }

            TytoEvent.NOTIFICATIONS_RETRIEVED -> {
                publisher.onNext(NotificationsRetrieved())
            }

            TytoEvent.UPDATE_DASHBOARD -> {
                publisher.onNext(UpdateDashboardEvent())
            }

            TytoEvent.DESTROY_PAIRING_WIZARD -> {
                publisher.onNext(DestroyPairingWizardEvent())
            }
        }
    }


    /**
     * Listen for RxBus message.
     * @param eventType Wait for data in order of appearance of calls to publish one by one from the moment of subscription
     */
    override fun <T : Any> listen(eventType: Class<T>): Observable<T> =
        publisher.ofType(eventType)

}
