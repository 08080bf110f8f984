/*
 * Shows a user's profile as a list of rows in one of two modes chosen by the presenter's edit-flow
 * flag. In onViewCreated that flag decides the toolbar up arrow and whether the bottom buttons are
 * shown. When the presenter calls onUserDataChanged with the user and flags, the fragment builds a
 * mixed list of header strings, row models, a switch and a delete row, then passes it to
 * updateItems. The flag also decides which rows appear and which can be edited. The binding exists
 * only between onCreateView and onDestroyView.
 */
package com.torbevik.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentProfilePreviewBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.models.UserEntry
import com.torbevik.ui.helper.formatBirthDay
import com.torbevik.ui.helper.genderAsString
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.visible
import com.torbevik.ui.registration.preview.cell.DeleteAccountModel
import com.torbevik.ui.registration.preview.cell.ProfilePreviewItemModel
import com.torbevik.ui.registration.preview.cell.ProfilePreviewItemType
import com.torbevik.ui.registration.preview.cell.SettingsSwitchModel
import com.torbevik.ui.registration.preview.cell.SettingsSwitchType
import com.torbevik.utils.BiometricUtils
import nucleus.factory.RequiresPresenter

@RequiresPresenter(UserProfilePreviewPresenter::class)
class UserProfilePreviewFragment : ProfileFragment<UserProfilePreviewPresenter, FragmentComponent>(),
    UserProfilePreviewPresenter.View {

    /**
     * Nullable backing field for the view binding; it is set in onCreateView and cleared in
     * onDestroyView so the fragment does not keep the view hierarchy after its view is destroyed.
     */
    private var _binding: FragmentProfilePreviewBinding? = null
    /**
     * Non-null accessor that throws if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentProfilePreviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The secondary button is made visible and sends a cancel to the presenter, which forwards
        // it to the current step, if there is one.
        binding.buttonHolder.secondaryButton().apply {
            visible()
            onClick {
                presenter.cancel()
            }
        }

        setToolbarTitle("")

        // The presenter's isEditFlow() stays false until its onTakeView has read the step, so this
        // branch reflects whatever the presenter holds at this moment.
        if (!presenter.isEditFlow()) {
            (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }
        else {
            (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        // The bottom button holder is shown only outside the edit flow; in the edit flow the user
        // leaves through back or up navigation instead.
        if (!presenter.isEditFlow()) {
            binding.buttonHolder.visible()
        } else {
            binding.buttonHolder.gone()
        }
    }

    override fun onBackpressed(): Boolean {
        // In the edit flow the back press is handled as normal by the superclass; otherwise
        // returning true consumes it, so back does nothing.
        if (presenter.isEditFlow()) return super.onBackpressed()

        return true
    }

    override fun onUserDataChanged(user: UserEntry, isEditFlow: Boolean, shouldEdit: Boolean) {
        // Non-professional users signed in through SSO can't edit their profile
        val canEdit =
            if (presenter.enableSSO() && !presenter.isProfUser) false
            else true

        // Rows are shown in the order they are added, so reordering these calls changes the
        // screen; the list holds plain strings as section headers alongside the model objects.
        val items = mutableListOf<Any>().apply {
            add(
                if (isEditFlow) getTytoString(R.string.SETTINGS_SCREEN_OPTION_USER_PROFILE)
                else getTytoString(R.string.KEY_REGISTRATION_APPROVE_DATA)
            )
            // The username appears only outside the edit flow, and like most rows it is editable
            // only when both canEdit and shouldEdit are true.
            if (!isEditFlow) {
                add(
                    ProfilePreviewItemModel(
                        ProfilePreviewItemType.USERNAME,
                        getTytoString(R.string.KEY_REGISTRATION_USERNAME),
                        user.userName,
                        canEdit && shouldEdit,
                    )
                )
            }
            // First and last name share one row, joined by a single space.
            add(
                ProfilePreviewItemModel(
                    ProfilePreviewItemType.NAME,
                    getTytoString(R.string.profile_name),
                    "${user.firstName} ${user.lastName}",
                    canEdit && shouldEdit,
                )
            )
            // A null phone or email is shown as an empty string; the email row is never editable
            // in either flow.
            add(
                ProfilePreviewItemModel(
                    ProfilePreviewItemType.PHONE,
                    getTytoString(R.string.KEY_PHONE),
                    user.phone ?: "",
                    canEdit && shouldEdit,
                )
            )
            add(
                ProfilePreviewItemModel(
                    ProfilePreviewItemType.EMAIL,
                    getTytoString(R.string.KEY_REGISTRATION_EMAIL),
                    user.email ?: "",
                    false,
                )
            )
            // The birthday, gender and sex-at-birth rows exist only outside the edit flow; in that
            // flow dateOfBirth must be non-null or the !! throws.
            if (!isEditFlow) {
                add(
                    ProfilePreviewItemModel(
                        ProfilePreviewItemType.BIRTHDAY,
                        getTytoString(R.string.KEY_DATE_OF_BIRTH),
                        presenter.settingsManager.formatBirthDay(
                            user.dateOfBirth!!
                        ),
                        canEdit && shouldEdit,
                    )
                )
                add(
                    ProfilePreviewItemModel(
                        ProfilePreviewItemType.GENDER,
                        getTytoString(R.string.KEY_GENDER),
                        getTytoString(genderAsString(user.gender)),
                        canEdit && shouldEdit,
                    )
                )
                // A sex-at-birth row is added only when the user has one set.
                user.sexAtBirth?.let { gender ->
                    add(
                        ProfilePreviewItemModel(
                            ProfilePreviewItemType.SEX_AT_BIRTH,
                            getTytoString(R.string.CONFIRM_DETAILS_SAB),
                            getTytoString(genderAsString(gender)),
                            canEdit && shouldEdit,
                        )
                    )
                }
            }
            // When patient search is in use, no organization row is added at all.
            if (!presenter.usePatientSearch()) {
                // Without an organization the row shows "N/A" and is editable only outside the
                // edit flow.
                if (user.organizationEntry == null) {
                    add(
                        ProfilePreviewItemModel(
                            ProfilePreviewItemType.ORGANIZATION_CODE,
                            getTytoString(R.string.KEY_HEALTH_CARE_PROVIDER),
                            "N/A",
                            canEdit && !isEditFlow && shouldEdit,
                        )
                    )
                } else {
                    // With an organization the row is editable only if its id is missing or not
                    // positive; for example, id 0 gives true when canEdit and shouldEdit hold,
                    // while id 12 gives false. The presenter's dispatchEditOrganizationCode
                    // applies the same positive-id check.
                    add(
                        ProfilePreviewItemModel(
                            ProfilePreviewItemType.ORGANIZATION_CODE,
                            getTytoString(R.string.KEY_HEALTH_CARE_PROVIDER),
                            user.organizationEntry!!.name,
                            canEdit && (user.organizationEntry?.id ?: -1) <= 0 && shouldEdit,
                        )
                    )
                }
            }

            // physicalAddressState takes precedence over countryStateEntry, so at most one STATE
            // row is added. Its editability depends on canEdit and isEditFlow, not on shouldEdit.
            if (user.physicalAddressState != null) {
                add(
                    ProfilePreviewItemModel(
                        ProfilePreviewItemType.STATE,
                        getTytoString(R.string.KEY_STATE),
                        user.physicalAddressState?.name ?: "",
                        canEdit && isEditFlow,
                    )
                )
            } else if (user.countryStateEntry != null) {
                add(
                    ProfilePreviewItemModel(
                        ProfilePreviewItemType.STATE,
                        getTytoString(R.string.KEY_STATE),
                        user.countryStateEntry?.name ?: "",
                        canEdit && isEditFlow,
                    )
                )
            }

            // The zip code row appears in both flows whenever it is non-empty, but it can be
            // edited only in the edit flow.
            user.zipCode.takeIf { !it.isNullOrEmpty() }?.let {
                add(
                    ProfilePreviewItemModel(
                        ProfilePreviewItemType.ZIP_CODE,
                        getTytoString(R.string.KEY_ZIP_CODE),
                        it,
                        canEdit && isEditFlow,
                    )
                )
            }

            // Address lines and city appear only in the edit flow and only when non-empty, and
            // canEdit alone decides whether they are editable.
            user.addressOne.takeIf { !it.isNullOrEmpty() }?.let {
                if (isEditFlow) {
                    add(
                        ProfilePreviewItemModel(
                            ProfilePreviewItemType.ADDRESS_ONE,
                            getTytoString(R.string.KEY_REGISTRATION_ADDRESS_1),
                            it,
                            canEdit,
                        )
                    )
                }
            }

            user.addressTwo.takeIf { !it.isNullOrEmpty() }?.let {
                if (isEditFlow) {
                    add(
                        ProfilePreviewItemModel(
                            ProfilePreviewItemType.ADDRESS_TWO,
                            getTytoString(R.string.KEY_REGISTRATION_ADDRESS_2),
                            it,
                            canEdit,
                        )
                    )
                }
            }

            user.city.takeIf { !it.isNullOrEmpty() }?.let {
                if (isEditFlow) {
                    add(
                        ProfilePreviewItemModel(
                            ProfilePreviewItemType.CITY,
                            getTytoString(R.string.KEY_CITY),
                            it,
                            canEdit,
                        )
                    )
                }
            }

            // The password row appears only outside the edit flow.
            if (!isEditFlow) {
                add(
                    ProfilePreviewItemModel(
                        ProfilePreviewItemType.PASSWORD,
                        getTytoString(R.string.KEY_REGISTRATION_PASSWORD),
                        user.password,
                        canEdit && shouldEdit,
                    )
                )
            }

            // For non-professional users with an organization, each custom field becomes its own
            // row keyed by the field's name. The "ACCOUNT" group comes before the "PERSON" group,
            // and a missing group adds nothing.
            if (!presenter.isProfUser) {
                user.organizationEntry?.let { organizationEntry ->
                    val accountCustomFields =
                        organizationEntry.customFields["ACCOUNT"]
                    accountCustomFields?.forEach { customFieldEntry ->
                        add(
                            ProfilePreviewItemModel(
                                ProfilePreviewItemType.CUSTOM_FIELD,
                                customFieldEntry.displayName,
                                customFieldEntry.value ?: "",
                                canEdit && shouldEdit,
                                customFieldEntry.name
                            )
                        )
                    }

                    val personCustomFields = organizationEntry.customFields["PERSON"]
                    personCustomFields?.forEach { customFieldEntry ->
                        add(
                            ProfilePreviewItemModel(
                                ProfilePreviewItemType.CUSTOM_FIELD,
                                customFieldEntry.displayName,
                                customFieldEntry.value ?: "",
                                canEdit && shouldEdit,
                                customFieldEntry.name
                            )
                        )
                    }
                }
            }

            // The biometric header and switch are added together, and only when all four
            // conditions hold; the switch starts from the presenter's stored biometric setting.
            if (isEditFlow
                && presenter.appLaunchedThroughManualLogin
                && BiometricUtils.canAuthenticateWithBiometrics()
                && !presenter.usePatientSearch()) {
                add(getTytoString(R.string.KEY_MAIN_LOGIN))
                add(SettingsSwitchModel(
                    key = SettingsSwitchType.BIOMETRIC_ENABLED,
                    name = getTytoString(R.string.BIOMETRIC_LOGIN_USE_FINGERPRINT_DESCRIPTION),
                    isEnabled = presenter.biometricEnabled))
            }

            // The delete-account row is added last, so it is always at the end of the list when
            // present.
            if (!presenter.isProfUser
                && presenter.isLoggedIn) {
                add(DeleteAccountModel())
            }
        }

        // The whole list is rebuilt on each call and handed over at once, so every presenter
        // update produces a fresh list rather than patching rows.
        updateItems(items)
    }

    override fun presenterComponent() =
        TorbeVikApplication
            .appComponent
            .plus()
            .plus()

    /**
     * Delegated so the screen name follows the presenter's edit-flow flag.
     */
    override fun getAnalyticsScreenName(): AnalyticsScreenNames {
        return presenter.getAnalyticsScreenName()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the binding is not kept once the view is gone.
        _binding = null
    }
}
