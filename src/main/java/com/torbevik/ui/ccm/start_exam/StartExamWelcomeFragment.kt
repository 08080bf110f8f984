/*
 * Shows the start-exam welcome screen as one step of a navigation flow. The fragment inflates the
 * onboarding layout and fills in the title, subtitle and button texts. It then asks the presenter
 * to add its step rows. A tap on the primary button goes to presenter.next(), which logs analytics
 * and advances the flow.
 */
package com.torbevik.ui.ccm.start_exam

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentNavigationOnboardingBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onClick
import com.torbevik.utils.AccessibilityUtils
import nucleus.factory.RequiresPresenter

@RequiresPresenter(StartExamWelcomePresenter::class)
class StartExamWelcomeFragment :
    NavigationStepFragment<StartExamWelcomePresenter, FragmentComponent>(), StartExamWelcomePresenter.View {

    private var _binding: FragmentNavigationOnboardingBinding? = null
    /**
     * The non-null accessor throws NullPointerException if it is used before onCreateView or after
     * onDestroyView.
     */
    private val binding get() = _binding!!

    override fun presenterComponent(): FragmentComponent {
        // Builds the presenter's component from the application-wide component through two nested
        // plus() calls.
        return TorbeVikApplication.appComponent.plus().plus()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentNavigationOnboardingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The action bar is reached only when the hosting context is an AppCompatActivity. With
        // any other host the whole block is skipped.
        val actionBar = (context as? AppCompatActivity)?.supportActionBar
        actionBar?.apply {
            title = ""
            setDisplayHomeAsUpEnabled(true)
        }
        with(binding) {
            titleTextView.text = getTytoString(R.string.CCM_START_EXAM_TITLE)
            subtitleTextView.text = getTytoString(R.string.CCM_START_EXAM_MESSAGE)
            buttonHolder.primaryButton().text = getTytoString(R.string.KEY_NEXT)

            AccessibilityUtils.setAsHeadingForAccessibility(titleTextView)
        }
        // The presenter adds its rows to this layout. The layout is inflated fresh in each
        // onCreateView, so recreating the view builds the rows again rather than duplicating them.
        presenter.displaySteps(binding.onboardingLayout)
        binding.buttonHolder.primaryButton().onClick {
            presenter.next()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so dropping the reference releases the old view
        // hierarchy. Any later use of binding throws.
        _binding = null
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames {
        return presenter.analyticsScreenName
    }
}
