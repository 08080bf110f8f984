/*
 * Gives the analyzing screen its title from the current step; a missing step or missing title
 * yields an empty string.
 */
package com.torbevik.ui.general.analyzing

import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.steps.AnalyzingStep

class AnalyzingPresenter :
    NavigationStepPresenter<AnalyzingPresenter.View, AnalyzingStep>() {

    interface View : NavigationStepView

    fun getTitle(): String = step?.title ?: ""
}
