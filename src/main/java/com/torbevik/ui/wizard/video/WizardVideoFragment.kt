/*
 * Shows one wizard video step with a title, a subtitle, a preview visual, a play thumbnail and a
 * primary button, bound to WizardVideoPresenter through RequiresPresenter. The presenter pushes
 * WizardVideoData into applyUi and publishes a watched flag through LiveData, and that flag
 * switches the primary button between its play and watched titles. Button taps go back to the
 * presenter as next(), and thumbnail taps as playVideo(). Each resume reports a player impression.
 * The binding exists only between onCreateView and onDestroyView.
 */
package com.torbevik.ui.wizard.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentWizardVideoScreenBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.wizard.core.model.WizardVideoData
import com.torbevik.ui.wizard.core.ui.ext.applyUniversalVisual
import com.torbevik.ui.wizard.core.ui.screen.WizardScreenFragment

import nucleus.factory.RequiresPresenter

@RequiresPresenter(WizardVideoPresenter::class)
class WizardVideoFragment :
    WizardScreenFragment<WizardVideoPresenter, FragmentComponent>(), WizardVideoPresenter.View {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: FragmentWizardVideoScreenBinding? = null
    private val binding: FragmentWizardVideoScreenBinding get() = _binding!!

    /**
     * These defaults are shown until applyUi replaces them with titles from the step data.
     */
    private var playButtonTitle: String = getTytoString(R.string.HOW_TO_USE_PLAY_VIDEO)
    private var watchedButtonTitle: String = getTytoString(R.string.KEY_NEXT)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentWizardVideoScreenBinding.inflate(
            inflater,
            container,
            false,
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is tied to the view lifecycle, so it stops with the view; it reads the
        // title fields on each emission, so a title changed by applyUi shows from the next
        // emission onward.
        presenter.isVideoWatchedLiveData().observe(viewLifecycleOwner) { isWatched ->
            binding.buttonHolder.primaryButton().text = if (isWatched) watchedButtonTitle else playButtonTitle
        }

        binding.buttonHolder.primaryButton().onClick {
            presenter.next()
        }

        // A thumbnail tap starts playback with isThumbnailClicked set, which sets it apart from
        // other ways of calling playVideo.
        binding.playImageView.onClick {
            presenter.playVideo(isThumbnailClicked = true)
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.reportPlayerImpression()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun presenterComponent(): FragmentComponent =
        TorbeVikApplication.appComponent.plus().plus()

    /**
     * Only non-null fields of the data are applied; a null field leaves its current text or title
     * as it is.
     */
    override fun applyUi(data: WizardVideoData) {
        data.title?.let {
            val localizedString = getTytoString(it)
            // If the lookup yields an empty string, the raw value from the data is shown instead.
            binding.titleTextView.text = localizedString.ifEmpty { it }
        }
        data.subtitle?.let {
            val localizedString = getTytoString(it)
            binding.subtitleTextView.text = localizedString.ifEmpty { it }
        }
        data.playButtonTitle?.let {
            val localizedString = getTytoString(it)
            playButtonTitle = localizedString.ifEmpty { it }
        }
        data.watchedButtonTitle?.let {
            val localizedString = getTytoString(it)
            watchedButtonTitle = localizedString.ifEmpty { it }
        }
        data.subtitle?.let {
            val localizedString = getTytoString(it)
            binding.subtitleTextView.text = localizedString.ifEmpty { it }
        }
        applyUniversalVisual(binding.previewUniversalVisual, data.image)
    }
}
