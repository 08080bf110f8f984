/*
 * Declares the single operation that replaces the active string lookup strategy.
 */
package com.torbevik.ui.helper.resources

interface TytoResourcesStrategyManager {
    fun setStrategy(tytoResourcesStrategy: TytoResourcesStrategy)
}
