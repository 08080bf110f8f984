/*
 * Shows a carousel of tips in a pager that wraps around at both ends, with arrow buttons, timed
 * auto-advance and analytics impressions. The current tip's title is shown in a separate text
 * view. setTips builds the adapter, wires the arrows and a page listener, and starts the first
 * timer. Each later page selection maps the pager position to a tip index, updates the title,
 * schedules the next advance and reports an impression. Auto-advance shares the autoSwiped flag
 * with reportAnalytics, so a selection caused by a timed swipe is not reported, and stopAutoSwipe
 * holds auto-advance off until startAutoSwipe is called.
 */
package com.torbevik.ui.widget.tips

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.models.TipEntry
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.widget.LineWithRoundCircleImageView
import com.torbevik.utils.getColorCompat
import javax.inject.Inject

open class TipsView : ConstraintLayout {

    /**
     * Invoked by the arrow click handlers before auto-swipe stops and the page moves; these
     * handlers are only wired when setTips gets more than one tip.
     */
    var leftArrowClickedCallback: () -> Unit = {}
    var rightArrowClickedCallback: () -> Unit = {}

    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    /**
     * The list last given to setTips; currentPosition indexes into it, not into the pager, which
     * has extra wrap pages.
     */
    private var tips: List<TipEntry>? = null
    private var adapter: TipsPagerAdapter? = null
    /**
     * The single pending auto-advance, kept so removeSwipeCallback can cancel it before another is
     * posted.
     */
    private var autoSwipeRunnable: Runnable? = null
    /**
     * Cleared by stopAutoSwipe and set back to true by startAutoSwipe.
     */
    private var autoSwapEnabled = true
    /**
     * Starts false, so the first reportAnalytics call is reported.
     */
    private var autoSwiped = false

