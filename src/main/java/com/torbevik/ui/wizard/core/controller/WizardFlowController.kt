package com.torbevik.ui.wizard.core.controller

import com.torbevik.flows.core.model.FlowModel
import com.torbevik.ui.wizard.core.model.WizardScreen
import io.reactivex.Observable

interface WizardFlowController {

    fun init(wizard: List<WizardScreen>, model: FlowModel?)

    fun flowModel(): FlowModel?

    fun next()

    fun back(force: Boolean = false)

    // exit flow
    fun skip()

    /**
     * Returns whether the target screen was found, usable and shown.
     */
    fun goTo(key: String, force: Boolean = false): Boolean

    // If the screen can't be reached, exits the flow when allowExit is true, otherwise returns false
    fun backTo(key: String, allowExit: Boolean, force: Boolean = false): Boolean

    fun currentScreen(): WizardScreen?

    fun updateValue(key: String, value: Any?, notify: Boolean = false)

    fun removeValue(key: String, notify: Boolean = false)

    /**
     * Emits only changes made with notify set; a removal emits a null value.
     */
    fun observeModelChange(): Observable<Pair<String, Any?>>

    /**
     * True when the current screen was reached by going back.
     */
    fun isLastScreenFromBackStack(): Boolean

    fun lastAction(): WizardNavigationAction?

    fun backStackCount(): Int
}
