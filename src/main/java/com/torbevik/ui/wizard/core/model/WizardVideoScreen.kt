/*
 * Immutable value type for one wizard screen, combining the settings overridden from WizardScreen
 * with a non-null WizardVideoData that, unlike most settings here, has no null option.
 */
package com.torbevik.ui.wizard.core.model

import com.torbevik.domain.generated.IAnalyticsCategoryNames

/**
 * As a data class, equality, hashCode and copy cover all fourteen constructor properties, so two
 * screens differing only in videoScreenData are unequal.
 */
data class WizardVideoScreen(
    override val screenKey: String, // field is required
    override val analyticsKey: IAnalyticsCategoryNames?,
    override val enableBackButton: Boolean?,
    override val fadeInNavigationButtonsAfterDelay: Long?,
    override val condition: List<String>?,
    override val logicDependencies: LogicDependencies?,
    override val automaticNavigation: List<String>?,
    override val enterActionUrls: List<String>?,
    override val backActions: List<String>?,
    override val restrictNavigationTo: List<String>?,
    override val topRightButton: WizardButtonData?,
    override val uiProperties: UIProperties?,
    override val checkLogicDependenciesWhenBack: Boolean?,
    val videoScreenData: WizardVideoData
) : WizardScreen()
