/*
 * Holds the stateless rules the checkup list follows. It decides which string resources supply
 * each checkup's rotating tips and which icons sit beside them. It also picks the header texts,
 * button colors and analytics names for each ExamMode, and the order in which checkups appear. The
 * four sort extensions share one private helper that orders checkups by their position in a fixed
 * name list. Two methods do more than compute: getAnalyticsScreenName sends an impression to the
 * analytics reporter outside ACADEMY, and examStartClickedAnalytics sends a click whose screen
 * name comes from that same method.
 */
package com.torbevik.ui.device.recommended_checkups

import android.content.Context
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.domain.generated.AcademyActionNames
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.generated.RecommendedExamsActionNames
import com.torbevik.domain.models.DeviceCheckup
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.device.DevicePageButton
import com.torbevik.ui.device.DevicePageButtonType
import com.torbevik.ui.device.DevicePopup
import com.torbevik.ui.device.recommended_checkups.adapter.RecommendedCheckupItemScreen

/**
 * Matches what List.indexOf returns for an absent name; sortCheckups turns that case into a key
 * past the end of the order.
 */
private const val INDEX_OF_NOT_FOUND = -1

object RecommendedCheckupsUtils {

    /**
     * Tip string resources per checkup name for every mode except ACADEMY. OXIMETER reuses the
     * SP_O2 tips and AUDIO reuses the HEART_RATE tips. A name with no entry gets an empty tip list
     * and no current tip in the view.
     */
    private val recommendedCheckupsTips = mapOf(
        "THROAT" to listOf(
            R.string.RE_EXAMLIST_TIPS_THROAT_1,
            R.string.RE_EXAMLIST_TIPS_THROAT_2,
            R.string.RE_EXAMLIST_TIPS_THROAT_3
        ),
        "LUNGS" to listOf(
            R.string.RE_EXAMLIST_TIPS_LUNGS_1,
            R.string.RE_EXAMLIST_TIPS_LUNGS_2,
            R.string.RE_EXAMLIST_TIPS_LUNGS_3,
            R.string.RE_EXAMLIST_TIPS_LUNGS_4,
        ),
        "HEART" to listOf(
            R.string.RE_EXAMLIST_TIPS_HEART_1,
            R.string.RE_EXAMLIST_TIPS_HEART_2,
            R.string.RE_EXAMLIST_TIPS_HEART_3
        ),
        "HEART_RATE" to listOf(
            R.string.RE_EXAMLIST_TIPS_HEART_RATE_1,
            R.string.RE_EXAMLIST_TIPS_HEART_RATE_2,
            R.string.RE_EXAMLIST_TIPS_HEART_RATE_3
        ),
        "TEMPERATURE" to listOf(
            R.string.RE_EXAMLIST_TIPS_TEMP_1,
            R.string.RE_EXAMLIST_TIPS_TEMP_2,
            R.string.RE_EXAMLIST_TIPS_TEMP_3
        ),
        "EAR" to listOf(
            R.string.RE_EXAMLIST_TIPS_EARS_1,
            R.string.RE_EXAMLIST_TIPS_EARS_2,
            R.string.RE_EXAMLIST_TIPS_EARS_3
        ),
        "SKIN" to listOf(
            R.string.RE_EXAMLIST_TIPS_SKIN_1,
            R.string.RE_EXAMLIST_TIPS_SKIN_2,
            R.string.RE_EXAMLIST_TIPS_SKIN_3
        ),
        "SP_O2" to listOf(
            R.string.RE_EXAMLIST_TIPS_SPO2_1,
            R.string.RE_EXAMLIST_TIPS_SPO2_2,
            R.string.RE_EXAMLIST_TIPS_SPO2_3
        ),
        "OXIMETER" to listOf(
            R.string.RE_EXAMLIST_TIPS_SPO2_1,
            R.string.RE_EXAMLIST_TIPS_SPO2_2,
            R.string.RE_EXAMLIST_TIPS_SPO2_3
        ),
        "AUDIO" to listOf(
            R.string.RE_EXAMLIST_TIPS_HEART_RATE_1,
            R.string.RE_EXAMLIST_TIPS_HEART_RATE_2,
            R.string.RE_EXAMLIST_TIPS_HEART_RATE_3
        ),
    )

