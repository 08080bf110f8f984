/*
 * Shows a horizontal row of dot views that follows which item of a bound RecyclerView is in view.
 * attachToRecyclerView first clears any earlier binding through detach, then builds one child view
 * per item, optionally installs a LinearSnapHelper and registers a scroll listener. Each scroll
 * event, and each return to idle, works out the current position and restyles every dot through
 * applySelection. The bound view, listener and snap helper are kept as shared state so that
 * detach, which also runs when the view leaves the window, can undo them.
 */
package com.torbevik.ui.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.torbevik.R
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.dpToPx

/**
 * Dot indicator synced with [RecyclerView] scrolling.
 *
 * The visible page is taken from full visibility plus snap view, with a fallback to the
 * first visible item when [LinearLayoutManager.findFirstCompletelyVisibleItemPosition]
 * is [RecyclerView.NO_POSITION].
 *
 * Set [R.styleable.RecyclerViewPageIndicatorView_pvi_dotSize],
 * [R.styleable.RecyclerViewPageIndicatorView_pvi_dotMargin],
 * [R.styleable.RecyclerViewPageIndicatorView_pvi_selectedWidth],
 * [R.styleable.RecyclerViewPageIndicatorView_pvi_selectedHeight], and
 * [R.styleable.RecyclerViewPageIndicatorView_pvi_unselectedDrawable] in XML to match your layout.
 *
 * Selected pill color uses [BrandingHelper.getBrandingOrPrimaryColor] on a rounded rectangle shape.
 */
