/*
 * Shows the pre-payment screen of a billing step. The presenter pushes the price, organization
 * name, logo URL and a server message through display, and the fragment fills the bound views with
 * them. The view binding is created in onCreateView and cleared in onDestroyView, so views can
 * only be touched between those two callbacks. The toolbar title comes from the presenter, and the
 * primary button hands control back to the presenter's next.
 */
package com.torbevik.ui.exam.billing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentBillingPrePaymentBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.helper.dpToPx
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onClick
import com.torbevik.utils.AccessibilityUtils
import com.torbevik.utils.imageloader.TytoImageLoader

import nucleus.factory.RequiresPresenter

@RequiresPresenter(BillingPrePaymentPresenter::class)
class BillingPrePaymentFragment : NavigationStepFragment<BillingPrePaymentPresenter, FragmentComponent>(),
    BillingPrePaymentPresenter.View {

    private var _binding: FragmentBillingPrePaymentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because the backing field is null
     * outside that window.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentBillingPrePaymentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(presenter.getTitle())
        binding.buttonHolder.primaryButton().onClick { presenter.next() }
    }

    override fun display(price: String, organizationName: String, organizationLogo: String, preBillingMessage: String) {
        binding.tvPrice.text = price
        // The organization name is passed as the argument of the title string resource, and the
        // resulting title is then marked as a heading for accessibility services.
        binding.tvTitle.text = getTytoString(R.string.BILLING_PRE_BILLING_PAYMENT_TO_TITLE, organizationName)
        AccessibilityUtils.setAsHeadingForAccessibility(binding.tvTitle)
        binding.tvPreBillingMessage.text = preBillingMessage
        // An empty logo string skips loading entirely, so the logo view is left as the layout
        // defines it.
        if (organizationLogo.isNotEmpty()) {
            // The target height is 135 dp converted to pixels; when the fragment has no context,
            // the application instance is used for the conversion.
            TytoImageLoader
                .Builder(organizationLogo)
                .resize(0, dpToPx(context ?: TorbeVikApplication.instance, 135))
                .build()
                .loadInto(binding.ivLogo)
        }
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames {
        return AnalyticsScreenNames.BILLING_PRE_PAYMENT
    }

    override fun presenterComponent(): FragmentComponent {
        return TorbeVikApplication.appComponent.plus().plus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding destroyed views, and any later use
        // of binding throws.
        this._binding = null
    }

}
