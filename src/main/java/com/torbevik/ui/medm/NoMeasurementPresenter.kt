/*
 * Adds nothing to the base navigation-step presenter except its view type.
 */
package com.torbevik.ui.medm

import com.torbevik.flows.core.presentation.NavigationStepPresenter

class NoMeasurementPresenter :
    NavigationStepPresenter<NoMeasurementPresenter.View, NoMeasurementStep>() {
    interface View : NavigationStepPresenter.NavigationStepView
}