    /**
     * Tip resources used only in ACADEMY mode. There is no AUDIO entry, so an AUDIO checkup in
     * that mode shows no tips.
     */
    val academyCheckupsTips = mapOf(
        "THROAT" to listOf(
            R.string.AC_TIPS_THROAT_1,
            R.string.AC_TIPS_THROAT_2,
            R.string.AC_TIPS_THROAT_3
        ),
        "LUNGS" to listOf(
            R.string.AC_TIPS_LUNGS_1,
            R.string.AC_TIPS_LUNGS_2,
            R.string.AC_TIPS_LUNGS_3,
            R.string.AC_TIPS_LUNGS_4,
        ),
        "HEART" to listOf(
            R.string.AC_TIPS_HEART_1,
            R.string.AC_TIPS_HEART_2,
            R.string.AC_TIPS_HEART_3
        ),
        "HEART_RATE" to listOf(
            R.string.AC_TIPS_HEART_RATE_1,
            R.string.AC_TIPS_HEART_RATE_2,
            R.string.AC_TIPS_HEART_RATE_3
        ),
        "TEMPERATURE" to listOf(
            R.string.AC_TIPS_TEMP_1,
            R.string.AC_TIPS_TEMP_2,
            R.string.AC_TIPS_TEMP_3
        ),
        "EAR" to listOf(
            R.string.AC_TIPS_EARS_1,
            R.string.AC_TIPS_EARS_2,
            R.string.AC_TIPS_EARS_3
        ),
        "SKIN" to listOf(
            R.string.AC_TIPS_SKIN_1,
            R.string.AC_TIPS_SKIN_2,
            R.string.AC_TIPS_SKIN_3
        ),
        "SP_O2" to listOf(
            R.string.AC_TIPS_SPO2_1,
            R.string.AC_TIPS_SPO2_2,
            R.string.AC_TIPS_SPO2_3
        ),
        "OXIMETER" to listOf(
            R.string.AC_TIPS_SPO2_1,
            R.string.AC_TIPS_SPO2_2,
            R.string.AC_TIPS_SPO2_3
        ),
    )


    /**
     * OFFLINE reaches the else branch and maps to OFFLINE_FLOW.
     */
    fun getAnalyticsCategoryName(examMode: ExamMode): AnalyticsCategoryNames {
        return when (examMode) {
            ExamMode.ACADEMY -> AnalyticsCategoryNames.ACADEMY
            ExamMode.HOME_MONITORING -> AnalyticsCategoryNames.HOME_MONITORING
            else -> AnalyticsCategoryNames.OFFLINE_FLOW
        }
    }

    /**
     * Returns the analytics screen name and, outside ACADEMY, sends an impression as a side
     * effect, so each call can add an event. Example in OFFLINE with lastScreenName null: size 2
     * sends RECOMMENDATIONS_SHOWN, and size 0 or null sends RECOMMENDATIONS_NONE. Every
     * non-ACADEMY case returns OFFLINE_EXAM_RC_ANALYZING, whichever branch runs.
     */
    fun getAnalyticsScreenName(
        examMode: ExamMode,
        recommendedCheckupsSize: Int? = null,
        lastScreenName: IAnalyticsScreenNames? = null
    ): IAnalyticsScreenNames {
        return when (examMode) {
            ExamMode.ACADEMY -> AnalyticsScreenNames.ACADMEY_EXAM_LIST
            else -> {
                val knownScreenNames = listOf(
                    AnalyticsScreenNames.ACADMEY_EXAM_LIST,
                    AnalyticsScreenNames.OFFLINE_EXAM_RC_ANALYZING
                )
                // Coming back from one of these screens reports no impression
                if (knownScreenNames.any { it == lastScreenName }) return AnalyticsScreenNames.OFFLINE_EXAM_RC_ANALYZING
                val analyticsReporter = TorbeVikApplication.instance.analyticsReporter
                // A null size counts as zero, so callers that omit it report the
                // no-recommendations impression.
                if ((recommendedCheckupsSize ?: 0) > 0) {
                    analyticsReporter.analyticsImpression(
                        getAnalyticsCategoryName(examMode),
                        AnalyticsActionNames.OFFLINE_EXAM_RECOMMENDATIONS_SHOWN,
                        AnalyticsScreenNames.OFFLINE_EXAM_RC_ANALYZING
                    )
                } else {
                    analyticsReporter.analyticsImpression(
                        getAnalyticsCategoryName(examMode),
                        AnalyticsActionNames.OFFLINE_EXAM_RECOMMENDATIONS_NONE,
                        AnalyticsScreenNames.OFFLINE_EXAM_RC_ANALYZING
                    )
                }
                AnalyticsScreenNames.OFFLINE_EXAM_RC_ANALYZING
            }
        }
    }

    /**
     * Only ACADEMY uses the academy map; OFFLINE and HOME_MONITORING share the other one.
     */
    fun getCheckupTips(examMode: ExamMode): Map<String, List<Int>> {
        return when (examMode) {
            ExamMode.ACADEMY -> academyCheckupsTips
            else -> recommendedCheckupsTips
        }
    }

