/*
 * Shows a body drawing with numbered position dots and one animated cursor dot laid over it, for a
 * guided checkup. setData chooses a top or bottom drawing from two injected maps, keyed by the
 * model's resource string, and sets the left and right labels. It rebuilds the dots only when the
 * model or the configured position has changed. Every dot and the cursor is a child of
 * rootConstraint and is pinned to the image through a ConstraintSet. setData stores the position,
 * the quality list and the model first, because addDotsView and notifyIfExistCursorDot read those
 * fields afterwards.
 */
package com.torbevik.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.di.module.ResourceModule
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.device.GuidedDotEntry
import com.torbevik.ui.device.PositionQuality
import com.torbevik.ui.device.PositionQualityEnum
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.visible

import javax.inject.Inject
import javax.inject.Named

class CheckupBodyView : ConstraintLayout {

    private lateinit var view: View
    /**
     * Holds the live cursor view. It is null when no cursor is shown, and removeCursorViewDot
     * clears it when it detaches the view.
     */
    private var cursorDotView: CursorDotView? = null

    /**
     * Stays null until setData finds a drawable. It is then taken from ResourceModule.isFront for
     * that drawable and is not reset when a later lookup fails.
     */
    var isFront: Boolean? = null
        private set

    private var checkupConfigurationPositionsQuality: List<PositionQuality>? = null
    private var checkupConfigurationPosition: String? = null
    private var currentModel: CheckupModel? = null
    /**
     * init sets this to true after inflating and injecting. While it is false, setData ignores
     * every call.
     */
    private var isMeasured: Boolean = false

    /**
     * Maps a CheckupModel.resource key to a drawable id. It is used when isCurrentBottomPoint
     * accepts the position.
     */
    @Inject
    @field:Named("bodyBottomResources")
    lateinit var mapBodyBottomResource: Map<String, Int>

    /**
     * Maps the same resource keys to drawables for every position that is not a bottom position,
     * including a null position.
     */
    @Inject
    @field:Named("bodyTopResources")
    lateinit var mapBodyTopResource: Map<String, Int>

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    /**
     * The order matters: inflation must come before any findViewById, and injection must fill both
     * maps before setData reads them.
     */
    private fun init() {
        TytoLogger.d(TytoModule.TytoCheckupManager, "CheckupBodyView.kt:init()")
        view = LayoutInflater.from(context)
            .inflate(R.layout.view_checkup_body_layout, this)
        TorbeVikApplication.appComponent.plus().inject(this)
        isMeasured = true
    }

    fun setData(
        checkupModel: CheckupModel,
        position: String?,
        positionsQuality: List<PositionQuality>?,
        showLRSideMarks: Boolean,
        isNoneQualityLungsDotVisible: Boolean = true,
    ) {
        if (isMeasured) {
            // This is true when the position matches the previous call's position, including when
            // both are null. On the first call both are null, but currentModel is still null, so
            // the dots are rebuilt anyway.
            val isLastSample = checkupConfigurationPosition == position
            checkupConfigurationPosition = position
            checkupConfigurationPositionsQuality = positionsQuality

            // For example, "RIGHT_2" reads from the bottom map, while "LEFT" or null reads from
            // the top map.
            val resource: Int? = if (isCurrentBottomPoint(position)) {
                TytoLogger.d(TytoModule.TytoCheckupManager, "CheckupBodyView.kt:setData() resource=${checkupModel.resource}")
                mapBodyBottomResource[checkupModel.resource]
            } else {
                mapBodyTopResource[checkupModel.resource]
            }

            // If the key is not in the chosen map, the image, the labels and isFront keep whatever
            // they showed before.
            resource?.let {
                isFront = ResourceModule.isFront(it)

                val tvLeftLabel = view.findViewById<TextView>(R.id.tv_left_label)!!
                val tvRightLabel = view.findViewById<TextView>(R.id.tv_right_label)!!
                view.findViewById<ImageView>(R.id.iv_body_part)!!.setImageResource(it)

                if (showLRSideMarks) {
                    tvRightLabel.visible()
                    tvLeftLabel.visible()
                    // On a front drawing the label texts are swapped, so the right-hand label
                    // reads LEFT. On a back drawing each label reads its own side.
                    when (ResourceModule.isFront(it)) {
                        true -> {
                            tvRightLabel.text = getTytoString(R.string.LEFT)
                            tvLeftLabel.text = getTytoString(R.string.RIGHT)
                        }
                        false -> {
                            tvRightLabel.text = getTytoString(R.string.RIGHT)
                            tvLeftLabel.text = getTytoString(R.string.LEFT)
                        }
                    }
                } else {
                    tvRightLabel.gone()
                    tvLeftLabel.gone()
                }
            }

            // The dots are rebuilt on the first call, or when type, resource, currentPosition or
            // the position string differs from the last model. For example, the same model with
            // the position moving from "LEFT" to "RIGHT" sets isLastSample to false and forces a
            // rebuild. A change only in dots does not trigger a rebuild.
            if (currentModel == null ||
                !(
                    checkupModel.type == currentModel?.type &&
                        checkupModel.resource == currentModel?.resource &&
                        checkupModel.currentPosition == currentModel?.currentPosition &&
                        isLastSample
                    )
            ) {
                TytoLogger.d(TytoModule.TytoCheckupManager, "CheckupBodyView.kt:setData() changed")
                currentModel = checkupModel
                removeAllDots()
                addDotsView(isNoneQualityLungsDotVisible)
                // A cursor is kept only when there are dots and a current index other than -1.
                // Otherwise any existing cursor is detached.
                if (checkupModel.dots != null && checkupModel.currentPosition != -1) {
                    addIfNotExistCursorViewDot()
                } else {
                    removeCursorViewDot()
                }
                notifyIfExistCursorDot()
            }

            // Visibility is checked on every call, even without a rebuild, so that a position
            // switching to "NONE" hides the cursor.
            if (checkupModel.currentPosition != -1) recheckCursorViewVisibility()
        }
    }

