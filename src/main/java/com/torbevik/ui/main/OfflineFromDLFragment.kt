/*
 * Shows a vertical list of feed cells chosen by exam state. `setViewForState` turns the
 * presenter's exam started/ended flags into one of four state keys. `refreshData` then fills the
 * `CellAdapter` with the config entries under that key whose conditions pass, converted by the
 * presenter's feeds controller. The toolbar's device-state item follows the `onDevice*` callbacks,
 * and clicking it reports analytics and opens pairing. If the device comes online while an exam is
 * started but not ended, the presenter's flags are reset and the state is recomputed.
 */
package com.torbevik.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.data.api.tasks.model.RequestResponse
import com.torbevik.data.api.tasks.model.TaskResponse
import com.torbevik.databinding.FragmentOfflineFromDlBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.models.ButtonEntry
import com.torbevik.domain.models.DynamicTextEntry
import com.torbevik.ui.base.DaggerNucleusSupportFragment
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.applyBranding
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.reportPairDeviceAnalytics
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.helper.updateDeviceState
import com.torbevik.ui.helper.wireToDevice
import com.torbevik.ui.main.feeds.registerAllFeedsCells
import com.torbevik.ui.main.feeds.cell.BaseFeedsCellModel
import com.torbevik.ui.main.feeds.cell.FeedsCellListener
import com.torbevik.ui.widget.celladapter.CellAdapter
import com.torbevik.ui.widget.device_connection.DeviceConnectionState
import io.reactivex.disposables.CompositeDisposable
import nucleus.factory.RequiresPresenter

