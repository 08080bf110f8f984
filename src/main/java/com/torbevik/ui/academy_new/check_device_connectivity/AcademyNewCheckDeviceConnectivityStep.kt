/*
 * Moves the academy flow past device connection: at once if a device is connected, otherwise it
 * shows a not-connected dialog (whose handler discards the academy) and advances on the first
 * checkup status callback.
 */
package com.torbevik.ui.academy_new.check_device_connectivity

import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.ui.academy_new.base.AcademyNewBaseStep

class AcademyNewCheckDeviceConnectivityStep : AcademyNewBaseStep() {
    private var checkupStatusListened = false

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        if (deviceManager.isDeviceConnected) {
            onNext()
        } else {
            showDeviceNotConnectedDialog { discardAcademy() }
            checkupStatusListened = false

            listenToCheckupStatus { _, _, _ ->
                if (checkupStatusListened) return@listenToCheckupStatus

                checkupStatusListened = true
                hideDeviceNotConnectedDialog()
                onNext()
            }
        }
    }

    override fun clearSubscriptions() {
        super.clearSubscriptions()
        // Marking it handled makes any later status callback a no-op.
        checkupStatusListened = true
    }
}
