/*
 * Wizard action with URLs, gated by logic dependencies and condition strings.
 */
package com.torbevik.ui.wizard.core.model

open class Action(
    override val logicDependencies: LogicDependencies?,
    override val condition: List<String>?,
    open val actionUrls: List<String>?,
) : DependentableAndConditionable