    /**
     * Tip index of the shown page, used by startAutoSwipe to pick how long to wait.
     */
    private var currentPosition = 0
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init()
    }

    private fun init() {
        inflate(context, R.layout.view_tips, this)

        // Layout previews stop here, before dependency injection and the pager setup that need the
        // running app.
        if (isInEditMode) return
        TorbeVikApplication.appComponent.plus().inject(this)
        val viewPager = findViewById<ViewPagerCustomDuration>(R.id.tipsViewPager)!!
        BrandingHelper.getInstance().checkViewPager(viewPager)

        // Passes factor 2.0 to the scroller installed by ViewPagerCustomDuration; it has no effect
        // if that scroller was never built.
        viewPager.setScrollDurationFactor(2.0)

        findViewById<LineWithRoundCircleImageView>(R.id.civTipsHeader)!!
            .setColorFilter(
                getColorCompat(R.color.primary_tyto_black),
                PorterDuff.Mode.SRC_IN
            )
    }

    fun setTips(
        data: List<TipEntry>,
        actionCallback: ITipActionListener? = null,
        fragmentManager: FragmentManager? = null

    ) {
        val viewPager = findViewById<ViewPagerCustomDuration>(R.id.tipsViewPager)!!
        // With several tips every page, the two wrap pages included, stays alive: three tips give
        // a limit of 5, while a single tip gives 1.
        viewPager.offscreenPageLimit = data.size + if (data.size > 1) 2 else 0
         // Without a manager the view must be hosted in a FragmentActivity, or this cast throws.
         val fm = fragmentManager ?: (context as FragmentActivity).supportFragmentManager
        adapter = TipsPagerAdapter(fm, data, actionCallback)
        this.tips = data
        viewPager.adapter = adapter
        if (data.size > 1) {
            // Start on 1 so that we can swipe backwards to 0 and forwards to 2 because we added 2 pages
            viewPager.currentItem = 1
            // The item is set before the listener is added, so the first tip's title and
            // impression are set by hand here and after the listener.
            findViewById<TextView>(R.id.tv_tip_text_title)!!.text = data[0].title

            findViewById<android.view.View>(R.id.iv_arrow_left)!!.onClick {
                leftArrowClickedCallback.invoke()
                // Stops timed advances until startAutoSwipe is called, so a manual move is not
                // followed by an automatic one.
                stopAutoSwipe()
                swipeToPreviousPage()
            }

            findViewById<android.view.View>(R.id.iv_arrow_right)!!.onClick {
                rightArrowClickedCallback.invoke()
                stopAutoSwipe()
                swipeToNextPage()
            }

            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                val firstIndex = 0
                // Pages 0 and data.size + 1 are the wrap pages; the real tips sit at pages 1
                // through data.size.
                val lastIndex = data.size + 1
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Landing on a wrap page jumps without animation to the real page at the other
                // end, which is selected again and takes the else branch. With three tips, page 0
                // jumps to page 3 (tip 2) and page 4 jumps to page 1 (tip 0).
                override fun onPageSelected(position: Int) {
                    when (position) {
                        firstIndex -> {
                            viewPager.setCurrentItem(lastIndex - 1, false)
                        }
                        lastIndex -> {
                            viewPager.setCurrentItem(firstIndex + 1, false)
                        }
                        else -> {
                            // Shifts by one for the leading wrap page, so pager position 2 is tip
                            // 1.
                            currentPosition = position - 1
                            findViewById<TextView>(R.id.tv_tip_text_title)!!.text =
                                tips?.get(currentPosition)?.title ?: ""
                            setupAutoSwipeForPosition(currentPosition)
                            reportAnalytics(currentPosition)
                        }
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                }

            })
            // The first timer uses tip 0's interval directly; later timers go through
            // setupAutoSwipeForPosition.
            setupAutoSwipe(data[0].showInterval.toLong())
            reportAnalytics(0)
        } else if (data.size == 1) {
            findViewById<TextView>(R.id.tv_tip_text_title)!!.text = data[0].title
            reportAnalytics(0)
        }
    }

    /**
     * An auto-advance sets autoSwiped just before moving, so the next selection clears the flag
     * instead of reporting; tips without an analytics key are never reported.
     */
    private fun reportAnalytics(position: Int) {
        if (autoSwiped) {
            autoSwiped = false
            return
        }
        tips?.get(position)?.analyticsKey?.let {
            analyticsReporter.analyticsImpression(
                AnalyticsCategoryNames.WAITING_ROOM,
                it,
                AnalyticsScreenNames.WAITING_ROOM2
            )
        }
    }

    private fun swipeToPreviousPage() {
        if (tips?.size == 0) return
        val viewPager = findViewById<ViewPagerCustomDuration>(R.id.tipsViewPager)!!
        // Smooth-scrolls one page back, and the page listener wraps at the ends.
        viewPager.setCurrentItem(viewPager.currentItem - 1)
    }

    private fun swipeToNextPage() {
        if (tips?.size == 0) return
        val viewPager = findViewById<ViewPagerCustomDuration>(R.id.tipsViewPager)!!
        viewPager.setCurrentItem(viewPager.currentItem + 1)
    }

    private fun setupAutoSwipe(time: Long) {
        // Cancelling first keeps at most one advance pending, so each page selection replaces the
        // previous timer instead of adding another.
        removeSwipeCallback()
        autoSwipeRunnable = Runnable {
            autoSwiped = true
            swipeToNextPage()
        }
        // postDelayed takes milliseconds, so showInterval is used as milliseconds.
        postDelayed(autoSwipeRunnable, time)
    }

    /**
     * Schedules only while enabled and for a positive interval; a missing tip or interval counts
     * as 0 and leaves no timer.
     */
    private fun setupAutoSwipeForPosition(position: Int) {
        if (autoSwapEnabled) {
            val time = tips?.get(position)?.showInterval ?: 0
            if (time > 0) {
                setupAutoSwipe(time.toLong())
            }
        }
    }

    /**
     * Re-enables auto-advance and schedules it from the current tip; returns at once for an empty
     * list.
     */
    fun startAutoSwipe() {
        if (tips?.size == 0) return
        autoSwapEnabled = true
        setupAutoSwipeForPosition(currentPosition)
    }

    /**
     * Only the first call after enabling cancels the pending advance; later calls do nothing.
     */
    fun stopAutoSwipe() {
        if (autoSwapEnabled) {
            autoSwapEnabled = false
            removeSwipeCallback()
        }
    }

    private fun removeSwipeCallback() {
        autoSwipeRunnable?.let {
            removeCallbacks(it)
            autoSwipeRunnable = null
        }
    }
}
