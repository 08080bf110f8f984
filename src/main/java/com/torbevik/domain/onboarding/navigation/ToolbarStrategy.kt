/*
 * Configures a TytoToolbar in one of three modes: hiding the progress line and title view, showing
 * a progress line, or showing a coloured title with an icon. Each strategy's apply sets
 * toolbar.isToolbarStrategySet, false for None and true for the others. Progress and Title clear
 * the toolbar's own title and subtitle before showing their view. The Title objects only supply
 * string, colour and drawable resources to one shared apply.
 */
package com.torbevik.domain.onboarding.navigation

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import com.torbevik.R
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.isRtl
import com.torbevik.ui.helper.visible
import com.torbevik.ui.widget.ProgressLiveView
import com.torbevik.ui.widget.onboarding.navigation.TytoToolbar
import com.torbevik.utils.getColorCompat
import com.torbevik.utils.getDrawable

interface ToolbarStrategy {
    fun apply(toolbar: TytoToolbar)

    /**
     * Only hides the two custom views; the toolbar's own title and subtitle are left as they are.
     */
    object None : ToolbarStrategy {
        override fun apply(toolbar: TytoToolbar) {
            toolbar.isToolbarStrategySet = false
            val progressLineView = toolbar.findViewById<View>(R.id.progressLineView)
            progressLineView.gone()
            val titleTextView = toolbar.findViewById<View>(R.id.titleTextView)
            titleTextView.gone()
        }
    }

    /**
     * Both values go straight to ProgressLiveView.setProgress; how they are scaled is up to that
     * view.
     */
    class Progress(
        private val maxProgress: Int,
        private val currentProgress: Float
    ) : ToolbarStrategy {
        override fun apply(toolbar: TytoToolbar) {
            toolbar.title = ""
            toolbar.subtitle = ""
            toolbar.isToolbarStrategySet = true
            val progressView = toolbar.findViewById<ProgressLiveView>(R.id.progressLineView)
            progressView.visible()
            progressView.setProgress(maxProgress, currentProgress)
        }
    }

    /**
     * Each subclass fixes a title string, text colour and icon resource; the layout work is in
     * apply.
     */
    abstract class Title(
        private val titleRes: Int,
        private val colorRes: Int,
        private val drawableRes: Int
    ) : ToolbarStrategy {
        override fun apply(toolbar: TytoToolbar) {
            toolbar.title = ""
            toolbar.subtitle = ""
            toolbar.isToolbarStrategySet = true
            val titleTextView = toolbar.findViewById<TextView>(R.id.titleTextView)
            titleTextView.visible()
            titleTextView.setText(titleRes)
            titleTextView.setTextColor(getColorCompat(colorRes))
            val drawable: Drawable? = getDrawable(drawableRes)
            val startDrawable: Drawable?
            val endDrawable: Drawable?
            if (titleTextView.isRtl()) {
                startDrawable = null; endDrawable = drawable
            } else {
                startDrawable = drawable; endDrawable = null
            }
            // Top and bottom are null, so any other compound drawables on this view are cleared.
            titleTextView.setCompoundDrawablesWithIntrinsicBounds(startDrawable, null, endDrawable, null)
        }

        /**
         * The three objects differ only in the resources they pass.
         */
        object PairTyto : Title(
            R.string.NAVIGATION_PAIR,
            R.color.tyto_orange,
            R.drawable.ic_nav_pair_tyto_small
        )

        object PracticeTyto : Title(
            R.string.NAVIGATION_PRACTICE,
            R.color.tyto_powderblue_hover,
            R.drawable.ic_nav_practice_tyto_small
        )

        object CreateAccount : Title(
            R.string.NAVIGATION_CREATE_ACCOUNT,
            R.color.primary_tyto_purple,
            R.drawable.ic_nav_create_account_small
        )
    }
}
