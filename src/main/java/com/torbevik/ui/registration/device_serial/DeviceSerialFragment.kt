/*
 * Screen where the user types the device serial by hand, with a support menu item and an
 * identification video. Text changes, the next click and keyboard open or close events go to the
 * presenter. The presenter answers through the View methods: it sets the text, enables next, shows
 * or clears the error, hides the keyboard and toggles the player. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.torbevik.ui.registration.device_serial

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentDeviceSerialBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.flows.core.presentation.RegistrationStepFragment
import com.torbevik.ui.helper.afterTextChanged
import com.torbevik.ui.helper.applyBranding
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.setVisible
import com.torbevik.utils.AccessibilityUtils
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import nucleus.factory.RequiresPresenter

/**
 * Lets the user type the device serial number by hand.
 */
@RequiresPresenter(DeviceSerialPresenter::class)
class DeviceSerialFragment : RegistrationStepFragment<DeviceSerialPresenter, FragmentComponent>(),
    DeviceSerialPresenter.View {

    private var _binding: FragmentDeviceSerialBinding? = null
    /**
     * Throws if read outside the view's lifetime, e.g. from a presenter callback after
     * onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDeviceSerialBinding.inflate(inflater, container, false)
        return binding.root
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The support menu is inflated before applyBranding so that branding also covers its item.
        inflater.inflate(R.menu.support, menu)
        super.onCreateOptionsMenu(menu, inflater)
        menu.applyBranding()
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the support item is handled here; any other item goes to the default handling.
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
        // Without this call onCreateOptionsMenu would not be invoked for this fragment.
        setHasOptionsMenu(true)
        AccessibilityUtils.setAsHeadingForAccessibility(binding.tvHeader)
        binding.edtSerial.afterTextChanged { presenter.serialNumberTextChanged(it) }
        binding.buttonHolder.primaryButton().onClick {
            // The entered text is trimmed before it is sent, e.g. " AB12 " goes to the presenter
            // as "AB12".
            presenter.nextClicked(binding.edtSerial.text.toString().trim())
        }
        // The listener is tied to the view's lifecycle owner, so it stops when the view is
        // destroyed.
        KeyboardVisibilityEvent.setEventListener(requireActivity(), viewLifecycleOwner) { isOpen ->
            presenter.keyboardStatusChanged(isOpen)
        }
        binding.exoPlayerView.playIdentifyDeviceVideo()
    }

    override fun presenterComponent(): FragmentComponent = TorbeVikApplication.appComponent.plus().plus()

    override fun getAnalyticsScreenName(): AnalyticsScreenNames = presenter.analyticsScreenName

    override fun setSerialNumber(serial: String?) {
        binding.edtSerial.setText(serial.orEmpty())
        // Puts the cursor after the new text, or at 0 when the text is empty.
        binding.edtSerial.setSelection(binding.edtSerial.text?.length ?: 0)
        // Next is enabled only for a non-empty serial; null counts as empty.
        binding.buttonHolder.primaryButton().isEnabled = !serial.isNullOrEmpty()
    }

    override fun nextBtnSetEnabled(enabled: Boolean) {
        binding.buttonHolder.primaryButton().isEnabled = enabled
    }

    override fun showSerialNumberError(errorTextResId: Int?) {
        // A null resource id clears the error shown under the field.
        binding.tilSerial.error = errorTextResId?.let { getTytoString(it) }
    }

    /**
     * Does nothing when the fragment has no context or the service is unavailable.
     */
    override fun hideScreenKeyboard() {
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(binding.edtSerial.windowToken, 0)
    }

    override fun playerSetVisible(visible: Boolean) {
        binding.exoPlayerView.setVisible(visible)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views so the fragment does not keep them after its view is destroyed.
        _binding = null
    }
}
