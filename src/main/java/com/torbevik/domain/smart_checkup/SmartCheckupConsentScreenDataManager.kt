/*
 * Describes the smart checkup consent screen entirely as string and drawable resource ids, plus
 * two plain analytics tags. getScreenData builds a lungs section and an ears section from the
 * private subsection factories and from createPleaseNoteBlock, which makes each section's footer.
 * No field is read or written, so each call builds new objects with the same content, and the
 * helpers can be called in any order.
 */
package com.torbevik.domain.smart_checkup

import com.torbevik.R

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Singleton scope comes from javax.inject. The class has no fields, so sharing one instance
 * carries no state between callers.
 */
@Singleton
class SmartCheckupConsentScreenDataManager @Inject constructor() {

    /**
     * The lungs section holds two subsections, wheezes then crackles. Its footer is one
     * please-note block with two bullets, the lungs warning and the second lungs warning. The ears
     * section holds one subsection, bulging, and its footer has two bullets, the bulging warning
     * and the what-to-do subtitle. The tags "lungs" and "ears" are literal strings, not resources,
     * so renaming them changes the analyticsType each section carries. Lists keep the order
     * written here.
     */
    fun getScreenData(): SmartCheckupConsentScreenData =
        SmartCheckupConsentScreenData(
            lungsSection = SmartCheckupConsentSectionData(
                analyticsType = "lungs",
                titleRes = R.string.SMART_CHECKUP_CONSENT_TYTO_INSIGHTS_FOR_LUNGS,
                iconResId = R.drawable.exam_icon_lungs,
                subsections = listOf(
                    createWheezesSubsection(),
                    createCracklesSubsection()
                ),
                footerContentBlocks = listOf(
                    createPleaseNoteBlock(
                        R.string.SMART_CHECKUP_CONSENT_LUNGS_WARNING,
                        R.string.SMART_CHECKUP_CONSENT_LUNGS_WARNING_2
                    )
                )
            ),
            earsSection = SmartCheckupConsentSectionData(
                analyticsType = "ears",
                titleRes = R.string.SMART_CHECKUP_CONSENT_TYTO_INSIGHTS_FOR_EARS,
                iconResId = R.drawable.exam_icon_ear,
                subsections = listOf(createBulgingSubsection()),
                footerContentBlocks = listOf(
                    createPleaseNoteBlock(
                        R.string.SMART_CHECKUP_CONSENT_BULGING_WARNING,
                        R.string.SMART_CHECKUP_CONSENT_BULGING_WHAT_TO_TO_WITH_RESULTS_SUBTITLE
                    )
                )
            )
        )

    /**
     * Builds two TextBlocks, each a title and body pair, then one BulletListBlock with two groups
     * of one intro and two bullets each. The first TextBlock's title resource is reused as the
     * first title in the crackles and bulging subsections too.
     */
    private fun createWheezesSubsection() = SmartCheckupConsentSubsectionData(
        titleRes = R.string.KEY_WHEEZES,
        contentBlocks = listOf(
            SmartCheckupConsentContentBlock.TextBlock(R.string.INSIGHTS_WELCOME_QUESTION_1_TITLE, R.string.SMART_CHECKUP_CONSENT_HOW_WHEEZE_WORK_SUBTITLE),
            SmartCheckupConsentContentBlock.TextBlock(R.string.INSIGHTS_WELCOME_QUESTION_2_TITLE, R.string.INSIGHTS_WELCOME_QUESTION_2_BODY),
            SmartCheckupConsentContentBlock.BulletListBlock(
                R.string.SMART_CHECKUP_WHO_CAN_USE_WHEEZE_TITLE,
                listOf(
                    BulletGroup(
                        introRes = R.string.SMART_CHECKUP_WHO_CAN_USE_WHEEZE_SUBTITLE_1,
                        bulletResIds = listOf(R.string.SMART_CHECKUP_WHO_CAN_USE_WHEEZE_SUBTITLE_2, R.string.SMART_CHECKUP_WHO_CAN_USE_WHEEZE_SUBTITLE_3)
                    ),
                    BulletGroup(
                        introRes = R.string.SMART_CHECKUP_WHO_CAN_USE_WHEEZE_SUBTITLE_4,
                        bulletResIds = listOf(R.string.SMART_CHECKUP_WHO_CAN_USE_WHEEZE_SUBTITLE_5, R.string.SMART_CHECKUP_WHO_CAN_USE_WHEEZE_SUBTITLE_6)
                    )
                )
            )
        )
    )

