/*
 * A consent screen whose primary button calls the presenter's done, which records the agreement
 * and notifies the step. setupReadMoreView adds an optional read-more link from the user params'
 * chatAiConsentWebUrl. The link is shown and made clickable only when that URL is non-empty. The
 * binding is valid only between onCreateView and onDestroyView.
 */
package com.torbevik.ui.llm_chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentLlmDisclaimerBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.openLinkInExternalApp
import com.torbevik.ui.helper.visible
import com.torbevik.ui.router.IActionDispatcher

import javax.inject.Inject

import nucleus.factory.RequiresPresenter

@RequiresPresenter(LLMDisclaimerPresenter::class)
internal open class LLMDisclaimerFragment :
    NavigationStepFragment<LLMDisclaimerPresenter, FragmentComponent>(),
    LLMDisclaimerPresenter.View {
    private var _binding: FragmentLlmDisclaimerBinding? = null
    /**
     * Throws if read outside the view lifecycle, between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!
    @Inject
    lateinit var dispatcher: IActionDispatcher

    override fun presenterComponent(): FragmentComponent {
        val appComponent = TorbeVikApplication.appComponent
        return appComponent.plus().plus()
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLlmDisclaimerBinding.inflate(inflater, container, false)
        TytoLogger.i(TytoModule.TytoModuleGeneral, "LLMDisclaimerFragement - onCreateView")
        return binding.root
    }

    override fun getAnalyticsScreenName(): AnalyticsScreenNames {
        return AnalyticsScreenNames.LLMCHAT_CONSENT_SCREEN
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbarTitle("")
        TytoLogger.i(TytoModule.TytoModuleGeneral, "LLMDisclaimerFragement - onViewCreated")
        // Each tap calls done, which sends an analytics event and notifies the step.
        binding.buttonHolder.primaryButton().onClick {
            presenter.done()
        }

        // Runs after the binding exists, because it touches tvReadMore.
        setupReadMoreView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        TytoLogger.i(TytoModule.TytoModuleGeneral, "LLMDisclaimerFragement - onDestroyView")
        _binding = null
    }

    private fun setupReadMoreView() {
        // Reads the URL through the presenter's injected settingsManager, so that field must
        // already be set when the view is created.
        val urlToOpen = presenter.settingsManager.getUserParams().chatAiConsentWebUrl
        // With an empty URL, tvReadMore is neither made visible nor given a click handler.
        if (urlToOpen.isNotEmpty()){
            binding.tvReadMore.visible()
            binding.tvReadMore.onClick {
                // The context is null once the fragment is detached, and then a click does
                // nothing.
                context?.openLinkInExternalApp(urlToOpen, false)
            }
        }
    }
}
