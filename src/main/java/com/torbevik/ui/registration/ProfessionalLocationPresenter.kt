/*
 * Loads the user's locations from SettingsManager when a view attaches. It sends them to the view
 * with the step's current selection and the location name, and maps a typed name back to a
 * UserLocation. The cached list is empty until onTakeView runs, so isValid returns false before
 * then. Names are compared exactly, and the first match wins if a name is duplicated.
 */
package com.torbevik.ui.registration

import com.torbevik.domain.models.UserLocation
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.core.presentation.RegistrationStepPresenter
import com.torbevik.flows.feature.registration.steps.ProfessionalLocationStep

import javax.inject.Inject

class ProfessionalLocationPresenter :
    RegistrationStepPresenter<ProfessionalLocationPresenter.View, ProfessionalLocationStep>() {

    @Inject lateinit var settingsManager: SettingsManager

    private var locations: List<UserLocation> = emptyList()

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        // Reloaded each time a view attaches, so isValid and the selection always use the latest
        // list.
        locations = settingsManager.getUserParams().userLocations
        view.displayLocations(locations, step?.getSelectedLocation()?.name)
        view.displayLocationName(settingsManager.getUserParams().locationName)
    }

    fun isValid(name: String) = locations.firstOrNull { it.name == name } != null

    /**
     * If no location matches, the step's selection is left unchanged, but next() still runs.
     */
    fun selectLocationAndGoNext(name: String) {
        locations.firstOrNull { it.name == name }?.let { location ->
            step?.setSelectedLocation(location)
        }
        next()
    }

    interface View : NavigationStepPresenter.NavigationStepView {
        fun displayLocations(locations: List<UserLocation>, selectedLocation: String?)
        fun displayLocationName(name: String)
    }
}
