/*
 * Hosts the email-entry welcome step of registration. It inflates the view binding, wires the
 * email field, primary button, keyboard visibility and support menu item to WelcomePresenter, and
 * plays a non-looping intro video. The presenter calls back through the WelcomePresenter.View
 * methods at the bottom to set the email text, toggle the player and button, hide the keyboard and
 * focus the field. The binding and keyboard listener live from onViewCreated to onDestroyView, and
 * the player is paused and resumed along with the fragment.
 */
package com.torbevik.ui.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentWelcomeBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.flows.core.presentation.RegistrationStepFragment
import com.torbevik.ui.helper.afterTextChanged
import com.torbevik.ui.helper.applyBranding
import com.torbevik.ui.helper.hideKeyboard
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.onKeyboardDoneClicked
import com.torbevik.ui.helper.setAccessibilityFocus
import com.torbevik.ui.helper.setVisible
import com.torbevik.utils.AccessibilityUtils
import com.torbevik.utils.getColorCompat
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar
import nucleus.factory.RequiresPresenter

@RequiresPresenter(WelcomePresenter::class)
class WelcomeFragment : RegistrationStepFragment<WelcomePresenter, FragmentComponent>(), WelcomePresenter.View {

    //View binding -------------------------------------------------
    private var _binding: FragmentWelcomeBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView clears the backing field.
     */
    private val binding get() = _binding!!

    private var keyboardListenerUnregistrar: Unregistrar? = null

    //Fragment lifecycle interface implementation ---------------------
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentWelcomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        AccessibilityUtils.setAsHeadingForAccessibility(binding.tvTitle)

        with(binding){
            // Both the button and the keyboard Done action send the raw field text. Trimming and
            // validation happen in the presenter.
            buttonHolder.primaryButton().onClick{ presenter.startClicked(binding.edtEmail.text.toString()) }
            edtEmail.onKeyboardDoneClicked { presenter.startClicked(binding.edtEmail.text.toString()) }
            edtEmail.afterTextChanged { input ->
                presenter.mailInputTextChanged(input)
            }
            val white100 = getColorCompat(R.color.white_100)
            exoPlayerView.setShutterBackgroundColor(white100)
            exoPlayerView.setBackgroundColor(white100)
            exoPlayerView.setStaticResourceName("registration_intro.mp4")
            exoPlayerView.playWhenReady(true)
            exoPlayerView.setLooped(false)
            exoPlayerView.hidePauseButton()
        }



        // Registered against the activity, so it must be unregistered in onDestroyView. Otherwise
        // it would keep calling the presenter after this view is gone.
        keyboardListenerUnregistrar = KeyboardVisibilityEvent.registerEventListener(requireActivity()) { isOpen ->
            presenter.keyboardStatusChanged(isOpen)
        }
    }

    override fun presenterComponent(): FragmentComponent {
        return TorbeVikApplication.appComponent.plus().plus()
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.support, menu)
        super.onCreateOptionsMenu(menu, inflater)
        // Branding is applied after inflation so that it reaches the support item just added to
        // the menu.
        menu.applyBranding()
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.support) {
            presenter.openSupport()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        binding.exoPlayerView.pause()
    }

    override fun onResume() {
        super.onResume()
        // A video the user paused with the pause button stays paused on return. Otherwise playback
        // continues from where onPause stopped it.
        if (!binding.exoPlayerView.isPausedUsingButton) {
            binding.exoPlayerView.resume()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Player teardown and listener removal run before _binding is cleared, because binding
        // would throw afterwards.
        binding.exoPlayerView.onDestroy()
        keyboardListenerUnregistrar?.unregister()
        _binding = null
    }

    override fun getAnalyticsScreenName() = presenter.getAnalyticsScreenName()

    override fun setEmailText(text: String){ binding.edtEmail.setText(text)}
    override fun playerSetVisible(visible: Boolean) {binding.exoPlayerView.setVisible(visible)}
    /**
     * The enabled state is driven by the presenter: it is set from the prefilled email on attach
     * and again on each text change.
     */
    override fun nextBtnSetEnabled(enabled: Boolean) {binding.buttonHolder.primaryButton().isEnabled = enabled}
    override fun hideKeyboard() {activity?.hideKeyboard()}
    override fun setEditTextFocus() { binding.edtEmail.setAccessibilityFocus() }

}
