/*
 * Presents the learn-more screen as a navigation step. onCreateView inflates the binding, and
 * onViewCreated clears the toolbar title, shows the up arrow, marks the title as an accessibility
 * heading, and wires the primary button. Tapping that button first reports an analytics click and
 * then asks the presenter to go back. The binding exists only from onCreateView until
 * onDestroyView clears it.
 */
package com.torbevik.ui.my_physicians

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentMyPhysiciansLearnMoreBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.MyPhysicianCategoryNames
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.helper.onClick
import com.torbevik.utils.AccessibilityUtils
import nucleus.factory.RequiresPresenter

@RequiresPresenter(MyPhysiciansLearnMorePresenter::class)
internal class MyPhysiciansLearnMoreFragment :
    NavigationStepFragment<MyPhysiciansLearnMorePresenter, FragmentComponent>(),
    MyPhysiciansLearnMorePresenter.View {

    private var _binding: FragmentMyPhysiciansLearnMoreBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    companion object {
        fun newInstance() =
            MyPhysiciansLearnMoreFragment()
    }

    override fun getAnalyticsScreenName(): AnalyticsScreenNames = AnalyticsScreenNames.MY_PHYSICIAN_LEARN_MORE

    override fun presenterComponent(): FragmentComponent {
        // A new component is built from the application component on each call.
        return TorbeVikApplication.appComponent.plus().plus()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMyPhysiciansLearnMoreBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An empty title leaves the toolbar without text while the up arrow stays visible.
        setToolbarTitle("")
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        AccessibilityUtils.setAsHeadingForAccessibility(binding.tvTitle)
        setupUI()
    }

    override fun onBackpressed(): Boolean {
        return super.onBackpressed()
    }

    private fun setupUI() {
        binding.buttonHolder.primaryButton().onClick {

            // The analytics click is reported before handleGotIt, which navigates away.
            TorbeVikApplication.instance.analyticsReporter.analyticsClick(
                MyPhysicianCategoryNames.MY_PHYSICIAN_HOW,
                AnalyticsActionNames.GOT_IT,
                getAnalyticsScreenName()
            )
            presenter.handleGotIt()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding view references after its view is
        // destroyed.
        _binding = null
    }
}
