package com.torbevik.flows.core.step.ui.factory

import androidx.fragment.app.Fragment

import com.torbevik.flows.core.step.ui.TytoFlowUi
import com.torbevik.flows.core.step.ui.TytoFlowUiExtraParams
import com.torbevik.flows.core.step.ui.TytoFlowUiParams

/**
 * Interface defining UI elements construction from a provided context.
 *
 * Users are expected to extend this interface to provide their own UI
 * in flow steps which consume a TytoFlowUI.
 */
interface TytoFlowUiFactory {
    /**
     * Given a UI implementation key identifying a TytoFlowUI, construct an UI element.
     *
     * Users can provide implementations for these methods to identify and map UI implementations,
     * to be created and returned as expected input for steps using said implementations.
     *
     * @param uiKey String indicating the UI type to be constructed.
     * @param params [TytoFlowUiParams] for the UI to be constructed.
     * @return [TytoFlowUi] instance.
     */
    fun constructUI(uiKey: String, params: TytoFlowUiParams): TytoFlowUi?

    /**
     * Builds a Fragment for the given UI key; the bundle extra params are optional and default to
     * null, so callers with nothing to pass can omit them.
     */
    fun constructFragment(uiKey: String, params: TytoFlowUiExtraParams.TytoFlowUiBundleExtraParams? = null): Fragment?

}
