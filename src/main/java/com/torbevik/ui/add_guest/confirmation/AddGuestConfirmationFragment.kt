/*
 * Shows the confirmation step of adding a guest participant. The presenter pushes the guest's
 * name, role, email, phone, invitation type, disclaimer flag and "invite another" state through
 * renderView, and the fragment forwards proceed and cancel back to it. Wizard mode, meaning the
 * presenter has a UI context, hides the secondary cancel button and offers a toolbar skip item
 * instead. The checkbox state lives in isInviteAnotherSelected: renderView sets it, taps toggle
 * it, and it is passed to proceed.
 */
package com.torbevik.ui.add_guest.confirmation

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentAddGuestConfirmationBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.models.add_guest.TytoGuestParticipantContact
import com.torbevik.domain.models.add_guest.TytoGuestParticipantContactMethod
import com.torbevik.domain.models.add_guest.TytoGuestParticipantRole
import com.torbevik.domain.models.add_guest.displayName
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.add_guest.AddGuestUiExt
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.applyBranding
import com.torbevik.ui.helper.composeColoredText
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.isVisible
import com.torbevik.ui.helper.safeSubstring
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.helper.visible
import com.torbevik.ui.helper.menu.MenuLabelExt
import com.torbevik.utils.AccessibilityUtils
import com.torbevik.utils.getColorCompat
import nucleus.factory.RequiresPresenter
import java.util.Locale

