/*
 * Clears the selected service line whenever an exam flow end event arrives on the bus, which also
 * resets resources and analytics state. It holds no data, since data always reads null and ignores
 * writes.
 */
package com.torbevik.domain.service_selection

import com.torbevik.core.extensions.safeSubscribe
import com.torbevik.data.RxBus
import com.torbevik.data.TytoExamFlowEndEvent

internal class TytoServiceSelectionStateHolderImpl(private val tytoServiceLinesDataHolder: TytoServiceLinesDataHolder) :
    TytoServiceSelectionStateHolder {
    override var data: Any?
        get() = null
        set(value) {}

    init {
        RxBus.listen(TytoExamFlowEndEvent::class.java).doOnNext {
            tytoServiceLinesDataHolder.setSelectedServiceLineId(null)
        }.safeSubscribe()
    }

    override fun stop() {

    }
}
