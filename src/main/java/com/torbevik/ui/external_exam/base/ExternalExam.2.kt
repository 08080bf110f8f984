package com.torbevik.ui.external_exam.base

import android.content.Context
import com.torbevik.ui.helper.getTytoString

fun Context.getTitleString(type: String): String {
    val stringRes = ExternalExam.examTitleRes(type)
    // A -1 resource id means this type has no title, so the result is empty.
    return if (stringRes != -1) this.getTytoString(stringRes) else ""
}
