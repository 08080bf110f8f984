/*
 * Declares the OCR helper contract: offering a choice between manual and camera input, turning
 * detected boxes into named reading strings, and mapping a page URL to a checkup type whose OCR
 * setting can be checked.
 */
package com.torbevik.ui.ocr

import android.content.Context
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.ocr.BoundingBox

interface OcrHelper {

    fun showManualInputOptions(
        context: Context,
        analyticsScreenName: IAnalyticsScreenNames?,
        analyticsExtraParams: Map<IAnalyticsExtraParamNames, String>,
        onManualOptionClicked: () -> Unit,
        onOcrOptionClicked: () -> Unit
    )

    fun postProcessOcrResults(boxes: List<BoundingBox>): Map<String, String>

    fun routerMapUrlToCheckupType(pageUrl: String?): String?

    fun isOcrEnabledForCheckupType(checkupType: String?): Boolean
}
