/*
 * Holds the latest clinician dashboard in a BehaviorSubject. fetchDashboard fills it from the
 * repository, clear resets it to an empty dashboard, and readers either take a snapshot or observe
 * changes. The returned Single touches the subject only when someone subscribes and the fetch
 * succeeds; a failure is logged and leaves the previous value in place.
 */
package com.torbevik.feature.clinician_dashboard.domain

import com.torbevik.data.repository.clinician.ClinicianRepository
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

class TytoDefaultClinicianDashboardManager(
    private val clinicianRepository: ClinicianRepository,
    private val settingsManager: SettingsManager,
) : TytoClinicianDashboardManager {

    /**
     * Seeded with an empty dashboard so currentDashboard and new subscribers have a value
     * before any fetch succeeds.
     */
    private val dashboardSubject = BehaviorSubject.createDefault(TytoClinicianDashboard())

    override val currentDashboard get() = dashboardSubject.value ?: TytoClinicianDashboard()

    /**
     * Equal consecutive values are dropped, so a refetch that yields an equal dashboard or a
     * repeated clear does not emit again; this relies on TytoClinicianDashboard equality.
     */
    override val currentDashboardObservable: Observable<TytoClinicianDashboard> get() =
        dashboardSubject.distinctUntilChanged()

    override fun fetchDashboard(): Single<TytoClinicianDashboard> {
        return clinicianRepository.getAssistingClinicianDashboard()
            .map { TytoClinicianDashboard(it) }
            .doOnSuccess { dashboardSubject.onNext(it) }
            .doOnError { TytoLogger.e(TytoModule.TytoModuleGeneral, "TytoDefaultClinicianDashboardManager fetchDashboard failed to fetch dashboard ${it.message}") }
    }

    override fun clear() {
        dashboardSubject.onNext(TytoClinicianDashboard())
    }

    override fun isFeatureEnabled(): Boolean {
        // A missing flag in the user params counts as disabled.
        return settingsManager.getUserParams().enableAssistingClinicianDashboard ?: false
    }

}
