package com.torbevik.domain.service_controller

import io.reactivex.Observable

fun ServiceController.isAppInBackgroundObservable(): Observable<Boolean> {
    return Observable.create<Boolean> { emitter ->
        // Forwards every background state change to the emitter.
        val checker: (Boolean) -> Unit = {
            emitter.onNext(it)
        }

        // The cancellable below holds checker, which keeps the weakly stored observer alive while
        // subscribed.
        addObserver(checker)
        // The current state is emitted after the observer is added, so a change in between is not
        // lost.
        emitter.onNext(isInBackground())

        emitter.setCancellable {
            removeObserver(checker)
        }
    }.distinctUntilChanged() // Only emit when the state changes.
}
