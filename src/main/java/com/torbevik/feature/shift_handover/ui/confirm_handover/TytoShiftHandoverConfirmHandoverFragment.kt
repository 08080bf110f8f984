/*
 * Shows the confirmation screen of a shift handover: a subtitle chosen by flow type, the
 * handing-over and receiving users with initials avatars, an optional visits count, and a note
 * built from an hours limit. The presenter fills all of these in one setupUI call. The primary and
 * secondary buttons only forward to the presenter's confirm and cancel. The view binding exists
 * only between onCreateView and onDestroyView, so any binding access, setupUI included, must
 * happen inside that window.
 */
package com.torbevik.feature.shift_handover.ui.confirm_handover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentTytoShiftHandoverConfirmHandoverBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.feature.shift_handover.TytoShiftHandoverFlowType
import com.torbevik.feature.shift_handover.TytoShiftHandoverUser
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.widget.initials.TytoInitialsView
import nucleus.factory.RequiresPresenter

@RequiresPresenter(TytoShiftHandoverConfirmHandoverPresenter::class)
class TytoShiftHandoverConfirmHandoverFragment :
	NavigationStepFragment<TytoShiftHandoverConfirmHandoverPresenter, FragmentComponent>(),
	TytoShiftHandoverConfirmHandoverPresenter.View {

	companion object {
		fun newInstance(): TytoShiftHandoverConfirmHandoverFragment {
			return TytoShiftHandoverConfirmHandoverFragment()
		}
	}

	/**
	 * Backing field for the binding; set in onCreateView and cleared in onDestroyView so the
	 * destroyed view hierarchy is not held.
	 */
	private var _binding: com.torbevik.databinding.FragmentTytoShiftHandoverConfirmHandoverBinding? =
		null
	/**
	 * Throws if read while _binding is null, so any call outside the view lifetime fails loudly.
	 */
	private val binding get() = _binding!!

	override fun presenterComponent(): FragmentComponent {
		return TorbeVikApplication.appComponent.plus().plus()
	}

	override fun getAnalyticsScreenName(): IAnalyticsScreenNames {
		return AnalyticsScreenNames.SHIFT_HANDOVER_CONFIRM
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// attachToParent is false because the fragment framework adds the returned root to the
		// container itself.
		_binding =
			com.torbevik.databinding.FragmentTytoShiftHandoverConfirmHandoverBinding.inflate(
				inflater,
				container,
				false
			)
		return binding.root
	}

	override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
		super.onViewCreated(v, savedInstanceState)

		// An empty string leaves the toolbar without a visible title.
		setToolbarTitle("")

		// Only styling is applied here; names are set later in setupUI.
		binding.viewInitialsTo.setupViewInitials()
		binding.viewInitialsFrom.setupViewInitials()

		binding.buttonHolder.primaryButton().setOnClickListener { presenter.confirm() }
		binding.buttonHolder.secondaryButton().setOnClickListener { presenter.cancel() }
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// After this, binding throws, so setupUI must not run once the view is gone.
		_binding = null
	}

	override fun viewLoadExtraParams(): Map<IAnalyticsExtraParamNames, String> {
		return presenter.analyticsExtraParams
	}

	override fun setupUI(
		flowType: TytoShiftHandoverFlowType,
		fromHandoverUser: TytoShiftHandoverUser,
		toHandoverUser: TytoShiftHandoverUser,
		maxTimeHoursForVisitsHadover: Int
	) {
		// The when covers both flow types, so the subtitle is always assigned.
		binding.tvSubtitle.text = when (flowType) {
			TytoShiftHandoverFlowType.TRANSFER -> getTytoString(R.string.SHIFT_HANDOVER_CONFIRM_SCREEN_TRANSFER_SUBTITLE)
			TytoShiftHandoverFlowType.RECEIVE -> getTytoString(R.string.SHIFT_HANDOVER_CONFIRM_SCREEN_RECEIVE_SUBTITLE)
		}

		binding.viewInitialsFrom.setName(fromHandoverUser.fullName)
		binding.tvFromName.text = fromHandoverUser.fullName
		// A null count is treated as 0, so the text below always gets a number, for example "0"
		// rather than a missing argument.
		val visitsCount = fromHandoverUser.visitsCount ?: 0
		binding.tvVisitsCountFrom.text = getTytoString(
			R.string.SHIFT_HANDOVER_VISITS_NUMBER_PLACEHOLDER,
			visitsCount
		)
		// The count row is hidden when there are no visits; with 3 visits it shows the formatted
		// count.
		binding.tvVisitsCountFrom.setVisibleAndGone(visitsCount > 0)

		binding.viewInitialsTo.setName(toHandoverUser.fullName)
		binding.tvToName.text = toHandoverUser.fullName

		// The hours value is passed in by the presenter and is 0 when the setting is absent.
		binding.tvNoteDescription.text = getTytoString(
			R.string.SHIFT_HANDOVER_CONFIRM_SCREEN_NOTE,
			maxTimeHoursForVisitsHadover
		)
	}

	/**
	 * Shared styling for both initials views so the two avatars look identical.
	 */
	private fun TytoInitialsView.setupViewInitials() {
		setTextSize(14f)
		setBackgroundColorRes(R.color.gray_2, R.color.gray_2)
		setTextColorRes(R.color.primary_tyto_black)
	}
}
