/*
 * Holds the string resource IDs and two section payloads that describe a consent screen. Each text
 * field defaults to a fixed R.string entry, so callers usually pass only lungsSection and
 * earsSection, which have no defaults. As a data class it has value equality and copy(), so one
 * label can be changed while the others are kept.
 */
package com.torbevik.domain.smart_checkup

import com.torbevik.R

/**
 * Every Int here is a resource ID, not text, so the screen must resolve it through Android
 * resources. The two sections come after the defaulted IDs, so positional construction would have
 * to supply every ID first; named arguments avoid this.
 */
data class SmartCheckupConsentScreenData(
    val titleRes: Int = R.string.SMART_CHECKUP_CONSENT_TITLE,
    val subtitleRes: Int = R.string.SMART_CHECKUP_CONSENT_SUBTITLE,
    val subtitleBrandedPartRes: Int = R.string.SMART_CHECKUP_CONSENT_TYTO_INSIGHTS,
    val whatIsTitleRes: Int = R.string.SMART_CHECKUP_CONSENT_WHAT_IS_TYTO_INSIGHTS_TITLE,
    val whatIsSubtitleRes: Int = R.string.SMART_CHECKUP_CONSENT_WHAT_IS_TYTO_INSIGHTS_SUBTITLE,
    val fdaApprovedRes: Int = R.string.SMART_CHECKUP_CONSENT_FDA_APPROVED,
    val clinicallyValidatedRes: Int = R.string.SMART_CHECKUP_CONSENT_CLINICALLY_VALIDATED,
    val pleaseReadBothSectionsRes: Int = R.string.SMART_CHECKUP_CONSENT_PLEASE_READ_BOTH_SECTIONS,
    val openToReadRes: Int = R.string.SMART_CHECKUP_CONSENT_OPEN_TO_READ,
    val readRes: Int = R.string.SMART_CHECKUP_CONSENT_READ,
    val step1Res: Int = R.string.SMART_CHECKUP_CONSENT_STEP_1,
    val step2Res: Int = R.string.SMART_CHECKUP_CONSENT_STEP_2,
    val step3Res: Int = R.string.SMART_CHECKUP_CONSENT_STEP_3,
    val acceptCtaRes: Int = R.string.SMART_CHECKUP_CONSENT_CTA,
    val continueWithoutInsightsRes: Int = R.string.SMART_CHECKUP_CONSENT_CONTINUE_WITHOUT_INSIGHTS,
    val userManualRes: Int = R.string.SMART_CHECKUP_CONSENT_USER_MANUAL,
    val aboutRes: Int = R.string.INSIGHTS_ABOUT,
    val lungsSection: SmartCheckupConsentSectionData,
    val earsSection: SmartCheckupConsentSectionData
)
