/*
 * Hosts the add-guest form step. The user picks a participant type and a contact method from two
 * chip groups, and the presenter answers through the View methods. `renderForm` then switches the
 * embedded form between phone/email inputs, which share a country-code picker with
 * `PhoneNumberUILogic`, and a pick-from-list control. On the primary button a contact is built or
 * taken from the list and passed to `presenter.selectContact`. `validateInviteButtonEnabled` runs
 * after every presenter update and every form-data emission. Keyboard insets hide the button
 * holder and scroll the focused field into view, and all view state is released in
 * `onDestroyView`.
 */
package com.torbevik.ui.add_guest.form

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentAddGuestFormBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.models.add_guest.TytoGuestParticipantContact
import com.torbevik.domain.models.add_guest.TytoGuestParticipantContactMethod
import com.torbevik.domain.models.add_guest.TytoGuestParticipantRole
import com.torbevik.domain.models.add_guest.displayName
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.base.dialog.generic_picker_dialog.TytoGenericListPickerBottomSheetDialogItem
import com.torbevik.ui.helper.applyBranding
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.hideKeyboard
import com.torbevik.ui.helper.isVisible
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.helper.visible
import com.torbevik.ui.helper.menu.MenuLabelExt
import com.torbevik.ui.registration.PhoneNumberUILogic
import com.torbevik.utils.AccessibilityUtils
import io.reactivex.disposables.CompositeDisposable
import nucleus.factory.RequiresPresenter

@RequiresPresenter(AddGuestFormPresenter::class)
class AddGuestFormFragment : NavigationStepFragment<AddGuestFormPresenter, FragmentComponent>(), AddGuestFormPresenter.View {

    companion object {
        fun newInstance() = AddGuestFormFragment()
    }

    /**
     * Backing field for the view binding. It is non-null only between onCreateView and the end of
     * onDestroyView, and `binding` throws outside that window.
     */
    private var _binding: FragmentAddGuestFormBinding? = null
    private val binding: FragmentAddGuestFormBinding
        get() = _binding!!

    private val compositeDisposable = CompositeDisposable()
    private var phoneNumberUILogic: PhoneNumberUILogic? = null
    private var displaySecondaryButtonInToolbar = false

    override fun presenterComponent(): FragmentComponent = TorbeVikApplication.appComponent.plus().plus()

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.INVITE_GUEST_PARTICIPANT_FORM

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAddGuestFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Decides where the skip action lives: a toolbar label when the presenter has a UI
        // context, otherwise the holder's secondary button. It is set before the options menu is
        // requested, because onCreateOptionsMenu reads it.
        displaySecondaryButtonInToolbar = presenter.getUiContext() != null
        setHasOptionsMenu(true)
        setToolbarTitle("")

        AccessibilityUtils.setAsHeadingForAccessibility(binding.tvHeader)

        phoneNumberUILogic = PhoneNumberUILogic(
            this@AddGuestFormFragment,
            binding.tytoAddGuestForm.countryCodeContainer,
            binding.tytoAddGuestForm.phoneEditContainer,
            binding.buttonHolder,
            binding.tytoAddGuestForm.countryCodeTextView,
            binding.tytoAddGuestForm.phoneCodeTextView,
            binding.clDialCodeSelection,
            binding.tytoAddGuestForm.phoneEditText,
            binding.rvDialCodesList
        )

        // Returns null rather than an empty string, so the form treats an empty entry as no phone
        // number at all.
        binding.tytoAddGuestForm.fullPhoneNumberProvider = {
            phoneNumberUILogic?.getEnteredPhoneNumber()?.takeIf { it.isNotEmpty() }
        }

        // Starts with the dial-code picker closed, so the phone input and buttons are what the
        // user sees first.
        phoneNumberUILogic?.showOrHideDialCodeSelection(false)

        // Validation errors stay hidden until the first press. Form data is forwarded only when
        // the whole form validates.
        binding.buttonHolder.primaryButton().setOnClickListener {
            binding.tytoAddGuestForm.setAllowShowValidationErrors(true)
            if (binding.tytoAddGuestForm.isFormValid()) {
                proceedWithFormData(binding.tytoAddGuestForm.getFormData())
            }
        }

        // The toolbar label already runs presenter.skip(), so the duplicate secondary button is
        // hidden.
        if (displaySecondaryButtonInToolbar) {
            binding.buttonHolder.secondaryButton().gone()
        }

        binding.buttonHolder.secondaryButton().setOnClickListener {
            presenter.skip()
        }

