/*
 * Keeps the chosen strategy in a companion property shared by every instance. It starts as
 * Default, and each setStrategy call overwrites it.
 */
package com.torbevik.ui.helper.resources

class TytoResourcesStrategyManagerImpl : TytoResourcesStrategyManager {

    companion object {

        var tytoResourcesStrategy: TytoResourcesStrategy = TytoResourcesStrategy.Default

    }

    override fun setStrategy(tytoResourcesStrategy: TytoResourcesStrategy) {
        TytoResourcesStrategyManagerImpl.tytoResourcesStrategy = tytoResourcesStrategy
    }

}
