/*
 * Gives an onboarding step one way to get its title text: either text held exactly as given, or a
 * string resource resolved through getTytoString each time title is read.
 */
package com.torbevik.domain.onboarding.navigation

import com.torbevik.ui.helper.getTytoString

sealed class OnBoardingStepTitle {
    abstract val title: CharSequence

    class OnBoardingStepRawTitle(override val title: CharSequence) : OnBoardingStepTitle()

    class OnBoardingStepResTitle(private val res: Int) : OnBoardingStepTitle() {
        override val title: CharSequence
            get() {
                return getTytoString(res)
            }
    }
}
