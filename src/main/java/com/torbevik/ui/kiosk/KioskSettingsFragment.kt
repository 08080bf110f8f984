/*
 * Shows the kiosk settings in one of two layouts, chosen by whether kiosk mode is stored as on.
 * When it is off, editable name and registration-code fields appear with an enable button. When it
 * is on, read-only values appear with an edit icon and a disable button. All data comes from the
 * presenter and every action goes to it. The edit icon opens
 * EditKioskNameBottomSheetDialogFragment, whose listener refreshes the shown name.
 */
package com.torbevik.ui.kiosk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentKioskSettingsBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.setVisibleAndGone

import nucleus.factory.RequiresPresenter

@RequiresPresenter(KioskSettingsPresenter::class)
class KioskSettingsFragment :
    NavigationStepFragment<KioskSettingsPresenter, FragmentComponent>(),
    KioskSettingsPresenter.View {

    private var _binding: FragmentKioskSettingsBinding? = null
    private val binding get() = _binding!!


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentKioskSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbarTitle("")
        // This single value drives every visibility below. For example, true hides the subtitle,
        // the create section and the primary button, and shows the edit section and the secondary
        // button.
        val isKioskModeEnabled = presenter.isKioskModeEnabled()

        binding.tvSubtitle.setVisibleAndGone(!isKioskModeEnabled)
        binding.clEditSettings.setVisibleAndGone(isKioskModeEnabled)
        binding.clCreateSettings.setVisibleAndGone(!isKioskModeEnabled)

        val registrationCode = presenter.getRegistrationCode()
        // Both the editable field and the read-only label are filled, so either layout shows the
        // same stored value.
        binding.edtRegistrationCode.setText(registrationCode)
        binding.tvCodeValue.setText(registrationCode)

        val kioskName = presenter.getKioskName()
        binding.edtKioskName.setText(kioskName)
        binding.tvKioskNameValue.setText(kioskName)

        binding.buttonHolder.primaryButton().setVisibleAndGone(!isKioskModeEnabled)
        binding.buttonHolder.primaryButton().onClick {
            // Field texts are passed exactly as typed; the presenter handles progress, analytics
            // and the server call.
            presenter.enableKiosk(
                binding.edtKioskName.text.toString(),
                binding.edtRegistrationCode.text.toString()
            )
        }

        binding.buttonHolder.secondaryButton().setVisibleAndGone(isKioskModeEnabled)
        binding.buttonHolder.secondaryButton().onClick {
            presenter.disableKioskMode()
        }

        binding.ivEdit.onClick {
            EditKioskNameBottomSheetDialogFragment().apply {
                // Rereads the name through the presenter from storage, which the sheet updates
                // before it runs this listener.
                nameChangedListener = Runnable {
                    binding.tvKioskNameValue.text = presenter.getKioskName()
                }
            }.show(
                childFragmentManager,
                "EditKioskNameBottomSheetDialogFragment"
            )
        }
    }


    override fun presenterComponent(): FragmentComponent =
        TorbeVikApplication.appComponent.plus().plus()

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames {
        // Taken from the presenter so the fragment and the presenter's click events report the
        // same screen.
        return presenter.analyticsScreenName
    }
}
