/*
 * Shows an already-on-exam dialog when the last checkup status is a non-academy one carrying a
 * valid server exam id, and otherwise advances; with no last status it does neither.
 */
package com.torbevik.ui.academy_new.check_device_not_in_offline

import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.ui.academy_new.base.AcademyNewBaseStep
import com.torbevik.utils.isValidTytoServerId

class AcademyNewCheckDeviceNotInOfflineExamStep : AcademyNewBaseStep() {
    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        val checkupStatus = deviceManager.lastCheckupStatus ?: return

        if (checkupStatus.isAcademy != true && checkupStatus.examId.isValidTytoServerId()) {
            showDeviceAlreadyOnExamDialog()
        } else {
            onNext()
        }

    }
}
