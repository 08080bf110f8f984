/*
 * Holds the current scheduled visit with its patient. It is cleared on stop, on a back event from
 * the offline fragment, or when an exam flow ends for a reason other than dismissal or discard.
 */
package com.torbevik.domain.state_holder.states.scheduled_visit

import com.torbevik.core.extensions.safeSubscribe
import com.torbevik.data.RxBus
import com.torbevik.data.TytoExamFlowEndEvent
import com.torbevik.data.TytoOfflineFromDlFragmentBackEvent
import com.torbevik.domain.models.ScheduledVisitNotificationWithPatient
import com.torbevik.flows.core.flow.isDiscarded
import com.torbevik.flows.core.flow.isDismissed
import javax.inject.Inject

internal class TytoDefaultScheduledVisitStateHolder @Inject constructor() :
    TytoScheduledVisitStateHolder {

    override var data: ScheduledVisitNotificationWithPatient? = null

    init {
        RxBus.listen(TytoOfflineFromDlFragmentBackEvent::class.java)
            .doOnNext {
                data = null
            }
            .safeSubscribe()

        RxBus.listen(TytoExamFlowEndEvent::class.java)
            .doOnNext { examFlowEnd ->
                if (!examFlowEnd.reason.isDismissed && !examFlowEnd.reason.isDiscarded) {
                    data = null
                }
            }
            .safeSubscribe()
    }

    override fun stop() {
        data = null
    }

}
