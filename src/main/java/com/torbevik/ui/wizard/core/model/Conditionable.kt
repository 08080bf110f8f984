/*
 * Marks a model with condition strings that shouldUse sends to the condition manager.
 */
package com.torbevik.ui.wizard.core.model

interface Conditionable {
    val condition: List<String>?
}
