/*
 * Pages through a list of models inside one step. It moves position and calls refreshUI, and hands
 * navigation to the base step only when position would leave the list. The list and position are
 * restored from savedState on entry and written back in saveState, which the base runs on onNext.
 * If no list was saved, createModels builds one from the flow model.
 */
package com.torbevik.flows.core.step.base

import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.step.FlowDirection

private const val FLOW_MODELS = "DispatchNavigationVectorStep_FLOW_MODELS"
private const val FLOW_POSITION = "DispatchNavigationVectorStep_FLOW_POSITION"

abstract class DispatchNavigationVectorStep<Model> : DispatchNavigationStep() {

    protected var position = 0
        private set

    protected var models: MutableList<Model> = mutableListOf()
        private set

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        // Missing keys fall back to position 0 and an empty list.
        position = savedState[FLOW_POSITION, 0]

        models = savedState[FLOW_MODELS, mutableListOf<Model>()]

        // An empty restored list counts as nothing saved and is rebuilt.
        if (models.isEmpty()) {
            models = createModels(model).toMutableList()
        }

        refreshUI()
    }

    /**
     * The current model is cleaned up before moving. For example, with 3 models at position 0,
     * model 0 is cleaned, -1 is out of range, and super.onBack leaves the step.
     */
    override fun onBack() {
        if (position >= 0 && position < models.size) {
            cleanUpModelAtPosition(position)
        }

        if (position - 1 in 0 until models.size) {
            position--
            refreshUI()
        } else {
            super.onBack()
        }
    }

    /**
     * With 3 models at position 2, index 3 is out of range, so super.onNext saves and leaves the
     * step.
     */
    override fun onNext() {
        if (position + 1 in 0 until models.size) {
            position++
            refreshUI()
        } else {
            super.onNext()
        }
    }

    /**
     * Usable in either direction if a non-empty model list is saved or createModels returns one.
     */
    override fun canUse(model: FlowModel, flowDirection: FlowDirection): Boolean {
        return (savedState[FLOW_MODELS] as Collection<*>?).let {
            it != null && it.isNotEmpty()
        } || createModels(model).isNotEmpty()
    }

    abstract fun refreshUI()
    abstract fun createModels(model: FlowModel): List<Model>
    abstract fun cleanUpModelAtPosition(position: Int)

    override fun saveState() {
        super.saveState()
        // Save the state of the list and position
        savedState.add(FLOW_MODELS, models)
        savedState.add(FLOW_POSITION, position)
    }
}
