/*
 * Describes a QR pairing wizard screen as an immutable data class holding its navigation, button,
 * UI and content settings. Its filter override makes sure the screen data list holds no null
 * entries.
 */
package com.torbevik.ui.wizard.core.model

import com.torbevik.domain.generated.IAnalyticsCategoryNames

internal data class WizardQRPairingScreen(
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
    override val progressIndication: ProgressIndication?,
    override val nextButton: WizardButtonData?,
    override val skipButton: WizardButtonData?,
    override val topRightButton: WizardButtonData?,
    override val uiProperties: UIProperties?,
    override val checkLogicDependenciesWhenBack: Boolean?,
    override val videoBg: VideoBg?,
    override val screenData: List<WizardScreenData>,
) : WizardDynamicScreen() {
    override fun filter(): WizardScreen {
        // filterNotNull drops any null entries. The size comparison then shows whether anything
        // was removed. For example, 5 entries with 1 null give sizes 4 and 5, so a copy with the 4
        // entries is returned. Equal sizes return this same instance, so no copy is made.
        val filteredScreenData = screenData.filterNotNull()
        return if (filteredScreenData.size == screenData.size) {
            this
        } else {
            copy(
                screenData = filteredScreenData
            )
        }
    }
}