    private fun removeCursorViewDot() {
        cursorDotView?.let {
            (it.parent as ViewGroup).removeView(it)
            cursorDotView = null
        }
    }

    /**
     * The loop walks backwards, so removing a child does not shift the indices still to be
     * visited. Only DotView children are removed.
     */
    private fun removeAllDots() {
        val rootConstraint = findViewById<ConstraintLayout>(R.id.rootConstraint)!!
        for (index in rootConstraint.childCount - 1 downTo 0) {
            if (rootConstraint.getChildAt(index) is DotView) {
                rootConstraint.removeViewAt(index)
            }
        }
    }

    /**
     * Moves the cursor onto the entry at currentPosition and labels it with the 1-based number.
     * For example, currentPosition 2 uses dots[2] and shows 3. Indices outside 0 until dots.size
     * leave the cursor where it was.
     */
    private fun notifyIfExistCursorDot() {
        currentModel?.let {
            val constraintLayout = findViewById<ConstraintLayout>(R.id.rootConstraint)
            if (it.dots != null && it.dots.size > it.currentPosition && it.currentPosition > -1) {
                val updateEntry = it.dots[it.currentPosition]
                recheckCursorViewVisibility()
                if (cursorDotView != null) {
                    ConstraintSet().apply {
                        // The clone captures the current constraints, including the cursor's links
                        // to the image. applyTo then writes them back onto the 0×0 layout params
                        // that were just assigned.
                        clone(constraintLayout)

                        cursorDotView?.apply {
                            layoutParams = ConstraintLayout.LayoutParams(0, 0)
                            setPosition(updateEntry.ratioX, updateEntry.ratioY, currentModel!!.currentPosition + 1)
                        }

                        applyTo(constraintLayout)
                    }
                }
            }
        }
    }

