/*
 * Groups values pushed under each context into bursts: each context gets its own subject, and once
 * no value for that context arrives for debounceMillis on the scheduler, the values gathered since
 * the last burst are emitted as one list, paired with the context, on the shared observable.
 * destroy disposes every per-context subscription and forgets the subjects, so a later pushValue
 * builds fresh ones.
 */
package com.torbevik.utils

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class TytoRxContextDebouncer<Context, Value : Any>(
    private val debounceMillis: Long, private val scheduler: Scheduler = Schedulers.computation()
) {

    private val transitSubjects = mutableMapOf<Context, PublishSubject<Value>>()
    private val compositeDisposable = CompositeDisposable()
    private val subject = PublishSubject.create<Pair<Context, List<Value>>>()

    fun pushValue(context: Context, value: Value) {
        // A context's subject and subscription are created lazily on its first value and reused
        // afterwards.
        val subject = transitSubjects[context] ?: createSubject(context)
        subject.onNext(value)
    }

    val observable: Observable<Pair<Context, List<Value>>> get() = subject

    fun destroy() {
        compositeDisposable.clear()
        transitSubjects.clear()
    }

    private fun createSubject(context: Context): PublishSubject<Value> {
        val subject = PublishSubject.create<Value>()

        // buffer closes a batch each time the debounced copy of the same subject fires. With 300
        // ms, values at 0, 100 and 250 ms reach the observable as one list at about 550 ms.
        compositeDisposable.add(subject.buffer(subject.debounce(debounceMillis, TimeUnit.MILLISECONDS, scheduler))
            .subscribe {
                this@TytoRxContextDebouncer.subject.onNext(Pair(context, it))
            })

        transitSubjects[context] = subject
        return subject
    }
}