    /**
     * Follows the wheezes layout and reuses the wheeze "who can use" intro and bullet resources.
     * The first group here keeps only SUBTITLE_2 and drops SUBTITLE_3, and the second group
     * matches wheezes exactly. Editing those shared string resources changes both subsections.
     */
    private fun createCracklesSubsection() = SmartCheckupConsentSubsectionData(
        titleRes = R.string.KEY_CRACKLES,
        contentBlocks = listOf(
            SmartCheckupConsentContentBlock.TextBlock(R.string.INSIGHTS_WELCOME_QUESTION_1_TITLE, R.string.SMART_CHECKUP_CONSENT_HOW_CRACKLES_WORK),
            SmartCheckupConsentContentBlock.TextBlock(R.string.SMART_CHECKUP_CONSENT_WHAT_ARE_CRACKLES_TITLE, R.string.SMART_CHECKUP_CONSENT_WHAT_ARE_CRACKLES_SUBTITLE),
            SmartCheckupConsentContentBlock.BulletListBlock(
                R.string.SMART_CHECKUP_WHO_CAN_USE_INSIGHTS_FOR_CRACKLES,
                listOf(
                    BulletGroup(
                        introRes = R.string.SMART_CHECKUP_WHO_CAN_USE_WHEEZE_SUBTITLE_1,
                        bulletResIds = listOf(R.string.SMART_CHECKUP_WHO_CAN_USE_WHEEZE_SUBTITLE_2)
                    ),
                    BulletGroup(
                        introRes = R.string.SMART_CHECKUP_WHO_CAN_USE_WHEEZE_SUBTITLE_4,
                        bulletResIds = listOf(R.string.SMART_CHECKUP_WHO_CAN_USE_WHEEZE_SUBTITLE_5, R.string.SMART_CHECKUP_WHO_CAN_USE_WHEEZE_SUBTITLE_6)
                    )
                )
            )
        )
    )

    /**
     * Its single bullet group has three bullets, unlike the two groups in each lung subsection. A
     * fourth block, a TextBlock, comes after the bullet list, so the list is not the last block
     * here.
     */
    private fun createBulgingSubsection() = SmartCheckupConsentSubsectionData(
        titleRes = R.string.KEY_EARDRUM_BULGING,
        contentBlocks = listOf(
            SmartCheckupConsentContentBlock.TextBlock(R.string.INSIGHTS_WELCOME_QUESTION_1_TITLE, R.string.SMART_CHECKUP_CONSENT_HOW_BULGING_WORK_SUBTITLE),
            SmartCheckupConsentContentBlock.TextBlock(R.string.SMART_CHECKUP_CONSENT_WHAT_IS_BULGING_TITLE, R.string.SMART_CHECKUP_CONSENT_WHAT_IS_BULGING_SUBTITLE),
            SmartCheckupConsentContentBlock.BulletListBlock(
                R.string.SMART_CHECKUP_CONSENT_WHO_CAN_BE_PATIENT_BULGING_TITLE,
                listOf(
                    BulletGroup(
                        introRes = R.string.SMART_CHECKUP_CONSENT_WHO_CAN_BE_PATIENT_BULGING_SUBTITLE_1,
                        bulletResIds = listOf(
                            R.string.SMART_CHECKUP_CONSENT_WHO_CAN_BE_PATIENT_BULGING_SUBTITLE_2,
                            R.string.SMART_CHECKUP_CONSENT_WHO_CAN_BE_PATIENT_BULGING_SUBTITLE_3,
                            R.string.SMART_CHECKUP_CONSENT_WHO_CAN_BE_PATIENT_BULGING_SUBTITLE_4
                        )
                    )
                )
            ),
            SmartCheckupConsentContentBlock.TextBlock(R.string.SMART_CHECKUP_CONSENT_WHO_CAN_USE_BULGING_TITLE, R.string.SMART_CHECKUP_CONSENT_WHO_CAN_USE_BULGING_SUBTITLE)
        )
    )

    /**
     * Builds one group without intro (introRes null) under the shared "please note" heading, with one
     * bullet per argument in argument order. With no arguments, the bullet list is empty.
     */
    private fun createPleaseNoteBlock(vararg bulletResIds: Int) = SmartCheckupConsentContentBlock.BulletListBlock(
        R.string.SMART_CHECKUP_CONSENT_PLEASE_NOTE,
        listOf(BulletGroup(introRes = null, bulletResIds = bulletResIds.toList()))
    )
}
