/*
 * Shows the Wi-Fi networks found by a scan as a single-selection list in a wizard step and reports
 * the chosen network to the presenter. When the view is created, the list is set up and a spinner
 * starts with a ten-second timeout. Scan results arriving through display(ssids, …) cancel that
 * timeout. If the timeout runs out first, the empty state with a reload button is shown. The
 * presenter drives the step's title colors, warning text and next/skip buttons through the other
 * View callbacks.
 */
package com.torbevik.ui.wizard.core.ui.screen.wifi_ssid

import android.app.Activity
import android.net.wifi.ScanResult
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.core.extensions.safeDispose
import com.torbevik.core.wifi.is5g
import com.torbevik.databinding.FragmentWizardSelectWifiSsidScreenBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.helper.visible
import com.torbevik.ui.widget.celladapter.select.SelectableCellAdapter
import com.torbevik.ui.widget.celladapter.select.mode.SingleSelectionManager
import com.torbevik.ui.wizard.core.model.WizardSelectWifiSsidScreen
import com.torbevik.ui.wizard.core.ui.ext.applyBackgroundColor
import com.torbevik.ui.wizard.core.ui.ext.applyToolbarBackgroundColor
import com.torbevik.ui.wizard.core.ui.ext.enableButton
import com.torbevik.ui.wizard.core.ui.ext.setupButton
import com.torbevik.ui.wizard.core.ui.screen.WizardScreenFragment
import com.torbevik.ui.wizard.core.ui.screen.wifi_ssid.cell.WifiCell
import com.torbevik.ui.wizard.core.ui.screen.wifi_ssid.cell.WifiCellModel
import com.torbevik.ui.wizard.core.ui.screen.wifi_ssid.cell.toWifiCellModel
import com.torbevik.utils.AccessibilityUtils
import com.torbevik.utils.getColorCompat
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import nucleus.factory.RequiresPresenter

@RequiresPresenter(WizardSelectWifiSsidScreenPresenter::class)
class WizardSelectWifiSsidScreenFragment : WizardScreenFragment<WizardSelectWifiSsidScreenPresenter, FragmentComponent>(), WizardSelectWifiSsidScreenPresenter.View {

    /**
     * Non-null only between onCreateView and onDestroyView, so the binding getter throws if used
     * outside that window.
     */
    private var _binding: FragmentWizardSelectWifiSsidScreenBinding? = null

    private val binding get() = _binding!!

    /**
     * Created with the fragment rather than the view, so its items survive view recreation and are
     * still counted by startLoading.
     */
    private val adapter = SelectableCellAdapter(SingleSelectionManager())

    /**
     * Pending empty-state timer; non-null while a load is in progress.
     */
    private var loadingDisposable: Disposable? = null

