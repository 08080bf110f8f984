/*
 * Navigation step that, on entering in either direction, dispatches the magic-link send-email
 * dialog into the general flow holder; it also carries the analytics screen names the presenter
 * reads, DEEP_LINK by default.
 */
package com.torbevik.ui.login

import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep

class MagicLinkBottomSheetDialogStep(val analyticsScreenNames: IAnalyticsScreenNames = AnalyticsScreenNames.DEEP_LINK) : DispatchNavigationStep() {

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        dispatchUi("tyto://general_flow_holder", "MAGIC_LINK_SEND_EMAIL_VIEW_DIALOG")
    }
}
