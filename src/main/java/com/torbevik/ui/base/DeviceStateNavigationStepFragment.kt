/*
 * Navigation step fragment that shows the device connection state in its toolbar. It adds itself
 * as a menu provider once the view exists. It builds the menu, makes the device state item open
 * pairing, and asks the presenter to resend the status. Each presenter callback becomes a
 * DeviceConnectionState, which is stored, drawn on the menu and followed by a connection alert
 * refresh.
 */
package com.torbevik.ui.base

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.core.view.MenuProvider

import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.helper.applyBranding
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.reportPairDeviceAnalytics
import com.torbevik.ui.helper.updateDeviceState
import com.torbevik.ui.helper.wireToDevice
import com.torbevik.ui.widget.device_connection.DeviceConnectionState

abstract class DeviceStateNavigationStepFragment<P : DeviceStateNavigationStepPresenter<*, *>, R : Any> :
    NavigationStepFragment<P, R>(),
    MenuProvider,
    DeviceStateNavigationStepPresenter.View {
    /**
     * Stays null until onCreateMenu runs, so a state reported earlier is only kept in
     * currentDeviceState.
     */
    private var toolbarMenu: Menu? = null
    protected var currentDeviceState: DeviceConnectionState = DeviceConnectionState.DISCONNECTED


    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(com.torbevik.R.menu.device_tutorial, menu)
        toolbarMenu = menu
        toolbarMenu?.findItem(com.torbevik.R.id.tutorials)?.isVisible = false
        toolbarMenu?.findItem(com.torbevik.R.id.messages)?.isVisible = false

        menu.findItem(com.torbevik.R.id.device_state)?.actionView?.onClick {
            // Reports the state set by the last presenter callback, or DISCONNECTED if none has
            // arrived.
            reportPairDeviceAnalytics(currentDeviceState, "Click")
            presenter.showPairingScreen()
        }

        menu.applyBranding()

        toolbarMenu?.wireToDevice()
        // Resends the status so the newly built menu shows it, even if callbacks arrived before
        // the menu existed.
        presenter.updateDeviceStatus()
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Returning false leaves every item selection to other handlers.
        return false
    }


    override fun onDeviceOnline(isUpdated: Boolean) {
        updateDeviceState(DeviceConnectionState.CONNECTED, isUpdated)
    }

    override fun onDeviceOffline(isUpdated: Boolean) {
        updateDeviceState(DeviceConnectionState.DISCONNECTED, isUpdated)
    }

    override fun onDeviceError(isUpdated: Boolean) {
        updateDeviceState(DeviceConnectionState.INCOMPATIBLE, isUpdated)
    }

    override fun onDeviceConnecting(isUpdated: Boolean) {
        updateDeviceState(DeviceConnectionState.CONNECTING, isUpdated)
    }

    override fun onDeviceConnectionLost(isUpdated: Boolean) {
        // No fixed state is drawn here; instead the presenter re-reads the current status and
        // calls back with it.
        presenter.updateDeviceStatus()
    }

    protected open fun updateDeviceState(state: DeviceConnectionState, isUpdated: Boolean) {
        currentDeviceState = state
        toolbarMenu?.updateDeviceState(state, isUpdated, true)
        presenter.updateConnectionAlerts()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addMenuProvider(this, viewLifecycleOwner)
    }

}
