/*
 * Shows the confirmation screen after an exam has been shared with a clinician. The fragment
 * inflates its view binding and asks the presenter to fill the UI. The presenter then calls back
 * fillUIWith with the clinician's name and the link's expiration in hours. The Done button records
 * an analytics click and then completes the flow through the presenter. The binding exists only
 * between onCreateView and onDestroyView, and every view access in between goes through it.
 */
package com.torbevik.ui.my_physicians

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentMyPhysiciansShareSuccessBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onClick
import nucleus.factory.RequiresPresenter

@RequiresPresenter(MyPhysiciansShareSuccessPresenter::class)
class MyPhysiciansShareSuccessFragment : NavigationStepFragment<MyPhysiciansShareSuccessPresenter, FragmentComponent>(), MyPhysiciansShareSuccessPresenter.View {

    private var _binding :FragmentMyPhysiciansShareSuccessBinding? = null
    /**
     * Non-null accessor that throws if it is used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun presenterComponent() = TorbeVikApplication.appComponent.plus().plus()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMyPhysiciansShareSuccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle("")
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        // The presenter's callback writes into binding views, so it must run after onCreateView
        // has set _binding.
        presenter.fillUI()
        setupUI()
    }

    private fun setupUI() {
        binding.buttonHolder.primaryButton().onClick {
            // The click is logged before completeFlow hands control back to the step.
            presenter.trackDone()
            presenter.completeFlow()
        }
    }

    override fun fillUIWith(clinicianName: String, expirationHours: Int) {
        binding.tvTitle.text = getTytoString(R.string.SHARE_WITH_FRIEND_SHARE_USER_MESSAGE, clinicianName)
        // Above 72 hours the link time is shown in whole days by integer division, so 100 hours
        // gives "4" days and the remainder is dropped. Exactly 72 hours stays "72" hours. The
        // threshold is shared with the consent screen, so both screens switch units at the same
        // value.
        if(expirationHours > MyPhysiciansShareWithFragment.EXPIRATION_TIME_FOR_DAYS_DISPLAY_HOURS)
            binding.tvSubtitle.text = getTytoString(R.string.SHARE_WITH_FRIEND_WELCOME_LINK_ACTIVE_GENERAL_MESSAGE, (expirationHours/24).toString(), getTytoString(R.string.KEY_DAYS))
        else
            binding.tvSubtitle.text = getTytoString(R.string.SHARE_WITH_FRIEND_WELCOME_LINK_ACTIVE_GENERAL_MESSAGE, expirationHours.toString(), getTytoString(R.string.KEY_HOURS))
    }

    override fun getAnalyticsScreenName(): AnalyticsScreenNames = AnalyticsScreenNames.SHARE_WITH_FRIEND

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding on to destroyed views.
        _binding = null
    }

    companion object {
        fun newInstance(): MyPhysiciansShareSuccessFragment {
            return MyPhysiciansShareSuccessFragment()
        }
    }
}
