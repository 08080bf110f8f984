/*
 * A drawer that hosts the patient filter fragment and slides it in and out horizontally inside a
 * container. The caller attaches it with addToContainer, feeds patients with setPatients and
 * toggles it with show and hide, and the container's visibility follows the drawer's. Picking a
 * patient or tapping the shadow hides the drawer, and the pick is passed on through
 * selectionChanged. Only one translation animator is kept, and each show, hide or new animation
 * cancels the one before it.
 */
package com.torbevik.ui.patient_history.fragments.filter

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.torbevik.R
import com.torbevik.domain.models.PatientEntry
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.onAnimationEnd
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.visible
import kotlin.math.abs
import kotlin.math.roundToLong

class PatientsHistoryFilterDrawerView : ConstraintLayout {
    constructor(context: Context) : super(context) { init() }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { init() }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { init() }

    /**
     * Created with the view, but it is only placed into the layout in init when the context is an
     * AppCompatActivity.
     */
    private val filterFragment = PatientsHistoryFilterFragment.newInstance()
    private var container: ViewGroup? = null
    private var translateAnimation: ObjectAnimator? = null

    var selectionChanged: ((PatientEntry?) -> Unit)? = null

    fun addToContainer(container: ViewGroup?) {
        // The drawer is detached from any earlier container first, and the new container is
        // emptied, so the drawer is its only child.
        destroyContainer()

        container?.removeAllViews()
        this.container = container
        container?.addView(this)
    }

    fun setPatients(patients: List<PatientEntry>) {
        filterFragment.setPatients(patients)
    }

    /**
     * The drawer becomes visible at once, and with animation it slides from its full width
     * off-screen to 0.
     */
    fun show(animate: Boolean = true) {
        cancelCurrentTranslateAnimation()
        container?.visible()
        this.visible()
        if (animate) animateTranslation(true)
    }

    /**
     * Without animation it is hidden at once; with animation, visibility is only set to gone when
     * the slide ends.
     */
    fun hide(animate: Boolean = true) {
        cancelCurrentTranslateAnimation()
        if (!animate) {
            container?.gone()
            this.gone()
            return
        }

        animateTranslation(false)
    }

    fun destroy() {
        hide(false)
        destroyContainer()
    }

    private fun destroyContainer() {
        container?.removeView(this)
        container?.gone()
        container = null
    }

    private fun init() {
        inflate(context, R.layout.view_patients_history_filter_drawer, this)

        (context as? AppCompatActivity)?.let {
            it.supportFragmentManager
                .beginTransaction()
                .replace(R.id.filter_fragment_placeholder, filterFragment)
                .commit()
        }

        // A selection closes the drawer with animation before the listener gets the patient, or
        // null when the selection is cleared.
        filterFragment.selectionChanged = {
            hide()
            selectionChanged?.invoke(it)
        }

        findViewById<View>(R.id.view_shadow)
            .onClick {
                hide()
            }
    }

    private fun cancelCurrentTranslateAnimation() {
        translateAnimation?.cancel()
        // Listeners are dropped so a discarded animator cannot change visibility afterwards.
        translateAnimation?.removeAllListeners()
        translateAnimation = null
    }

    private fun animateTranslation(show: Boolean) {
        val drawer = findViewById<ConstraintLayout>(R.id.filter_drawer)
        cancelCurrentTranslateAnimation()

        // Zero is MeasureSpec.UNSPECIFIED, so this measures the drawer's natural width; if that is
        // 0 it falls back to the laid-out width and then to the screen width.
        drawer.measure(
            0, 0
        )
        var measuredWidth = drawer.measuredWidth
        if (measuredWidth <= 0) measuredWidth = drawer.width
        if (measuredWidth <= 0) {
            measuredWidth = DisplayMetrics().also {
                (context as? Activity)?.window?.windowManager?.defaultDisplay?.getMetrics(it)
            }.widthPixels
        }
        // With a width of 600 px, showing animates translationX from 600 to 0, and hiding animates
        // from the current offset to 600.
        val fromValue = if (show) measuredWidth.toFloat() else drawer.translationX
        val toValue = if (show) 0f else measuredWidth.toFloat()

        if (show) drawer.translationX = 0f
        else drawer.translationX = 200f

        translateAnimation = ObjectAnimator.ofFloat(
            drawer,
            "translationX",
            fromValue, toValue
        )
        // The duration is the distance divided by the speed, so 600 px at 2 px per ms takes 300
        // ms.
        translateAnimation?.duration =
            (abs(fromValue - toValue) / ANIM_TRANSLATION_SPEED).roundToLong()
        translateAnimation?.onAnimationEnd {
            if (show) {
                container?.visible()
                visible()
            }
            else {
                container?.gone()
                gone()
            }
        }
        translateAnimation?.start()
    }

    companion object {
        /**
         * The slide speed in pixels per millisecond.
         */
        private const val ANIM_TRANSLATION_SPEED = 2
    }
}
