/*
 * Contract the cards fragment uses to get pages and report get-started.
 */
package com.torbevik.ui.pre_pairing_welcome

import com.torbevik.ui.wizard.cards.WizardCardsPresenter

interface PrePairingWelcomeCallback {

    fun getStartedClicked()

    fun getPages(): List<WizardCardsPresenter.PageData>
}
