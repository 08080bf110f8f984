/*
 * Shows a pickable list of clinicians and partner organizations. Taps, pull-to-refresh, the
 * tutorial menu and availability-hours requests all go to ChooseProviderPresenter, which answers
 * through setProviders, showProgress and hideProgress. onViewCreated asks the presenter once
 * whether availability status applies. That one flag sets the banner, the click guard on
 * unavailable clinicians and the availability-hours listener. The binding and progress view exist
 * only between onCreateView and onDestroyView, so presenter callbacks must arrive inside that
 * window.
 */
package com.torbevik.ui.exam

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentClinianListBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.models.ClinicianEntry
import com.torbevik.domain.models.CliniciansHeaderEntry
import com.torbevik.domain.models.PartnerOrganizationEntry
import com.torbevik.domain.models.ProviderEntry
import com.torbevik.domain.models.ProviderType
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.base.ProgressView
import com.torbevik.ui.base.progress.RefreshProgressView
import com.torbevik.ui.exam.cell.ClinicianCell
import com.torbevik.ui.exam.cell.CliniciansHeaderCell
import com.torbevik.ui.exam.cell.PartnerOrganizationCell
import com.torbevik.ui.exam.cell.ProviderAdapter
import com.torbevik.ui.exam.cell.ShowAvailableHoursListener
import com.torbevik.ui.helper.applyBranding
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.showToast
import com.torbevik.ui.helper.visible

import nucleus.factory.RequiresPresenter

@RequiresPresenter(ChooseProviderPresenter::class)
class ChooseProviderFragment : NavigationStepFragment<ChooseProviderPresenter, FragmentComponent>(),
    ChooseProviderPresenter.View, ShowAvailableHoursListener {

    /**
     * Built on the first showProgress or hideProgress call and then reused until the view is
     * destroyed, so that first call must come while the view exists.
     */
    private var _progress: ProgressView? = null
    private val progress: ProgressView
        get() = _progress ?: RefreshProgressView(binding.providerListRefreshLayout).also { _progress = it }
    private var _binding: FragmentClinianListBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView, so every
     * view access here depends on the view being alive.
     */
    private val binding get() = _binding!!
    /**
     * Created once per fragment instance and kept across view recreation; each onViewCreated
     * attaches it to the newly inflated list.
     */
    private val adapter: ProviderAdapter = ProviderAdapter()
    /**
     * Not reset in onDestroyView, so the swipe hint appears at most once per fragment instance,
     * even if the view is rebuilt.
     */
    private var infoToastShown = false

    /**
     * Presenter errors are dropped here; a failed refresh only hides the progress indicator.
     */
    override fun showError(error: String) {
        // ignore
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentClinianListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // True whenever the step is not offline, including when no step is attached. Read once
        // here so the banner, adapter and click guard all agree.
        val shouldShowStatus = presenter.shouldShowStatus()
        configureAvailableHours(shouldShowStatus)
        setToolbarTitle(getTytoString(R.string.KEY_EXAMINATIONS_SELECT_CLINICIAN_FOR_ONLINE))
        setHasOptionsMenu(true)
        binding.providerListRefreshLayout.setOnRefreshListener {
            presenter.refreshClinician()
        }
        adapter.shouldShowStatus = shouldShowStatus
        // The availability-hours listener is wired only in status mode, so onShow can only fire
        // then.
        if (shouldShowStatus) {
            adapter.showAvailableHoursListener = this
        }
        adapter.registerCell(ClinicianEntry::class.java, ClinicianCell::class.java) {
            // In status mode, a clinician with isAvailable == false is ignored; isAvailable ==
            // null passes, because null == true is false. Example: false gives not() == true, so
            // it returns; null lets the tap select.
            if (shouldShowStatus && (it as? ClinicianEntry)?.isAvailable?.not() == true) {
                return@registerCell
            }
            // A non-ClinicianEntry cast yields null, which still produces a CLINICIAN
            // ProviderEntry with an empty clinician slot.
            presenter.selectProvider(providerEntry(it as? ClinicianEntry))
        }
        adapter.registerCell(
            PartnerOrganizationEntry::class.java,
            PartnerOrganizationCell::class.java
        ) {
            presenter.selectProvider(providerEntry(it as? PartnerOrganizationEntry))
        }
        // Header rows get no click handler, so tapping them selects nothing.
        adapter.registerCell(
            CliniciansHeaderEntry::class.java,
            CliniciansHeaderCell::class.java
        )
        binding.providerList.setHasFixedSize(true)
        binding.providerList.layoutManager = LinearLayoutManager(context)
        binding.providerList.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )
        binding.providerList.adapter = adapter
        // Apply branding
        val brandingHelper = getBrandingHelperInstance()
        // Runs after the adapter is attached so branding is applied to the populated RecyclerView.
        brandingHelper.checkRecyclerViews(binding.providerList)
    }

    /**
     * In status mode the top separator is hidden and the banner shows only for a non-empty server
     * message. In offline mode the separator shows and the banner stays hidden.
     */
    private fun configureAvailableHours(shouldShowStatus: Boolean) {
        if (shouldShowStatus) {
            binding.topSeparator.gone()
            val message = presenter.clinicianSelectionMessage()
            if (message.isNotEmpty()) {
                binding.availableHoursMessage.text = message
                binding.availableHoursLayout.visible()
            } else {
                binding.availableHoursLayout.gone()
            }
        } else {
            binding.topSeparator.visible()
            binding.availableHoursLayout.gone()
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun setProviders(providers: List<ProviderEntry>) {
        adapter.setItems(providers)
        // An empty list shows no hint and leaves infoToastShown false, so the hint can still
        // appear on a later non-empty load.
        if (providers.isNotEmpty()) {
            showSwipeToast()
        }
    }

    /**
     * Fills only the clinician slot; the organization variant below fills only the organization
     * slot.
     */
    private fun providerEntry(entry: ClinicianEntry?) =
        ProviderEntry(ProviderType.CLINICIAN, entry, null, null, false, false)

    private fun providerEntry(entry: PartnerOrganizationEntry?) =
        ProviderEntry(ProviderType.ORGANIZATION, null, entry, null, false, false)

    private fun showSwipeToast() {
        if (!infoToastShown) {
            showToast(getTytoString(R.string.clinician_list_swipe_to_refresh_msg))
            infoToastShown = true
        }
    }

    override fun showProgress() {
        progress.showProgress()
    }

    override fun hideProgress() {
        progress.hideProgress()
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Queries the presenter again rather than reusing the onViewCreated flag, so the menu
        // follows the step's current offline state.
        if (presenter.shouldShowStatus()) {
            inflater.inflate(R.menu.tutorial, menu)
            menu.applyBranding()
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns the super result even for the tutorial item, so this handler does not report the
        // click as consumed by itself.
        if (item.itemId == R.id.tutorials) {
            presenter.playTutorial()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun presenterComponent(): FragmentComponent =
        TorbeVikApplication.appComponent.plus().plus()

    override fun onShow(entry: ClinicianEntry) {
        presenter.showAvailabilityHours(entry)
    }

    /**
     * Chosen from the step's offline state at the moment of the call; with no step attached it
     * reports the online name.
     */
    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = if (presenter.isOffline())
        AnalyticsScreenNames.CHOOSE_PROVIDER_OFFLINE
    else
        AnalyticsScreenNames.CHOOSE_PROVIDER_ONLINE

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing _progress too forces the next showProgress to build a RefreshProgressView on
        // the new view's refresh layout, not the destroyed one.
        _binding = null
        _progress = null
    }
}
