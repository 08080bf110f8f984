/*
 * Runs the opt-in step where the patient enters an access code. It reuses the email verification
 * layout with access-code texts. The code is sent to the presenter automatically as soon as the
 * field holds six or more characters, and the presenter calls showCodeErrorMessage when the code
 * is rejected.
 */
package com.torbevik.ui.ccm.opt_in.patient

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentEmailVerificationBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.helper.CommonTextWatcher
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.utils.getColorCompat
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar
import nucleus.factory.RequiresPresenter

@RequiresPresenter(OptInEnterCouponPresenter::class)
class OptInEnterCouponFragment : NavigationStepFragment<OptInEnterCouponPresenter, FragmentComponent>(),
    OptInEnterCouponPresenter.View {

    private var _binding: FragmentEmailVerificationBinding? = null
    private val binding get() = _binding!!
    private var keyboardListenerUnregistrar: Unregistrar? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentEmailVerificationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        configureView()
    }

    private fun configureView() {
        hideErrorMessage()
        binding.tvTitle.text = this.getTytoString(R.string.CCM_ENTER_ACCESS_CODE_TITLE)

        binding.tvVerifyDescription.text = this.getTytoString(R.string.CCM_ENTER_ACCESS_CODE_SUBTITLE)
        binding.btnResendCode.text = this.getTytoString(R.string.CCM_WHERE_TO_FIND_ACCESS_CODE)

        // The error text is set once here and stays hidden until showCodeErrorMessage shows its
        // container.
        binding.tvCodeDescription.text = this.getTytoString(R.string.CCM_ACCESS_CODE_ERROR)
        binding.tvCodeDescription.setTextColor(getColorCompat(R.color.state_error))

        binding.btnResendCode.onClick {
            presenter.showFindMyCodeDialog()
        }
        binding.tvVerifyCode.addTextChangedListener(enableTextWatcher)
    }

    /**
     * This property is initialised when the fragment is constructed, before configureView adds it.
     * The same instance is removed in onDestroyView.
     */
    private val enableTextWatcher = object : CommonTextWatcher() {
        override fun afterTextChanged(textEditable: Editable) {
            // Every edit clears a visible error. If the fragment has no activity, the error stays
            // visible.
            activity?.runOnUiThread {
                hideErrorMessage()
            }
            // Submits on every change while the length is six or more. Typing "ABC123" submits it;
            // typing one more character submits "ABC1234" again.
            if (textEditable.length >= 6) {
                presenter.continueClicked(textEditable.toString())
            }
        }
    }

    private fun hideErrorMessage() {
        binding.clCodeValidation.setVisibleAndGone(false)
    }

    override fun showCodeErrorMessage() {
        // Posting to the UI thread lets the presenter call this from a background thread. It does
        // nothing when the fragment is detached from its activity.
        activity?.runOnUiThread {
            binding.clCodeValidation.setVisibleAndGone(true)
        }
    }

    override fun presenterComponent(): FragmentComponent {
        return TorbeVikApplication.appComponent.plus().plus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        keyboardListenerUnregistrar?.unregister()
        // The watcher is removed before the binding is cleared, since the binding getter throws
        // once _binding is null.
        binding.tvVerifyCode.removeTextChangedListener(enableTextWatcher)
        _binding = null
    }

    override fun getAnalyticsScreenName(): AnalyticsScreenNames {
        // The screen name comes from the presenter rather than a fixed value.
        return presenter.analyticsScreenName
    }
}
