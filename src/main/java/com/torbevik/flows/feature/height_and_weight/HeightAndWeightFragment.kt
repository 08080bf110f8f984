/*
 * Shows the step screen where the user enters height and weight, relaying every action to the
 * presenter and displaying whatever the presenter's LiveData holds. Tapping the height or weight
 * row asks the presenter to open an input dialog. The chosen values come back through
 * heightLiveData and weightLiveData and fill the row texts. The primary button sends the currently
 * shown texts to saveData. The view binding lives only between onCreateView and onDestroyView, and
 * every view access goes through it.
 */
package com.torbevik.flows.feature.height_and_weight

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentHeightAndEthnicityBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.onClick
import nucleus.factory.RequiresPresenter

@RequiresPresenter(HeightAndWeightPresenter::class)
class HeightAndWeightFragment : NavigationStepFragment<HeightAndWeightPresenter, FragmentComponent>(),
    HeightAndWeightPresenter.View {

    private var _binding: FragmentHeightAndEthnicityBinding? = null
    /**
     * Non-null accessor that throws if used before onCreateView or after onDestroyView, so call it
     * only while the view exists.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passes false for attaching because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentHeightAndEthnicityBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The presenter currently always answers true.
        showOrHideBackButton(presenter.shouldDisplayBackButton())
        setToolbarTitle("")
        binding.buttonHolder.secondaryButton().gone()

        binding.tvTitle.text = getTytoString(R.string.HEIGHT_AND_WEIGHT_ENTER_DATA_TITLE)

        binding.tvSubtitle.text = getTytoString(R.string.HEIGHT_AND_WEIGHT_ENTER_DATA_SUBTITLE)

        // The ethnicity input row is reused for the weight input
        binding.tvEthnicityInputTitle.text = getTytoString(R.string.HEIGHT_AND_WEIGHT_ENTER_DATA_WEIGHT)
        binding.tvEthnicityInputValue.text = getTytoString(R.string.HEIGHT_AND_WEIGHT_ENTER_DATA_WEIGHT_SELECT)
        // Observers are tied to viewLifecycleOwner, so they are removed when the view is destroyed
        // and never write into a cleared binding.
        presenter.heightLiveData.observe(viewLifecycleOwner) { binding.tvHeightInputValue.text = it }

        // Weight Info
        presenter.weightLiveData.observe(viewLifecycleOwner) {
            binding.tvEthnicityInputValue.text = it
        }

        // Sends the texts shown on screen, so if no weight was picked, the placeholder text set
        // above is what reaches saveData.
        binding.buttonHolder.primaryButton().onClick {
            presenter.saveData(
                binding.tvHeightInputValue.text.toString(),
                binding.tvEthnicityInputValue.text.toString()
            )
        }
        binding.buttonHolder.secondaryButton().onClick {
            presenter.showSkipDialog(false)
        }

        binding.clHeightInput.onClick {
            // requireContext is safe here because a click can only arrive while the fragment's
            // view, and so its context, exists.
            presenter.showHeightInputDialog(requireContext())
        }

        binding.clEthnicityInput.onClick {
            presenter.showWeightInputDialog(requireContext())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep destroyed views alive between view
        // recreations.
        _binding = null
    }

    override fun presenterComponent(): FragmentComponent =
        TorbeVikApplication.appComponent.plus().plus()

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.HEIGHT_AND_WEIGHT_SCREEN
}
