/*
 * Declares an unscoped child graph, opened through AppComponent.view(), that fills the @Inject
 * members of four custom views. It adds no modules, so it serves only bindings from the app graph
 * and unscoped constructor-injected types.
 */
package com.torbevik.di

import com.torbevik.feature.clinician_dashboard.ui.view.TytoClinicianDashboardView
import com.torbevik.ui.dialer.TytoDialerView
import com.torbevik.ui.widget.ExoPlayerView
import com.torbevik.ui.widget.device_connection.DeviceConnectionIndicatorView

import dagger.Subcomponent

@Subcomponent
interface ViewComponent {
    fun inject(dialer: TytoDialerView)
    fun inject(deviceConnectionIndicator: DeviceConnectionIndicatorView)
    fun inject(dashboardView: TytoClinicianDashboardView)
    fun inject(view: ExoPlayerView)
}