class RecyclerViewPageIndicatorView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

  /**
   * These are fixed at construction and hold pixel sizes and a drawable resource; each takes its
   * default unless the matching XML attribute is present.
   */
  private val dotMarginPx: Int
  private val dotSizePx: Int
  private val selectedWidthPx: Int
  private val selectedHeightPx: Int
  private val unselectedDrawableRes: Int

  /** Rounded pill for the selected dot; its color is set from branding on each selection. */
  private val brandedSelectedDrawable = GradientDrawable().apply {
    shape = GradientDrawable.RECTANGLE
    // A 4 dp radius fully rounds the ends when the selected height is the default 8 dp.
    cornerRadius = dpToPx(context, 4).toFloat()
  }

  /**
   * These are set together in attachToRecyclerView and cleared together in detach; while
   * boundRecyclerView is null, position lookups fall back to 0.
   */
  private var snapHelper: LinearSnapHelper? = null
  private var scrollListener: RecyclerView.OnScrollListener? = null
  private var boundRecyclerView: RecyclerView? = null

  init {
    orientation = HORIZONTAL
    gravity = android.view.Gravity.CENTER_VERTICAL
    // Defaults are 6 dp margins, 8 dp dots and a 24 x 8 dp selected pill; they are vars so the
    // attributes can overwrite them before the vals are assigned.
    var defaultMarginPx = dpToPx(context, 6)
    var defaultDotSizePx = dpToPx(context, 8)
    var defaultSelectedWidthPx = dpToPx(context, 24)
    var defaultSelectedHeightPx = dpToPx(context, 8)
    var defaultUnselectedDrawableRes = R.drawable.recycler_view_page_indicator_unselected

    if (attrs != null) {
      // defStyleAttr is passed through so a theme style can also supply values; the typed array is
      // recycled in finally even if a read throws.
      val a = context.obtainStyledAttributes(
        attrs,
        R.styleable.RecyclerViewPageIndicatorView,
        defStyleAttr, 0
      )
      try {
        defaultDotSizePx = a.getDimensionPixelSize(
          R.styleable.RecyclerViewPageIndicatorView_pvi_dotSize,
          defaultDotSizePx
        )
        defaultMarginPx = a.getDimensionPixelSize(
          R.styleable.RecyclerViewPageIndicatorView_pvi_dotMargin,
          defaultMarginPx
        )
        defaultSelectedWidthPx = a.getDimensionPixelSize(
          R.styleable.RecyclerViewPageIndicatorView_pvi_selectedWidth,
          defaultSelectedWidthPx
        )
        defaultSelectedHeightPx = a.getDimensionPixelSize(
          R.styleable.RecyclerViewPageIndicatorView_pvi_selectedHeight,
          defaultSelectedHeightPx
        )
        defaultUnselectedDrawableRes = a.getResourceId(
          R.styleable.RecyclerViewPageIndicatorView_pvi_unselectedDrawable,
          defaultUnselectedDrawableRes
        )
      } finally {
        a.recycle()
      }
    }
    dotMarginPx = defaultMarginPx
    dotSizePx = defaultDotSizePx
    selectedWidthPx = defaultSelectedWidthPx
    selectedHeightPx = defaultSelectedHeightPx
    unselectedDrawableRes = defaultUnselectedDrawableRes
  }

  override fun onDetachedFromWindow() {
    // Unbinding before super removes the listener, which captures this view, from the RecyclerView
    // and clears the snap helper.
    detach()
    super.onDetachedFromWindow()
  }

  /**
   * Removes the scroll listener, optional [LinearSnapHelper] and dot views.
   */
  fun detach() {
    val rv = boundRecyclerView
    val listener = scrollListener
    // The listener and the bound view are always set together, so checking both only guards the
    // unbound case.
    if (rv != null && listener != null) {
      rv.removeOnScrollListener(listener)
    }
    scrollListener = null
    snapHelper?.attachToRecyclerView(null)
    snapHelper = null
    boundRecyclerView = null
    // With no children left, applySelection returns early until the next attach.
    removeAllViews()
  }

  /**
   * Ties this indicator to [recyclerView] and builds [itemCount] dots.
   *
   * @param attachSnapHelper When true (default), attaches [LinearSnapHelper].
   * When false, no snap helper is attached and the page index comes from the layout
   * manager's visible item positions only.
   */
  fun attachToRecyclerView(
    recyclerView: RecyclerView,
    itemCount: Int,
    attachSnapHelper: Boolean = true
  ) {
    // Clearing first means rebinding, even to the same RecyclerView, never stacks listeners or
    // duplicates dots.
    detach()

    if (itemCount <= 1) {
      // With 0 or 1 item the indicator is hidden and nothing is bound; the earlier detach has
      // already removed any old dots.
      isVisible = false
      return
    }

    isVisible = true
    boundRecyclerView = recyclerView

    if (attachSnapHelper) {
      // SnapHelper.attachToRecyclerView throws if a fling listener is already set, so any existing
      // one is dropped here.
      recyclerView.onFlingListener = null
      snapHelper = LinearSnapHelper().also { it.attachToRecyclerView(recyclerView) }
    }

    // Each dot has margins on both sides, so neighbouring dots sit two margins apart (12 dp with
    // the default 6 dp).
    repeat(itemCount) {
      val dot = View(context)
      val params = LayoutParams(dotSizePx, dotSizePx).apply {
        marginStart = dotMarginPx
        marginEnd = dotMarginPx
      }
      dot.layoutParams = params
      addView(dot)
    }

    val listener = object : RecyclerView.OnScrollListener() {
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        refreshSelection()
      }

      // onScrolled tracks the position while dragging; the idle call catches the final resting
      // item after a snap settles.
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          refreshSelection()
        }
      }
    }
    recyclerView.addOnScrollListener(listener)
    scrollListener = listener

    // The first dot is marked right away, and the posted refresh runs after layout, when the
    // layout manager can report real positions.
    applySelection(0)
    recyclerView.post { refreshSelection() }
  }

  private fun refreshSelection() {
    applySelection(currentFullyVisibleOrSnappedPosition())
  }

  /**
   * Candidates are tried in order: first fully visible item, snap view, first partly visible item,
   * then 0. For example, items wider than the viewport are never fully visible, so the snapped
   * item decides. Any layout manager that is not a LinearLayoutManager gives 0.
   */
  private fun currentFullyVisibleOrSnappedPosition(): Int {
    val rv = boundRecyclerView ?: return 0
    val lm = rv.layoutManager as? LinearLayoutManager ?: return 0
    val firstVisible = lm.findFirstCompletelyVisibleItemPosition()
    if (firstVisible != RecyclerView.NO_POSITION) {
      return firstVisible
    }
    snapHelper?.findSnapView(lm)?.let { snap ->
      val pos = lm.getPosition(snap)
      if (pos != RecyclerView.NO_POSITION) {
        return pos
      }
    }
    val anyVisible = lm.findFirstVisibleItemPosition()
    if (anyVisible != RecyclerView.NO_POSITION) {
      return anyVisible
    }
    return 0
  }

  private fun applySelection(selectedPosition: Int) {
    // The early return also avoids coerceIn(0, -1), which throws when there are no dots.
    if (childCount == 0) return
    // Clamping keeps out-of-range positions on a real dot: with 5 dots, position 7 selects the
    // last one.
    val sel = selectedPosition.coerceIn(0, childCount - 1)
    for (i in 0 until childCount) {
      val child = getChildAt(i)
      val params = child.layoutParams as LayoutParams
      if (i == sel) {
        brandedSelectedDrawable.setColor(BrandingHelper.getInstance().getBrandingOrPrimaryColor())
        child.background = brandedSelectedDrawable
        params.width = selectedWidthPx
        params.height = selectedHeightPx
      } else {
        child.setBackgroundResource(unselectedDrawableRes)
        params.width = dotSizePx
        params.height = dotSizePx
      }
      // Reassigning the params requests a new layout; changing their fields in place would not
      // resize the dot.
      child.layoutParams = params
    }
  }
}