    /**
     * Builds one DotView per entry in currentModel.dots. When the model or its dots are null, no
     * dots are added.
     */
    private fun addDotsView(isNoneQualityLungsDotVisible: Boolean) {
        currentModel?.let {
            it.dots?.let { dots ->
                val quality = checkupConfigurationPositionsQuality
                val constraintLayout = findViewById<ConstraintLayout>(R.id.rootConstraint)!!
                val imageView = findViewById<ImageView>(R.id.iv_body_part)!!
                dots.forEachIndexed { index, guidedDotEntry ->
                    val dotView = DotView(context, isNoneQualityLungsDotVisible).apply {
                        // A generated id is needed, because ConstraintSet addresses views by id.
                        id = View.generateViewId()
                    }

                    // The dot for the configured position gets its number and NONE with the flag
                    // true. Any other dot takes the quality of the entry whose position matches
                    // its name, and shows its number only for NONE. If no entry matches, or the
                    // list is null or empty, the dot keeps its defaults and shows no number.
                    quality?.let { quality ->
                        if (quality.isNotEmpty()) {
                            quality.forEach {
                                if (guidedDotEntry.name == checkupConfigurationPosition) {
                                    dotView.setText((index + 1).toString())
                                    dotView.setDotParams(PositionQualityEnum.NONE, true)
                                } else {
                                    if (it.position == guidedDotEntry.name) {
                                        if (it.quality == PositionQualityEnum.NONE) {
                                            dotView.setText((index + 1).toString())
                                        }
                                        dotView.setDotParams(it.quality, false)
                                    }
                                }
                            }
                        }
                    }
                    dotView.gravity = Gravity.CENTER

                    // Insert the dot at a fixed index so it stays below views
                    // appended later, such as the cursor dot
                    constraintLayout.addView(dotView, INDEX_FOR_INSERT_DOT)
                    // All four sides are tied to the image, so each bias places the dot at that
                    // fraction of the free space. A ratioX of 0.5 centres it horizontally.
                    ConstraintSet().apply {
                        clone(constraintLayout)
                        connect(dotView.id, ConstraintSet.TOP, imageView.id, ConstraintSet.TOP, 0)
                        connect(dotView.id, ConstraintSet.BOTTOM, imageView.id, ConstraintSet.BOTTOM, 0)
                        connect(dotView.id, ConstraintSet.LEFT, imageView.id, ConstraintSet.LEFT, 0)
                        connect(dotView.id, ConstraintSet.RIGHT, imageView.id, ConstraintSet.RIGHT, 0)
                        setVerticalBias(dotView.id, guidedDotEntry.ratioY)
                        setHorizontalBias(dotView.id, guidedDotEntry.ratioX)
                        applyTo(constraintLayout)
                    }
                }
            }
        }
    }

    /**
     * Looks up the cursor by its tag. If a view with that tag already exists, nothing is created
     * and cursorDotView is left unchanged.
     */
    private fun addIfNotExistCursorViewDot() {
        val existingCursorDot = view.findViewWithTag<View>(CURSOR_VIEW_TAG)
        if (existingCursorDot == null) {
            cursorDotView = CursorDotView(context).apply {
                setAnimationDotDuration(ANIMATION_DOT_DURATION)
            }
            // Visibility is set before the cursor is attached, so a "NONE" position never shows
            // it.
            recheckCursorViewVisibility()
            cursorDotView?.apply {
                id = View.generateViewId()
                tag = CURSOR_VIEW_TAG
                layoutParams = ConstraintLayout.LayoutParams(0, 0)
                val constraintLayout = this@CheckupBodyView.findViewById<ConstraintLayout>(R.id.rootConstraint)!!
                val imageView = this@CheckupBodyView.findViewById<ImageView>(R.id.iv_body_part)!!
                // The cursor is appended after the dots, which were inserted at index 1, so it is
                // drawn above them.
                constraintLayout.addView(this)

                ConstraintSet().apply {
                    clone(constraintLayout)
                    connect(id, ConstraintSet.TOP, imageView.id, ConstraintSet.TOP)
                    connect(id, ConstraintSet.BOTTOM, imageView.id, ConstraintSet.BOTTOM)
                    connect(id, ConstraintSet.LEFT, imageView.id, ConstraintSet.LEFT)
                    connect(id, ConstraintSet.RIGHT, imageView.id, ConstraintSet.RIGHT)
                    applyTo(constraintLayout)
                }
            }
        }
    }

    /**
     * Hides the cursor for the literal position "NONE" and shows it otherwise. It does nothing
     * when there is no cursor.
     */
    private fun recheckCursorViewVisibility() {
        cursorDotView.apply {
            if (checkupConfigurationPosition == "NONE") {
                this?.gone()
            } else {
                this?.visible()
            }
        }
    }

    /**
     * Only these four names select the bottom drawing. Any other value, or null, selects the top
     * one.
     */
    private fun isCurrentBottomPoint(point: String?): Boolean {
        return point == "CENTER_BOTTOM" ||
            point == "RIGHT" ||
            point == "RIGHT_2" ||
            point == "LEFT_2"
    }

    /**
     * A currentPosition of -1 means that no cursor is shown. setData compares type, resource and
     * currentPosition field by field instead of using equals.
     */
    data class CheckupModel(
        val type: Class<Any>,
        val currentPosition: Int = -1,
        val resource: String,
        val dots: List<GuidedDotEntry>? = null,
    )

    companion object {

        /**
         * This is the child index where each dot is inserted in rootConstraint.
         */
        const val INDEX_FOR_INSERT_DOT = 1
        const val CURSOR_VIEW_TAG = "cursorView"
        /**
         * This is the animation duration passed to every new CursorDotView.
         */
        const val ANIMATION_DOT_DURATION = 320L
    }
}
