package com.torbevik.ui.wizard.core.model

import com.torbevik.domain.generated.IAnalyticsCategoryNames

/**
 * Screen model for WizardSelectWifiSsidScreen - used to select Wi-Fi SSID
 */
data class WizardSelectWifiSsidScreen(
    override val screenKey: String,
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
    val nextButton: WizardButtonData?,
    val skipButton: WizardButtonData?
) : WizardScreen()
