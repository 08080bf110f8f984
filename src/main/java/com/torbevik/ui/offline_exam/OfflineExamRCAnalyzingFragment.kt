package com.torbevik.ui.offline_exam

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.ActivityExamRcAnalyzingBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.utils.AccessibilityUtils
import nucleus.factory.RequiresPresenter

@RequiresPresenter(OfflineExamRCAnalyzingPresenter::class)
class OfflineExamRCAnalyzingFragment : NavigationStepFragment<OfflineExamRCAnalyzingPresenter, FragmentComponent>(), OfflineExamRCAnalyzingPresenter.View {


    private var _binding: ActivityExamRcAnalyzingBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun isSecureView(): Boolean = true

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = ActivityExamRcAnalyzingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AccessibilityUtils.accessibilityFocus(binding.tvTitle)
        // An empty title is shown when no patient entry is found.
        setToolbarTitle(presenter.getSelectedPatient()?.fullName ?: "")
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    override fun presenterComponent(): FragmentComponent {
        return TorbeVikApplication.appComponent.plus().plus()
    }


    override fun onBackpressed(): Boolean {
        // Disable back press
        return true
    }

    override fun getAnalyticsScreenName(): AnalyticsScreenNames {
        return AnalyticsScreenNames.OFFLINE_VIDEO_SCREEN
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment outlives its view, so the binding is dropped here to stop it holding the
        // destroyed view hierarchy.
        _binding = null
    }
}