        // A null chip (deselection) is ignored, so the presenter keeps its previous participant
        // type.
        binding.chipsParticipantType.setChipSelectedListener {
            if (it == null) return@setChipSelectedListener
            presenter.selectParticipantType(it)
        }

        binding.chipsContactMethod.setChipSelectedListener {
            if (it == null) return@setChipSelectedListener
            presenter.selectContactMethod(it)
        }

        binding.tytoAddGuestForm.analyticsProtocol = addGuestFormViewAnalyticsProtocol
        setupKeyboardInsets()

        // Every form edit re-evaluates the invite button. The subscription is cleared in
        // onDestroyView, and the direct call sets the state before any emission arrives.
        compositeDisposable.add(binding.tytoAddGuestForm.getFormDataObservable().subscribe { validateInviteButtonEnabled() })
        validateInviteButtonEnabled()
    }

    /**
     * Pads the root's bottom by the IME height minus the system-bar inset while the keyboard is
     * shown, so the keyboard doesn't cover the inputs. Horizontal padding is left untouched.
     */
    private fun setupKeyboardInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            val systemBarsBottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            // Subtracts the system-bar inset, which is already covered, and clamps at zero. For
            // example, an IME bottom of 900 with bars of 48 gives padding 852. With the keyboard
            // closed, 0 − 48 becomes 0.
            val keyboardInset = (imeBottom - systemBarsBottom).coerceAtLeast(0)
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, keyboardInset)

            // While the keyboard is open, hide the button holder so it doesn't sit above the
            // keyboard. Its visibility is left alone while the dial-code picker is shown.
            _binding?.let {
                val imeVisible = imeBottom > 0
                // While the dial-code picker is open, its own back handling restores the button
                // holder, so the keyboard state must not toggle it here.
                if (!it.clDialCodeSelection.isVisible()) {
                    it.buttonHolder.setVisibleAndGone(!imeVisible)
                }
                if (imeVisible) {
                    // Posted so it runs after the new bottom padding has been laid out; otherwise
                    // the scroll would use the old size.
                    view.post { scrollFocusedFieldIntoView() }
                }
            }
            insets
        }
    }

    /**
     * Once the keyboard resizes the layout, makes sure the focused field is fully in view, with
     * some extra space below it. Uses [android.view.View.requestRectangleOnScreen] so the
     * scrolling parent does the minimal scroll needed.
     */
    private fun scrollFocusedFieldIntoView() {
        // Returns silently when the view is gone or nothing has focus.
        val focused = _binding?.root?.findFocus() ?: return
        val extraTopMarginPx = resources.getDimensionPixelSize(R.dimen.spacing_large)
        // The rect is in the focused view's own coordinates and is stretched downward by the
        // spacing. For example, a 120 px field with 24 px spacing asks for a 144 px tall area,
        // leaving space under the field.
        val rect = Rect(0, 0, focused.width, focused.height + extraTopMarginPx)
        focused.requestRectangleOnScreen(rect, true)
    }

    override fun onDestroyView() {
        // The insets listener is removed first, while `binding` is still non-null. Everything
        // after it still uses `binding` until it is nulled on the last line.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, null)
        super.onDestroyView()
        compositeDisposable.clear()
        // Closes the picker before the logic object is dropped, so the next view does not start
        // with it open.
        phoneNumberUILogic?.showOrHideDialCodeSelection(false)
        phoneNumberUILogic = null
        binding.tytoAddGuestForm.destroy()
        hideKeyboard()
        _binding = null
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu is rebuilt through invalidateOptionsMenu, as in onBackpressed. An open
        // dial-code picker takes priority and shows a search action wired to the phone logic;
        // otherwise the flag from onViewCreated decides whether a skip label appears.
        when {
            binding.clDialCodeSelection.isVisible() -> {
                inflater.inflate(R.menu.search, menu)
                menu.applyBranding()
                phoneNumberUILogic?.setupSearchView(menu)
                super.onCreateOptionsMenu(menu, inflater)
            }

            displaySecondaryButtonInToolbar -> {
                MenuLabelExt.inflate(menu, inflater)
                val menuItem = MenuLabelExt.getMenuItem(menu)
                super.onCreateOptionsMenu(menu, inflater)
                // The menu item's click handler is attached before branding and label setup are
                // applied to the item.
                MenuLabelExt.setClickListener(menuItem) { presenter.skip() }
                menu.applyBranding()
                MenuLabelExt.setup(menuItem, getTytoString(R.string.GUEST_PARTICIPANT_FORM_BUTTON_SKIP))
            }

            else -> super.onCreateOptionsMenu(menu, inflater)
        }
    }

    override fun onBackpressed(): Boolean {
        // Returns true to consume back while the picker is open. It restores the hidden phone
        // input and buttons, closes the picker and rebuilds the menu so the search action goes
        // away. Otherwise the default handling applies.
        return if (binding.clDialCodeSelection.isVisible()) {
            binding.tytoAddGuestForm.phoneEditContainer.visible()
            binding.buttonHolder.visible()
            phoneNumberUILogic?.showOrHideDialCodeSelection(false)
            activity?.invalidateOptionsMenu()
            true
        } else {
            super.onBackpressed()
        }
    }

    override fun setGuestParticipantTypes(chipSection: AddGuestFormChipSection) {
        binding.chipsParticipantType.setChips(
            chips = chipSection.chips,
            selectedChip = chipSection.selectedChip
        )
        validateInviteButtonEnabled()
    }

    override fun setGuestContactMethods(chipSection: AddGuestFormChipSection?) {
        // A null section hides the whole contact-method block and clears its chips, which in turn
        // disables the invite button through the contact-method check.
        binding.llContactMethod.setVisibleAndGone(chipSection != null)
        binding.chipsContactMethod.setChips(
            chips = chipSection?.chips ?: emptyList(),
            selectedChip = chipSection?.selectedChip
        )
        validateInviteButtonEnabled()
    }

    override fun renderForm(
        participantRole: TytoGuestParticipantRole?,
        contactMethod: TytoGuestParticipantContactMethod?,
        currentContact: TytoGuestParticipantContact?,
        contactList: List<TytoGuestParticipantContact>
    ) {
        // A null method removes the form controls. VIDEO_CALL asks for both email and phone; PHONE
        // asks for the phone only, with a call-specific hint. Both prefill the fields from the
        // current contact.
        when (contactMethod) {
            null -> binding.tytoAddGuestForm.setFormControls(formControls = null)

            TytoGuestParticipantContactMethod.VIDEO_CALL -> setupInputFormWithCountryCode(
                currentContact = currentContact,
                controls = TytoAddGuestFormControls.TytoAddGuestFormInputControls(
                    enterEmail = true,
                    enterPhone = true,
                    useCountryCodePicker = true,
                    phoneHint = getTytoString(R.string.GUEST_PARTICIPANT_FORM_INPUT_PHONE_HINT),
                    initialFirstName = currentContact?.firstName,
                    initialLastName = currentContact?.lastName,
                    initialEmail = currentContact?.email,
                    initialPhone = currentContact?.phone
                )
            )

            TytoGuestParticipantContactMethod.PHONE -> setupInputFormWithCountryCode(
                currentContact = currentContact,
                controls = TytoAddGuestFormControls.TytoAddGuestFormInputControls(
                    enterEmail = false,
                    enterPhone = true,
                    useCountryCodePicker = true,
                    phoneHint = getTytoString(R.string.GUEST_PARTICIPANT_FORM_INPUT_PHONE_CALL_HINT),
                    initialFirstName = currentContact?.firstName,
                    initialLastName = currentContact?.lastName,
                    initialEmail = currentContact?.email,
                    initialPhone = currentContact?.phone
                )
            )

            TytoGuestParticipantContactMethod.PHONE_LIST -> {
                // Each contact becomes a picker item keyed by the contact object itself. Its label
                // is the display name, or an empty string when that is null.
                val listData = contactList.map {
                    TytoGenericListPickerBottomSheetDialogItem(it, it.displayName.orEmpty())
                }
                binding.tytoAddGuestForm.setFormControls(
                    formControls = TytoAddGuestFormControls.TytoAddGuestFormListControls(
                        title = if (participantRole == TytoGuestParticipantRole.INTERPRETER) {
                                getTytoString(R.string.GUEST_PARTICIPANT_FORM_CHOOSE_LIST_INTERPRETER_TITLE)
                            } else {
                                getTytoString(R.string.GUEST_PARTICIPANT_FORM_CHOOSE_LIST_DEFAULT_TITLE)
                            },
                        items = listData,
                        initialSelectedItem = listData.firstOrNull { it.id === currentContact }
                    )
                )
            }
        }
        validateInviteButtonEnabled()
    }

    private fun setupInputFormWithCountryCode(
        currentContact: TytoGuestParticipantContact?,
        controls: TytoAddGuestFormControls.TytoAddGuestFormInputControls
    ) {
        // The user's dialing prefix is offered only when the contact has no phone. Otherwise null
        // is passed and the stored number is given unchanged.
        phoneNumberUILogic?.initCountryPhoneCodesListUI(
            number = currentContact?.phone,
            dialCode = if (currentContact?.phone.isNullOrEmpty()) presenter.getUserDialingPrefix() else null,
            refreshOptionsMenu = true
        )
        phoneNumberUILogic?.showOrHideDialCodeSelection(false)
        binding.tytoAddGuestForm.setFormControls(controls)
    }

    private fun proceedWithFormData(formData: TytoAddGuestFormControlData?) {
        // A null result from the form means there is nothing to submit.
        formData ?: return

        when (formData) {
            is TytoAddGuestFormControlData.TytoAddGuestFormInputControlsData -> proceedWithInputsFormData(formData)
            is TytoAddGuestFormControlData.TytoAddGuestFormListControlData -> proceedWithListFormData(formData)
        }
    }

    private fun proceedWithInputsFormData(data: TytoAddGuestFormControlData.TytoAddGuestFormInputControlsData) {
        // Without a selected role no contact can be built, so the press does nothing.
        val currentRole = presenter.getCurrentRole() ?: return
        val contact = TytoGuestParticipantContact(
            role = currentRole,
            firstName = data.firstName,
            lastName = data.lastName,
            phone = data.phone,
            email = data.email
        )
        presenter.selectContact(contact)
    }

    private fun proceedWithListFormData(data: TytoAddGuestFormControlData.TytoAddGuestFormListControlData) {
        // Proceeds only when the selected item's id is a contact; a null or different id ends the
        // call.
        val contact = data.item?.id as? TytoGuestParticipantContact ?: return
        presenter.selectContact(contact)
    }

    /**
     * Input controls count as valid regardless of their content, because their fields are
     * validated on the button press. List controls need a selected item, and no controls keeps the
     * button disabled. Role and contact method must also be set.
     */
    private fun validateInviteButtonEnabled() {
        val participantTypeValid = presenter.getCurrentRole() != null
        val contactMethodValid = presenter.getCurrentContactMethod() != null
        val formDataValid = when (val controls = binding.tytoAddGuestForm.getCurrentFormControls()) {
            is TytoAddGuestFormControls.TytoAddGuestFormInputControls -> true
            is TytoAddGuestFormControls.TytoAddGuestFormListControls -> {
                val formData = binding.tytoAddGuestForm.getFormData() as? TytoAddGuestFormControlData.TytoAddGuestFormListControlData
                formData?.item != null
            }
            null -> false
        }

        binding.buttonHolder.primaryButton().isEnabled = participantTypeValid
                && contactMethodValid
                && formDataValid
    }

    /**
     * Forwards the list dialog's impression, cancel and done events to the presenter's reporter.
     * Each event uses the select-from-list screen as parent, this fragment's screen name as the
     * dialog name, and the presenter's extra params.
     */
    private val addGuestFormViewAnalyticsProtocol = object : TytoAddGuestFormViewAnalyticsProtocol {
        override fun onChooseListDialogImpression() {
            val reporter = presenter.analyticsReporter
            reporter.analyticsDialogImpression(
                parentScreenName = AnalyticsScreenNames.INVITE_GUEST_PARTICIPANT_SELECT_FROM_LIST,
                dialogName = this@AddGuestFormFragment.getAnalyticsScreenName(),
                extraParams = presenter.getAnalyticsExtraParams()
            )
        }

        override fun onChooseListDialogCancelClick() {
            val reporter = presenter.analyticsReporter
            reporter.analyticsDialogClick(
                actionName = AnalyticsActionNames.CANCEL,
                parentScreenName = AnalyticsScreenNames.INVITE_GUEST_PARTICIPANT_SELECT_FROM_LIST,
                dialogName = this@AddGuestFormFragment.getAnalyticsScreenName(),
                extraParams = presenter.getAnalyticsExtraParams()
            )
        }

        // The done event is reported without the picked index.
        override fun onChooseListDialogDoneClick(listItemIndex: Int) {
            val reporter = presenter.analyticsReporter
            reporter.analyticsDialogClick(
                actionName = AnalyticsActionNames.DONE,
                parentScreenName = AnalyticsScreenNames.INVITE_GUEST_PARTICIPANT_SELECT_FROM_LIST,
                dialogName = this@AddGuestFormFragment.getAnalyticsScreenName(),
                extraParams = presenter.getAnalyticsExtraParams()
            )
        }
    }
}
