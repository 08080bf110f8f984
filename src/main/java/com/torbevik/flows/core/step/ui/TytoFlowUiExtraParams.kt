/*
 * Carries optional extra arguments for a step; the one form declared here wraps an Android Bundle.
 */
package com.torbevik.flows.core.step.ui

import android.os.Bundle

sealed class TytoFlowUiExtraParams {
    data class TytoFlowUiBundleExtraParams(val bundle: Bundle) : TytoFlowUiExtraParams()
}
