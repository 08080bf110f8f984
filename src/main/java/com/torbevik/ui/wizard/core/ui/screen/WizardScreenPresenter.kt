/*
 * Base presenter for one wizard screen, tying the view's current screen model to an action
 * executor and the controller's shared flow model. onTakeView resets and reconfigures the
 * executor, runs the screen's enter actions, passes the flow model to the serializer and
 * subscribes to SIM-state and model-change events. onDestroy disposes those subscriptions, stops
 * the executor and serializes back into the flow model. The top-right button's visibility,
 * enablement and title are all worked out from the screen's button definition against the flow
 * model, and lifecycle callbacks are forwarded to the executor.
 */
package com.torbevik.ui.wizard.core.ui.screen

import com.torbevik.core.Lifecycle
import com.torbevik.core.extensions.safeDispose
import com.torbevik.data.RxBus
import com.torbevik.domain.interfaces.NetworkAnalyzer
import com.torbevik.flows.core.serializer.FlowSerializer
import com.torbevik.receiver.SimStateChangedReceiver
import com.torbevik.ui.wizard.core.action.WizardActionExecutor
import com.torbevik.ui.wizard.core.action.WizardActionFactory
import com.torbevik.ui.wizard.core.controller.WizardFlowController
import com.torbevik.ui.wizard.core.ext.isEnabled
import com.torbevik.ui.wizard.core.ext.isEnabledOn
import com.torbevik.ui.wizard.core.ext.shouldUse
import com.torbevik.ui.wizard.core.model.WizardScreen
import com.torbevik.ui.wizard.core.ui.ext.strWithFlowModel

import io.reactivex.disposables.Disposable

import javax.inject.Inject

import nucleus.presenter.Presenter

abstract class WizardScreenPresenter<Type : WizardScreen, View : WizardScreenPresenter.View> : Presenter<View>(), Lifecycle {

    protected var data: Type? = null
        private set

    var wizardFlowController: WizardFlowController? = null
        private set

    @Inject
    lateinit var serializer: FlowSerializer

    @Inject
    lateinit var actionFactory: WizardActionFactory

    @Inject
    lateinit var networkAnalyzer: NetworkAnalyzer

    private var simStateDisposable: Disposable? = null

    private var modelObservable: Disposable? = null

    /**
     * Built on first use, so actionFactory must already be injected; the same executor is reused
     * for every view this presenter takes.
     */
    val actionExecutor: WizardActionExecutor by lazy { actionFactory.createActionExecutor() }

    interface View {

        fun wizardController(): WizardFlowController?
        fun showTopRightButton(show: Boolean)
        fun enableTopRightButton(enable: Boolean)
    }

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        @Suppress("UNCHECKED_CAST")
        data = view.wizardController()?.currentScreen() as? Type
        wizardFlowController = view.wizardController()
        actionExecutor.apply {
            // Clearing first stops actions from a previously taken view from piling up before the
            // new set is registered.
            clear()
            setupWizardExecutors(this)
            start()
            // Enter actions run only after setup and start, so the default and automatic actions
            // are already registered.
            data?.enterActionUrls?.let { execute(it) }
        }

        serializer.deserialize(this, view.wizardController()?.flowModel())

        // Re-evaluate hotspot capability whenever the SIM state changes
        simStateDisposable?.safeDispose()
        simStateDisposable = RxBus.listen(SimStateChangedReceiver.SimStateChangeEvent::class.java).subscribe {
            updateValue("hasPotentialForHotSpot", networkAnalyzer.hasPotentialForHotspot(), true)
        }

        modelObservable?.safeDispose()
        modelObservable = wizardFlowController?.observeModelChange()?.subscribe { (key, value) ->
            onModelUpdated(key, value)
        }
    }

    /**
     * Writes through the controller, then refreshes the button. Enablement changes only when the
     * dependencies react to this key, but visibility is recomputed on every call from just this
     * key and value.
     */
    open fun updateValue(key: String, value: Any?, notify: Boolean = false) {
        wizardFlowController?.updateValue(key, value, notify)

        data?.topRightButton?.logicDependencies?.takeIf { it.isEnabledOn(key) }?.let {
            view?.enableTopRightButton(it.isEnabled(value))
        }

        view?.showTopRightButton((data?.topRightButton != null) && data?.topRightButton?.shouldUse(key, value) == true)
    }

    open fun getValue(key: String): Any? {
        return wizardFlowController?.flowModel()?.get(key)
    }

    /**
     * False when there is no screen data or the screen has no top-right button.
     */
    fun shouldShowTopRightButton() = data?.takeIf { it.topRightButton != null }?.topRightButton?.shouldUse(wizardFlowController?.flowModel()) ?: false

    /**
     * A button without logic dependencies counts as enabled; no button at all gives false.
     */
    fun shouldEnableTopRightButton() = data?.topRightButton?.let { it.logicDependencies?.isEnabled(wizardFlowController?.flowModel()) ?: true } ?: false

    fun getTopRightButtonTitle() = data?.topRightButton?.title?.strWithFlowModel(wizardFlowController?.flowModel()) ?: ""

    fun onTopRightButtonClicked() {
        // Reads the controller's screen at click time rather than the cached data.
        view?.wizardController()?.currentScreen()?.topRightButton?.actionUrls?.let {
            execute(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Subscriptions are disposed before the executor stops, so no event can reach a stopped
        // executor.
        simStateDisposable?.safeDispose()
        modelObservable?.safeDispose()
        actionExecutor.apply {
            clear()
            stop()
        }

        // Must run before the controller is cleared, since the flow model is read through it.
        serializer.serialize(this, wizardFlowController?.flowModel())
        wizardFlowController = null
        data = null
    }


    override fun onResume() = actionExecutor.onResume()


    override fun onPause() = actionExecutor.onPause()

    override fun onStart() = actionExecutor.onStart()

    override fun onStop() = actionExecutor.onStop()

    fun execute(action: String) = actionExecutor.execute(action)
    fun execute(actions: List<String>) = actionExecutor.execute(actions)

    protected open fun setupWizardExecutors(actionExecutor: WizardActionExecutor) {
        // Adds nothing when there is no view or controller; automatic actions are added only when
        // the screen defines automaticNavigation.
        view?.let {
            it.wizardController()?.let { controller ->
                actionExecutor.addActions(actionFactory.createWizardDefaultActions(controller, actionExecutor))
                data?.automaticNavigation?.let { navigation ->
                    actionExecutor.addAutomaticActions(actionFactory.createAutomaticActions(navigation, controller, actionExecutor))
                }
            }
        }
    }

    /**
     * No-op hook, called for each key and value change the controller emits while a view is
     * attached.
     */
    protected open fun onModelUpdated(key: String, value: Any?) {}

}
