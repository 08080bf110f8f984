/*
 * Collects a friend's first name, last name and email, checks them locally, and passes valid input
 * to the presenter for sharing. Tapping the primary button disables it first. Validation then
 * either shows the errors and re-enables the button, or hands off to presenter.shareWithFriend.
 * After that, the presenter can toggle the button through enableShareButton. The binding is valid
 * only between onCreateView and onDestroyView.
 */
package com.torbevik.ui.share

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentShareWithFriendInputBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.showKeyboard
import com.torbevik.ui.helper.visible

import java.util.regex.Pattern

import nucleus.factory.RequiresPresenter

@RequiresPresenter(ShareWithFriendInputPresenter::class)
class ShareWithFriendInputFragment :
	NavigationStepFragment<ShareWithFriendInputPresenter, FragmentComponent>(),
	ShareWithFriendInputPresenter.View {

	private var _binding: FragmentShareWithFriendInputBinding? = null
	private val binding get() = _binding!!

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		_binding = FragmentShareWithFriendInputBinding.inflate(
			inflater,
			container,
			false
		)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setToolbarTitle("")
		(activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)

		prepareViews()
	}

	private fun prepareViews() {
		// Focus and the keyboard go to the first name field each time the view is created.
		showKeyboard(binding.edtFirstName)
		binding.tvShareInputMessage.text = String.format(
			this.getTytoString(R.string.SHARE_WITH_FRIEND_INPUT_MESSAGE),
			presenter.patientName
		)

		binding.buttonHolder.primaryButton().onClick {
			// Disabling before validation keeps a second tap from starting another share; the
			// error path re-enables the button.
			enableShareButton(false)
			validateAndShare()
		}
	}

	private fun validateAndShare() {
		// validName serves as the overall validity flag, since a failed email check also clears
		// it.
		var validName = true
		val sb = StringBuilder()
		// The name error is reported once, for whichever name field is empty first
		if (binding.edtFirstName.text?.isEmpty() == true) {
			sb.append(getString(R.string.PLEASE_ENTER_VALID_NAME))
			validName = false
		} else if (binding.edtLastName.text?.isEmpty() == true) {
			sb.append(getString(R.string.PLEASE_ENTER_VALID_NAME))
			validName = false
		}
		// The email is checked even when a name failed, so both messages can show. For example, an
		// empty last name and "bob@" give two lines joined by a newline.
		if (!validateEmailString(binding.edtEmail.text.toString())) {
			if (!validName) {
				sb.append("\n")
			}
			sb.append(getString(R.string.PLEASE_ENTER_VALID_EMAIL_ADDRESS))
			validName = false
		}
		if (!validName) {
			binding.tvErrors.text = sb.toString()
			binding.tvErrors.visible()
			enableShareButton(true)
			return
		}
		// Clears any error text left from an earlier failed attempt before sharing.
		binding.tvErrors.text = ""
		binding.tvErrors.gone()

		presenter.shareWithFriend(
			binding.edtFirstName.text.toString(),
			binding.edtLastName.text.toString(),
			binding.edtEmail.text.toString()
		)

	}

	override fun enableShareButton(enable: Boolean) {
		binding.buttonHolder.primaryButton().isEnabled = enable
	}

	private fun validateEmailString(email: String): Boolean {
		val pattern: Pattern = Patterns.EMAIL_ADDRESS
		return pattern.matcher(email).matches()
	}

	override fun presenterComponent(): FragmentComponent =
		TorbeVikApplication.appComponent.plus().plus()

	override fun onDestroyView() {
		super.onDestroyView()
		_binding = null
	}
}
