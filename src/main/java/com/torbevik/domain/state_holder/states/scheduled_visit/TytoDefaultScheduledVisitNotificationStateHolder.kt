/*
 * Holds a nullable integer in memory and clears it when a logged-out event arrives on the bus.
 */
package com.torbevik.domain.state_holder.states.scheduled_visit

import com.torbevik.core.extensions.safeSubscribe
import com.torbevik.data.LoggedInStateChanged
import com.torbevik.data.RxBus
import javax.inject.Inject

internal class TytoDefaultScheduledVisitNotificationStateHolder @Inject constructor() :
    TytoScheduledVisitNotificationStateHolder {

    private var patientId: Int? = null

    override var data: Int?
        get() = patientId
        set(value) {
            patientId = value
        }

    /**
     * Subscribes at construction. stop touches neither the value nor this listener, so only a
     * logout event or a direct assignment resets it.
     */
    init {
        RxBus.listen(LoggedInStateChanged::class.java)
            .doOnNext { loggedInStateChanged ->
                if (!loggedInStateChanged.isLoggedIn) {
                    data = null
                }
            }.safeSubscribe()
    }

    override fun stop() {
        //Nothing here...
    }
}
