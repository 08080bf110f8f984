/*
 * Shows three-step progress with instructions for a spirometer session, using a view-binding
 * layout. setActiveStep marks every step before the given number as completed and shows the
 * instruction text for the current step.
 */
package com.torbevik.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.torbevik.R
import com.torbevik.databinding.ViewSpirometerOnlineBinding
import com.torbevik.ui.helper.getTytoString

class SpirometerOnlineView : ConstraintLayout {

    /**
     * Every constructor assigns this through init(), so it is ready before any setActiveStep call.
     */
    private lateinit var binding: ViewSpirometerOnlineBinding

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

    private fun init(){
        // Passing attachToParent true adds the inflated layout as children of this
        // ConstraintLayout.
        binding = ViewSpirometerOnlineBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Each icon switches to the completed image once stepNumber passes it. For example, 3
     * completes steps one and two, leaves three on its own icon and shows the third instruction. A
     * value of 1 or less completes nothing; 4 or more completes all three but still shows the
     * third instruction.
     */
    fun setActiveStep(stepNumber: Int){
        if (stepNumber > 1) {
            binding.ivStepOne.setImageResource(com.torbevik.R.drawable.ic_completed_step)
        } else {
            binding.ivStepOne.setImageResource(com.torbevik.R.drawable.ic_step1)
        }

        if (stepNumber > 2) {
            binding.ivStepTwo.setImageResource(com.torbevik.R.drawable.ic_completed_step)
        } else {
            binding.ivStepTwo.setImageResource(com.torbevik.R.drawable.ic_step2)
        }

        if (stepNumber > 3) {
            binding.ivStepThree.setImageResource(com.torbevik.R.drawable.ic_completed_step)
        } else {
            binding.ivStepThree.setImageResource(com.torbevik.R.drawable.ic_step3)
        }

        binding.tvStatus.text = when {
            stepNumber < 2 -> getTytoString(R.string.SPIROMETER_ONLINE_FIRST_INSTRUCTION)
            stepNumber == 2 -> getTytoString(R.string.SPIROMETER_ONLINE_SECOND_INSTRUCTION)
            else -> getTytoString(R.string.SPIROMETER_ONLINE_THIRD_INSTRUCTION)
        }
    }

}
