/*
 * Backs the general impression start screen by delegating to a StartGeneralImpressionStep. When a
 * view is attached, it asks the step to request permissions using the view's activity. It supplies
 * instructions only outside a training flow and forwards onResume to the step. Whether the flow is
 * a training flow comes from the injected StateHolder.
 */
package com.torbevik.ui.exam

import android.app.Activity
import com.torbevik.domain.models.GeneralImpressionInstruction
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.general_impression.StartGeneralImpressionStep
import java.lang.ref.WeakReference
import javax.inject.Inject

class GeneralImpressionPresenter : NavigationStepPresenter<GeneralImpressionPresenter.View, StartGeneralImpressionStep>() {

    @Inject lateinit var stateHolder: StateHolder

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        val activity = view.activeActivity()
        // With no activity, the reference is empty (get() returns null); the weak reference keeps
        // the step from holding the activity alive.
        step?.requestPermissions(WeakReference<Activity>(activity))
    }

    /**
     * The training flow and a null step both yield an empty list, which makes the fragment hide
     * its instruction rows.
     */
    fun getGeneralImpressionInstructions(): List<GeneralImpressionInstruction> {
        return if (isTrainingFlow()) {
            emptyList()
        } else {
            step?.getGeneralImpressionInstructions() ?: emptyList()
        }
    }

    fun onResume() {
        step?.onResume()
    }

    fun isTrainingFlow(): Boolean = stateHolder.getState(StateKey.IsTrainingFlow)

    /**
     * Adds activeActivity so the presenter can reach the current activity through the view.
     */
    interface View: NavigationStepView{
        fun activeActivity(): Activity?
    }

}
