/*
 * Describes a dynamic wizard screen whose content is a list of WizardScreenData entries, along
 * with its navigation, button, analytics and UI settings. Its filter method returns a screen whose
 * entry list has null entries removed.
 */
package com.torbevik.ui.wizard.core.model

import com.torbevik.domain.generated.IAnalyticsCategoryNames

data class WizardDynamicDefaultScreen(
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
    override val screenData: List<WizardScreenData>
): WizardDynamicScreen() {

    override fun filter(): WizardScreen {
        // This local name shadows the property, so later unqualified uses of screenData refer to
        // the filtered list.
        val screenData = screenData.filterNotNull()

        // Equal sizes mean no null was dropped. For example, 3 entries in and 3 out returns this,
        // while 5 in and 4 out builds a copy.
        if (screenData.size == this.screenData.size) {
            return this
        }

        // The arguments are positional, so their order must follow the constructor, and only
        // screenData differs from the original.
        return WizardDynamicDefaultScreen(
            screenKey,
            analyticsKey,
            enableBackButton,
            fadeInNavigationButtonsAfterDelay,
            condition,
            logicDependencies,
            automaticNavigation,
            enterActionUrls,
            backActions,
            restrictNavigationTo,
            progressIndication,
            nextButton,
            skipButton,
            topRightButton,
            uiProperties,
            checkLogicDependenciesWhenBack,
            videoBg,
            screenData
        )
    }
}
