/*
 * Shows a body image with optional side labels and overlays one image per body part, picking each
 * overlay's drawable by status. setData looks up the base drawable in an injected map keyed by the
 * model's resource string, then compares the incoming part list with a stored copy. Only when they
 * differ does it remove every tagged overlay and build new ones. Each overlay is constrained on
 * all four sides to the body image and placed by the part's biases and width percent.
 */
package com.torbevik.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.di.module.ResourceModule
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.device.UnGuidedPartEntry
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.visible

import javax.inject.Inject
import javax.inject.Named

class CheckupUnGuidedBodyView : ConstraintLayout {
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * Each status selects a drawable name suffix in getFinalImageResourceId: REGULAR gives "_reg",
     * ON gives "_on" and DONE gives "_done".
     */
    enum class UGPartStatus{REGULAR, ON, DONE}
    /**
     * resource is a key into mapBodyTopResource. parts are compared by position, so reordering the
     * same parts counts as a change.
     */
    data class UnGuidedBodyViewStatus(val resource: String, val parts: List<Pair<UnGuidedPartEntry, UGPartStatus>>)

    @Inject
    @field: Named("bodyTopResources")
    /**
     * Filled by the injection in init, so it must not be read before init has run.
     */
    lateinit var mapBodyTopResource: Map<String, Int>

    private var currentModel: UnGuidedBodyViewStatus? = null
    /**
     * Set at the end of init. setData does nothing while it is false.
     */
    private var isMeasured = false

    private lateinit var view: View

    private fun init() {
        TytoLogger.d( TytoModule.TytoCheckupManager, "CheckupUnGuidedBodyView.kt:init()")
        // Inflating with this as parent attaches the layout's children here, so lookups through
        // view search this layout.
        view = LayoutInflater.from(context).inflate(R.layout.view_checkup_body_layout, this)
        // Injection must precede setData, which reads mapBodyTopResource.
        TorbeVikApplication.appComponent.plus().inject(this)
        isMeasured = true
    }

    fun setData(unguidedBodyViewStatus: UnGuidedBodyViewStatus, showLRSideMarks:Boolean) {
        if (!isMeasured) {
            return
        }
        TytoLogger.d( TytoModule.TytoCheckupManager, "CheckupUnGuidedBodyView.kt:setData()")
        // An unknown resource key leaves the image and labels as they were, but the part overlays
        // are still checked and rebuilt.
        mapBodyTopResource[unguidedBodyViewStatus.resource]?.let {resource->
            val tvLeft = view.findViewById<TextView>(R.id.tv_left_label)!!
            val tvRight = view.findViewById<TextView>(R.id.tv_right_label)!!
            view.findViewById<ImageView>(R.id.iv_body_part)!!.setImageResource(resource)
            if(showLRSideMarks) {
                tvRight.visible()
                tvLeft.visible()
                // When isFront is true the label texts are swapped, so the right-hand label reads
                // LEFT.
                if (ResourceModule.isFront(resource)){
                    tvRight.text = getTytoString(R.string.LEFT)
                    tvLeft.text = getTytoString(R.string.RIGHT)
                } else {
                    tvRight.text = getTytoString(R.string.RIGHT)
                    tvLeft.text = getTytoString(R.string.LEFT)
                }
            } else {
                tvRight.gone()
                tvLeft.gone()
            }
        }
        if (checkIfPartsChanged(unguidedBodyViewStatus)) {
            currentModel = null
            // toList stores a separate list, so later changes to the caller's list cannot alter
            // what checkIfPartsChanged compares against.
            currentModel = UnGuidedBodyViewStatus(unguidedBodyViewStatus.resource, unguidedBodyViewStatus.parts.toList())
            removeAllParts()
            addPartViews()
        }
    }