    /**
     * Builds an identity string from the popup's message and its button texts; the view compares
     * it to tell a new popup from the one already shown. String concatenation turns a null message
     * or a null button list into the text null instead of failing. Two popups that differ only in
     * title or checkbox state therefore get the same id.
     */
    fun buildDevicePopupDialogId(popup: DevicePopup): String {
        return "" + popup.message + popup.buttons?.map { it.text }
    }

    /**
     * Returns null when there is no button. SUBMIT always gets white text. Any other type gets the
     * branding or primary color, replaced by gray unless enabled is exactly true, so a null
     * enabled counts as disabled.
     */
    fun getButtonTextColor(context: Context, buttonData: DevicePageButton?): Int? {
        if (buttonData == null) return null
        var color = BrandingHelper.getInstance().getBrandingOrPrimaryColor()

        when (buttonData.objectName) {
            DevicePageButtonType.SUBMIT -> {
                color = ContextCompat.getColor(context, R.color.white_100)
            }

            else -> {
                if (buttonData.enabled != true) {
                    color = ContextCompat.getColor(context, R.color.gray_5)
                }
            }
        }

        return color
    }

    /**
     * Only SUBMIT gets a tint: the branding or primary color when enabled is true, otherwise the
     * translucent gray. Every other type, and a null button, yields null.
     */
    fun getButtonBgColor(context: Context, buttonData: DevicePageButton?): ColorStateList? {
        if (buttonData == null) return null
        var colorStateList: ColorStateList? = null

        when (buttonData.objectName) {
            DevicePageButtonType.SUBMIT -> {
                val color = BrandingHelper.getInstance().getBrandingOrPrimaryColor()
                colorStateList = ColorStateList.valueOf(if (buttonData.enabled != true) ContextCompat.getColor(context, R.color.opacityColorGray) else color)
            }

            else -> {}
        }

        return colorStateList
    }

    /**
     * Returns the drawables shown beside a checkup's tips: the device icon first, then an
     * accessory icon for the names listed. Names that fall to else, such as TEMPERATURE and SKIN,
     * get only the device icon, so the view's second icon slot stays null.
     */
    fun getIconsForCheckup(checkup: String): List<Int> {
        return when (checkup) {
            "LUNGS",
            "HEART_RATE",
            "AUDIO",
            "HEART" -> listOf(
                R.drawable.ic_recommended_exams_tips_device,
                R.drawable.ic_recommended_exams_tips_stet
            )
            "THROAT" -> listOf(
                R.drawable.ic_recommended_exams_tips_device,
                R.drawable.ic_recommended_exams_tips_cam
            )
            "EAR" -> listOf(
                R.drawable.ic_recommended_exams_tips_device,
                R.drawable.ic_recommended_exams_tips_otto
            )
            "OXIMETER",
            "SP_O2" -> listOf(
                R.drawable.ic_recommended_exams_tips_device,
                R.drawable.ic_recommended_exams_tips_oximeter
            )
            else -> listOf(
                R.drawable.ic_recommended_exams_tips_device,
            )
        }
    }

    /**
     * The training flow overrides every mode. In OFFLINE the title depends on the number of
     * suggested checkups: 3 picks the list title, 0 the no-recommendation title.
     */
    fun getHeaderTitle(mode: ExamMode, suggestedCheckupsSize: Int, isTrainingFlow: Boolean): Int {
        if (isTrainingFlow) return R.string.WELCOME_VISIT_RECOMMENDED_TITLE
        return when (mode) {
            ExamMode.ACADEMY -> R.string.AC_EXAM_LIST_TITLE
            ExamMode.OFFLINE -> {
                when {
                    suggestedCheckupsSize > 0 -> R.string.RE_EXAMLIST_TITLE
                    else -> R.string.RE_EXAMLIST_NO_REC_TITLE
                }
            }
            ExamMode.HOME_MONITORING -> R.string.OFFLINE_RECOMMENDED_EXAMS_GENERAL_TITLE
        }
    }

    /**
     * Outside training and ACADEMY, both OFFLINE and HOME_MONITORING use the no-recommendation
     * subtitle, even when checkups are suggested.
     */
    fun getSubtitle(mode: ExamMode, isTrainingFlow: Boolean): Int {
        if (isTrainingFlow) return R.string.WELCOME_VISIT_RECOMMENDED_SUB
        return when (mode) {
            ExamMode.ACADEMY -> R.string.AC_EXAM_LIST_SUB
            else -> R.string.RE_EXAMLIST_NO_REC_SUB
        }
    }

