/*
 * Sealed base for wizard screen content items; it decides whether an item must refresh when a key
 * changes.
 */
package com.torbevik.ui.wizard.core.model

import com.torbevik.ui.wizard.core.ext.isDependsOn
import com.torbevik.ui.wizard.core.ext.isEnabledOn

sealed class WizardScreenData : DependentableAndConditionable {
    abstract val code: String?
    abstract val renderActionUrls: List<String>?
    abstract val uiProperties: UIProperties?

    open fun shouldUpdate(changedKey: String): Boolean = this.logicDependencies
        ?.run {
            // Returns true when the key enables or is depended on. `or` evaluates both checks, and
            // null dependencies give false.
            isEnabledOn(changedKey) or isDependsOn(changedKey)
        } ?: false
}
