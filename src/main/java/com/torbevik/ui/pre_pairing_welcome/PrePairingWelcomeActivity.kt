/*
 * Hosts the pre-pairing welcome screen: the activity inflates its layout, shows a
 * WizardCardsFragment given the launching intent's extras, and registers itself as that fragment's
 * callback. Page requests and the get-started click from the fragment are forwarded to
 * PrePairingWelcomePresenter, which is supplied through the RequiresPresenter annotation.
 */
package com.torbevik.ui.pre_pairing_welcome

import android.os.Bundle
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.ActivityPrePairingWelcomeBinding
import com.torbevik.di.ActivityComponent
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.ui.base.NavigationStepActivity
import com.torbevik.ui.wizard.cards.WizardCardsFragment
import com.torbevik.ui.wizard.cards.WizardCardsPresenter
import nucleus.factory.RequiresPresenter

@RequiresPresenter(PrePairingWelcomePresenter::class)
class PrePairingWelcomeActivity : NavigationStepActivity<PrePairingWelcomePresenter, ActivityComponent>(),
    PrePairingWelcomePresenter.View, PrePairingWelcomeCallback {
    private lateinit var binding: ActivityPrePairingWelcomeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrePairingWelcomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        (WizardCardsFragment().also {
            it.arguments = intent.extras
            // The callback is set before changeFragment attaches the fragment, so the fragment can
            // reach getPages and getStartedClicked through this activity.
            it.prePairingWelcomeCallback = this
        }).run {
            changeFragment(this)
        }
    }

    override fun onTytoBackPressed() {
        handleBackButtonAnalytics()
    }

    override fun presenterComponent(): ActivityComponent =
        TorbeVikApplication.appComponent.plus()

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames? {
        // Uses the screen name given by whichever fragment is currently shown, not a fixed one.
        return getCurrentFragmentScreenName()
    }

    override fun getStartedClicked() {
        presenter.getStartedClicked()
    }

    override fun getPages(): List<WizardCardsPresenter.PageData> {
        return presenter.getPages()
    }

}
