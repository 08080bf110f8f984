/*
 * Shows the academy welcome screen. It inflates the layout binding, connects the primary and
 * secondary buttons to the presenter's start and tutorial actions, sets their labels, and marks
 * the title as an accessibility heading. Back presses are always consumed here and passed to the
 * presenter, which decides through a dialog whether to leave. The presenter pushes the image
 * through loadImage, which reads binding, so it relies on onCreateView having already run.
 */
package com.torbevik.ui.academy_new.welcome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentAcademyNewWelcomeBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onClick
import com.torbevik.utils.AcademyNewAbTestingUtils
import com.torbevik.utils.AccessibilityUtils
import nucleus.factory.RequiresPresenter

@RequiresPresenter(AcademyNewWelcomePresenter::class)
class AcademyNewWelcomeFragment : NavigationStepFragment<AcademyNewWelcomePresenter, FragmentComponent>(),
    AcademyNewWelcomePresenter.View {
    override fun getAnalyticsScreenName() = AnalyticsScreenNames.ACADEMY_WELCOME

    private lateinit var binding: FragmentAcademyNewWelcomeBinding

    override fun presenterComponent(): FragmentComponent = TorbeVikApplication.appComponent.plus().plus()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with the fragment's own layoutInflater and no parent, so the root is returned
        // unattached for the framework to add.
        binding = FragmentAcademyNewWelcomeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonHolder.primaryButton().onClick {
            presenter.getStartedClicked()
        }
        binding.buttonHolder.secondaryButton().onClick {
            presenter.watchTutorialClicked()
        }

        binding.buttonHolder.primaryButton().text = getTytoString(R.string.LETS_GET_STARTED)
        binding.buttonHolder.secondaryButton().text = getTytoString(R.string.ACADEMY_WATCH_TUTORIAL)

        // Marking the title as a heading lets screen-reader users jump straight to it.
        AccessibilityUtils.setAsHeadingForAccessibility(binding.title)
    }

    override fun onBackpressed(): Boolean {
        presenter.backClicked()

        // Returning true stops default back navigation; leaving only happens if the user picks
        // exit in the presenter's dialog.
        return true
    }

    override fun loadImage(academyAssetsDir: String) {
        AcademyNewAbTestingUtils.loadContinueImage(binding.image, academyAssetsDir)
    }
}
