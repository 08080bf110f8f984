/*
 * Shows the device-identifying screen. It inflates its view binding, sets the heading and
 * description, and wires the two buttons and the support menu item to IdentifyDevicePresenter. It
 * also carries out the presenter's View calls for the video, button text and player visibility.
 * The description depends on whether the presenter reports scanning as enabled, and the looping
 * video starts only when the presenter calls setupVideo.
 */
package com.torbevik.ui.registration.device_serial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentIdentifyDeviceBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.flows.core.presentation.RegistrationStepFragment
import com.torbevik.ui.helper.applyBranding
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.setVisible
import com.torbevik.ui.widget.ExoPlayerView
import com.torbevik.utils.AccessibilityUtils
import com.torbevik.utils.getColorCompat

import nucleus.factory.RequiresPresenter

@RequiresPresenter(IdentifyDevicePresenter::class)
class IdentifyDeviceFragment : RegistrationStepFragment<IdentifyDevicePresenter, FragmentComponent>(),
    IdentifyDevicePresenter.View {

    /**
     * Non-null only between onCreateView and onDestroyView. Reading binding outside that window
     * throws, for example a View call arriving after the view is destroyed.
     */
    private var _binding: FragmentIdentifyDeviceBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentIdentifyDeviceBinding.inflate(inflater, container, false)
        return binding.root
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The support item is inflated before super and branding is applied last, so branding
        // covers this item and any that super adds.
        inflater.inflate(R.menu.support, menu)
        super.onCreateOptionsMenu(menu, inflater)
        menu.applyBranding()
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the support item is consumed here; any other id falls through to the default
        // handling.
        return when (item.itemId) {
            R.id.support -> {
                presenter.openSupport()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this the fragment's options menu callbacks are not invoked, so the support entry
        // would not appear.
        setHasOptionsMenu(true)
        AccessibilityUtils.setAsHeadingForAccessibility(binding.tvHeader)
        // With no step the presenter reports true, so the scanning subtitle is what shows by
        // default.
        if (presenter.isScanningEnabled) {
            binding.tvDescription.text = getTytoString(R.string.KEY_IDENTIFY_TYTO_DEVICE_SUBTITLE)
        } else {
            binding.tvDescription.text = getTytoString(R.string.KEY_ALTERNATIVE_TITLE_MSG_KILL_SWITCH)
        }
        // Primary starts the scan flow and secondary picks another way to identify the device; the
        // presenter logs an analytics click for each before acting.
        binding.buttonHolder.primaryButton().onClick { presenter.runScanDataMatrixFlow() }
        binding.buttonHolder.secondaryButton().onClick { presenter.otherOptionSelected() }
    }

    override fun presenterComponent(): FragmentComponent = TorbeVikApplication.appComponent.plus().plus()

    override fun getAnalyticsScreenName(): AnalyticsScreenNames = presenter.analyticsScreenName

    override fun setupVideo() {
        binding.exoPlayerView.playIdentifyDeviceVideo()
        // A tap anywhere on the player view is forwarded to the player's own playerClick.
        binding.exoPlayerView.onClick { binding.exoPlayerView.playerClick() }
    }

    override fun setBtnText(textResId: Int) {
        // Only the primary button's text changes; the presenter calls this with the kill-switch
        // label when scanning is off.
        binding.buttonHolder.primaryButton().text = getTytoString(textResId)
    }

    override fun playerSetVisible(visible: Boolean) {
        binding.exoPlayerView.setVisible(visible)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the old view hierarchy be released while the fragment
        // instance lives on.
        _binding = null
    }
}

/**
 * The looping video of the device-identifying screens. Shutter and background share one colour, so no contrasting frame
 * appears before the video renders.
 */
internal fun ExoPlayerView.playIdentifyDeviceVideo() {
    val backgroundColor = getColorCompat(R.color.white_100)
    setShutterBackgroundColor(backgroundColor)
    setBackgroundColor(backgroundColor)
    setStaticResourceName("registration_identify_device.mp4")
    playWhenReady(true)
    setLooped(true)
}
