/*
 * Hosts the academy screens in one activity: onCreate sets the up button and the toolbar title,
 * and each time extras arrive onReceive picks a fragment from the extra_screen value. The welcome
 * and exams screens are swapped in with backStack = false and get the same extras Bundle as their
 * arguments, so whatever the flow put there reaches the fragment.
 */
package com.torbevik.ui.academy_new

import android.os.Bundle
import com.torbevik.TorbeVikApplication
import com.torbevik.R
import com.torbevik.di.ActivityComponent
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.ui.academy_new.exams.AcademyNewExamsFragment
import com.torbevik.ui.academy_new.welcome.AcademyNewWelcomeFragment
import com.torbevik.ui.base.ActivityUrlBuilder
import com.torbevik.ui.base.FlowHolderActivity
import com.torbevik.ui.helper.getTytoString
import nucleus.factory.RequiresPresenter

@RequiresPresenter(AcademyNewPresenter::class)
class AcademyNewActivity : FlowHolderActivity<AcademyNewPresenter, ActivityComponent>(), AcademyNewPresenter.View {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setToolbarTitle(getTytoString(R.string.AC_EXAM_LIST_FEATURE_TITLE))
    }

    override fun onReceive(extras: Bundle?) {
        super.onReceive(extras)
        // A missing Bundle or key falls back to a default here, and only the exact values WELCOME
        // and EXAMS lead to a fragment below; any other value leaves the current content as it is.
        val screenParameter = extras?.getString("extra_screen") ?: ""
        // Rebuild the deep link from the requested screen to pick the fragment to show
        val deepLinkUrl = ActivityUrlBuilder("tyto://academy_new_flow") {
            parameter("extra_screen", screenParameter)
        }
        when (deepLinkUrl.prepare()) {
            "tyto://academy_new_flow?extra_screen=WELCOME" -> {
                openAcademyNewWelcomeFragment(extras)
            }
            "tyto://academy_new_flow?extra_screen=EXAMS" -> {
                openAcademyNewExamsFragment(extras)
            }
        }
    }

    private fun openAcademyNewWelcomeFragment(extras: Bundle?) {
        val fragment = AcademyNewWelcomeFragment()
        fragment.arguments = extras
        changeFragment(fragment, backStack = false)
    }

    private fun openAcademyNewExamsFragment(extras: Bundle?) {
        val fragment = AcademyNewExamsFragment()
        fragment.arguments = extras
        changeFragment(fragment, backStack = false)
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames? = null

    override fun presenterComponent(): ActivityComponent {
        // Derives the presenter's component from the application component through plus().
        return TorbeVikApplication.appComponent.plus()
    }
}
