/*
 * Shows a secure screen for an analyzing step of a navigation flow. The layout is inflated through
 * view binding, and its only text is a title that AnalyzingPresenter reads from the current step.
 * The fragment returns true from onBackpressed, clears the activity title and hides the action
 * bar's up arrow.
 */
package com.torbevik.ui.general.analyzing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentAnalyzingBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.flows.core.presentation.NavigationStepFragment
import nucleus.factory.RequiresPresenter

@RequiresPresenter(AnalyzingPresenter::class)
class AnalyzingFragment : NavigationStepFragment<AnalyzingPresenter, FragmentComponent>(),
    AnalyzingPresenter.View {

    override fun isSecureView(): Boolean = true

    override fun onBackpressed(): Boolean = true

    /**
     * Holds a value only between onCreateView and onDestroyView; reading binding outside that
     * window throws because of the !! on a null field.
     */
    private var _binding: FragmentAnalyzingBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        _binding = FragmentAnalyzingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AppCompatActivity)?.setTitle("")
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        // The presenter is expected to be attached by this point, since its title is read here.
        binding.tvTitle.text = presenter.getTitle()
    }

    override fun presenterComponent(): FragmentComponent =
        TorbeVikApplication.appComponent.plus().plus()

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no references to destroyed views; the next onCreateView
        // inflates a fresh binding.
        _binding = null
    }
}
