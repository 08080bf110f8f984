/*
 * Step helpers for CCM reminders: edit mode means the model holds a request id other than -1, and
 * the changed flag reads false and is not stored when modelSafe is null.
 */
package com.torbevik.flows.feature.ccm

import com.torbevik.flows.core.step.Step
import com.torbevik.flows.feature.ccm.CcmFlowModelConsts.REMINDER_WAS_CHANGED
import com.torbevik.flows.feature.ccm.CcmFlowModelConsts.REQUEST_ID

fun Step.isCcmReminderEditFlow(): Boolean {
    return model.get<Int>(REQUEST_ID) ?: -1 != -1
}

fun Step.isCcmReminderWasChanged(): Boolean {
    return this.modelSafe?.get<Boolean>(REMINDER_WAS_CHANGED) == true
}

fun Step.setCcmReminderWasChanged(wasChanged: Boolean) {
    this.modelSafe?.add(REMINDER_WAS_CHANGED, wasChanged)
}
