/*
 * Holds one wizard screen that shows a list of cards as immutable data, with the settings common
 * to every WizardScreen overridden here and the card content nested under cardsData.
 */
package com.torbevik.ui.wizard.core.model

import com.torbevik.domain.generated.IAnalyticsCategoryNames

/**
 * No parameter has a default, so every one, nullable or not, must be passed; equality and copy
 * cover them all.
 */
data class WizardCardsScreen(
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
    val nextButtonTitle: String?,
    val cardsData: CardsData
) : WizardScreen() {
    /**
     * Only autoScroll is a plain Boolean; the other flags are nullable, so a missing value stays
     * distinct from false.
     */
    data class CardsData(val autoScroll: Boolean,
                         val hideUserInfo: Boolean?,
                         val viewAllCardsToContinue: Boolean?,
                         val content: List<Card>,
    ) {

        /**
         * The last three fields default to null, so a card can be built without them;
         * showTimeMilli is held as text, not a number.
         */
        data class Card(val title: String,
                        val subtitle: String,
                        val image: String,
                        val showTimeMilli: String,
                        val impressionAnalyticsKey: String,
                        val partlyBranded: Boolean?,
                        val conditions: List<String>? = null,
                        val loop: Boolean? = null,
                        val lottie: LottieInfo? = null)
        /**
         * Both fields default to null, so an empty LottieInfo is allowed.
         */
        data class LottieInfo(val url: String? = null,
                              val relativePath: String? = null)
    }

}
