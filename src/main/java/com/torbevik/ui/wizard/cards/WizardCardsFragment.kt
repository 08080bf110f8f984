/*
 * Shows the presenter's pages in a ViewPager2, with a mediated TabLayout as page dots and one
 * primary button. The presenter pushes pages, the user name and auto-scroll targets through the
 * View methods. The fragment reports page selections and user drags back to it. After each change
 * that can affect which cards were seen, updateButton asks the presenter again whether the button
 * should be enabled.
 */
package com.torbevik.ui.wizard.cards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentPrePairingWelcomeBinding
import com.torbevik.databinding.ItemPrePairingPageBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.pre_pairing_welcome.PrePairingWelcomeCallback
import com.torbevik.ui.pre_pairing_welcome.adapter.PrePairingWelcomeViewHolder
import com.torbevik.ui.wizard.core.ui.screen.WizardScreenFragment
import nucleus.factory.RequiresPresenter

/**
 * Swipeable welcome cards with page dots and a button that is enabled once the cards the screen
 * asks for have been seen.
 */
@RequiresPresenter(WizardCardsPresenter::class)
class WizardCardsFragment : WizardScreenFragment<WizardCardsPresenter, FragmentComponent>(),
    WizardCardsPresenter.View {

    override var prePairingWelcomeCallback: PrePairingWelcomeCallback? = null

    private var _binding: FragmentPrePairingWelcomeBinding? = null
    /**
     * Throws outside the span between onCreateView and onDestroyView; code that can run outside
     * that span uses _binding instead.
     */
    private val binding get() = _binding!!

    private var pages: List<WizardCardsPresenter.PageData> = listOf()
    /**
     * Once the user drags, scrolling driven by the presenter stops, so it never works against the
     * user.
     */
    private var scrolledByUser = false

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            // Only a finger drag counts; settling after a setCurrentItem call does not set the
            // flag.
            if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                scrolledByUser = true
                presenter.pageScrolledByUser()
            }
        }

        override fun onPageSelected(position: Int) {
            presenter.onPageSelected(position)
            updateButton()
        }
    }

    override fun presenterComponent(): FragmentComponent = TorbeVikApplication.appComponent.plus().plus()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentPrePairingWelcomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BrandingHelper.getInstance().applyBranding(view)
        binding.viewPager.adapter = PagesAdapter()
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        // The tab configuration does nothing, so the tabs carry no text and act only as position
        // dots.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ -> }.attach()
        binding.buttonHolder.primaryButton().text = presenter.getNextButtonTitle()
        binding.buttonHolder.primaryButton().onClick { presenter.getStartedClicked() }
        updateButton()
    }

    override fun onDestroyView() {
        // Unregistered while the binding still exists, before it is cleared below.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroyView()
        _binding = null
    }

    override fun setupViewPager(pages: List<WizardCardsPresenter.PageData>) {
        this.pages = pages
        binding.viewPager.adapter?.notifyDataSetChanged()
        // A single page needs no dots, so the tabs are hidden for one page or none.
        binding.tabLayout.setVisibleAndGone(pages.size > 1)
        updateButton()
    }

    override fun setUserName(userName: String?) {
        binding.title.text = userName.orEmpty()
        // Shown only when the presenter allows user info and the name is not empty.
        binding.title.setVisibleAndGone(!presenter.hideUserInfo() && !userName.isNullOrEmpty())
    }

    override fun scrollToPosition(position: Int) {
        if (!scrolledByUser) binding.viewPager.setCurrentItem(position, true)
    }

    private fun updateButton() {
        _binding?.buttonHolder?.primaryButton()?.isEnabled =
            !presenter.viewAllCardsToContinue() || presenter.areAllCardsSeen()
    }

    override fun getAnalyticsScreenName() = AnalyticsScreenNames.PRE_PAIRING_WELCOME_SCREEN

    private inner class PagesAdapter : RecyclerView.Adapter<PrePairingWelcomeViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            PrePairingWelcomeViewHolder(ItemPrePairingPageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        /**
         * Reads the fragment's current pages list, which setupViewPager replaces before it
         * notifies the adapter.
         */
        override fun onBindViewHolder(holder: PrePairingWelcomeViewHolder, position: Int) = holder.bind(pages[position])

        override fun getItemCount() = pages.size
    }
}
