/*
 * Custom ConstraintLayout that shows one external-exam screen at a time inside a container from
 * its own binding. A caller picks the screen by passing an ExternalExamViewType to setActiveView,
 * which routes to a private setter. Each setter empties the container and inflates one layout into
 * it, so switching screens replaces views rather than stacking them. The three spirometer step
 * types share one holder layout and differ only in the step number given to its
 * SpirometerOnlineView. All three constructors run init, so the binding exists before any setter
 * is called.
 */
package com.torbevik.ui.online_exam.external

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.ViewExternalExamBinding
import com.torbevik.databinding.ViewWaitingForConnectionBinding
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.widget.SpirometerOnlineView
import com.torbevik.utils.brandAll

/**
 * This is a general base class which can show different View inside based on the current
 * Type of the External Exam.
 *
 * This class initializes and maintain just a container inside which the real Views will be inflated
 * as per the given ViewType.
 */
class ExternalExamView: ConstraintLayout {

    private lateinit var binding: ViewExternalExamBinding

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    /**
     * Inflating before the edit-mode check lets layout previews still render the container.
     * Injection through the application component runs only outside edit mode.
     */
    private fun init() {
        binding = ViewExternalExamBinding.inflate(LayoutInflater.from(context), this, true)
        if (isInEditMode) return
        TorbeVikApplication.appComponent.plus().inject(this)
    }

    /**
     * The when covers all seven types, so adding a type to the enum needs a new branch here.
     */
    fun setActiveView(viewType: ExternalExamViewType) {
        when (viewType) {
            ExternalExamViewType.SPIROMETER_PAIR -> {
                setSpirometerPleasePairView()
            }
            ExternalExamViewType.SPIROMETER_WAITING -> {
                setSpirometerConnectingView()
            }
            ExternalExamViewType.SPIROMETER_STEP1 -> {
                setSpirometerStepView(1)
            }
            ExternalExamViewType.SPIROMETER_STEP2 -> {
                setSpirometerStepView(2)
            }
            ExternalExamViewType.SPIROMETER_STEP3 -> {
                setSpirometerStepView(3)
            }
            ExternalExamViewType.WAITING_NONIN -> {
                setNoninConnectingView()
            }
            ExternalExamViewType.LOST_NONIN_CONNECTION -> {
                setNoninLostConnectionView()
            }
        }
    }

    private fun setSpirometerPleasePairView() {
        binding.container.removeAllViews()
        val li = LayoutInflater.from(context)

        val v = li.inflate(R.layout.view_please_pair, binding.container)
        v.id = R.layout.view_please_pair

        // Inflating with a non-null root returns the container, so the status text is looked up
        // among its children.
        v.findViewById<TextView>(R.id.tv_status).text = getTytoString(R.string.SPIROMETER_ONLINE_PAIR_NOW_MSG)
    }

    private fun setSpirometerConnectingView() {
        binding.container.removeAllViews()
        val li = LayoutInflater.from(context)
        val v = ViewWaitingForConnectionBinding.inflate(li, binding.container, true)

        v.root.id = R.layout.view_waiting_for_connection
    }

    private fun setNoninConnectingView() {
        binding.container.removeAllViews()
        val li = LayoutInflater.from(context)
        val v = ViewWaitingForConnectionBinding.inflate(li, binding.container, true)
        // Reuses the spirometer waiting layout but swaps in a results message and a three-dots
        // animation tinted white.
        v.tvStatus.text = getTytoString(R.string.WAITING_FOR_RESULTS)
        v.lottieAnimationView.setAnimation(R.raw.loading_three_dots)
        v.lottieAnimationView.brandAll(Color.WHITE)

        v.root.id = R.layout.view_waiting_for_connection
    }

    private fun setNoninLostConnectionView() {
        binding.container.removeAllViews()
        val li = LayoutInflater.from(context)
        val v = li.inflate(R.layout.view_nonin_lost_connection, binding.container)
        v.id = R.layout.view_nonin_lost_connection
    }

    private fun setSpirometerStepView(stepNumber: Int) {
        binding.container.removeAllViews()
        val li = LayoutInflater.from(context)
        val v = li.inflate(R.layout.view_spirometer_online_holder, binding.container)
        v.id = R.layout.view_spirometer_online_holder

        val spirometerView = v.findViewById<SpirometerOnlineView>(R.id.spirometerView)
        // Because of the safe call, a holder without this view is left unchanged instead of
        // failing.
        spirometerView?.setActiveStep(stepNumber)
    }
}