    override fun presenterComponent(): FragmentComponent = TorbeVikApplication.appComponent.plus().plus()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentWizardSelectWifiSsidScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BrandingHelper.getInstance().applyBranding(view)
        initUi()
        initList()
        // The empty state is hidden first so that only the spinner shows until results arrive or
        // the timer fires.
        showNoNetworks(false)
        startLoading()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Must run before the binding is cleared, because disposeLoading touches
        // binding.progressBar.
        disposeLoading()
        _binding = null
    }

    override fun display(data: WizardSelectWifiSsidScreen, show5gError: Boolean) {
        binding.tvWarning.setVisibleAndGone(show5gError)
        setupButtons(data)
        data.uiProperties.applyToolbarBackgroundColor()
        // The background is applied only when uiProperties is non-null.
        data.uiProperties?.run { applyBackgroundColor(binding.root) }
    }

    override fun enableNextButton(enabled: Boolean) {
        binding.buttonHolder.primaryButton().isEnabled = enabled
    }

    override fun enableSkipButton(enabled: Boolean) {
        binding.buttonHolder.secondaryButton().enableButton(enabled)
    }

    override fun showNextButton(show: Boolean) {
        binding.buttonHolder.primaryButton().setVisibleAndGone(show)
    }

    override fun showSkipButton(show: Boolean) {
        binding.buttonHolder.secondaryButton().setVisibleAndGone(show)
    }

    override fun activity(): Activity? = getActivity()

    override fun display(ssids: List<ScanResult>, selectedSsid: String?, allow5g: Boolean) {
        val items = ssids.map { it.toWifiCellModel(allow5g) }
        // Results have arrived, so the spinner and timer are stopped; an empty list shows the
        // empty state at once instead of waiting for the timeout.
        disposeLoading()
        showNoNetworks(items.isEmpty())
        // A 5 GHz network is never preselected when 5 GHz isn't allowed
        val index = items.indexOfFirst {
            if (!allow5g && it.scanResult.is5g())
                return@indexOfFirst false
            it.ssid == selectedSsid
        }
        // For example, with selectedSsid "Home" matching the entry at position 2, index is 2 and
        // that row is selected; if the only "Home" is a 5 GHz entry and allow5g is false, index is
        // -1 and all selections are cleared.
        if (index >= 0) {
            adapter.setSingleSelectionAndRebind(index, true)
        } else {
            adapter.clearSelections(true)
        }
        // items is a one-to-one map of ssids, so the index matches; getOrNull(-1) yields null,
        // telling the presenter nothing is selected.
        presenter.select(ssids.getOrNull(index))
        adapter.items = items
    }

    private fun initList() {
        BrandingHelper.getInstance().checkRecyclerViews(binding.rvItems)
        binding.rvItems.adapter = adapter
        // Disables RecyclerView item change animations.
        binding.rvItems.itemAnimator = null
        adapter.registerCell(WifiCellModel::class.java, WifiCell::class.java, fun(cellModel: Any) {
            // The callback receives the cell's model; with any row selected, its scan result is
            // forwarded with the extra true flag, otherwise the presenter is told the selection is
            // empty.
            if (adapter.selectedItemCount > 0) {
                (cellModel as? WifiCellModel)?.let { presenter.select(it.scanResult, true) }
            } else {
                presenter.select(null)
            }
        })
    }

    private fun initUi() {
        AccessibilityUtils.setAsHeadingForAccessibility(binding.tvTitle)
        binding.buttonHolder.primaryButton().onClick {
            presenter.next()
        }
        binding.buttonHolder.secondaryButton().onClick { presenter.skip() }
        binding.btnReload.onClick {
            // A reload hides the empty state, restarts the spinner and timeout, then asks the
            // presenter for a fresh scan.
            showNoNetworks(false)
            startLoading()
            presenter.updateScan()
        }
    }

    private fun setupButtons(data: WizardSelectWifiSsidScreen) {
        val nextButtonData = data.nextButton
        val skipButtonData = data.skipButton
        // The holder is hidden only when both buttons lack data.
        if (nextButtonData == null && skipButtonData == null) {
            binding.buttonHolder.gone()
        } else {
            binding.buttonHolder.visible()
        }
        setupButton(
                binding.buttonHolder.primaryButton(),
                nextButtonData,
                presenter.wizardFlowController?.flowModel(),
                presenter.actionExecutor,
                getColorCompat(R.color.white_100),
                BrandingHelper.getInstance().getBrandingOrPrimaryColor()
        )
        // The skip button is set up with null for both colors, unlike the next button.
        setupButton(
                binding.buttonHolder.secondaryButton(),
                skipButtonData,
                presenter.wizardFlowController?.flowModel(),
                presenter.actionExecutor,
                null,
                null)
    }

    private fun startLoading() {
        disposeLoading()
        // When the list already has items, no spinner or timer is started, because disposeLoading
        // above has already hidden the spinner.
        if (adapter.itemCount > 0) {
            return
        }
        binding.progressBar.visible()
        // Show the empty state if no scan results arrive in time
        loadingDisposable = Observable.timer(10000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                disposeLoading()
                showNoNetworks(true)
            }
    }

    private fun disposeLoading() {
        // The spinner is hidden even when no timer is pending.
        binding.progressBar.gone()
        loadingDisposable?.safeDispose()
    }

    private fun showNoNetworks(show: Boolean) {
        binding.clNoNetworks.setVisibleAndGone(show)
    }

    override fun getAnalyticsScreenName() = AnalyticsScreenNames.PAIRING_WIZARD
}
