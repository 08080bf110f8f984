package com.torbevik.domain.models

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.torbevik.R
import com.torbevik.ui.helper.dpToPx
import com.torbevik.ui.helper.getTytoString
import com.torbevik.utils.imageloader.ImageModifier
import com.torbevik.utils.imageloader.TytoImageLoader

/**
 * Shows the clinician's photo, or a placeholder chosen by sex, and sets the title line.
 */
fun VisitEntry.setupDefaultDoctorView(
    context: Context,
    textView: TextView,
    imageView: ImageView
) {
    // Only "F" picks the female placeholder; any other value, empty included, gets the male one.
    val placeholderId =
        if (clinicianSex == "F") R.drawable.ic_clinician_female else R.drawable.ic_clinician_male

    // An empty URL skips loading. The same placeholder covers both loading and failed loads.
    if (clinicianImageUrl.isNotEmpty()) {
        TytoImageLoader.Builder(
            clinicianImageUrl
        )
            .addModifiers(ImageModifier.CenterInside)
            .resize(context.dpToPx(128), context.dpToPx(128))
            .placeholder(context, placeholderId)
            .error(context, placeholderId)
            .build()
            .loadInto(imageView)
    } else {
        imageView.setImageResource(placeholderId)
    }

    textView.text = getTytoString(R.string.KEY_DOC_NAME_ONLINE, clinicianTitle)
}