@RequiresPresenter(AddGuestConfirmationPresenter::class)
class AddGuestConfirmationFragment : NavigationStepFragment<AddGuestConfirmationPresenter, FragmentComponent>(),
    AddGuestConfirmationPresenter.View {

    companion object {
        fun newInstance() = AddGuestConfirmationFragment()
    }

    private var _binding: FragmentAddGuestConfirmationBinding? = null
    /**
     * This throws if used before onCreateView or after onDestroyView, because _binding is null
     * outside that window.
     */
    private val binding get() = _binding!!

    /**
     * Starts as false for each new instance; renderView overwrites it with the presenter's value,
     * and taps flip it.
     */
    private var isInviteAnotherSelected = false

    override fun presenterComponent(): FragmentComponent = TorbeVikApplication.appComponent.plus().plus()

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames? = AnalyticsScreenNames.INVITE_GUEST_PARTICIPANT_CONFIRMATION

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentAddGuestConfirmationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The options menu is requested only in wizard mode, so onCreateOptionsMenu and its skip
        // item exist only then.
        val isWizardMode = presenter.getUiContext() != null
        setHasOptionsMenu(isWizardMode)
        setToolbarTitle("")

        AccessibilityUtils.setAsHeadingForAccessibility(binding.tvHeader)
        binding.buttonHolder.primaryButton().setOnClickListener { presenter.proceed(isInviteAnotherSelected) }
        // only show secondary button in non-wizard mode
        if (isWizardMode) binding.buttonHolder.secondaryButton().gone()
        binding.buttonHolder.secondaryButton().setOnClickListener { presenter.cancel() }

        // The row and the icon both toggle the checkbox by negating the current state, so a tap on
        // either flips it once.
        binding.llCheckInviteAnother.setOnClickListener { checkInviteAnother(!isInviteAnotherSelected) }
        binding.ivCheckInviteAnother.setOnClickListener { checkInviteAnother(!isInviteAnotherSelected) }
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        MenuLabelExt.inflate(menu, inflater)
        val menuSkip = MenuLabelExt.getMenuItem(menu)
        super.onCreateOptionsMenu(menu, inflater)
        // In wizard mode, skip calls the same presenter.cancel() that the secondary button calls
        // outside wizard mode.
        MenuLabelExt.setClickListener(menuSkip) {
            presenter.cancel()
        }
        menu.applyBranding()
        MenuLabelExt.setup(menuSkip, getTytoString(R.string.GUEST_PARTICIPANT_CONFIRMATION_BUTTON_SKIP))
    }

    override fun renderView(
        role: TytoGuestParticipantRole,
        contactMethod: TytoGuestParticipantContactMethod,
        contact: TytoGuestParticipantContact,
        showDisclaimerNote: Boolean,
        isInviteAnotherSelected: Boolean,
        enableInviteAnother: Boolean
    ) {
        val themeColor = BrandingHelper.getInstance().getBrandingOrPrimaryColor()

        // A null display name leaves the earlier name and initials unchanged rather than clearing
        // them.
        contact.displayName?.let {
            binding.viewInitials.setName(it)
            binding.tvName.text = it
        }
        with(AddGuestUiExt) { binding.tvRole.text = role.toDisplayLabel() }

        contact.email.let { email ->
            if (!email.isNullOrEmpty()) {
                binding.tvEmail.text = composeColoredText(listOf(
                    Pair(
                        getTytoString(R.string.GUEST_PARTICIPANT_CONFIRMATION_EMAIL_LABEL),
                        getColorCompat(R.color.primary_tyto_black)
                    ),
                    Pair(" $email", themeColor)
                ))
                binding.tvEmail.visible()
            } else binding.tvEmail.gone()
        }
        contact.phone.let { phone ->
            if (!phone.isNullOrEmpty()) {
                binding.tvPhone.text = composeColoredText(listOf(
                    Pair(
                        getTytoString(R.string.GUEST_PARTICIPANT_CONFIRMATION_PHONE_LABEL),
                        getColorCompat(R.color.primary_tyto_black)
                    ),
                    Pair(" $phone", themeColor)
                ))
                binding.tvPhone.visible()
            } else binding.tvPhone.gone()
        }
        // This reads the visibility set just above, so it must run after both rows are updated.
        // For example, with only a phone number the divider is gone.
        binding.viewEmailPhoneDivider.setVisibleAndGone(
            binding.tvEmail.isVisible() && binding.tvPhone.isVisible()
        )
        with(AddGuestUiExt) {
            binding.tvInvitationType.text = composeColoredText(listOf(
                Pair(
                    getTytoString(R.string.GUEST_PARTICIPANT_CONFIRMATION_INVITATION_TYPE_LABEL),
                    getColorCompat(R.color.primary_tyto_black)
                ),
                Pair(" ${contactMethod.toDisplayLabel()}", themeColor)
            ))
        }
        binding.llDisclaimer.setVisibleAndGone(showDisclaimerNote)
        binding.llCheckInviteAnother.setVisibleAndGone(enableInviteAnother)
        // This applies the presenter's selection, so every render replaces any state the user set
        // by tapping.
        checkInviteAnother(isInviteAnotherSelected)
    }

    /**
     * Builds uppercase initials with the default locale from the first two space-separated words,
     * so "Ada King Lovelace" becomes "AK". A single word uses safeSubstring(0, 2) of that word
     * instead.
     */
    private fun getInitials(name: String): String = StringBuilder()
        .apply {
            val parts = name.split(" ")
            val first = parts.getOrNull(0)
            val second = parts.getOrNull(1)

            if (second == null) {
                append(first?.safeSubstring(0, 2) ?: "")
            } else {
                append(first?.firstOrNull() ?: "")
                append(second.firstOrNull() ?: "")
            }
        }
        .toString()
        .uppercase(Locale.getDefault())

    /**
     * Stores the new state, clears the image, swaps the background drawable and applies the theme
     * tint when selected or removes it when not. It then reports a CheckBox role and checked state
     * to accessibility services.
     */
    private fun checkInviteAnother(isSelected: Boolean) {
        isInviteAnotherSelected = isSelected
        if (isSelected) {
            val themeColor = BrandingHelper.getInstance().getBrandingOrPrimaryColor()
            binding.ivCheckInviteAnother.setImageBitmap(null)
            binding.ivCheckInviteAnother.setBackgroundResource(R.drawable.ic_checkbox_selected_filled)
            binding.ivCheckInviteAnother.backgroundTintList = ColorStateList.valueOf(themeColor)
        } else {
            binding.ivCheckInviteAnother.setImageBitmap(null)
            binding.ivCheckInviteAnother.setBackgroundResource(R.drawable.ic_check_box_not_selected_background)
            binding.ivCheckInviteAnother.backgroundTintList = null
        }
        AccessibilityUtils.setAccessibility(
            binding.ivCheckInviteAnother,
            CheckBox::class.java.name,
            isSelected
        )
    }
}
