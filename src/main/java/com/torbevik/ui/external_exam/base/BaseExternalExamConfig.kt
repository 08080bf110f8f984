/*
 * Gives ExternalExamConfig implementations defaults, so subclasses override only the members whose
 * answer differs.
 */
package com.torbevik.ui.external_exam.base

import com.torbevik.flows.core.step.Step

abstract class BaseExternalExamConfig() : ExternalExamConfig {

    override fun eeUnit(): String {
        return ""
    }

    override fun eeLocalizedUnit(): String {
        return ""
    }

    override fun eeLocalizedSecondUnitOrEmpty(): String {
        return ""
    }

    override fun eeSecondUnitOrEmpty(): String {
        return ""
    }

    /**
     * Null means the config attaches no action to a Step.
     */
    override fun getAction(): ((Step) -> Unit)? {
        return null
    }
}
