/*
 * Shows the height and ethnicity step and passes every user action to HeightAndEthnicityPresenter.
 * Values flow one way from the presenter's LiveData into two text views. The primary button reads
 * those same texts back and submits them, so what is on screen is what gets saved. The view
 * binding exists only between onCreateView and onDestroyView, and all view work happens inside
 * that window.
 */
package com.torbevik.ui.ethnicity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentHeightAndEthnicityBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.helper.onClick

import nucleus.factory.RequiresPresenter

@RequiresPresenter(HeightAndEthnicityPresenter::class)
class HeightAndEthnicityFragment :
    NavigationStepFragment<HeightAndEthnicityPresenter, FragmentComponent>(),
    HeightAndEthnicityPresenter.View {

    /**
     * Non-null only from onCreateView until onDestroyView, so no view reference is kept after the
     * view is gone.
     */
    private var _binding: FragmentHeightAndEthnicityBinding? = null

    /**
     * Uses !! and throws if read before onCreateView or after onDestroyView, so use it only while
     * the view exists.
     */
    private val binding: FragmentHeightAndEthnicityBinding get() = _binding!!

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames =
        AnalyticsScreenNames.PRE_SPIROMETER_FORM

    override fun presenterComponent(): FragmentComponent =
        TorbeVikApplication.appComponent.plus().plus()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHeightAndEthnicityBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showOrHideBackButton(
            show = presenter.shouldDisplayBackButton()
        )
        setToolbarTitle("")

        // Observers are tied to viewLifecycleOwner, so they stop before onDestroyView clears
        // _binding and never write to a missing binding.
        presenter.getHeightLiveData().observe(viewLifecycleOwner) {
            binding.tvHeightInputValue.text = it
        }
        presenter.getEthnicityLiveData().observe(viewLifecycleOwner) {
            binding.tvEthnicityInputValue.text = it
        }

        // Submits the displayed text, not a separate field, so a value that has not arrived yet is
        // sent as an empty string.
        binding.buttonHolder.primaryButton() onClick {
            presenter.saveData(
                binding.tvHeightInputValue.text.toString(),
                binding.tvEthnicityInputValue.text.toString()
            )
        }
        binding.buttonHolder.secondaryButton() onClick {
            // Passing false asks the skip dialog not to save the entered values.
            presenter.showSkipDialog(false)
        }
        binding.clHeightInput onClick {
            presenter.showHeightInputDialog(requireContext())
        }
        binding.clEthnicityInput onClick {
            presenter.showEthnicitySelection(requireContext())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super so the base class can still use the view during its own teardown.
        _binding = null
    }
}
