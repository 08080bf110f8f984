/*
 * Models the actions offered after an exam is sent. Every action has a title, a subtitle and a
 * drawable resource. The subclasses differ only in their payload, which is a URL or a phone
 * number.
 */
package com.torbevik.domain.exam.exam_sent

import androidx.annotation.DrawableRes

sealed class ExamSentConfirmationActionModel(
    val title: String,
    val subTitle: String,
    @DrawableRes
    val drawableRes: Int,
) {
    /**
     * This class, PartnerAppStoreUrl and ExternalUrl all hold just an actionUrl, so only the
     * subclass type tells callers how to handle the URL.
     */
    class PartnerVisitIntake(
        title: String,
        subTitle: String,
        drawableRes: Int,
        val actionUrl: String,
    ) : ExamSentConfirmationActionModel(title, subTitle, drawableRes)

    class PartnerPhone(
        title: String,
        subTitle: String,
        drawableRes: Int,
        val phoneNumber: String,
    ) : ExamSentConfirmationActionModel(title, subTitle, drawableRes)

    class PartnerAppStoreUrl(
        title: String,
        subTitle: String,
        drawableRes: Int,
        val actionUrl: String,
    ) : ExamSentConfirmationActionModel(title, subTitle, drawableRes)

    class ExternalUrl(
        title: String,
        subTitle: String,
        drawableRes: Int,
        val actionUrl: String,
    ) : ExamSentConfirmationActionModel(title, subTitle, drawableRes)
}
