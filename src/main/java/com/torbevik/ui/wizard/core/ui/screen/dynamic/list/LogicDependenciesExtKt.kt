package com.torbevik.ui.wizard.core.ui.screen.dynamic.list

import com.torbevik.ui.wizard.core.ext.shouldUse
import com.torbevik.ui.wizard.core.model.WizardScreenData

/**
 * Items without a dependsOn key look up the empty string, and a null getValue gives a null value.
 */
fun List<WizardScreenData>.filterDependents(getValue: ((key: String) -> Any?)?): List<WizardScreenData> {
    return filter {
        val key = it.logicDependencies?.dependsOn
        val value = getValue?.invoke(key ?: "")

        it.shouldUse(key, value)
    }
}

/**
 * Returns positions in the given list, so the list must be the one the adapter currently shows.
 */
fun findDependentItems(key: String, items: List<WizardScreenData>): List<Int> {
    return items.mapIndexedNotNull { index, it ->
        if (it.shouldUpdate(key)) {
            index
        } else {
            null
        }
    }
}
