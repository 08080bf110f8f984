/*
 * Base fragment for profile screens: it shows profile rows in a RecyclerView through a shared
 * CellAdapter and routes taps and switch changes to the presenter. onViewCreated hides the
 * keyboard, clears the toolbar title, registers one cell class per model class, attaches the
 * adapter and wires the save button. Subclasses then fill the list by calling updateItems. Each
 * row tap is mapped by its item type to a presenter dispatch method, and several of these run only
 * when the row is editable.
 */
package com.torbevik.ui.profile

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.hideKeyboard
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.registration.preview.cell.DeleteAccountCell
import com.torbevik.ui.registration.preview.cell.DeleteAccountModel
import com.torbevik.ui.registration.preview.cell.ProfilePreviewCell
import com.torbevik.ui.registration.preview.cell.ProfilePreviewHeaderCell
import com.torbevik.ui.registration.preview.cell.ProfilePreviewItemModel
import com.torbevik.ui.registration.preview.cell.ProfilePreviewItemType
import com.torbevik.ui.registration.preview.cell.SettingsSwitchCell
import com.torbevik.ui.registration.preview.cell.SettingsSwitchModel
import com.torbevik.ui.registration.preview.cell.SettingsSwitchType
import com.torbevik.ui.widget.ButtonHolder
import com.torbevik.ui.widget.celladapter.CellAdapter

abstract class ProfileFragment<P : ProfilePresenter<*, *>, R> : NavigationStepFragment<P, R>() {

    /**
     * There is one adapter per fragment instance, and onViewCreated registers the cell classes on
     * it each time the view is created.
     */
    protected val adapter = CellAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideKeyboard()
        (context as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        setToolbarTitle("")

        // Plain String items render as header cells; tapping them does nothing.
        adapter.registerCell(String::class.java, ProfilePreviewHeaderCell::class.java) { _ ->
        }

        adapter.registerCell(ProfilePreviewItemModel::class.java, ProfilePreviewCell::class.java) { item ->
            val entity = item as ProfilePreviewItemModel
            when (entity.key) {
                ProfilePreviewItemType.USERNAME -> presenter.dispatchEditUsername()
                ProfilePreviewItemType.NAME -> presenter.dispatchEditName()
                ProfilePreviewItemType.PHONE -> presenter.dispatchEditPhone()
                // Email opens its editor only when the row is editable, while username, name,
                // phone, birthday, gender, sex at birth, organization code and password open
                // whatever isEditable holds.
                ProfilePreviewItemType.EMAIL -> if (entity.isEditable) {
                    presenter.dispatchEditEmail()
                }
                ProfilePreviewItemType.BIRTHDAY -> presenter.dispatchEditDateOfBirth()
                // The email and phone visit consent contact rows both open the same editor.
                ProfilePreviewItemType.VISIT_CONSENT_CONTACT_DETAILS_EMAIL -> presenter.dispatchEditVisitConsentContactDetails()
                ProfilePreviewItemType.VISIT_CONSENT_CONTACT_DETAILS_PHONE -> presenter.dispatchEditVisitConsentContactDetails()
                ProfilePreviewItemType.GENDER -> presenter.dispatchEditGender()
                ProfilePreviewItemType.SEX_AT_BIRTH -> presenter.dispatchEditSexAtBirth()
                ProfilePreviewItemType.ORGANIZATION_CODE -> presenter.dispatchEditOrganizationCode()
                ProfilePreviewItemType.PASSWORD -> presenter.dispatchEditPassword()
                // State, city, both address lines and zip code all open the physical address
                // editor when editable; only zip code passes true.
                ProfilePreviewItemType.STATE -> {
                    if (entity.isEditable) {
                        presenter.dispatchPhysicalAddressFields()
                    }
                }
                // Custom field rows pass their own key so the presenter knows which field to edit.
                ProfilePreviewItemType.CUSTOM_FIELD -> presenter.dispatchEditCustomField(entity.customFieldKey)
                ProfilePreviewItemType.CITY -> {
                    if (entity.isEditable) {
                        presenter.dispatchPhysicalAddressFields()
                    }
                }
                ProfilePreviewItemType.ADDRESS_ONE -> {
                    if (entity.isEditable) {
                        presenter.dispatchPhysicalAddressFields()
                    }
                }
                ProfilePreviewItemType.ADDRESS_TWO -> {
                    if (entity.isEditable) {
                        presenter.dispatchPhysicalAddressFields()
                    }
                }
                ProfilePreviewItemType.ZIP_CODE -> {
                    if (entity.isEditable) {
                        presenter.dispatchPhysicalAddressFields(true)
                    }
                }
                ProfilePreviewItemType.EXTERNAL_ID -> {
                    if (entity.isEditable) {
                        presenter.dispatchExternalId()
                    }
                }
                ProfilePreviewItemType.LOCATION -> {
                    if (entity.isEditable) {
                        presenter.dispatchLocation()
                    }
                }
                ProfilePreviewItemType.ETHNICITY -> {
                    if (entity.isEditable) {
                        presenter.dispatchEthnicity()
                    }
                }
            }
        }

        adapter.registerCell(SettingsSwitchModel::class.java, SettingsSwitchCell::class.java, object : SettingsSwitchCell.SettingsSwitchCellListener {
            // Taps on the switch row itself are ignored; only switch changes are acted on.
            override fun onCellClicked(item: SettingsSwitchModel) {
            }

            override fun onSwitchCheckChanged(item: SettingsSwitchModel) {
                // Only the biometric switch is handled; other switch types leave the presenter
                // unchanged.
                if (item.key == SettingsSwitchType.BIOMETRIC_ENABLED) {
                    presenter.biometricEnabled = item.isEnabled
                }
            }
        })

        adapter.registerCell(DeleteAccountModel::class.java, DeleteAccountCell::class.java, object : DeleteAccountCell.DeleteAccountCellListener {
            // Tapping the row does nothing; deletion starts only from the delete action.
            override fun onCellClicked(item: DeleteAccountModel) {

            }

            override fun onDeleteClick(item: DeleteAccountModel) {
                presenter.deleteAccount()
            }
        })

        // The list view is optional in the layout: if it is absent, no adapter is attached and the
        // branding check is skipped.
        val rvItems: RecyclerView? = view.findViewById(com.torbevik.R.id.rvItems)
        rvItems?.adapter = adapter

        rvItems?.let { getBrandingHelperInstance().checkRecyclerViews(it) }

        // The button holder is required, because it is assigned to a non-null type, unlike the
        // optional list.
        val btnHolder: ButtonHolder = view.findViewById(com.torbevik.R.id.buttonHolder)
        // Save records the analytics event first and then advances with presenter.next.
        btnHolder.primaryButton().onClick {
            presenter.trackSave()
            presenter.next()
        }

        // The primary button is relabelled as Save and the secondary button is hidden, so the
        // screen offers a single action.
        btnHolder.primaryButton().text = getTytoString(com.torbevik.R.string.KEY_SAVE)
        btnHolder.secondaryButton().gone()
    }

    /**
     * Items may mix Strings with row, switch and delete-account models, matching the cell classes
     * registered in onViewCreated.
     */
    protected fun updateItems(items: List<Any>) {
        adapter.setItems(items)
    }

}