@RequiresPresenter(OfflineFromDLPresenter::class)
class OfflineFromDLFragment :
    DaggerNucleusSupportFragment<OfflineFromDLPresenter, FragmentComponent>(),
    OfflineFromDLPresenter.View {

    private var _binding: FragmentOfflineFromDlBinding? = null
    /**
     * Throws if read before `onCreateView` or after `onDestroyView`, so `showUI` and `refreshData`
     * must only run while the view exists.
     */
    private val binding get() = _binding!!
    private val adapter = CellAdapter()
    private var toolbarMenu: Menu? = null
    /**
     * Last state pushed through `updateDeviceState`, kept so the click handler can report it to
     * analytics; stays `DISCONNECTED` until the first device callback.
     */
    private var currentDeviceState = DeviceConnectionState.DISCONNECTED
    /**
     * Key into the presenter's config map; the default is overwritten by `setViewForState` during
     * `onViewCreated`.
     */
    private var currentStateKey = "startExam"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Without this the fragment never receives `onCreateOptionsMenu`, so no device item or
        // `toolbarMenu` would exist.
        setHasOptionsMenu(true)

        _binding = FragmentOfflineFromDlBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        TorbeVikApplication.instance.analyticsReporter.trackViewLoad(presenter.analyticsScreenName)

        // The adapter must be attached before `setViewForState` assigns its items.
        registerAdapter()
        setViewForState()
    }

    /**
     * Yields null only when there are no arguments; `newInstance` always sets a bundle, and
     * `getInt` returns 0 when the key is absent, so a fragment built without a positive id reads
     * 0.
     */
    override val patientId: Int?
        get() = arguments?.getInt("patient_id")

    override fun setPatientName(firstName: String, lastName: String) {
        (activity as? AppCompatActivity)?.supportActionBar?.title = "$firstName $lastName"
    }

    override fun onResume() {
        super.onResume()

        // On an early resume `toolbarMenu` can still be null, making this a no-op; the same check
        // runs again once the menu is created.
        checkMenuItemsVisibility()
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.device_tutorial, menu)
        // Kept so `onResume` and device callbacks can update items later; until this runs, those
        // updates are skipped.
        toolbarMenu = menu
        checkMenuItemsVisibility()
        menu.applyBranding()
        menu.wireToDevice()
        menu.findItem(R.id.device_state)?.actionView?.onClick {
            reportPairDeviceAnalytics(currentDeviceState, "Click")
            presenter.showPairingScreen()
        }

        // Asks the presenter to push the current status so the freshly inflated item leaves its
        // default look through an `onDevice*` callback.
        presenter.updateDeviceStatus()
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun refreshUI() {
        refreshData()
    }

    override fun showUI(show: Boolean) {
        binding.rvCells.setVisibleAndGone(show)
    }

    private fun checkMenuItemsVisibility() {
        // Only the device-state item depends on the presenter setting; messages and tutorials are
        // hidden in every case.
        toolbarMenu?.findItem(R.id.device_state)?.isVisible =
            presenter.isDeviceRelatedMessagesEnabled()
        toolbarMenu?.findItem(R.id.messages)?.isVisible = false
        toolbarMenu?.findItem(R.id.tutorials)?.isVisible = false
    }

    private fun registerAdapter() {
        // Bridges cell actions to the presenter; floating button, click, reminder, exam start,
        // task status and dynamic text callbacks do nothing here.
        adapter.registerAllFeedsCells(object : FeedsCellListener<BaseFeedsCellModel> {
            override fun isActionUrlSupported(actionUrl: String): Boolean {
                return presenter.dispatcher.isUrlSupported(actionUrl)
            }

            override val finishUrl: String get() {
                return "tyto://main"
            }

            override fun onActionUrl(url: String) {
                presenter.dispatcher.dispatchUrl(url)
            }

            override fun onReportAnalytics(
                action: String,
                key: IAnalyticsActionNames,
                extraParams: Map<IAnalyticsExtraParamNames, String>?
            ) {
                presenter.reportAnalytics(key, action, extraParams)
            }

            override fun validateConditions(conditions: ArrayList<String>): Boolean {
                return presenter.validateConditions(conditions)
            }

            override fun onFloatingButtonBinded(entry: ButtonEntry, view: View) {

            }

            // Removes the model, then notifies at the position the cell reported, so that position
            // must match the model's place in the list.
            override fun onRemoveCell(model: BaseFeedsCellModel, position: Int) {
                adapter.remove(model)
                adapter.notifyItemRemoved(position)
            }

            override fun onCellClicked(item: BaseFeedsCellModel?) {

            }

            override fun onEditReminder(patientId: Int, request: RequestResponse) {

            }

            override fun onPlayVideo(url: String) {
                presenter.playVideo(url)
            }

            override fun startExam(patientId: Int, task: TaskResponse) {

            }

            override fun reportTaskStatus(taskId: Int, done: Boolean) {

            }

            override fun handleDynamicText(
                dynamicText: DynamicTextEntry,
                textView: TextView,
                compositeDisposable: CompositeDisposable?
            ) {
            }
        })

        binding.rvCells.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rvCells.adapter = adapter

        BrandingHelper.getInstance().checkRecyclerViews(binding.rvCells)
    }

    /**
     * Not started gives the waiting view, started and ended gives "examDone", and started but not
     * ended gives "disconnection". Example: started=true, ended=false selects "disconnection".
     */
    private fun setViewForState() {
        if (!presenter.getIsExamStarted()) {
            setWaitingForExamStartView()
        } else if (presenter.getIsExamEnded()) {
            setExamEndedView()
        } else {
            setWaitForReconnectToExamView()
        }
    }

    private fun setWaitingForExamStartView() {
        // The device-message setting picks between the two start variants, matching whether the
        // device item is shown.
        currentStateKey =
            if (presenter.isDeviceRelatedMessagesEnabled()) "startExam" else "startExam_noDevice"
        refreshData()
    }

    private fun setWaitForReconnectToExamView() {
        currentStateKey = "disconnection"
        refreshData()
    }

    private fun setExamEndedView() {
        currentStateKey = "examDone"
        refreshData()
    }

    /**
     * With an empty config the current items stay unchanged. A key missing from a non-empty config
     * sets the items to null through the safe-call chain. Example: three entries under the key,
     * one failing its conditions and one converting to null, leaves one cell.
     */
    private fun refreshData() {
        val config = presenter.getOfflineFromDLConfig()
        if (config.isNotEmpty() && currentStateKey.isNotEmpty()) {
            adapter.items = config[currentStateKey]
                ?.filter { presenter.validateConditions(ArrayList(it.conditions)) }
                ?.mapNotNull { presenter.feedsController.cellEntryToFeedsCellModel(it) }
                ?.toMutableList()
        }
    }

    /**
     * Acts only in the started-but-not-ended state. The presenter resets its flags first, so
     * `setViewForState` reads the reset values.
     */
    private fun checkUIStateForConnectedDevice() {
        if (presenter.getIsExamStarted() && !presenter.getIsExamEnded()) {
            presenter.resetOfflineExamStartedEndedForDeepLinkPatient()
            setViewForState()
        }
    }

    override fun presenterComponent() =
        TorbeVikApplication.appComponent.plus().plus()

    override fun onDeviceOnline(isAfterConnection: Boolean) {
        updateDeviceState(DeviceConnectionState.CONNECTED, isAfterConnection)
        checkUIStateForConnectedDevice()
    }

    override fun onDeviceOffline(isAfterConnection: Boolean) {
        updateDeviceState(DeviceConnectionState.DISCONNECTED, isAfterConnection)
    }

    override fun onDeviceError(isAfterConnection: Boolean) {
        updateDeviceState(DeviceConnectionState.INCOMPATIBLE, isAfterConnection)
    }

    override fun onDeviceConnecting(isAfterConnection: Boolean) {
        updateDeviceState(DeviceConnectionState.CONNECTING, isAfterConnection)
    }

    override fun onDeviceConnectionLost(isAfterConnection: Boolean) {
        // Changes no state here; it requests a fresh status, which comes back through one of the
        // other `onDevice*` callbacks.
        presenter.updateDeviceStatus()
    }

    /**
     * Records the state for click analytics, updates the menu item when the menu exists, then lets
     * the presenter refresh its connection alerts even without a menu.
     */
    private fun updateDeviceState(
        deviceConnectionState: DeviceConnectionState,
        isAfterConnection: Boolean
    ) {
        currentDeviceState = deviceConnectionState
        toolbarMenu?.updateDeviceState(
            currentDeviceState,
            isAfterConnection,
            true
        )
        presenter.updateConnectionAlerts()
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = presenter.analyticsScreenName

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference after destruction; any later `binding` access throws instead of
        // touching a dead view.
        _binding = null
    }

    companion object {
        /**
         * The id is stored only when it is positive. Null, zero or negative values leave the
         * bundle empty, so `patientId` later reads 0.
         */
        fun newInstance(patientId: Int? = null): OfflineFromDLFragment {
            val fragment = OfflineFromDLFragment()
            val bundle = Bundle()
            if (patientId != null && patientId > 0) {
                bundle.putInt("patient_id", patientId)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
