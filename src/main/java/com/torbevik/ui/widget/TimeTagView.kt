package com.torbevik.ui.widget

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.torbevik.R
import com.torbevik.ui.helper.dpToPx
import kotlin.math.max

/**
 * Places image tags along a horizontal timeline. Each tag's x is its timestamp as a fraction of
 * duration across the width left after start and end spacing. Overlapping neighbours alternate
 * between a lower and an upper row.
 */
class TimeTagView : ConstraintLayout {

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        init()
    }

    companion object {
        const val TIME_TAG_VIEW_START_END_SPACING_DP = 20f
        const val TIME_TAG_LEVEL_1_VER_BIAS = .25f
        const val TIME_TAG_LEVEL_2_VER_BIAS = .9f
        const val TIME_TAG_VIEW_TAG = "TimeTagView_"
    }

    private var timeTagsPositioning = ArrayList<TimeTagPosition>()
    private var timeTagsList = ArrayList<TimeTagModel>()
    private var parentSize: Point? = null
    private var spacingStartDPs = 0f //default spacing for the start view
    private var spacingEndDPs = 0f //default spacing for the end view
    private var isMeasured: Boolean = false
    private var duration = 60_000L //default duration
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private lateinit var view: View

    private fun init() {
        val inflater = LayoutInflater.from(context)
        view = inflater.inflate(R.layout.view_time_tag_layout, this)
        // Set during every constructor, so the isMeasured check in setData passes once the view
        // exists.
        isMeasured = true
    }

    fun setData(timeTags: List<TimeTagModel>, spacingStartDPValue: Float, spacingEndDPValue: Float, durationValue: Long) {
        // An empty list returns before anything changes, so tags, spacing and duration from the
        // previous call stay on screen.
        if (!isMeasured || timeTags.isEmpty()) return
        spacingStartDPs = spacingStartDPValue
        spacingEndDPs = spacingEndDPValue
        duration = durationValue

        timeTagsList.clear()
        timeTagsList.addAll(timeTags)
        // Sorting is required: the overlap check in addTimeTagViews only compares each tag with
        // the one just before it.
        if (timeTagsList.size > 1) {
            timeTagsList.sortBy { it.timestampMilliseconds }
        }
        //remove all existing tags
        removeAllTags()

        //Get the real layout size after it was measured
        // A listener still waiting from an earlier call is dropped, so only this call's set is added.
        layoutListener?.let { viewTreeObserver.removeOnGlobalLayoutListener(it) }
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed before adding so each setData adds its tags once; otherwise every later
                // layout pass would add another set. Sizes read in addTimeTagViews are only valid
                // after layout.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                addTimeTagViews()
            }
        }.also { layoutListener = it })
        // A laid-out view runs no new layout on its own when no tag was removed, so one is asked for.
        requestLayout()
    }

    private fun removeAllTags() {
        val rootLayout = findViewById<ConstraintLayout>(R.id.rootConstraint)!!
        // Walks backwards so removing by index doesn't shift children not yet visited. Only
        // children whose tag contains the prefix are removed; the inflated layout's own views
        // stay.
        for (index in rootLayout.childCount - 1 downTo 0) {
            if (rootLayout.getChildAt(index).tag?.toString().isNullOrEmpty().not() &&
                rootLayout.getChildAt(index).tag.toString().contains(TIME_TAG_VIEW_TAG)
            ) {
                rootLayout.removeViewAt(index)
            }
        }
    }

    private fun addTimeTagViews() {
        val rootLayout = findViewById<ConstraintLayout>(R.id.rootConstraint)!!
        //positions must line up with the current list of tags
        timeTagsPositioning.clear()
        val listSize = timeTagsList.size
        for (index in 0 until listSize) {
            val item = timeTagsList[index]
            val imageView = ImageView(context).apply {
                id = View.generateViewId()
            }

            //Child Attributes
            val finalResourceId = getFinalImageResourceId(item.imageName)
            imageView.adjustViewBounds = true // set the ImageView bounds to match the Drawable's dimensions
            imageView.setImageResource(finalResourceId)
            // The prefix marks this view for removeAllTags.
            imageView.tag = TIME_TAG_VIEW_TAG + item.imageName

            //add the view to the root one
            val layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT, //default width
                LayoutParams.MATCH_CONSTRAINT //height given by the constraints
            )
            rootLayout.addView(imageView, layoutParams)

            //Get the parent's size
            val parentLayout = rootLayout
            val widthParent = parentLayout.width
            val heightParent = parentLayout.height
            parentSize = Point(widthParent, heightParent)

            //Calculate the view's ratio
            val drawable = imageView.drawable
            // Example: a 40x80 drawable gives a ratio of 0.5. With a parent height of 200 and
            // imageHeightPercent 0.3, childHeight is 60 and childWidth is 30.
            val aspectRatio = drawable.intrinsicWidth.toFloat() / drawable.intrinsicHeight.toFloat()
            val childHeight = (heightParent * item.imageHeightPercent).toInt()
            val childWidth = (childHeight * aspectRatio).toInt()

            //Get the max range of the parent view (width - start spacing - end spacing)
            val spacingStartPx = dpToPx(context, spacingStartDPs).toInt()
            val spacingEndPx = dpToPx(context, spacingEndDPs).toInt()
            val milliSecondsOffset = item.timestampMilliseconds.toFloat()
            // Example: a width of 1000 px with 60 px spacing on each side, and timestamp 15000 of
            // duration 60000, gives 60 + 880 * 0.25 = 280.
            val xPosition = spacingStartPx + (widthParent - spacingStartPx - spacingEndPx) * (milliSecondsOffset / duration.toFloat())

            //Decide the margins of the current view
            var marginStart = xPosition - (childWidth.toFloat() / 2f)
            // Centres the image on xPosition, clamped at 0 so an early tag is not pushed past the
            // left edge. The centre is then taken from the clamped margin (xPosition 280 and width
            // 30 give margin 265 and centre 280).
            marginStart = max(marginStart.toInt(), 0).toFloat()
            val centerPosition = max((marginStart + (childWidth.toFloat() / 2f)).toInt(), 0)

            //Avoid collapsing between two view from the right and left
            var verticalBias = TIME_TAG_LEVEL_2_VER_BIAS
            if (index != 0) {
                //check only when the array contain at least one element
                val lastElement = timeTagsPositioning[index - 1]
                val lastElementRightPoint = lastElement.centerPosition + (lastElement.width.toFloat() / 2f)
                // Overlap means the previous tag's right edge passes this tag's left edge. Tags
                // two or more places back are not checked.
                val isCollapse = lastElementRightPoint > (centerPosition - (childWidth.toFloat() / 2f))
                if (isCollapse) {
                    //if they collapse, then check is they are in the same row first, so they are in the same row then their bias is higher than 0.5
                    val isSameRow = lastElement.verticalBias > .5f
                    if (isSameRow) {
                        //as they collapse and are in the same row, then we will put the new element in the top
                        verticalBias = TIME_TAG_LEVEL_1_VER_BIAS
                    }
                }
            }

            //Save the new positioning value for the newly added element
            timeTagsPositioning.add(
                TimeTagPosition(
                    timestampMilliseconds = item.timestampMilliseconds,
                    aspectRatio = aspectRatio,
                    width = childWidth,
                    height = childHeight,
                    marginStart = marginStart.toInt(),
                    verticalBias = verticalBias,
                    centerPosition = centerPosition,
                )
            )

            //Apply the Constraint set to the parent view
            val constraint = ConstraintSet()
            // Cloning keeps the constraints of earlier tags and the layout's own children.
            // Horizontal bias 0 pins the view left at marginStart, and the vertical bias picks the
            // row within the full height.
            constraint.clone(parentLayout)
            val child = imageView.id
            constraint.connect(child, ConstraintSet.TOP, parentLayout.id, ConstraintSet.TOP, 0)
            constraint.connect(child, ConstraintSet.BOTTOM, parentLayout.id, ConstraintSet.BOTTOM, 0)
            constraint.connect(child, ConstraintSet.LEFT, parentLayout.id, ConstraintSet.LEFT, marginStart.toInt())
            constraint.connect(child, ConstraintSet.RIGHT, parentLayout.id, ConstraintSet.RIGHT, 0)
            constraint.setHorizontalBias(child, 0f)
            constraint.setVerticalBias(child, verticalBias)
            constraint.constrainPercentHeight(child, item.imageHeightPercent)
            constraint.applyTo(parentLayout)
        }
    }

    private fun getFinalImageResourceId(imageName: String): Int {
        // imageName must match a drawable resource name in the app package.
        return resources.getIdentifier(imageName, "drawable", context.packageName)
    }

    data class TimeTagModel(
        val imageName: String,
        val imageHeightPercent: Float,
        val timestampMilliseconds: Int,
    )

    /**
     * One entry per tag, in the same sorted order as timeTagsList.
     */
    data class TimeTagPosition(
        val timestampMilliseconds: Int,
        val aspectRatio: Float,
        val width: Int,
        val height: Int,
        val marginStart: Int,
        val verticalBias: Float,
        val centerPosition: Int,
    )
}
