/*
 * A screen that shows a patient's name, a list of service-line cards, an optional patient-history
 * entry and a toolbar with device-state, messages and tutorials items. WhatToDoNextPresenter
 * drives it: the presenter pushes data in through its View callbacks, and user actions are
 * forwarded back to it. The view binding exists only between onCreateView and onDestroyView. The
 * toolbar menu may appear before or after onResume, so item visibility is set in both places, and
 * device callbacks do nothing to the menu until it exists.
 */
package com.torbevik.ui.main

import android.Manifest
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
import com.torbevik.databinding.FragmentWhatToDoNextBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.ui.base.DaggerNucleusSupportFragment
import com.torbevik.ui.helper.applyBranding
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.reportPairDeviceAnalytics
import com.torbevik.ui.helper.showToast
import com.torbevik.ui.helper.updateDeviceState
import com.torbevik.ui.helper.visible
import com.torbevik.ui.helper.wireToDevice
import com.torbevik.ui.service_selection.service_line_card.TytoServiceLineCardCell
import com.torbevik.ui.service_selection.service_line_card.TytoServiceLineCardCellListener
import com.torbevik.ui.service_selection.service_line_card.TytoServiceLineData
import com.torbevik.ui.service_selection.service_option.TytoServiceOption
import com.torbevik.ui.widget.celladapter.CellAdapter
import com.torbevik.ui.widget.device_connection.DeviceConnectionState
import com.torbevik.utils.PermissionUtil
import com.torbevik.utils.setSafeOnClickListener

import nucleus.factory.RequiresPresenter

