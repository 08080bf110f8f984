/*
 * Builds one tip page per entry up front and serves them to a ViewPager by position. With more
 * than one tip, a copy of the last tip is placed at the front and a copy of the first at the end,
 * so the page list can wrap around.
 */
package com.torbevik.ui.widget.tips

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.torbevik.domain.models.TipEntry

class TipsPagerAdapter(
    fragmentManager: FragmentManager,
    tips: List<TipEntry>,
    private val actionCallback: ITipActionListener? = null
) : FragmentStatePagerAdapter(fragmentManager) {

    private var fragments: List<Fragment> = listOf()

    init {
        fragments = tips.map { entry ->
            constructFragment(entry)
        }.toMutableList()
        // Example: tips A, B, C give pages C, A, B, C, A, so getCount is 5 and the real tips sit
        // at positions 1 to 3. A single tip gets no copies.
        if (tips.size > 1) {
            // Add the last item at the first position for looping scroll
            constructFragment(tips[tips.size - 1])
                .run {
                    (fragments as MutableList).add(0, this)
                }

            // Add the first item at the last position for looping scroll
            constructFragment(tips[0])
                .run {
                    (fragments as MutableList).add(this)
                }
        }
    }

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    private fun constructFragment(entry: TipEntry): Fragment {
        // Any type other than "image" or "video" falls back to a text page.
        return when (entry.type) {
            "image" -> TipImageFragment()
            "video" -> TipVideoFragment()
            else -> TipTextFragment()
        }.apply {
            this.entry = entry
            this.actionCallback = this@TipsPagerAdapter.actionCallback
        }
    }
}
