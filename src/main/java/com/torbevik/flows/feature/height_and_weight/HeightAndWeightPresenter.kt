/*
 * Presenter for the height and weight screen that holds no state of its own and hands each call to
 * the injected DefaultHeightAndWeightHelper. onTakeView initializes the helper with the flow
 * model. The helper then drives the dialogs and the two LiveData streams, and it runs the save.
 * The flow advances only when the helper calls back after saving.
 */
package com.torbevik.flows.feature.height_and_weight

import android.content.Context
import androidx.lifecycle.LiveData
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import javax.inject.Inject

class HeightAndWeightPresenter :
    NavigationStepPresenter<HeightAndWeightPresenter.View, HeightAndWeightStep>() {

    @Inject
    lateinit var heightAndWeightHelper: DefaultHeightAndWeightHelper

    override fun onTakeView(view: View) {
        super.onTakeView(view)

        // Runs on every view attach, and does nothing when there is no flow model.
        flowModel?.let { heightAndWeightHelper.init(it) }
    }

    // Height Info
    val heightLiveData: LiveData<String>
        get() = heightAndWeightHelper.heightLiveData

    /**
     * Getters read the helper on each access rather than caching the LiveData.
     */
    val weightLiveData: LiveData<String>
        get() = heightAndWeightHelper.weightLiveData


    fun saveData(height: String, weight: String) {
        heightAndWeightHelper.saveData(height, weight) {
            // next() runs only if and when the helper invokes the completion callback.
            next()
        }
    }

    fun showSkipDialog(shouldSaveEnteredValues: Boolean) {
        heightAndWeightHelper.showSkipDialog(shouldSaveEnteredValues) {
        }
    }

    fun showHeightInputDialog(context: Context) {
        // Without a flow model the tap is silently ignored.
        flowModel?.let {
            heightAndWeightHelper.showHeightInputDialog(context, it)
        }
    }

    fun showWeightInputDialog(context: Context) {
        flowModel?.let {
            heightAndWeightHelper.showWeightInputDialog(context, it)
        }
    }


    fun shouldDisplayBackButton(): Boolean = true

    interface View : NavigationStepView

    /**
     * Pairs each input dialog kind with a string value.
     */
    enum class DialogType(val value: String) {
        HEIGHT("Height"),
        WEIGHT("Weight")
    }
}
