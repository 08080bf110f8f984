/*
 * Shows a read-only summary of the user's registration details for a final confirmation before
 * saving. The presenter pushes a UserEntry through onUserDataChanged, and the fragment turns it
 * into a list for updateItems: a plain String header, then one ProfilePreviewItemModel row per
 * field. The primary button hands control back to the presenter's update. The view binding is only
 * usable between onCreateView and onDestroyView.
 */
package com.torbevik.ui.profile

import android.os.Bundle
import android.text.TextUtils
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
import com.torbevik.ui.registration.preview.cell.ProfilePreviewItemModel
import com.torbevik.ui.registration.preview.cell.ProfilePreviewItemType

import nucleus.factory.RequiresPresenter

@RequiresPresenter(ApproveProfilePreviewPresenter::class)
class ApproveProfilePreviewFragment : ProfileFragment<ApproveProfilePreviewPresenter, FragmentComponent>(),
        ApproveProfilePreviewPresenter.View {
    /**
     * Non-null only while the view exists; reading binding before onCreateView or after
     * onDestroyView throws a NullPointerException.
     */
    private var _binding: FragmentProfilePreviewBinding? = null

    private val binding get() = _binding!!

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentProfilePreviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (context as? AppCompatActivity)?.supportActionBar?.setTitle(R.string.CONFIRMATION)

        // The confirm button is the only action on this screen because the secondary button is
        // hidden below; the save itself runs in the presenter.
        binding.buttonHolder.primaryButton().onClick { presenter.update() }
        binding.buttonHolder.primaryButton().text = getTytoString(R.string.KEY_CONFIRM)
        binding.buttonHolder.secondaryButton().gone()
    }

    /**
     * Rows are added in a fixed order: header, name, phone, email, birthday, gender, optional
     * organization, then custom fields. The fourth constructor argument is true for every row
     * except email and organization.
     */
    override fun onUserDataChanged(user: UserEntry) {
        val items = mutableListOf<Any>()

        // The header goes in as a bare String rather than a row model, so the list mixes types and
        // uses Any.
        items.add(getTytoString(R.string.KEY_PATIENT_REGISTRATION_APPROVE_DATA))
        items.add(
                ProfilePreviewItemModel(
                        ProfilePreviewItemType.NAME,
                        getTytoString(R.string.profile_name),
                        "${user.firstName} ${user.lastName}",
                        true
                )
        )

        // A missing phone or email still produces a row, with an empty value, so these rows are
        // always present.
        items.add(
                ProfilePreviewItemModel(
                        ProfilePreviewItemType.PHONE,
                        getTytoString(R.string.KEY_PHONE),
                        user.phone ?: "",
                        true
                )
        )

        items.add(
                ProfilePreviewItemModel(
                        ProfilePreviewItemType.EMAIL,
                        getTytoString(R.string.KEY_REGISTRATION_EMAIL),
                        user.email ?: "",
                        false
                )
        )

        // The birthday must be set before this screen is shown, because a null dateOfBirth throws
        // here. The date is formatted through the presenter's settingsManager.
        items.add(
                ProfilePreviewItemModel(
                        ProfilePreviewItemType.BIRTHDAY,
                        getTytoString(R.string.KEY_DATE_OF_BIRTH),
                        presenter.settingsManager.formatBirthDay(user.dateOfBirth!!),
                        true
                )
        )

        items.add(
                ProfilePreviewItemModel(
                        ProfilePreviewItemType.GENDER,
                        getTytoString(R.string.KEY_GENDER),
                        getTytoString(genderAsString(user.gender)),
                        true
                )
        )

        // Both an organization entry and a non-empty organizationName are needed for this row, but
        // the value shown is organizationEntry.name.
        if (user.organizationEntry != null && !TextUtils.isEmpty(user.organizationName)) {
            items.add(
                    ProfilePreviewItemModel(
                            ProfilePreviewItemType.ORGANIZATION_CODE,
                            getTytoString(R.string.KEY_HEALTH_CARE_PROVIDER),
                            user.organizationEntry!!.name,
                            false
                    )
            )
        }

        // Only account and person custom fields are shown
        user.organizationEntry?.customFields?.filterKeys { it == "ACCOUNT" || it == "PERSON" }
                ?.forEach { entry ->
                    entry.value.forEach {
                        // Each field in the kept lists becomes its own row, in map iteration
                        // order. The field's displayName is the label, a null value shows as
                        // empty, and its name is passed as the extra argument.
                        items.add(
                                ProfilePreviewItemModel(
                                        ProfilePreviewItemType.CUSTOM_FIELD,
                                        it.displayName,
                                        it.value ?: "",
                                        true,
                                        it.name
                                )
                        )
                    }
                }

        // The whole list is rebuilt and handed over on every user update, so nothing from an
        // earlier call is kept.
        updateItems(items)
    }

    override fun presenterComponent(): FragmentComponent {
        // The fragment's component is built from the application component through two successive
        // plus() calls.
        return TorbeVikApplication.appComponent.plus().plus()
    }

    override fun getAnalyticsScreenName(): AnalyticsScreenNames = presenter.getAnalyticsScreenName()

    /**
     * The superclass teardown runs first, and only then is the binding released so the destroyed
     * view is not held.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onBackpressed(): Boolean {
        return true
    }
}
