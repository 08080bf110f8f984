/*
 * Shows the code-entry screen that follows email submission, with the address in bold inside the
 * subtitle. Edits to the code field go through enableTextWatcher, which passes entries of six or
 * more characters to presenter.continueClicked. The presenter answers through
 * showCodeErrorMessage, which maps each ValidateEmailCodeEnumResult to an icon, a message and a
 * text colour on the UI thread. The resend button hands the field's current text to
 * presenter.resendCode. The fragment also inflates the support menu and routes hideKeyboard to the
 * activity.
 */
package com.torbevik.ui.registration

import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.data.api.public_api.model.ValidateEmailCodeEnumResult
import com.torbevik.databinding.FragmentEmailVerificationBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.flows.core.presentation.RegistrationStepFragment
import com.torbevik.ui.helper.CommonTextWatcher
import com.torbevik.ui.helper.applyBranding
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.hideKeyboard
import com.torbevik.ui.helper.onClick
import com.torbevik.utils.getColorCompat
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar
import nucleus.factory.RequiresPresenter

@RequiresPresenter(EmailVerificationPresenter::class)
class EmailVerificationFragment :
    RegistrationStepFragment<EmailVerificationPresenter, FragmentComponent>(),
    EmailVerificationPresenter.View {
    private var _binding: FragmentEmailVerificationBinding? = null
    private val binding: FragmentEmailVerificationBinding get() = _binding!!

    /**
     * Released in onDestroyView when it has been set.
     */
    private var keyboardListenerUnregistrar: Unregistrar? = null

    /**
     * Called through the presenter's View contract; does nothing once the fragment has no
     * activity.
     */
    override fun hideKeyboard() {
        activity?.let { it.hideKeyboard() }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEmailVerificationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureView()
    }

    private fun configureView() {
        // Starts from the neutral state: no icon, the standard note and the black text colour.
        hideErrorMessage()
        binding.apply {
            // Html.fromHtml is needed so the <b> tags around the address render as bold instead of
            // appearing as literal text.
            tvVerifyDescription.text = Html.fromHtml(
                getTytoString(
                    R.string.REGISTRATION_VERIFY_EMAIL_SUBTITLE,
                    "<b>${presenter.email}</b>"
                )
            )

            btnResendCode.onClick {
                // The current field text is passed along, even when it is empty.
                presenter.resendCode(tvVerifyCode.text.toString())
            }

            // Attached after the initial setup and removed again in onDestroyView.
            tvVerifyCode.addTextChangedListener(enableTextWatcher)
        }
    }

    private fun hideErrorMessage() {
        binding.apply {
            ivXIcon.setImageResource(0)
            tvCodeDescription.text = getTytoString(R.string.REGISTRATION_VERIFY_EMAIL_NOTE)
            tvCodeDescription.setTextColor(getColorCompat(R.color.primary_tyto_black))
        }
    }

    override fun showCodeErrorMessage(error: ValidateEmailCodeEnumResult) {
        // The update is posted to the UI thread, and it is skipped when there is no activity.
        activity?.runOnUiThread {
            binding.apply {
                when (error) {
                    ValidateEmailCodeEnumResult.EXPIRED -> {
                        ivXIcon.setImageResource(R.drawable.ic_close_black_24dp)
                        tvCodeDescription.text = getTytoString(R.string.REGISTRATION_VERIFY_EMAIL_EXPIRED_CODE_ERROR)
                        tvCodeDescription.setTextColor(getColorCompat(R.color.state_error))
                    }
                    // FOUND restores the same neutral look as hideErrorMessage, clearing any
                    // earlier error.
                    ValidateEmailCodeEnumResult.FOUND -> {
                        ivXIcon.setImageResource(0)
                        tvCodeDescription.text = getTytoString(R.string.REGISTRATION_VERIFY_EMAIL_NOTE)
                        tvCodeDescription.setTextColor(getColorCompat(R.color.primary_tyto_black))
                    }
                    ValidateEmailCodeEnumResult.FAILED -> {
                        ivXIcon.setImageResource(R.drawable.ic_close_black_24dp)
                        tvCodeDescription.text = getTytoString(R.string.REGISTRATION_VERIFY_EMAIL_WRONG_CODE_ERROR)
                        tvCodeDescription.setTextColor(getColorCompat(R.color.state_error))
                    }
                    ValidateEmailCodeEnumResult.FOUND_EXPIRED ->  {
                        ivXIcon.setImageResource(R.drawable.ic_close_black_24dp)
                        tvCodeDescription.text = getTytoString(R.string.REGISTRATION_VERIFY_EMAIL_WRONG_EXPIRED_CODE_ERROR)
                        tvCodeDescription.setTextColor(getColorCompat(R.color.state_error))
                    }
                    // UNKNOWN shows the same icon, text and colour as FAILED.
                    ValidateEmailCodeEnumResult.UNKNOWN -> {
                        ivXIcon.setImageResource(R.drawable.ic_close_black_24dp)
                        tvCodeDescription.text = getTytoString(R.string.REGISTRATION_VERIFY_EMAIL_WRONG_CODE_ERROR)
                        tvCodeDescription.setTextColor(getColorCompat(R.color.state_error))
                    }
                }
            }
        }
    }

    override fun presenterComponent() = TorbeVikApplication.appComponent.plus().plus()

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The support menu is inflated first so that applyBranding, running after super, sees its
        // items.
        inflater.inflate(R.menu.support, menu)
        super.onCreateOptionsMenu(menu, inflater)
        menu.applyBranding()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleanup runs after super.onDestroyView while _binding is still set; the watcher must be
        // removed before the binding is cleared.
        keyboardListenerUnregistrar?.unregister()
        binding.tvVerifyCode.removeTextChangedListener(enableTextWatcher)
        _binding = null
    }

    override fun getAnalyticsScreenName(): AnalyticsScreenNames {
        return presenter.analyticsScreenName
    }

    // Submits the code automatically once at least six characters are entered
    private val enableTextWatcher = object : CommonTextWatcher() {
        override fun afterTextChanged(s: Editable) {
            // An empty field returns at once and submits nothing.
            if (s.isEmpty()) return

            // The check runs on every change, so "123456" submits, and typing a seventh digit
            // submits "1234567" again.
            if (s.length >= 6) {
                presenter.continueClicked(s.toString())
            }
        }
    }
}
