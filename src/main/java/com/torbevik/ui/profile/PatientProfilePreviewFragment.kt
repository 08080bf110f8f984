/*
 * Shows a patient's profile as a list of labelled rows that the presenter fills by calling
 * onPatientDataChanged, which hands the rows to updateItems. The presenter decides which optional
 * rows appear, whether the edit-flow layout is used, whether delete is offered in the menu and
 * whether a one-off "details updated" toast appears. In edit flow the toolbar up arrow is shown
 * and the bottom buttons are hidden; otherwise the reverse holds and back presses are consumed
 * here. The binding and toast builder exist only between onCreateView and onDestroyView, so view
 * code must run inside that window.
 */
package com.torbevik.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentProfilePreviewBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.interfaces.capitalizeFirstLetter
import com.torbevik.domain.models.PatientEntry
import com.torbevik.ui.helper.formatBirthDay
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.applyBranding
import com.torbevik.ui.helper.genderAsString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.visible
import com.torbevik.ui.registration.preview.cell.ProfilePreviewItemModel
import com.torbevik.ui.registration.preview.cell.ProfilePreviewItemType.*
import com.torbevik.ui.widget.notification.ToastBuilder

import nucleus.factory.RequiresPresenter

@RequiresPresenter(PatientProfilePreviewPresenter::class)
class PatientProfilePreviewFragment :
    ProfileFragment<PatientProfilePreviewPresenter, FragmentComponent>(),
    PatientProfilePreviewPresenter.View {

    private var _binding: FragmentProfilePreviewBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because the backing field is null
     * then.
     */
    private val binding get() = _binding!!

    /**
     * Nullable so it can be released together with the view in onDestroyView.
     */
    private var toastBuilder: ToastBuilder? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentProfilePreviewBinding.inflate(inflater, parent, false).let {
        _binding = it
        // The builder is attached to this binding's root, so it must be rebuilt whenever the view
        // is recreated.
        toastBuilder = ToastBuilder(context, it.root)
        it.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cancel button is wired even in edit flow, where its holder is hidden further down.
        binding.buttonHolder.secondaryButton().visible()
        binding.buttonHolder.secondaryButton().onClick {
            presenter.cancel()
        }

        // Without this call onCreateOptionsMenu is never invoked for this fragment.
        setHasOptionsMenu(true)

        setToolbarTitle("")
        if (!presenter.isEditFlow) {
            (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
            binding.buttonHolder.visible()
        } else {
            (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            binding.buttonHolder.gone()
        }
    }

    /**
     * Outside edit flow this returns true without calling super; only in edit flow does the base
     * class handle the back press.
     */
    override fun onBackpressed() = when (presenter.isEditFlow) {
        true -> super.onBackpressed()
        else -> true
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Returning before inflation leaves the menu without the delete item; super has already
        // run either way.
        if (!presenter.showDeletePatientMenuItem()) return
        inflater.inflate(R.menu.patient_edit, menu)
        menu.applyBranding()
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            // Deletion is left to the presenter, and the result still comes from super rather than
            // a fixed true.
            R.id.edit_patient_delete -> {
                presenter.delete()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPatientDataChanged(patient: PatientEntry, isEditFlow: Boolean) {
        // The list mixes a plain string header with row models, and the order of the adds below
        // sets the row order. For example, a professional whose location is shown, with every
        // other option off, gets header, name, birthday, gender, external id and location: six
        // entries.
        updateItems(
            mutableListOf<Any>(
                getTytoString(R.string.KEY_PATIENT_REGISTRATION_APPROVE_DATA),
                ProfilePreviewItemModel(
                    key = NAME,
                    name = getTytoString(R.string.profile_name),
                    value = "${patient.firstName} ${patient.lastName}",
                    isEditable = true),
                ProfilePreviewItemModel(
                    BIRTHDAY,
                    getTytoString(R.string.KEY_DATE_OF_BIRTH),
                    presenter.settingsManager.formatBirthDay(patient.dateOfBirth),
                    true
                ),
                ProfilePreviewItemModel(
                    key = GENDER,
                    name = getTytoString(R.string.KEY_GENDER),
                    value = getTytoString(genderAsString(patient.gender)),
                    isEditable = true
                )
            ).apply {
                // The sex-at-birth row is added only when the presenter reports that a different
                // value at birth was selected.
                if (presenter.isAnotherGenderAtBirthSelected()) {
                    add(
                        ProfilePreviewItemModel(
                            key = SEX_AT_BIRTH,
                            name = getTytoString(R.string.CONFIRM_DETAILS_SAB),
                            value = getTytoString(genderAsString(patient.sexAtBirth)),
                            isEditable = true
                        )
                    )
                }
                // The external id and location rows are only built for professionals.
                if (presenter.isProfessional()) {
                    add(
                        ProfilePreviewItemModel(
                            key = EXTERNAL_ID,
                            name = getTytoString(R.string.KEY_PATIENT_REGISTRATION_PATIENT_ID),
                            value = patient.externalId,
                            isEditable = true
                        )
                    )

                    // Location sits inside the professional branch, so non-professionals never get
                    // it even if shouldShowLocation is true.
                    if (presenter.shouldShowLocation()) {
                        // The label comes from the presenter with its first letter capitalised,
                        // and becomes empty when that result is null; a missing location gives an
                        // empty value.
                        add(
                            ProfilePreviewItemModel(
                                key = LOCATION,
                                name = presenter.getLocationName().capitalizeFirstLetter()
                                    .orEmpty(),
                                value = patient.location?.name.orEmpty(),
                                isEditable = true
                            )
                        )
                    }
                }

                // Phone and email are added as a pair, phone first.
                if (presenter.enableProVisitConsent()) {
                    add(
                        ProfilePreviewItemModel(
                            key = VISIT_CONSENT_CONTACT_DETAILS_PHONE,
                            name = getTytoString(R.string.REGISTRATION_PHONE_NUMBER),
                            value = patient.consentContactPhone.orEmpty(),
                            isEditable = true
                        )
                    )
                    add(
                        ProfilePreviewItemModel(
                            key = VISIT_CONSENT_CONTACT_DETAILS_EMAIL,
                            name = getTytoString(R.string.KEY_REGISTRATION_EMAIL),
                            value = patient.consentContactEmail.orEmpty(),
                            isEditable = true
                        )
                    )
                }

                // Adds one row per custom field in the patient's list order, keeping the field's
                // name as customFieldKey and its action type so the row can be matched back to
                // that field.
                patient.customFields.forEach {
                    add(
                        ProfilePreviewItemModel(
                            key = CUSTOM_FIELD,
                            name = it.displayName,
                            value = it.value.orEmpty(),
                            isEditable = true,
                            customFieldKey = it.name,
                            actionType = it.toActionType()
                        )
                    )
                }

                // Ethnicity is always added after the custom fields when it is shown.
                if (presenter.shouldShowEthnicityField()) {
                    add(
                        ProfilePreviewItemModel(
                            key = ETHNICITY,
                            name = getTytoString(R.string.ETHNICITY_PATIENT_PROFILE_PREVIEW_TITLE),
                            value = patient.ethnicity?.joinToString(", ") {
                                // Each entry becomes its localized text, and the entries are
                                // joined with ", ": two entries give "A, B", and a null list gives
                                // an empty value.
                                getTytoString(it.localizedTextId)
                            }.orEmpty(),
                            isEditable = true
                        )
                    )
                }
            }
        )

        if (presenter.showToast()) {
            // The toast is posted to the activity's UI thread; if the activity is null it is
            // skipped, yet the flag below is still reset.
            activity?.runOnUiThread {
                toastBuilder
                    ?.setText(getTytoString(R.string.PRO_PATIENT_DETAILS_UPDATED_TITLE))
                    ?.setIcon(R.drawable.patient_details_updated)
                    ?.setTransparent(true)
                    ?.setBranded(false)
                    ?.setDuration(3000)
                    ?.show()
            }
            // Resetting straight away means the toast shows once per raised flag, not on every
            // later data change.
            presenter.resetShowToast()
        }
    }

    override fun getAnalyticsScreenName() = presenter.getAnalyticsScreenName()

    override fun presenterComponent() = TorbeVikApplication.appComponent.plus().plus()

    override fun onDestroyView() {
        super.onDestroyView()
        // Drop the binding and toast builder so this fragment does not keep the destroyed view
        // hierarchy alive.
        _binding = null
        toastBuilder = null
    }
}
