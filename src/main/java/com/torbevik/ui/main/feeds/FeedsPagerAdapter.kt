/*
 * Builds a ViewPager2 adapter whose pages are created once, at construction, from the tab entries.
 * Each recognised tab type maps to a feed fragment, and other types are dropped, so positions
 * index only the kept pages. Lookups by type and by position, and content refresh, all work over
 * that same list.
 */
package com.torbevik.ui.main.feeds

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.torbevik.R
import com.torbevik.domain.models.TabEntry
import com.torbevik.ui.ccm.dashboard.DashboardFragment
import com.torbevik.ui.patient_history.fragments.PatientsHistoryFragment

class FeedsPagerAdapter(
    fragmentActivity: FragmentActivity,
    tabs: List<TabEntry>
) : FragmentStateAdapter(fragmentActivity) {

    private val fragments = mutableListOf<IFeedFragment>()

    init {
        tabs.forEach { entry ->
            constructFragment(entry)?.let { fragments.add(it) }
        }
    }

    override fun getItemCount(): Int = fragments.size

    /**
     * Returns the fragment built in init rather than a new instance, so each page keeps its
     * tabEntry.
     */
    override fun createFragment(position: Int): Fragment = fragments[position].fragment

    /**
     * Returns -1 when no kept page has that type.
     */
    fun findPageByType(activeFeedsTab: String) =
        fragments.indexOfFirst { it.tabType == activeFeedsTab }

    /**
     * Returns null for positions past the end instead of throwing.
     */
    fun getTabType(position: Int) = if (fragments.count() > position) {
        fragments[position].tabType
    } else {
        null
    }

    fun refreshContent() {
        fragments.forEach {
            it.refreshContent()
        }
    }

    /**
     * "howToTab" reuses FeedFragment with a white background. Each created fragment receives its
     * entry, so an unknown type such as "mapTab" yields null and gets no page.
     */
    private fun constructFragment(entry: TabEntry): IFeedFragment? =
        when (entry.type) {
            "dashboardTab" -> DashboardFragment()
            "feedTab" -> FeedFragment()
            "howToTab" -> FeedFragment().apply { changeBackgroundColor(R.color.white_100) }
            "lastExamsTab" -> PatientsHistoryFragment()
            else -> null
        }?.apply {
            tabEntry = entry
        }
}
