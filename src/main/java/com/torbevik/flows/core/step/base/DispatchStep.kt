/*
 * Base step that a flow drives through runStep. It holds the model, callback and UI context for
 * one run, and ends that run through one of four navigation methods. onNext serializes the model
 * and state, while back, discard and skip clear them. dispatchCallback marks the step ended,
 * exits, reports the action once, then drops the run's references. dispose ends the step from
 * outside without calling the callback.
 */
package com.torbevik.flows.core.step.base

import com.torbevik.TorbeVikApplication
import com.torbevik.core.extensions.safeDispose
import com.torbevik.data.repository.exam.ExamRepository
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.serializer.FlowSerializer
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.TytoRunStepData
import com.torbevik.flows.core.step.delegate.StepDelegate
import com.torbevik.flows.core.step.delegate.StepDelegateImpl
import com.torbevik.flows.core.step.isActive
import com.torbevik.flows.core.step.isForward
import com.torbevik.flows.core.step.isNew
import com.torbevik.flows.core.step.navigateAccordingToFlowDirection
import com.torbevik.flows.core.step.ui.TytoFlowUiContext
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.Injector

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.util.UUID

import javax.inject.Inject

/**
 * Base class for flow step
 */
abstract class DispatchStep(
    override val delegate: StepDelegate = StepDelegateImpl(), override val id: String = UUID.randomUUID().toString()
) : com.torbevik.flows.core.step.Step {

    @Inject
    lateinit var examRepository: ExamRepository

    @Inject
    lateinit var flowSerializer: FlowSerializer

    override var currentFlow: com.torbevik.flows.core.flow.Flow? = null

    /**
     * Step-local and kept across reset; emptied only by releaseState.
     */
    val savedState: FlowModel = FlowModelImpl()
    private var innerModel: FlowModel? = null
    private var innerUiContext: TytoFlowUiContext? = null

    /**
     * Moves from New to Active in runStep, then to Ended in dispatchCallback or Disposed in
     * dispose.
     */
    protected var stepState: com.torbevik.flows.core.step.StepState = com.torbevik.flows.core.step.StepState.New()
        private set
    override val uiContext: TytoFlowUiContext? get() = innerUiContext
    override val state: com.torbevik.flows.core.step.StepState get() = stepState
    /**
     * Throws outside a run, before runStep or after reset. modelSafe returns null instead.
     */
    override val model: FlowModel get() = innerModel ?: throw IllegalArgumentException("Model is null")
    override val modelSafe: FlowModel? get() = innerModel

    private var stepCallback: ((com.torbevik.flows.core.step.Step, com.torbevik.flows.core.step.StepAction) -> Unit)? = null

    /**
     * A failed injection is only logged, so the lateinit fields stay unset and throw on first
     * access.
     */
    init {
        // Injects dependencies into this step when the injector supports it
        val injector = Injector(TorbeVikApplication.appComponent.step())
        try {
            if (injector.isInjectable(this)) injector.inject(this)
        } catch (e: Exception) {
            TytoLogger.e(TytoModule.TytoModuleGeneral, "DispatchStep.kt:init() Cannot inject step")
        }
    }

    /**
     * Called when the step should execute
     */
    open fun onEnter(flowDirection: FlowDirection) {
    }

    override fun runStep(model: FlowModel, flowDirection: FlowDirection, callback: (com.torbevik.flows.core.step.Step, com.torbevik.flows.core.step.StepAction) -> Unit) {
        this.runStep(TytoRunStepData(model, flowDirection, callback))
    }

    override fun runStep(stepData: TytoRunStepData) {
        innerModel = stepData.model
        stepCallback = stepData.callback
        this.innerUiContext = stepData.uiContext

        // Set Active before deserializing and the canUse check, so navigation methods called from
        // here pass their Active guard.
        stepState = com.torbevik.flows.core.step.StepState.Active()

        // Must follow the innerModel assignment, since the model getter throws while it is null.
        flowSerializer.deserialize(this, model)

        if (!canUse(stepData.model, stepData.flowDirection)) {
            navigateAccordingToFlowDirection(stepData.flowDirection)
        } else {
            onEnter(stepData.flowDirection)
        }
    }

    override fun dispose(model: FlowModel) {
        // A New step has stored nothing, so release is skipped. doExit runs only for an Active
        // step, because an Ended one already exited in dispatchCallback.
        val wasActive = isActive()
        val isNew = isNew()
        stepState = com.torbevik.flows.core.step.StepState.Disposed()
        if (!isNew) {
            releaseModel(model)
            releaseState()
        }
        if (wasActive) doExit()
    }

    protected open fun saveModel(model: FlowModel) {
        flowSerializer.serialize(this, model)
    }

    protected open fun releaseModel(model: FlowModel) {
        flowSerializer.clear(this, model)
    }

    protected open fun releaseState() {
        savedState.clear()
    }

    protected open fun saveState() {
    }

    protected fun addDisposable(disposable: Disposable): Boolean {
        return compositeDisposable.add(disposable)
    }

    override fun onNext() {
        // After ending, the state is Ended, so repeated navigation calls are ignored.
        if (stepState !is com.torbevik.flows.core.step.StepState.Active) return
        saveModel(model)
        saveState()
        dispatchCallback(com.torbevik.flows.core.step.StepAction.NEXT)
    }

    override fun onBack() {
        if (stepState !is com.torbevik.flows.core.step.StepState.Active) return
        releaseModel(model)
        releaseState()
        dispatchCallback(com.torbevik.flows.core.step.StepAction.BACK)
    }

    override fun onDiscard() {
        if (stepState !is com.torbevik.flows.core.step.StepState.Active) return
        releaseModel(model)
        releaseState()
        dispatchCallback(com.torbevik.flows.core.step.StepAction.DISCARD)
    }

    override fun onSkip() {
        if (stepState !is com.torbevik.flows.core.step.StepState.Active) return
        releaseModel(model)
        releaseState()
        dispatchCallback(com.torbevik.flows.core.step.StepAction.SKIP)
    }

    override fun cleanUp(model: FlowModel) {
        releaseModel(model)
        releaseState()
    }

    override fun canGoBackToThisWithBackButton(): Boolean {
        return true
    }

    /**
     * Default is forward only, so a step met while going back is passed over by runStep.
     */
    override fun canUse(model: FlowModel, flowDirection: FlowDirection): Boolean {
        return flowDirection.isForward()
    }

    open fun onExit() {
    }

    protected fun dispatchCallback(action: com.torbevik.flows.core.step.StepAction) {
        // Ended is set first, so navigation calls made during onExit or the callback hit the
        // Active guard.
        stepState = com.torbevik.flows.core.step.StepState.Ended(action)
        // Subscriptions are disposed and onExit runs before the next step is reported.
        doExit()
        val callback = stepCallback ?: throw IllegalArgumentException("StepCallback is null")
        // Cleared before invoking so the callback fires at most once.
        stepCallback = null
        callback.invoke(this, action)
        reset()
    }

    /**
     * Replaced after each dispose so addDisposable works on the next run.
     */
    private var compositeDisposable = CompositeDisposable()

    private fun doExit() {
        compositeDisposable.safeDispose()
        compositeDisposable = CompositeDisposable()
        onExit()
    }

    /**
     * Leaves savedState and stepState untouched.
     */
    private fun reset() {
        innerModel = null
        stepCallback = null
        innerUiContext = null
    }
}
