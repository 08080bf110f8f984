/*
 * Shows the last screen of the share-with-friend flow: a title naming the recipient and a single
 * done button. The presenter supplies the recipient name and, on click, records analytics and
 * completes the flow step. The binding exists only between onCreateView and onDestroyView.
 */
package com.torbevik.ui.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentShareWithFriendCompletedBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onClick

import nucleus.factory.RequiresPresenter

@RequiresPresenter(ShareWithFriendCompletedPresenter::class)
class ShareWithFriendCompletedFragment :
	NavigationStepFragment<ShareWithFriendCompletedPresenter, FragmentComponent>() {

	private var _binding: FragmentShareWithFriendCompletedBinding? = null
	/**
	 * Throws if read before onCreateView or after onDestroyView, so use it only between the two.
	 */
	private val binding get() = _binding!!

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		_binding = FragmentShareWithFriendCompletedBinding.inflate(
			inflater,
			container,
			false
		)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The empty title and hidden up arrow leave this final step with no toolbar navigation.
		setToolbarTitle("")
		(activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)

		// The resource is a format string; if the presenter has no step, the recipient name is
		// empty.
		binding.tvShareTitle.text = String.format(
			getTytoString(R.string.SHARE_WITH_FRIEND_SHARE_USER_MESSAGE),
			presenter.getRecipientName()
		)

		binding.buttonHolder.primaryButton().onClick {
			presenter.trackDone()
			// The button is disabled before completing the flow and stays disabled, so further
			// taps cannot call completeFlow again.
			binding.buttonHolder.primaryButton().isEnabled = false
			presenter.completeFlow()
		}

	}

	override fun presenterComponent(): FragmentComponent =
		TorbeVikApplication.appComponent.plus().plus()

	override fun onDestroyView() {
		super.onDestroyView()
		// Dropping the binding stops the fragment from holding the destroyed view hierarchy.
		_binding = null
	}

	/**
	 * Every back press is answered with true, whatever the screen's state.
	 */
	override fun onBackpressed(): Boolean {
		return true
	}
}