    /**
     * Only the first checkup with that name is checked; a name not in the list gives false.
     */
    fun isCheckupSuggested(checkup: String, deviceCheckups: List<DeviceCheckup>): Boolean {
        return deviceCheckups.find { it.name == checkup }?.isSuggested == true
    }


    /**
     * Display order by checkup name. Names absent from it, such as AUDIO, sort after every listed
     * one.
     */
    private val notRecommendationsSortOrder = listOf(
        "TEMPERATURE",
        "LUNGS",
        "THROAT",
        "EAR",
        "SKIN",
        "HEART",
        "SP_O2",
        "OXIMETER_SATURATION",
        "OXIMETER",
        "OXIMETER_HEART_RATE",
        "HEART_RATE",
    )
    /**
     * These two copies and the base list hold the same sequence, so recommended, other and
     * non-recommended checkups currently sort alike. Each copy is a separate ArrayList, so
     * changing one leaves the others untouched.
     */
    private val recommendationsSortOrder = ArrayList(notRecommendationsSortOrder)
    private val otherSortOrder = ArrayList(notRecommendationsSortOrder)
    /**
     * Only four names are ranked in academy order; every other checkup follows them in its
     * incoming order.
     */
    private val academySortOrder = listOf(
        "SKIN",
        "LUNGS",
        "THROAT",
        "EAR",
    )

    /**
     * The sort extensions are members of this object, so code outside it reaches them through
     * with(RecommendedCheckupsUtils), as the view does.
     */
    fun List<DeviceCheckup>.sortNotRecommendations(): List<DeviceCheckup> {
        return this.sortCheckups(notRecommendationsSortOrder)
    }

    fun List<DeviceCheckup>.sortRecommendations(): List<DeviceCheckup> {
        return this.sortCheckups(recommendationsSortOrder)
    }

    fun List<DeviceCheckup>.sortOther(): List<DeviceCheckup> {
        return this.sortCheckups(otherSortOrder)
    }

    fun List<DeviceCheckup>.sortAcademy(): List<DeviceCheckup> {
        return this.sortCheckups(academySortOrder)
    }

    /**
     * Sends one click event for a Start or Redo tap. In non-ACADEMY modes the nested
     * getAnalyticsScreenName call also sends an impression, because it gets no last screen name.
     * The number of suggested checkups decides whether that impression reports shown or none.
     */
    fun examStartClickedAnalytics(
        item: RecommendedCheckupItemScreen.Exam,
        isRedo: Boolean,
        examMode: ExamMode,
        deviceCheckups: List<DeviceCheckup>,
    ) {
        // A redo of a suggested checkup uses REDO_CHECKUP_PREFIX and any other redo uses
        // REDO_OTHER_PREFIX. A start uses START_CHECKUP_PREFIX in ACADEMY or for a suggested
        // checkup, and START_OTHER_PREFIX otherwise. Example: a redo of an unsuggested SKIN in
        // ACADEMY gives REDO_OTHER_PREFIX, because the mode is not checked for redo.
        val actionName = if (isRedo) {
            if (isCheckupSuggested(item.checkupType, deviceCheckups)) {
                AcademyActionNames.REDO_CHECKUP_PREFIX
            } else {
                RecommendedExamsActionNames.REDO_OTHER_PREFIX
            }
        } else {
            if (examMode == ExamMode.ACADEMY) {
                AcademyActionNames.START_CHECKUP_PREFIX
            } else if (isCheckupSuggested(item.checkupType, deviceCheckups)) {
                AcademyActionNames.START_CHECKUP_PREFIX
            } else {
                RecommendedExamsActionNames.START_OTHER_PREFIX
            }
        }
        val analyticsReporter = TorbeVikApplication.instance.analyticsReporter
        analyticsReporter.analyticsClick(
            getAnalyticsCategoryName(examMode),
            actionName,
            getAnalyticsScreenName(
                examMode,
                deviceCheckups.count {
                    it.isSuggested
                }
            ),
            mapOf(
                AnalyticsExtraParamNames.SELECTED to item.checkupType
            )
        )
    }

    // Checkups missing from the order list are placed last
    private fun List<DeviceCheckup>.sortCheckups(order: List<String>): List<DeviceCheckup> {
        // sortedBy is stable, so checkups with equal keys keep their input order. Example with the
        // academy order SKIN, LUNGS, THROAT, EAR: input EAR, HEART, SKIN, AUDIO gets keys 3, 4, 0,
        // 4 and comes out as SKIN, EAR, HEART, AUDIO.
        return this.sortedBy {
            val index = order.indexOf(it.name)
            if (index == INDEX_OF_NOT_FOUND) {
                order.size
            } else {
                index
            }
        }
    }

}