    private fun removeAllParts() {
        val constraintLayout = findViewById<ConstraintLayout>(R.id.rootConstraint)!!
        var child: View?
        for (i in constraintLayout.childCount - 1 downTo 0) {
            child = constraintLayout.getChildAt(i)
            // Only overlays carry the UG_PART_VIEW_TAG prefix in their tag, so untagged children
            // of the inflated layout are kept.
            if ((child.tag?.toString() ?: "").isNotEmpty() && (child.tag?.toString() ?: "").contains(
                    UG_PART_VIEW_TAG)
            ) {
                constraintLayout.removeViewAt(i)
            }
        }
    }

    private fun addPartViews() {
        currentModel?.also { model ->
            model.parts.also { parts ->
                val constraintLayout = findViewById<ConstraintLayout>(R.id.rootConstraint)!!
                val anchorView = findViewById<ImageView>(R.id.iv_body_part)!!
                parts.forEach {entry->
                    val unGuidedPartEntry = entry.first
                    val partStatus = entry.second
                    // ConstraintSet addresses views by id, so each overlay needs a unique
                    // generated one.
                    val imageView = ImageView(context).also { it.id = View.generateViewId() }
                    val imageResourceId = getFinalImageResourceId(unGuidedPartEntry.image, partStatus)

                    imageView.adjustViewBounds = true
                    imageView.setImageResource(imageResourceId)
                    imageView.tag = UG_PART_VIEW_TAG + unGuidedPartEntry.name
                    // A width of 0 lets the constraints size the view, which constrainPercentWidth
                    // needs.
                    constraintLayout.addView(imageView, ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT))
                    val constraintSet = ConstraintSet()
                    // The set is cloned after addView so that it includes the new overlay, and it
                    // is applied once per part.
                    constraintSet.clone(constraintLayout)
                    constraintSet.connect(imageView.id, ConstraintSet.LEFT, anchorView.id, ConstraintSet.LEFT, 0)
                    constraintSet.connect(imageView.id, ConstraintSet.RIGHT, anchorView.id, ConstraintSet.RIGHT, 0)
                    constraintSet.connect(imageView.id, ConstraintSet.TOP, anchorView.id, ConstraintSet.TOP, 0)
                    constraintSet.connect(imageView.id, ConstraintSet.BOTTOM, anchorView.id, ConstraintSet.BOTTOM, 0)
                    // Bias is 0 to 1 within the anchor's bounds: 0.5 centres the overlay, 0 aligns
                    // it to the left or top edge.
                    constraintSet.setHorizontalBias(imageView.id, unGuidedPartEntry.ugHorBias)
                    constraintSet.setVerticalBias(imageView.id, unGuidedPartEntry.ugVerBias)
                    constraintSet.constrainPercentWidth(imageView.id, unGuidedPartEntry.ugWidthPercent)
                    constraintSet.applyTo(constraintLayout)
                }
            }
        }
    }

    /**
     * For image "arm" and status ON the name looked up is "arm_on". getIdentifier returns 0 if no
     * such drawable exists.
     */
    private fun getFinalImageResourceId(pImageResourceName: String, partStatus: UGPartStatus) =
        resources.getIdentifier(
            pImageResourceName + when(partStatus) {
                UGPartStatus.REGULAR -> "_reg"
                UGPartStatus.ON -> "_on"
                UGPartStatus.DONE -> "_done"
            },
            "drawable",
            context.packageName
        )

    /**
     * Returns true when there is no stored model, when the sizes differ, or when any position
     * differs in status, name or image. A change only in bias or width percent does not trigger a
     * rebuild.
     */
    private fun checkIfPartsChanged(unguidedBodyViewStatus: UnGuidedBodyViewStatus): Boolean {
        currentModel?.also { currentStatus->
            val size = unguidedBodyViewStatus.parts.size
            if (currentStatus.parts.size != size) {
                return true
            }
            for (i in 0 until size) {
                val part1 = currentStatus.parts[i]
                val part2 = unguidedBodyViewStatus.parts[i]
                if (part1.second != part2.second ||
                    part1.first.name != part2.first.name ||
                    part1.first.image != part2.first.image) {
                    return true
                }
            }
        } ?: return true
        return false
    }

    companion object {
        const val UG_PART_VIEW_TAG = "UnGuidedBodyPart_"
    }
}
