/*
 * Holds a consideration row's text and bold phrase; the resource constructor resolves both strings
 * when the model is created.
 */
package com.torbevik.ui.ccm.dashboard.cell.opt_in

import androidx.annotation.StringRes
import com.torbevik.ui.helper.getTytoString

data class OptInConsiderationModel(val fullText: String, val boldTextPart: String = "") {
    constructor(@StringRes fullTextRes: Int, @StringRes boldTextPart: Int) : this(getTytoString(fullTextRes), getTytoString(boldTextPart))

}
