/*
 * A screen where the user enters an email address to be sent a magic link. Each edit validates the
 * field and enables or disables the send button. Tapping send validates again before calling the
 * presenter. The close button reports analytics, hides the keyboard and asks the presenter to
 * discard the screen. The presenter calls success() afterwards, which swaps the form for an
 * animation. failure() does nothing.
 */
package com.torbevik.ui.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.MagicLinkDialogBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.hideKeyboard
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.visible
import com.torbevik.ui.wizard.core.ui.ext.enableButton
import nucleus.factory.RequiresPresenter

@RequiresPresenter(MagicLinkBottomSheetDialogPresenter::class)
class MagicLinkBottomSheetDialogFragment :
    NavigationStepFragment<MagicLinkBottomSheetDialogPresenter, FragmentComponent>(),
    MagicLinkBottomSheetDialogPresenter.View {

    /**
     * The binding exists only between onCreateView and onDestroyView. Reading binding outside that
     * window throws because of the !! operator.
     */
    private var _binding: MagicLinkDialogBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = MagicLinkDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        BrandingHelper.getInstance().applyBranding(binding.root)
        // This screen brings its own close control, so the shared toolbar is hidden.
        showOrHideToolbar(false)

        with(binding) {
            xClose.onClick {
                presenter.analyticsReporter.analyticsClick(
                    AnalyticsCategoryNames.MAGIC_LINK,
                    AnalyticsActionNames.BACK,
                    getAnalyticsScreenName()
                )
                hideKeyboard()
                presenter.discard()
            }

            // The keyboard is hidden here and again in sendEmail. Both calls run on every tap.
            sendEmailBtn.primaryButton().onClick {
                hideKeyboard()
                presenter.analyticsReporter.analyticsClick(
                    AnalyticsCategoryNames.MAGIC_LINK,
                    AnalyticsActionNames.SEND_MAGIC_LINK_TO_EMAIL,
                    getAnalyticsScreenName()
                )
                sendEmail()
            }


            // The button's state is set only after an edit. Before the first keystroke, it keeps
            // whatever state the layout gives it.
            titleTextInputEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    /* Not used */
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    /* Not used */
                }

                override fun afterTextChanged(s: Editable) {
                    // The text is read again from the field rather than taken from the callback
                    // argument. Both hold the same contents at this point.
                    val email = binding.titleTextInputEdit.text.toString()

                    if (validateEmailString(email)) {
                        binding.sendEmailBtn.primaryButton().enableButton(true)
                    } else {
                        binding.sendEmailBtn.primaryButton().enableButton(false)
                    }
                }
            })
        }
    }

    private fun sendEmail() {
        val email = binding.titleTextInputEdit.text.toString()
        hideKeyboard()
        // This repeats the check so a tap on a button that was not disabled still cannot send an
        // invalid address. An invalid address does nothing, and no error is shown.
        if (validateEmailString(email)) {
            presenter.sendEmail(email)
        }
    }

    private fun validateEmailString(email: String): Boolean {
        // matches() needs the whole string to fit the pattern. An address with a leading or
        // trailing space fails and keeps the button disabled.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is released so this fragment does not hold the destroyed view hierarchy.
        _binding = null
    }

    override fun success() {
        presenter.analyticsReporter.analyticsImpression(
            AnalyticsCategoryNames.MAGIC_LINK,
            AnalyticsActionNames.MAGIC_LINK_SUCCESS,
            getAnalyticsScreenName()
        )
        with(binding) {
            // The form is hidden and the animation shown. No path shown here switches them back.
            llEmailLayout.gone()
            llAnimationLayout.visible()
            lottieLoader.animate()
        }
    }

    override fun failure() {
        /* Not used */
    }

    /**
     * The component is derived from the application-wide component through two plus() calls.
     */
    override fun presenterComponent() =
        TorbeVikApplication.appComponent
            .plus()
            .plus()


}
