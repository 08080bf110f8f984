/*
 * Shows a like/dislike rating screen with an optional free-text field and forwards every user
 * action to LLMChatFeedbackPresenter, which calls back through animateRating and
 * updateContinueText. The view binding exists only between onCreateView and onDestroyView.
 * initializeUI runs from onViewCreated, so the screen starts with the text input hidden and the
 * continue button disabled until a rating is picked. Continue sends the current input text to the
 * presenter, and the secondary button skips the step.
 */
package com.torbevik.ui.llm_chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentLlmFeedbackBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.hideKeyboard
import com.torbevik.ui.helper.visible

import nucleus.factory.RequiresPresenter

@RequiresPresenter(LLMChatFeedbackPresenter::class)
internal open class LLMChatFeedbackFragment :
    NavigationStepFragment<LLMChatFeedbackPresenter, FragmentComponent>(),
    LLMChatFeedbackPresenter.View {
    private var _binding: FragmentLlmFeedbackBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so view access must stay inside
     * that window.
     */
    private val binding get() = _binding!!

    override fun presenterComponent(): FragmentComponent {
        val appComponent = TorbeVikApplication.appComponent
        return appComponent.plus().plus()
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The root is not attached here because the fragment framework adds the returned view
        // itself.
        _binding = FragmentLlmFeedbackBinding.inflate(inflater, container, false)
        TytoLogger.i(TytoModule.TytoModuleGeneral, "LLMChatFeedbackFragment - onCreateView")
        return binding.root
    }

    override fun getAnalyticsScreenName(): AnalyticsScreenNames {
        return AnalyticsScreenNames.LLMCHAT_FEEDBACK_SCREEN
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbarTitle("")
        TytoLogger.i(TytoModule.TytoModuleGeneral, "LLMChatFeedbackFragment - onViewCreated")


        initializeUI()
    }

    private fun initializeUI() {
        // This is the initial unrated state. The presenter's userLiked later reveals the input
        // through animateRating and enables continue through updateContinueText.
        binding.feedbackInput.gone()
        binding.buttonHolder.primaryButton().isEnabled = false

        binding.likeButton.setOnClickListener {
            presenter.onLikeClicked()
        }
        binding.dislikeButton.setOnClickListener {
            presenter.onDislikeClicked()
        }

        binding.buttonHolder.primaryButton().setOnClickListener {
            // A null text becomes "", which the presenter then replaces with "No feedback".
            presenter.onContinueClicked(binding.feedbackInput.text?.toString() ?: "")
        }
        binding.buttonHolder.secondaryButton().setOnClickListener {
            presenter.skipped()
        }

        // Tapping the background clears focus from the text field and hides the keyboard.
        binding.rootLayout.setOnClickListener {
            binding.feedbackInput.clearFocus()
            hideKeyboard()
        }
    }

    override fun updateContinueText(isRated: Boolean) {
        // Only the continue button's enabled state changes. The presenter passes true after either
        // rating.
        binding.buttonHolder.primaryButton().isEnabled = isRated
    }

    override fun onDestroyView() {
        super.onDestroyView()
        TytoLogger.i(TytoModule.TytoModuleGeneral, "LLMChatFeedbackFragment - onDestroyView")
        // Dropping the binding keeps the destroyed view hierarchy from being held by the fragment.
        _binding = null
    }

    override fun getSoftInputMode(): Int {
        // With ADJUST_NOTHING, the window is neither resized nor panned when the keyboard opens.
        return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
    }

    /**
     * Runs on every rating click, so switching from like to dislike swaps all three images. For
     * example, a dislike gives like disabled, dislike enabled and the sad head.
     */
    override fun animateRating(selectedLike: Boolean) {
        binding.feedbackInput.visible()
        if (selectedLike) {
            binding.likeButton.setImageResource(R.drawable.llm_like_enabled)
            binding.dislikeButton.setImageResource(R.drawable.llm_dislike_disabled)
            binding.feedbackIcon.setImageResource(R.drawable.llm_head_img_happy)
        } else {
            binding.likeButton.setImageResource(R.drawable.llm_like_disabled)
            binding.dislikeButton.setImageResource(R.drawable.llm_dislike_enabled)
            binding.feedbackIcon.setImageResource(R.drawable.llm_head_img_sad)
        }
    }
}
