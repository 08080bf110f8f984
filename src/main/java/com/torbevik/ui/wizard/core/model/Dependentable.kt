/*
 * Marks a model whose LogicDependencies, if present, gate enabling and use.
 */
package com.torbevik.ui.wizard.core.model

interface Dependentable {
    val logicDependencies: LogicDependencies?
}
