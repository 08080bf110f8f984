/*
 * Shows the consent screen before an exam is shared. The presenter's fillUI picks one of two
 * callbacks: fillUIWith for a known clinician contact, or fillDirectShareUIWith for a direct
 * share. Each callback logs an impression, sets the title and the description, and leaves the
 * expiration text and the diary disclaimer to fillUIInternalWith. The primary button starts the
 * share through the presenter and the secondary button discards. Errors come back as string
 * resource ids and are shown as toasts.
 */
package com.torbevik.ui.my_physicians

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentMyPhysiciansShareWithBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.MyPhysicianCategoryNames
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.helper.showToast
import nucleus.factory.RequiresPresenter

@RequiresPresenter(MyPhysiciansShareWithPresenter::class)
class MyPhysiciansShareWithFragment : NavigationStepFragment<MyPhysiciansShareWithPresenter, FragmentComponent>(), MyPhysiciansShareWithPresenter.View {

    private var _binding :FragmentMyPhysiciansShareWithBinding? = null
    private val binding get() = _binding!!

    override fun presenterComponent() = TorbeVikApplication.appComponent.plus().plus()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMyPhysiciansShareWithBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle("")
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // fillUI runs before setupUI, so in contact mode the secondary button is already hidden
        // when its listener is attached.
        presenter.fillUI()
        setupUI()
    }

    private fun setupUI() {
        binding.buttonHolder.primaryButton().onClick {
            presenter.shareExam()
        }
        // This listener can only be reached in direct-share mode, because contact mode hides this
        // button.
        binding.buttonHolder.secondaryButton().onClick {
            presenter.discard()
        }
    }

    private fun fillUIInternalWith(expirationHours: Int){
        // Same hours-to-days rule as the success screen, using integer division. For example, 96
        // hours shows "4" and 73 hours shows "3", while 72 or less is shown as hours.
        if(expirationHours > EXPIRATION_TIME_FOR_DAYS_DISPLAY_HOURS)
            binding.tvTimeActive.text = getTytoString(R.string.MY_PHYSICIAN_SHARE_CONSENT_DAYS_SUB_TITLE, (expirationHours/24).toString())
        else
            binding.tvTimeActive.text = getTytoString(R.string.MY_PHYSICIAN_SHARE_CONSENT_HOURS_SUB_TITLE, expirationHours.toString())

        // The disclaimer appears only when the step reports an active program. When no step is
        // attached the presenter returns false.
        binding.diaryDisclaimerTextView.setVisibleAndGone(presenter.shouldShowDiaryDisclaimer())
    }

    override fun fillDirectShareUIWith(patientName: String, clinicianEmail: String, expirationHours: Int) {
        presenter.analyticsReporter.analyticsImpression(MyPhysicianCategoryNames.MY_PHYSICIAN_DIRECT_SHARE, AnalyticsActionNames.SHARE_INFO, this.getAnalyticsScreenName())
        // Direct-share mode keeps both buttons and uses title and description strings that take no
        // arguments.
        binding.tvTitle.text = getTytoString(R.string.MY_PHYSICIAN_DIRECT_SHARE_CONSENT_TITLE)
        fillUIInternalWith(expirationHours)
        binding.tvConsentDescription.text = getTytoString(R.string.MY_PHYSICIAN_DIRECT_SHARE_CONSENT_DESCRIPTION)
    }

    override fun fillUIWith(patientName: String, clinicianName: String, clinicianEmail: String, expirationHours: Int) {
        presenter.analyticsReporter.analyticsImpression(MyPhysicianCategoryNames.MY_PHYSICIAN_SHARE_WITH_CONTACT, AnalyticsActionNames.SHARE_INFO, this.getAnalyticsScreenName())
        // Contact mode hides the secondary button, so only the share action is left.
        binding.buttonHolder.secondaryButton().gone()
        binding.tvTitle.text = getTytoString(R.string.MY_PHYSICIAN_SHARE_CONSENT_TITLE, clinicianName)
        fillUIInternalWith(expirationHours)
        binding.tvConsentDescription.text = getTytoString(R.string.MY_PHYSICIAN_SHARE_CONSENT_DESCRIPTION, patientName, clinicianEmail)
    }

    override fun showToastOnScreen(message: Int) {
        // message is a string resource id and is resolved here before it is displayed.
        this.showToast(this.getTytoString(message))
    }

    override fun getAnalyticsScreenName(): AnalyticsScreenNames = AnalyticsScreenNames.MY_PHYSICIAN_SHARE_EXAM_CONSENT

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        fun newInstance(): MyPhysiciansShareWithFragment {
            return MyPhysiciansShareWithFragment()
        }

        /**
         * This constant is also read by MyPhysiciansShareSuccessFragment.
         */
        const val EXPIRATION_TIME_FOR_DAYS_DISPLAY_HOURS = 72 //Expiration times above this many hours are shown in days
    }
}
