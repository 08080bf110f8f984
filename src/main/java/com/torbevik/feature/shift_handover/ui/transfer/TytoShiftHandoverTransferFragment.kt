/*
 * Shows the list of shift-handover users for the current step, lets the user pick one, and
 * switches its texts between the transfer and receive flows. The presenter drives it. It calls
 * setupForFlowType once it takes the view, then setUsers with the step's users, and setUsers again
 * after each pull-to-refresh. It also turns the refresh spinner on and off through showLoading.
 * Tapping a cell passes the tied user back to presenter.selectUser. The view binding exists only
 * between onCreateView and onDestroyView, so every method that touches binding must run inside
 * that window.
 */
package com.torbevik.feature.shift_handover.ui.transfer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentTytoShiftHandoverTransferBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.feature.shift_handover.TytoShiftHandoverFlowType
import com.torbevik.feature.shift_handover.TytoShiftHandoverUser
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.visible
import com.torbevik.ui.widget.SpacingItemDecoration
import com.torbevik.ui.widget.celladapter.CellAdapter
import nucleus.factory.RequiresPresenter

@RequiresPresenter(TytoShiftHandoverTransferPresenter::class)
class TytoShiftHandoverTransferFragment : NavigationStepFragment<TytoShiftHandoverTransferPresenter, FragmentComponent>(), TytoShiftHandoverTransferPresenter.View {

    private var _binding: FragmentTytoShiftHandoverTransferBinding? = null
    /**
     * Non-null accessor that throws if used before onCreateView or after onDestroyView has cleared
     * _binding.
     */
    private val binding get() = _binding!!
    /**
     * Created once per fragment instance and attached to the new RecyclerView in each
     * onViewCreated, so it can outlive a single view hierarchy.
     */
    private val adapter = CellAdapter()

    override fun presenterComponent(): FragmentComponent {
        return TorbeVikApplication.appComponent.plus().plus()
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames {
        return AnalyticsScreenNames.SHIFT_HANDOVER_TRANSFER
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTytoShiftHandoverTransferBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar title is left empty because the screen heading goes into tvTitle, which
        // setupForFlowType fills.
        setToolbarTitle("")
        binding.rvUsers.adapter = adapter
        getBrandingHelperInstance().checkRecyclerViews(binding.rvUsers)

        // A cell tap reports its cell model. Only a model whose tiedModel is a
        // TytoShiftHandoverUser reaches selectUser; the lambda returns early on any other tap and
        // ignores it.
        adapter.registerCell(TytoShiftHandoverTransferCellModel::class.java, TytoShiftHandoverTransferCell::class.java) {
            (it as? TytoShiftHandoverTransferCellModel)?.tiedModel?.let { user ->
                presenter.selectUser(user as? TytoShiftHandoverUser ?: return@registerCell)
            }
        }
        binding.rvUsers.addItemDecoration(SpacingItemDecoration(requireContext(), R.dimen.spacing_tiny))
        // Pull-to-refresh asks the presenter to reload. The spinner is then switched on and off by
        // the presenter through showLoading.
        binding.srlUsers.setOnRefreshListener { presenter.refreshList() }
    }

    override fun viewLoadExtraParams(): Map<IAnalyticsExtraParamNames, String> {
        return presenter.getAnalyticsExtraParams()
    }

    /**
     * The subtitle receives maxTimeHoursForVisitsHandover as its format argument. The empty label
     * set in each branch can be replaced straight after by setupEmptyStateText when the no-visits
     * state applies.
     */
    override fun setupForFlowType(flowType: TytoShiftHandoverFlowType, maxTimeHoursForVisitsHandover: Int, showNoVisitsEmptyState: Boolean) {
        when (flowType) {
            TytoShiftHandoverFlowType.TRANSFER -> {
                binding.tvTitle.text = getTytoString(R.string.SHIFT_HANDOVER_TRANSFER_SCREEN_TRANSFER_TITLE)
                binding.tvSubtitle.text = getTytoString(R.string.SHIFT_HANDOVER_TRANSFER_SCREEN_TRANSFER_SUBTITLE, maxTimeHoursForVisitsHandover)
                binding.tvEmptyStateLabel.text = getTytoString(R.string.SHIFT_HANDOVER_TRANSFER_SCREEN_TRANSFER_EMPTY_USERS_MESSAGE)
            }

            TytoShiftHandoverFlowType.RECEIVE -> {
                binding.tvTitle.text = getTytoString(R.string.SHIFT_HANDOVER_TRANSFER_SCREEN_RECEIVE_TITLE)
                binding.tvSubtitle.text = getTytoString(R.string.SHIFT_HANDOVER_TRANSFER_SCREEN_RECEIVE_SUBTITLE, maxTimeHoursForVisitsHandover)
                binding.tvEmptyStateLabel.text = getTytoString(R.string.SHIFT_HANDOVER_TRANSFER_SCREEN_RECEIVE_EMPTY_USERS_MESSAGE)
            }
        }
        // Replaces the empty label chosen above with the no-visits message when
        // showNoVisitsEmptyState is true.
        setupEmptyStateText(flowType, showNoVisitsEmptyState)
    }

    /**
     * Replaces every adapter item with the new users, then chooses between showing the list and
     * showing the empty state.
     */
    override fun setUsers(users: List<TytoShiftHandoverUser>, flowType: TytoShiftHandoverFlowType, showNoVisitsEmptyState: Boolean) {
        adapter.setItems(users.map {
            TytoShiftHandoverTransferCellModel.create(it)
        })
        setupEmptyStateText(flowType, showNoVisitsEmptyState)
        // The list is shown only when there are users and the no-visits state is off. For example,
        // 3 users with showNoVisitsEmptyState true still show the empty state, with the no-visits
        // text.
        if (users.isNotEmpty() && !showNoVisitsEmptyState) {
            binding.tvSubtitle.visible()
            binding.rvUsers.visible()
            binding.llEmptyState.gone()
        } else {
            binding.tuvEmptyState.setAsset("shift_handover_list_empty_state_image", false, true)
            binding.tvSubtitle.gone()
            binding.rvUsers.gone()
            binding.llEmptyState.visible()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment keeps no reference to the destroyed views; any later
        // binding access throws.
        _binding = null
    }

    override fun showLoading(isLoading: Boolean) {
        binding.srlUsers.isRefreshing = isLoading
    }

    /**
     * showNoVisitsEmptyState takes priority over the flow type and always selects the transfer
     * no-visits message. Otherwise each flow gets its own empty-users message.
     */
    private fun setupEmptyStateText(flowType: TytoShiftHandoverFlowType, showNoVisitsEmptyState: Boolean) {
        if (showNoVisitsEmptyState) {
            binding.tvEmptyStateLabel.text = getTytoString(R.string.SHIFT_HANDOVER_TRANSFER_SCREEN_TRANSFER_EMPTY_VISITS_MESSAGE)
            return
        }

        when (flowType) {
            TytoShiftHandoverFlowType.TRANSFER -> {
                binding.tvEmptyStateLabel.text = getTytoString(R.string.SHIFT_HANDOVER_TRANSFER_SCREEN_TRANSFER_EMPTY_USERS_MESSAGE)
            }

            TytoShiftHandoverFlowType.RECEIVE -> {
                binding.tvEmptyStateLabel.text = getTytoString(R.string.SHIFT_HANDOVER_TRANSFER_SCREEN_RECEIVE_EMPTY_USERS_MESSAGE)
            }
        }
    }

    companion object {
        fun newInstance(): TytoShiftHandoverTransferFragment {
            return TytoShiftHandoverTransferFragment()
        }
    }
}
