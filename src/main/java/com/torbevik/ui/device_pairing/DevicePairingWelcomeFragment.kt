/*
 * Shows the first screen of device pairing and forwards every user action to
 * DevicePairingWelcomePresenter, which moves the navigation step on. The fragment inflates its
 * layout, hides the up arrow and adds a pair-later menu item. The no-device button is kept only
 * when the presenter reports the device owner as unknown. The view binding exists only between
 * onCreateView and onDestroyView.
 */
package com.torbevik.ui.device_pairing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentDevicePairingWelcomeBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.helper.applyBranding
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.onClick
import com.torbevik.utils.AccessibilityUtils

import nucleus.factory.RequiresPresenter

@RequiresPresenter(DevicePairingWelcomePresenter::class)
class DevicePairingWelcomeFragment : NavigationStepFragment<DevicePairingWelcomePresenter, FragmentComponent>(), DevicePairingWelcomePresenter.View {

    override fun presenterComponent(): FragmentComponent = TorbeVikApplication.appComponent.plus().plus()

    private var _binding: FragmentDevicePairingWelcomeBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setToolbarTitle("")
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        // Without this call onCreateOptionsMenu is not invoked, and the pair_later item never
        // appears.
        setHasOptionsMenu(true)
        _binding = FragmentDevicePairingWelcomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AccessibilityUtils.setAsHeadingForAccessibility(binding.tvTitle)
        initUI()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.pair_later, menu)
        menu.applyBranding()
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.pair_later) {
            presenter.pairLater()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initUI() {
        // Hides the secondary button unless ownership is UNKNOWN, so noDevice can only be
        // triggered in that case.
        if (!presenter.isDeviceOwnerUnknown()) {
            binding.buttonHolder.secondaryButton().gone()
        }
        binding.buttonHolder.primaryButton().onClick { presenter.pairDevice() }
        binding.buttonHolder.secondaryButton().onClick { presenter.noDevice() }
    }

    override fun getAnalyticsScreenName(): AnalyticsScreenNames = AnalyticsScreenNames.DEVICE_PAIRING_WELCOME

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be released while the fragment instance
        // itself lives on.
        _binding = null
    }
}
