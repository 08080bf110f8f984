/*
 * Shows the result of a pulse oximeter spot check: an icon, a status line, an optional problem
 * description and a link to all issues. setPulseOximeterData picks one of three states (no
 * measurement, fully qualified data, or data with problems) and then makes the view visible.
 * Problem data is stored only in offline mode, so setOfflineMode must be called first for the
 * issue count and the link to take that data into account. Tapping the link hands a
 * newline-separated list of the stored problems to showAllIssues.
 */
package com.torbevik.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.torbevik.R
import com.torbevik.databinding.ViewPulseOximeterStatusBinding
import com.torbevik.domain.models.PulseOximeterData
import com.torbevik.domain.models.isSignalPoor
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.helper.visible

class PulseOximeterStatusView : ConstraintLayout {
    /**
     * Receives the text from buildProblemsList when the link is tapped. If it is null, taps do
     * nothing.
     */
    var showAllIssues: ((String) -> Unit)? = null

    private lateinit var binding: ViewPulseOximeterStatusBinding
    /**
     * Set only in offline mode and cleared when fully qualified data arrives. countProblems and
     * buildProblemsList read only this field.
     */
    private var qualityData: PulseOximeterData? = null
    private var isOffline = false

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

    private fun init() {
        binding = ViewPulseOximeterStatusBinding.inflate(LayoutInflater.from(context), this, true)

        binding.tvShowAllIssues.onClick {
            showAllIssues?.invoke(buildProblemsList())
        }
    }

    fun setPulseOximeterData(data: PulseOximeterData) {
        when {
            // This branch is checked first, so an unavailable measurement wins over the other
            // flags. It leaves the description, the link and stored data from an earlier call as
            // they were.
            data.isMeasurementUnavailable -> {
                binding.ivStatusIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_results_not_validated
                    )
                )
                binding.tvStatus.text = context.getTytoString(R.string.NO_MEASUREMENTS_DETECTED)
            }

            data.isDataFullyQualified -> {
                binding.ivStatusIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_results_validated
                    )
                )
                // The trailing asterisk points to the footnote that tvValidated shows below.
                binding.tvStatus.text = context.getTytoString(R.string.SPOT_CHECK_COMPLETE) + "*"
                qualityData = null
                binding.tvDescription.gone()
                binding.tvShowAllIssues.gone()
            }

            else -> {
                binding.ivStatusIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_results_not_validated
                    )
                )
                binding.tvStatus.text = context.getTytoString(R.string.NONE_QUALIFIED_DATA) + "*"
                displayProblem(data)
            }
        }

        // The footnote appears for both measured states, qualified or not.
        if (data.isMeasurementUnavailable) {
            binding.tvValidated.gone()
        } else {
            binding.tvValidated.text = "*" + context.getTytoString(R.string.VALIDATION_PROVIDED_BY_NONIN)
            binding.tvValidated.visible()
        }

        visible()
    }

    fun setOfflineMode() {
        isOffline = true
    }

    private fun displayProblem(data: PulseOximeterData) {
        // Only the first matching problem is shown, in the order poor signal, questionable pulse,
        // displaced sensor. If none matches, the text is empty and the next line hides it.
        binding.tvDescription.text = when {
            data.isSignalPoor() -> context.getTytoString(R.string.INADEQUATE_SIGNAL_DETECTED)
            data.isQuestionablePulseDetected -> context.getTytoString(R.string.QUESTIONABLE_PULSE_DETECTED)
            data.isSensorDisplaced -> context.getTytoString(R.string.SENSOR_DISPLACED)
            else -> ""
        }
        binding.tvDescription.setVisibleAndGone(binding.tvDescription.text.isNotEmpty())

        if (isOffline) {
            qualityData = data
        }

        // Because qualityData is filled only offline, in online mode the link stays hidden unless
        // data from an earlier offline call is still stored.
        binding.tvShowAllIssues.setVisibleAndGone(countProblems() > 1)
    }

    /**
     * Counts the same three flags that displayProblem checks, so the link appears only when more
     * than one of them is set.
     */
    private fun countProblems(): Int {
        var amount = 0
        qualityData?.let {
            if (it.isSignalPoor()) {
                amount++
            }
            if (it.isQuestionablePulseDetected) {
                amount++
            }
            if (it.isSensorDisplaced) {
                amount++
            }
        }

        return amount
    }

    /**
     * Lists problems in the reverse of the order displayProblem uses. Every entry, including the
     * last, ends with a newline. With no stored data the result is empty.
     */
    private fun buildProblemsList(): String {
        val builder = StringBuilder()
        qualityData?.let {
            if (it.isSensorDisplaced) {
                builder.append(context.getTytoString(R.string.SENSOR_DISPLACED))
                builder.append("\n")
            }
            if (it.isQuestionablePulseDetected) {
                builder.append(context.getTytoString(R.string.QUESTIONABLE_PULSE_DETECTED))
                builder.append("\n")
            }
            if (it.isSignalPoor()) {
                builder.append(context.getTytoString(R.string.INADEQUATE_SIGNAL_DETECTED))
                builder.append("\n")
            }
        }

        return builder.toString()
    }
}
