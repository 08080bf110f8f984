/*
 * Shows the analyzing step of the insights flow: a branded, playing Lottie animation above a
 * vertical list of info cells, plus one control for leaving the step. The presenter drives the
 * screen. showMenu() picks which exit control appears, getInsightInfoItems() fills the list, and
 * both exits call presenter.discard(). The view binding exists only between onCreateView and
 * onDestroyView, so nothing may read binding outside that span.
 */
package com.torbevik.ui.wheezes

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
import com.torbevik.databinding.FragmentInsightsAnalyzingBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.insights.InsightInfoScreenData
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.applyBranding
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.wheezes.cells.InsightInfoScreenDataCell
import com.torbevik.ui.widget.celladapter.CellAdapter
import com.torbevik.utils.brandAll
import nucleus.factory.RequiresPresenter

@RequiresPresenter(InsightsAnalyzingPresenter::class)
class InsightsAnalyzingFragment :
    NavigationStepFragment<InsightsAnalyzingPresenter, FragmentComponent>(),
    InsightsAnalyzingPresenter.View {

    /**
     * Backing field for the view binding. It is non-null only between onCreateView and
     * onDestroyView, and binding throws a NullPointerException if read outside that window.
     */
    private var _binding: FragmentInsightsAnalyzingBinding? = null
    private val binding get() = _binding!!

    private var toolbarMenu: Menu? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentInsightsAnalyzingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When showMenu is true, the options menu with its skip item is enabled and the cancel
        // icon is gone. When it is false, there is no options menu and the cancel icon is shown,
        // so exactly one exit control leads to discard.
        presenter.showMenu().let { showMenu ->
            showOrHideToolbar(showMenu)
            setHasOptionsMenu(showMenu)

            binding.cancelIV.setVisibleAndGone(!showMenu)
            // The listener is attached in both cases, but it can only fire while the icon is
            // visible.
            binding.cancelIV.onClick {
                presenter.discard()
            }
        }

        // This one color tints every layer of the animation, so it follows the branding or falls
        // back to the primary color.
        val brandingColor = BrandingHelper.getInstance().getBrandingOrPrimaryColor()

        with(binding) {
            lottieAnimationView.brandAll(brandingColor)
            lottieAnimationView.playAnimation()
        }

        setupUsageInfo()
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.skip, menu)
        this.toolbarMenu = menu
        menu?.applyBranding(false)
        super.onCreateOptionsMenu(menu, inflater)
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the skip item triggers discard. The call still falls through to super, so other
        // items get the default handling.
        if (item.itemId == R.id.skip) {
            presenter.discard()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = presenter.getAnalyticsScreenName()

    override fun presenterComponent(): FragmentComponent = TorbeVikApplication.appComponent.plus().plus()

    /**
     * Created with the fragment rather than with the view, so it outlives each view. createAdapter
     * runs on every onViewCreated, which calls registerCell on this same adapter again after each
     * view recreation.
     */
    private val adapter = CellAdapter()

    private fun createAdapter() {
        adapter.registerCell(InsightInfoScreenData::class.java, InsightInfoScreenDataCell::class.java)
        binding.rvItems.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvItems.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        binding.rvItems.adapter = adapter
    }

    /**
     * An empty list returns before assigning, so the adapter keeps whatever items it already held.
     */
    private fun setupUsageInfo() {
        createAdapter()
        val items = presenter.getInsightInfoItems()
        if (items.isEmpty()) {
            return
        }
        adapter.items = items
    }

    override fun onDestroyView() {
        // Clearing the adapter unregisters the RecyclerView from an adapter that outlives the
        // view. It must run before _binding is nulled, because binding throws after that.
        binding.rvItems.adapter = null
        super.onDestroyView()
        _binding = null
    }

    companion object {
        fun newInstance() = InsightsAnalyzingFragment()
    }
}
