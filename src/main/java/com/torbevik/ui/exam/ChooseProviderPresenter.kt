/*
 * Links the provider-choice screen to ChooseProviderStep. On resume it lets the step
 * auto-continue; otherwise it shows the step's cached providers or fetches them when there are
 * none. Most calls go through step?. and do nothing while no step is attached.
 */
package com.torbevik.ui.exam

import com.torbevik.domain.models.ClinicianEntry
import com.torbevik.domain.models.ProviderEntry
import com.torbevik.domain.settings.SettingsController
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.core.step.isActive
import com.torbevik.flows.steps.ChooseProviderStep
import com.torbevik.ui.base.OperationView

import javax.inject.Inject

open class ChooseProviderPresenter : NavigationStepPresenter<ChooseProviderPresenter.View, ChooseProviderStep>() {

    @Inject
    lateinit var settingsController: SettingsController

    fun onResume() {
        // A null step makes this null, not false, so nothing loads; only an explicit false from
        // tryAutoContinue leads to showing or fetching providers.
        if (step?.tryAutoContinue() == false) {
            val providers = step?.providers
            if (providers.isNullOrEmpty()) {
                refreshClinician()
            } else {
                handleProviders(providers)
            }
        }
    }

    fun refreshClinician() {
        val step = step
        // With an inactive step or no attached view it returns before showProgress, so no spinner
        // is left running.
        if (step == null || !step.isActive() || view == null) return
        view?.showProgress()
        val disposable = step.refreshClinicians()
            .subscribe({
                view?.hideProgress()
                handleProviders(it)
            }, {
                view?.hideProgress()
            })
        addDisposable(disposable)
    }

    open fun selectProvider(provider: ProviderEntry) = step?.selectProvider(provider)

    interface View : OperationView, NavigationStepView {
        fun showProgress()
        fun setProviders(providers: List<ProviderEntry>)
        fun hideProgress()
    }

    fun playTutorial() {
        step?.playTutorial()
    }

    fun showAvailabilityHours(entry: ClinicianEntry) {
        step?.showAvailableHoursDialog(entry)
    }

    fun isOffline(): Boolean = step?.isOffline() ?: false

    fun clinicianSelectionMessage(): String {
        return settingsController.getServerResource("CLINICIAN_SELECTION_MESSAGE").orEmpty()
    }

    /**
     * Negation of offline; a missing step counts as online, so status is shown.
     */
    fun shouldShowStatus(): Boolean = !(step?.isOffline() ?: false)

    private fun handleProviders(providers: List<ProviderEntry>) {
        view?.setProviders(providers)
    }
}
