package com.torbevik.ui.general

import android.os.Bundle
import com.torbevik.TorbeVikApplication
import com.torbevik.di.ActivityComponent
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.DONT_USE_createAnalyticsScreenName
import com.torbevik.ui.base.ActivityUrlBuilder
import com.torbevik.ui.base.FlowHolderActivity
import com.torbevik.ui.registration.RegistrationWebViewTosFragment
import com.torbevik.ui.terms.TermsDetailedFragment
import nucleus.factory.RequiresPresenter

@RequiresPresenter(NoRestringPresenter::class)
class NoRestringActivity : FlowHolderActivity<NoRestringPresenter, ActivityComponent>(),
    NoRestringPresenter.View {

    override fun presenterComponent(): ActivityComponent = TorbeVikApplication.appComponent.plus()

    override fun getActivityScreenKey() = getAnalyticsScreenName() ?: DONT_USE_createAnalyticsScreenName("")

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames? = getCurrentFragmentScreenName()

    override fun goBack(): Boolean = true

    /**
     * Registration is requested only for a logged-in user; a null serviceController counts as not
     * logged in.
     */
    override fun shouldRegisterService(): Boolean {
        return serviceController?.isUserLoggedIn() ?: false
    }

    override fun onReceive(extras: Bundle?) {
        super.onReceive(extras)
        val screenName = extras?.getString("extra_screen", "") ?: ""

        val path = ActivityUrlBuilder("tyto://no_restring"){
            parameter("extra_screen", screenName)
        }.prepare()

        // Any other screen name, including an empty one, matches neither URL, so no fragment is
        // opened.
        when (path) {
            "tyto://no_restring?extra_screen=WEB_TOS" -> openWebViewTosFragment(extras)
            "tyto://no_restring?extra_screen=terms_detailed" -> openTermsDetailedFragment(extras)
        }
    }

    override fun reinitToolbar() {
        super.reinitToolbar()
        // Set after super so the blank title is the last one applied.
        setToolbarTitle("")
    }

    private fun openWebViewTosFragment(extras: Bundle?) {
        val webTosFragment = RegistrationWebViewTosFragment()
        webTosFragment.arguments = extras
        changeFragment(webTosFragment, false)
    }

    private fun openTermsDetailedFragment(extras: Bundle?) {
        val fragment = TermsDetailedFragment.newInstance()
        fragment.arguments = extras
        changeFragment(fragment, false)
    }
}
