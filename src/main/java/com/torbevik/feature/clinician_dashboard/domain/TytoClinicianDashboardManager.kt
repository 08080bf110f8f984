/*
 * Dashboard access contract: a feature check, a stream and snapshot of the current dashboard, a
 * one-shot fetch, and clear.
 */
package com.torbevik.feature.clinician_dashboard.domain

import io.reactivex.Observable
import io.reactivex.Single

interface TytoClinicianDashboardManager {
    fun isFeatureEnabled(): Boolean
    val currentDashboardObservable: Observable<TytoClinicianDashboard>
    val currentDashboard: TytoClinicianDashboard
    fun fetchDashboard(): Single<TytoClinicianDashboard>
    fun clear()
}
