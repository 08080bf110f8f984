/*
 * Shows the first screen for adding or editing a reminder. It has a required name field and an
 * optional second field, and their labels and visibility follow the reminder type that the
 * presenter supplies. When the presenter takes the view, it fills the fields through
 * setInitialData and setReminderType. Pressing the primary button sends the typed values back
 * through proceed. Each edit of the name runs validateName again, which enables the button only
 * for a name that is not blank. In the edit flow the button reads as save, and no cancel menu is
 * requested.
 */
package com.torbevik.ui.ccm.reminders.add_reminder_initial

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentCcmAddReminderInitialBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.ccm.dashboard.cell.ReminderType
import com.torbevik.ui.helper.applyBranding
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.hideKeyboard
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.visible
import com.torbevik.utils.AccessibilityUtils
import nucleus.factory.RequiresPresenter

@RequiresPresenter(CcmAddReminderInitialPresenter::class)
class CcmAddReminderInitialFragment : NavigationStepFragment<CcmAddReminderInitialPresenter, FragmentComponent>(),
    CcmAddReminderInitialPresenter.View {

    private var _binding: FragmentCcmAddReminderInitialBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, because onDestroyView sets _binding to
     * null; reading it outside that window throws a NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCcmAddReminderInitialBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(presenter.getTitle())

        (context as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val isEditFlow = presenter.isEditFlow()
        // The cancel menu is offered only when creating a reminder, not when editing one.
        setHasOptionsMenu(!isEditFlow)
        binding.buttonHolder.primaryButton().text = if (isEditFlow) {
            getTytoString(R.string.KEY_SAVE)
        } else {
            getTytoString(R.string.CCM_ADD_MEDICATION_CTA_NEXT)
        }

        AccessibilityUtils.setAsHeadingForAccessibility(binding.tvHeader)
        binding.edtName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable counts as an empty name, so the button is disabled and the error
                // is shown.
                validateName(s?.toString().orEmpty())
            }
        })

        // The presenter returns names only for prescription reminders, so for other types no
        // adapter is attached and no dropdown appears.
        presenter.medicationNames.apply {
            if (isNotEmpty()) {
                val adapter = ArrayAdapter(
                    view.context,
                    android.R.layout.simple_list_item_1,
                    this
                )
                binding.edtName.setAdapter(adapter)
                // A threshold of 0, together with the click handler below, opens the suggestion
                // list on tap before any character is typed.
                binding.edtName.threshold = 0
                binding.edtName.requestFocus()
                binding.edtName.onClick { binding.edtName.showDropDown() }
            }
        }

        binding.buttonHolder.primaryButton().setOnClickListener {
            binding.edtName.text?.toString()?.let {
                // This checks only for an empty string; a name made only of spaces cannot reach
                // here, because validateName has already disabled the button for it. The optional
                // field text is passed as it stands and may be empty.
                if (it.isNotEmpty()) {
                    presenter.proceed(it, binding.edtOptionalField1.text?.toString())
                }
            }
        }
        // On first display an empty name disables the button without showing an error, since
        // showTillError is false.
        validateName(binding.edtName.text.toString(), false)
        presenter.checkNotificationsEnabled()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs while the binding still exists, just before it is released.
        hideKeyboard()
        _binding = null
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.cancel, menu)
        super.onCreateOptionsMenu(menu, inflater)
        menu.applyBranding()
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.cancel) {
            // The presenter may discard at once or ask for confirmation first; either way the item
            // still falls through to the superclass handler.
            presenter.discard()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun presenterComponent(): FragmentComponent = TorbeVikApplication.appComponent.plus().plus()

    override fun setInitialData(name: String, optionalField1Value: String?) {
        binding.edtName.setText(name)
        binding.edtOptionalField1.setText(optionalField1Value)
    }

    /**
     * CHECKUP and SURVEY get blank header, subtitle and hint, and the second field is hidden.
     */
    override fun setReminderType(reminderType: ReminderType) {
        when (reminderType) {
            ReminderType.MEDICATION -> {
                binding.tvHeader.text = getTytoString(R.string.CCM_ADD_MEDICATION_TITLE)
                binding.tvSubtitle.text = getTytoString(R.string.CCM_ADD_MEDICATION_SUBTITLE)
                binding.tilName.hint = getTytoString(R.string.CCM_ADD_MEDICATION_NAME_HINT)
                binding.tilOptionalField1.hint = getTytoString(R.string.CCM_ADD_MEDICATION_DOSAGE_HINT)
                binding.tilOptionalField1.visible()
            }
            ReminderType.PRESCRIPTION -> {
                binding.tvHeader.text = getTytoString(R.string.CCM_ADD_PRESCRIPTION_TITLE)
                binding.tvSubtitle.text = getTytoString(R.string.CCM_ADD_PRESCRIPTION_SUBTITLE)
                binding.tilName.hint = getTytoString(R.string.CCM_ADD_PRESCRIPTION_NAME_HINT)
                binding.tilOptionalField1.gone()
            }
            ReminderType.VISIT -> {
                binding.tvHeader.text = getTytoString(R.string.CCM_ADD_VISIT_TITLE)
                binding.tvSubtitle.text = getTytoString(R.string.CCM_ADD_VISIT_SUBTITLE)
                binding.tilName.hint = getTytoString(R.string.CCM_ADD_VISIT_NAME_HINT)
                binding.tilOptionalField1.hint = getTytoString(R.string.CCM_ADD_VISIT_CLINICIAN_NAME_HINT)
                binding.tilOptionalField1.visible()
            }

            ReminderType.CHECKUP,
            ReminderType.SURVEY -> {
                binding.tvHeader.text = ""
                binding.tvSubtitle.text = ""
                binding.tilName.hint = ""
                binding.tilOptionalField1.gone()
            }
        }
    }

    /**
     * Example: "  " trims to empty, so the field shows the type-specific error (or nothing when
     * showTillError is false) and the button is disabled. "Aspirin" clears the error and enables
     * the button.
     */
    private fun validateName(name: String, showTillError: Boolean = true) {
        if (name.trim().isEmpty()) {
            binding.edtName.error = if (showTillError) presenter.errorText else null
            binding.buttonHolder.primaryButton().isEnabled = false
        } else {
            binding.edtName.error = null
            binding.buttonHolder.primaryButton().isEnabled = true
        }
    }

    /**
     * Falls back to the base screen name when the presenter has none.
     */
    override fun getAnalyticsScreenName() = presenter.getAnalyticsScreenName() ?: super.getAnalyticsScreenName()

    override fun viewLoadExtraParams() = presenter.analyticsExtraParams
}
