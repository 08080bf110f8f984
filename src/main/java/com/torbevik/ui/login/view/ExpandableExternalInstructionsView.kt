/*
 * A collapsible card that shows a title, an optional subtitle, a numbered list of steps and an
 * optional "full instructions" link row. The layout is inflated in init, and XML attributes can
 * preset the title, the description and an analytics name. setInstructions fills the content from
 * a TytoExternalInstructions. Tapping the image flips isExpanded, and updateUi then ties the
 * subtitle, the steps and the link row to that flag. The view reports each toggle through
 * expandListener, but only when an analytics name came from XML.
 */
package com.torbevik.ui.login.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.domain.external_instructions.TytoExternalInstructions
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.ui.external_instructions.toOnboardingStepUI
import com.torbevik.ui.external_instructions.toSpannableText
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.helper.visible
import com.torbevik.ui.widget.TytoTextView

class ExpandableExternalInstructionsView : ConstraintLayout {
    private var isExpanded = false
    /**
     * Set by setInstructions; the link row is shown only when this flag and isExpanded are both
     * true.
     */
    var isInstructionsActionAvailable = false

    /**
     * Receives the analytics name, the new expanded state and this view.
     */
    var expandListener: ((String, Boolean, View) -> Unit)? = null
    private var analyticsName: String? = null


    constructor(context: Context) : super(context) { init(context, null) }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { init(context, attrs) }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) { init(context, attrs) }

    fun setInstructions(instructions: TytoExternalInstructions, shouldExpand: Boolean) {
        if (instructions.title.isNullOrBlank()) {
            findViewById<View>(R.id.tvTitle).gone()
        } else {
            findViewById<View>(R.id.tvTitle).visible()
            findViewById<TextView>(R.id.tvTitle).text = instructions.title
        }

        if (instructions.subTitle.isNullOrBlank()) {
            findViewById<View>(R.id.tvDescription).gone()
        } else {
            // Follows the current isExpanded, so a collapsed card keeps the subtitle hidden until
            // the user toggles it.
            findViewById<View>(R.id.tvDescription).setVisibleAndGone(isExpanded)
            findViewById<TextView>(R.id.tvDescription).text = instructions.subTitle
        }

        // Clearing first stops repeated calls from stacking duplicate step rows.
        findViewById<LinearLayout>(R.id.ll_steps).removeAllViews()
        // Each step is rendered with its index and the total count, for example index 0 of 3 for
        // the first of three steps.
        instructions.steps.mapIndexed { index, instruction ->

            instruction.toOnboardingStepUI {
            }
                .displayExternalInstructions(findViewById(R.id.ll_steps), index, instructions.steps.size)
        }

        // The click handler logs an analytics click with the instruction code, then opens the
        // action URL. Links inside the spannable text dispatch their own URL.
        if (instructions.instructionsAction != null) {
            isInstructionsActionAvailable = true
            findViewById<LinearLayout>(R.id.ll_full_instructions).setOnClickListener {
                TorbeVikApplication.instance.analyticsReporter.analyticsClick(
                    AnalyticsCategoryNames.EXTERNAL_INSTRUCTIONS,
                    AnalyticsActionNames.CLICK,
                    AnalyticsScreenNames.EXTERNAL_INSTRUCTIONS,
                    mapOf(AnalyticsExtraParamNames.INSTRUCTION_TYPE to instructions.instructionsCode)
                )
                TorbeVikApplication.instance.dispatcher.dispatchUrl(instructions.instructionsAction!!.actionUrl)
            }
            findViewById<TytoTextView>(R.id.tv_full_instructions)
                .setText(instructions.instructionsAction!!.text.toSpannableText {
                    TorbeVikApplication.instance.dispatcher.dispatchUrl(it)
                })
        } else {
            isInstructionsActionAvailable = false
        }

        // Expanded with no action gives a hidden row, and an action on a collapsed card also stays
        // hidden.
        findViewById<LinearLayout>(R.id.ll_full_instructions).setVisibleAndGone(isExpanded && isInstructionsActionAvailable)

        // A false value never collapses a card that is already expanded. It only leaves the
        // current state as it is.
        if (shouldExpand) {
            isExpanded = true
            updateUi()
        }
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        inflate(context, R.layout.view_expandable_external_instructions_item, this)
        setupAttrs(context, attrs)
        // The handler toggles, redraws, and then reports the new state.
        findViewById<ImageView>(R.id.ivImage).setOnClickListener {
            isExpanded = !isExpanded
            updateUi()
            trackExpandedClick(isExpanded)
        }
    }

    private fun trackExpandedClick(state: Boolean) {
        // Views built with the context-only constructor get null attrs, so analyticsName stays
        // null and toggles are never reported.
        if (analyticsName != null && expandListener != null) {
            expandListener?.invoke(analyticsName!!, state, this@ExpandableExternalInstructionsView)
        }
    }

    private fun setupAttrs(context: Context, attrs: AttributeSet?) {
        if (attrs == null) return
        // Values are read by index in the styleable: title at 1, description at 0 and analytics
        // name at 2.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExpandableExternalInstructionsView)
        val title = typedArray.getString(1)
        val desc = typedArray.getString(0)
        analyticsName = typedArray.getString(2)

        // The strings are already held in locals, so recycling before applying them is fine.
        typedArray.recycle()

        findViewById<TextView>(R.id.tvTitle).text = title
        findViewById<TextView>(R.id.tvDescription).text = desc
        // The description starts hidden to match the initial collapsed state.
        findViewById<View>(R.id.tvDescription).gone()
    }

    private fun updateUi() {
        findViewById<LinearLayout>(R.id.ll_full_instructions).setVisibleAndGone(isExpanded && isInstructionsActionAvailable)
        findViewById<View>(R.id.tvDescription).setVisibleAndGone(isExpanded)
        findViewById<View>(R.id.ll_steps).setVisibleAndGone(isExpanded)

        var drawable = if (isExpanded) {
            R.drawable.ic_expanded_icon
        } else {
            R.drawable.ic_expand_icon
        }
        findViewById<ImageView>(R.id.ivImage).setImageDrawable(ContextCompat.getDrawable(context, drawable))
    }
}
