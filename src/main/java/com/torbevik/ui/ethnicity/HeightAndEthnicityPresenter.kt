/*
 * Connects the fragment to HeightAndEthnicityHelper and HeightAndEthnicityStep. The helper is
 * loaded from the flow model when a view attaches, and its dialogs are hidden when the view
 * detaches. Saving, and the negative choice in the skip dialog, both move the flow on by calling
 * next. For ethnicity, user privileges decide between a nested selection flow and a simple dialog.
 */
package com.torbevik.ui.ethnicity

import android.content.Context

import androidx.lifecycle.LiveData

import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.presentation.NavigationStepPresenter

import javax.inject.Inject

class HeightAndEthnicityPresenter :
    NavigationStepPresenter<HeightAndEthnicityPresenter.View, HeightAndEthnicityStep>() {

    enum class DialogType(val value: String) {
        HEIGHT("Height"),
        ETHNICITY("Ethnicity")
    }

    interface View : NavigationStepPresenter.NavigationStepView

    @Inject
    lateinit var heightAndEthnicityHelper: HeightAndEthnicityHelper

    @Inject
    lateinit var settingsManager: SettingsManager

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        // If there is no flowModel, init is not called, so the LiveData keeps whatever the helper
        // already holds.
        flowModel?.let { heightAndEthnicityHelper.init(it) }
    }

    fun getHeightLiveData(): LiveData<String> = heightAndEthnicityHelper.heightLiveData

    fun getEthnicityLiveData(): LiveData<String> = heightAndEthnicityHelper.ethnicityLiveData

    override fun onDropView() {
        super.onDropView()
        // Hides dialogs so none stay on screen after their view is detached.
        heightAndEthnicityHelper.hideDialogs()
    }

    fun saveData(height: String, ethnicity: String) {
        heightAndEthnicityHelper.saveData(
            height = height,
            ethnicity = ethnicity,
            onDataSavedBlock = ::next
        )

    }

    fun showSkipDialog(shouldSaveEnteredValues: Boolean) {
        heightAndEthnicityHelper.showSkipDialog(
            shouldSaveEnteredValues = shouldSaveEnteredValues,
            onNegativeClickBlock = ::next
        )
    }

    fun showHeightInputDialog(context: Context) {
        flowModel?.let { heightAndEthnicityHelper.showHeightInputDialog(context, it) }
    }

    fun showEthnicitySelection(context: Context) {
        val userPrivileges = settingsManager.getUserPrivileges()
        // Both flags must be true for the selection screen to open. For example,
        // usePatientSearch=true with enableSettingsPatientEthnicity=false falls through to the
        // dialog.
        if (userPrivileges.usePatientSearch.and(userPrivileges.enableSettingsPatientEthnicity)) {
            step?.openEthnicitySelectionScreen {
                // Reloads the helper from the model the selection flow returns, so the ethnicity
                // shown on screen reflects the new choice.
                heightAndEthnicityHelper.init(it)
            }
        } else {
            flowModel?.let { heightAndEthnicityHelper.showEthnicityInputDialog(context, it) }
        }
    }

    fun shouldDisplayBackButton(): Boolean {
        // Falls back to showing the back button when no step is attached.
        return step?.shouldDisplayBackButton() ?: true
    }

}
