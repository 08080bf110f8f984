/*
 * Shows a branded screen telling the user that no measurement is available, and lets them move the
 * flow on. After the view is inflated, the action bar is hidden with an empty title. The secondary
 * button, the primary button and the close icon all call presenter.next(), so every exit leads to
 * the same next step. The Lottie animation gets the brand or primary color through
 * brandRemoveFinger and then starts playing.
 */
package com.torbevik.ui.medm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentNoMeasurementsBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.onClick
import com.torbevik.utils.brandRemoveFinger
import nucleus.factory.RequiresPresenter

@RequiresPresenter(NoMeasurementPresenter::class)
class NoMeasurementFragment :
    NavigationStepFragment<NoMeasurementPresenter, FragmentComponent>(),
    NoMeasurementPresenter.View {

    private var _binding: FragmentNoMeasurementsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Accessing it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentNoMeasurementsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? AppCompatActivity)?.supportActionBar?.run {
            title = ""
            setDisplayHomeAsUpEnabled(false)
            hide()
        }

        // All three controls advance the flow in the same way, and none of them goes back.
        binding.buttonHolder.secondaryButton().onClick {
            presenter.next()
        }
        binding.buttonHolder.primaryButton().onClick {
            presenter.next()
        }
        binding.ivClose.onClick {
            presenter.next()
        }

        // This color comes from the branding settings when they exist, and from the primary color
        // otherwise.
        val primaryColor = BrandingHelper.getInstance().getBrandingOrPrimaryColor()
        binding.lottieAnimationView.brandRemoveFinger(primaryColor)
        binding.lottieAnimationView.playAnimation()
    }

    override fun presenterComponent(): FragmentComponent =
        TorbeVikApplication.appComponent.plus().plus()

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold on to the destroyed view hierarchy.
        _binding = null
    }
}
