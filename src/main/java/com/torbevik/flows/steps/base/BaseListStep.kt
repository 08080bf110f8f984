/*
 * Walks a list of models one position at a time inside a single navigation step. Forward and back
 * moves change the position and redraw through `refreshUI` until the list runs out; then they hand
 * control to the parent step's navigation. Going back first passes the current position to
 * `cleanUpModelAtPosition`. Subclasses supply the models and both hooks; the position, list and
 * questionnaire id are held through saved-state delegates.
 */
package com.torbevik.flows.steps.base

import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.flows.core.step.savedStateDelegate
import com.torbevik.flows.core.step.savedStateNotNullDelegate

abstract class BaseListStep<Model>: DispatchNavigationStep() {

    /**
     * Index into `models`, defaulting to 0; it changes only by ±1 in `onNext`/`onBack`, or is
     * reset in `onEnter`.
     */
    protected var position: Int by savedStateNotNullDelegate("FlowModelConsts_FLOW_POSITION", 0)
    protected var models: List<Model>? by savedStateDelegate("FlowModelConsts_FLOW_MODELS")
    protected var questionnaireId: Int? by savedStateDelegate("FlowModelConsts_QUESTIONNAIRE_ID")

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        // With a non-empty list, the stored position is redrawn as is. Otherwise all three fields
        // are cleared, so no position or id from an earlier list carries over.
        if (models?.isNotEmpty() == true) {
            refreshUI()
        } else {
            position = 0
            models = null
            questionnaireId = null
        }
    }

    override fun onNext() {
        if (models?.isNotEmpty() == true) {
            models?.apply {
                val newPosition = position + 1
                // Example: size 3, position 2 gives newPosition 3, which is not < 3, so the step
                // moves on while position stays 2.
                if (newPosition >= 0 && newPosition < size) {
                    position += 1
                    refreshUI()
                } else {
                    super.onNext()
                }
            }
        } else {
            super.onNext()
        }
    }

    override fun onBack() {
        if (models?.isNotEmpty() == true) {
            models?.apply {
                val currentPosition = position
                if (currentPosition >= 0 && currentPosition < size) {
                    // Cleanup runs even when the step is about to be left at position 0.
                    cleanUpModelAtPosition(currentPosition)
                }

                val newPosition = currentPosition - 1
                // At position 0, newPosition is -1, so back navigation goes to the parent step
                // instead.
                if (newPosition >= 0 && newPosition < size) {
                    position -= 1
                    refreshUI()
                } else {
                    super.onBack()
                }
            }
        } else {
            super.onBack()
        }
    }

    protected abstract fun refreshUI()
    protected abstract fun cleanUpModelAtPosition(pos: Int)
}