@RequiresPresenter(WhatToDoNextPresenter::class)
class WhatToDoNextFragment : DaggerNucleusSupportFragment<WhatToDoNextPresenter, FragmentComponent>(),
    WhatToDoNextPresenter.View {

    private var _binding: FragmentWhatToDoNextBinding? = null
    /**
     * The !! makes any access outside the view lifecycle throw, for example after onDestroyView
     * has cleared _binding.
     */
    private val binding get() = _binding!!

    /**
     * Stays null until onCreateOptionsMenu runs, and the safe calls on it skip menu updates until
     * then.
     */
    private var toolbarMenu: Menu? = null
    private var wasChooseShareExamsShown = false

    /**
     * Holds the last state reported by the presenter so that the device icon's click analytics can
     * include it; a click before any callback reports DISCONNECTED.
     */
    private var currentDeviceState: DeviceConnectionState = DeviceConnectionState.DISCONNECTED

    private var serviceLinesAdapter: CellAdapter =
        CellAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Without this call onCreateOptionsMenu is never invoked, so toolbarMenu would stay null.
        setHasOptionsMenu(true)
        _binding = FragmentWhatToDoNextBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title is set here only when the toolbar manager cannot apply its own strategy.
        if (!presenter.toolbarManager.canApplyToolbarStrategy()) {
            (activity as? AppCompatActivity)?.supportActionBar?.title =
                getTytoString(R.string.START_BUTTON_TITLE)
        }
        setupServicesOptions()
        configurePatientHistory()
        if (presenter.mainController.isEpicUser()) {
            (activity as? MainActivity)?.configureToggle()
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
        // The presenter's flags are read again on every resume; this does nothing if the menu has
        // not been created yet.
        checkMenuItemsVisibility()
        presenter.analyticsReporter.analyticsScreenImpression(
            null,
            null,
            getAnalyticsScreenName(),
            viewLoadExtraParams()
        )
    }

    override fun setHistoryBubbleNumber(number: Int) {
        binding.tvUnreadBubble.text = "$number"
        // A count of 0 hides the bubble; for example, 3 shows the bubble with the text "3".
        binding.vUnreadBubble.visibility = if (number == 0) View.GONE else View.VISIBLE
    }

    /**
     * Bundle.getInt returns 0 for a missing key, so when newInstance stored no id this yields 0.
     * It yields null only when arguments itself is null.
     */
    override val patientId: Int? get() = arguments?.getInt("patient_id")

    override fun setPatientName(firstName: String, lastName: String) {
        binding.tvPatientName.text = "%s %s".format(firstName, lastName)
    }

    override fun presenterComponent(): FragmentComponent = TorbeVikApplication
        .appComponent
        .plus()
        .plus()

    @Suppress("DEPRECATION")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.device_tutorial, menu)
        // The menu is stored before the visibility pass and before the device status request,
        // since both read toolbarMenu.
        toolbarMenu = menu
        checkMenuItemsVisibility()
        menu.applyBranding()
        menu.wireToDevice()
        menu.findItem(R.id.device_state)?.actionView?.onClick {
            reportPairDeviceAnalytics(currentDeviceState, "Click")
            presenter.showPairingScreen()
        }
        // The status is requested only after the device icon is inflated and wired, so a state
        // callback has a menu item to repaint.
        presenter.updateDeviceStatus()
        super.onCreateOptionsMenu(menu, inflater)
    }

    private fun checkMenuItemsVisibility() {
        toolbarMenu?.let {
            it.findItem(R.id.device_state)?.apply {
                isVisible = presenter.deviceRelatedMessagesEnabled()
            }
        }
        toolbarMenu?.let {
            it.findItem(R.id.messages)?.apply {
                // The messages item is hidden whatever the presenter reports.
                isVisible = false
            }
        }
        toolbarMenu?.let {
            it.findItem(R.id.tutorials)?.apply {
                isVisible = presenter.shouldShowTutorialOption()
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.tutorials) {
            presenter.showTutorials()
        }
        // The tutorials item is handled here, but the result still comes from super rather than a
        // fixed true.
        return super.onOptionsItemSelected(item)
    }

    override fun onDeviceOnline(isUpdated: Boolean) =
        updateDeviceState(DeviceConnectionState.CONNECTED, isUpdated)

    override fun onDeviceOffline(isUpdated: Boolean) =
        updateDeviceState(DeviceConnectionState.DISCONNECTED, isUpdated)

    override fun onDeviceError(isUpdated: Boolean) =
        updateDeviceState(DeviceConnectionState.INCOMPATIBLE, isUpdated)

    override fun onDeviceConnecting(isUpdated: Boolean) =
        updateDeviceState(DeviceConnectionState.CONNECTING, isUpdated)

    /**
     * No state is set directly here; the presenter is asked again and answers through one of the
     * other device callbacks.
     */
    override fun onDeviceConnectionLost(isUpdated: Boolean) {
        presenter.updateDeviceStatus()
    }

    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        activity?.run {
            // Any denial among the requested permissions, checked against CALL_PERMISSIONS,
            // produces a "not granted" toast.
            if (!PermissionUtil.isAllPermissionAdded(this, permissions, grantResults, CALL_PERMISSIONS, false)) {
                context?.showToast(this@WhatToDoNextFragment.getTytoString(R.string.permissions_not_granted))
            }
        }
    }

    /**
     * Always consumes the back press and leaves navigation to the presenter.
     */
    fun onBackPressed(): Boolean {
        presenter.onBack()
        return true
    }

    private fun updateDeviceState(state: DeviceConnectionState, isUpdated: Boolean) {
        // The state is saved before the menu update, so analytics keep the latest state even when
        // the menu does not exist yet.
        currentDeviceState = state
        toolbarMenu?.updateDeviceState(state, isUpdated, true)
        // Connection alerts are refreshed on every state change, whether or not the menu was
        // repainted.
        presenter.updateConnectionAlerts()
    }

    private fun setupServicesOptions() {
        // TytoServiceLineData items render as TytoServiceLineCardCell. Option, availability and
        // help actions go to the presenter, and a tap on the card itself is ignored.
        serviceLinesAdapter.registerCell(
            TytoServiceLineData::class.java,
            TytoServiceLineCardCell::class.java,
            object : TytoServiceLineCardCellListener<TytoServiceLineData> {
                override fun onServiceLineOptionSelected(serviceOption: TytoServiceOption) {
                    presenter.onServiceLineOptionSelected(serviceOption)
                }

                override fun onAvailabilityClicked(option: TytoServiceOption) {
                    presenter.onServiceLineOptionAvailabilityClicked(option)
                }

                override fun onHelpClicked(serviceLineData: TytoServiceLineData) {
                    presenter.showHelpDialog(serviceLineData.serviceLineId)
                }

                override fun onCellClicked(item: TytoServiceLineData) {
                }
            })
        // The items are loaded once, when the view is created; later changes in the presenter's
        // data need another setItems call.
        serviceLinesAdapter.setItems(presenter.getTytoServiceLinesData())
        binding.rvServiceLines.adapter = serviceLinesAdapter
        binding.rvServiceLines.setHasFixedSize(true)
    }

    private fun configurePatientHistory() {
        // When patient history is disabled, the entry is hidden and no click handler is attached.
        if (presenter.enablePatientHistory()) {
            binding.patientHistory.setSafeOnClickListener(500) {
                presenter.goPatientHistory()
            }
            binding.patientHistory.visible()
            // The icon depends on whether patient search is in use: my_exams with search,
            // my_exams_book without it.
            binding.ivPatientHistory.setImageResource(
                if (presenter.usePatientSearch())
                    R.drawable.my_exams
                else
                    R.drawable.my_exams_book
            )
        } else {
            binding.patientHistory.gone()
        }
    }

    override fun wasChooseShareExamsShown(): Boolean = wasChooseShareExamsShown

    override fun getAnalyticsScreenName(): AnalyticsScreenNames = presenter.getAnalyticsScreenName()

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the reference so the destroyed view hierarchy is not kept alive past the view's
        // lifetime.
        _binding = null
    }

    companion object {

        /**
         * The set of permissions that onRequestPermissionsResult checks against.
         */
        val CALL_PERMISSIONS = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
        )

        fun newInstance(patientId: Int? = null, wasChooseShareExamsShown: Boolean = false): WhatToDoNextFragment {
            return WhatToDoNextFragment().apply {
                arguments = Bundle().apply {
                    // Only positive ids are stored. For example, 42 is written, while null, 0 or
                    // -5 leave the key out and patientId later reads 0.
                    if (patientId?.takeIf { it > 0 } != null) {
                        putInt("patient_id", patientId)
                    }
                }
                // This flag is set on the instance field, not in the arguments bundle.
                this.wasChooseShareExamsShown = wasChooseShareExamsShown
            }
        }
    }
}
