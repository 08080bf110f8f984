/*
 * Defines the state and actions behind the height and ethnicity screen: two LiveData values the
 * screen shows, dialogs for entering them, and save or skip handling. Callers pass completion
 * blocks, which lets the caller decide what happens next.
 */
package com.torbevik.ui.ethnicity

import android.content.Context

import androidx.lifecycle.LiveData

import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.model.FlowModelImpl

interface HeightAndEthnicityHelper {

    val heightLiveData: LiveData<String>
    val ethnicityLiveData: LiveData<String>

    /**
     * Callers can call this again with a newer model to reload the shown values.
     */
    fun init(model: FlowModel = FlowModelImpl())

    fun showHeightInputDialog(context: Context, model: FlowModel)

    fun showEthnicityInputDialog(context: Context, model: FlowModel)

    fun hideDialogs()

    fun showSkipDialog(
        shouldSaveEnteredValues: Boolean,
        onNegativeClickBlock: () -> Unit,
    )

    fun saveData(height: String, ethnicity: String, onDataSavedBlock: () -> Unit)

    fun updatePatientIfNeeded(onNextBlock: () -> Unit)

}
