/*
 * Sealed base for wizard screens that declares the navigation, analytics and UI settings each
 * screen supplies. Its filter hook returns the screen unchanged unless a subclass overrides it.
 */
package com.torbevik.ui.wizard.core.model

import com.torbevik.domain.generated.IAnalyticsCategoryNames

sealed class WizardScreen :
    DependentableAndConditionable {

    /**
     * screenKey is the only setting here that cannot be null.
     */
    abstract val screenKey: String
    abstract val analyticsKey: IAnalyticsCategoryNames?
    abstract val enableBackButton: Boolean?
    abstract val fadeInNavigationButtonsAfterDelay: Long?
    abstract val enterActionUrls: List<String>?
    abstract val backActions: List<String>?
    abstract val restrictNavigationTo: List<String>?
    abstract val checkLogicDependenciesWhenBack: Boolean?
    abstract val automaticNavigation: List<String>?
    abstract val uiProperties: UIProperties?
    abstract val topRightButton: WizardButtonData?

    open fun filter(): WizardScreen = this
}
