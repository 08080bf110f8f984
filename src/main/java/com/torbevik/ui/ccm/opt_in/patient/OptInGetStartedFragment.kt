/*
 * Shows the get-started screen of the opt-in flow as a one-column list of medical-condition cells
 * and a primary button. The presenter supplies the items through setGetStartedItems, and the
 * button is enabled only while that list is non-empty. Button taps and analytics events from the
 * cells go back to the presenter. The view binding exists only between onCreateView and
 * onDestroyView.
 */
package com.torbevik.ui.ccm.opt_in.patient

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentOptinGetStartedBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.ccm.dashboard.cell.opt_in.GetStartedListener
import com.torbevik.ui.ccm.dashboard.cell.opt_in.GetStartedMedicalConditionCell
import com.torbevik.ui.main.feeds.cell.BaseFeedsCellModel
import com.torbevik.ui.main.feeds.cell.GetStartedMedicalConditionCellModel
import com.torbevik.ui.widget.celladapter.CellAdapter
import nucleus.factory.RequiresPresenter

@RequiresPresenter(OptInGetStartedPresenter::class)
class OptInGetStartedFragment : NavigationStepFragment<OptInGetStartedPresenter, FragmentComponent>(), OptInGetStartedPresenter.View {

    /**
     * This field is set to null in onDestroyView so the fragment does not keep the destroyed view.
     */
    private var _binding: FragmentOptinGetStartedBinding? = null
    /**
     * Throws if it is read outside the view lifecycle, when _binding is null.
     */
    private val binding get() = _binding!!
    /**
     * The adapter is created with the fragment, and its cell types are registered in
     * onViewCreated.
     */
    private val adapter = CellAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentOptinGetStartedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title is set to empty, so the toolbar shows no text on this step.
        setToolbarTitle("")
        binding.buttonHolder.primaryButton().setOnClickListener {
            // The presenter's next() logs the GET_STARTED click before moving the flow forward.
            presenter.next()
        }
        registerAdapter()
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames {
        return presenter.analyticsScreenName
    }

    override fun setGetStartedItems(items: List<Any>) {
        adapter.setItems(items)
        // The presenter sends an empty list before each load and after a failed load, so the
        // button is disabled in both cases.
        binding.buttonHolder.primaryButton().isEnabled = items.isNotEmpty()
    }

    override fun presenterComponent(): FragmentComponent {
        return TorbeVikApplication.appComponent.plus()
                .plus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun registerAdapter() {
        // Only GetStartedMedicalConditionCellModel items have a cell registered. Cell clicks are
        // ignored, and only the cells' analytics reach the presenter.
        adapter.registerCell(GetStartedMedicalConditionCellModel::class.java, GetStartedMedicalConditionCell::class.java, object : GetStartedListener<BaseFeedsCellModel> {
            override fun onCellClicked(item: BaseFeedsCellModel) {}

            override fun onReportAnalytics(action: String, key: IAnalyticsActionNames, extraParams: Map<IAnalyticsExtraParamNames, String>?) {
                // The arguments are passed in the order reportAnalytics declares, with the key
                // first and the action string second.
                presenter.reportAnalytics(key, action, extraParams)
            }
        })
        binding.rvItems.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvItems.adapter = adapter
        // The list is passed to the branding helper after the adapter is attached.
        BrandingHelper.getInstance().checkRecyclerViews(binding.rvItems)
    }
}
