/*
 * Builds the list of custom field entries from the flow model, shows the custom field screen, and
 * writes the list back under the custom fields key when saving. The entries come from
 * getCustomFields, which is told whether the user is logged in, and customField reads and writes
 * the entry at the current position.
 */
package com.torbevik.flows.feature.registration.steps

import com.torbevik.domain.models.CustomFieldEntry
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.base.DispatchNavigationVectorStep
import com.torbevik.flows.feature.registration.getCustomFields

import javax.inject.Inject

class CustomFieldsStep : DispatchNavigationVectorStep<CustomFieldEntry>() {
    @Inject
    lateinit var settingsManager: SettingsManager
    @FlowSerialize(key = "FlowModelConsts_IS_CONFIRM_MODE")
    var isConfirmMode: Boolean? = null
    @FlowSerialize(key = "FlowModelConsts_IS_EDIT_MODE")
    var isEditableMode: Boolean? = null


    override fun refreshUI() {
        dispatchScreen("tyto://registration_flow?extra_screen=CUSTOM_FIELD")
    }

    public override fun createModels(model: FlowModel): List<CustomFieldEntry> {
        return model.getCustomFields(settingsManager.isUserLoggedIn())
    }

    override fun cleanUpModelAtPosition(position: Int) {
        // Clearing only blanks the entry's value. The entry stays in the list, so the list keeps
        // its size and positions do not shift.
        models[position].value = ""
    }

    override fun saveModel(model: FlowModel) {
        super.saveModel(model)
        model.add("FlowModelConsts_CUSTOM_FIELDS", models)
    }

    var customField : CustomFieldEntry
        get() = models[position]
        set(value) { models[position] = value }
}
