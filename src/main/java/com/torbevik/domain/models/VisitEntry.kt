/*
 * Holds one visit's data as a mutable record, plus an extension that fills a text view and an
 * image view with the clinician's title and picture. The picture falls back to a sex-specific
 * drawable when no URL is set or loading fails.
 */
package com.torbevik.domain.models

import com.torbevik.domain.VisitPriority
import java.util.Date
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.torbevik.R
import com.torbevik.ui.helper.dpToPx
import com.torbevik.ui.helper.getTytoString
import com.torbevik.utils.imageloader.ImageModifier
import com.torbevik.utils.imageloader.TytoImageLoader

/**
 * Every field is var, so an instance can change after creation; only assistingClinicianId has a
 * default, null.
 */
data class VisitEntry(
        var id: Int,
        var onlineExamId: Int,
        var status: VisitStatusType,
        var statusReason: String?,
        var patientId: Int,
        var clinicianId: Int,
        var clinicianTitle: String,
        var summaryDiscussion: String?,
        var summaryRecommendation: String?,
        var hasNotes: Boolean,
        var videoSessionId: String?,
        var dataSessionId: String?,
        var date: Date,
        var sendVideoToCS: Boolean,
        var sendAudioToCS: Boolean,
        var receiveAudioFromCS: Boolean,
        var receiveVideoFromCS: Boolean,
        var receiveVideoFromTD: Boolean,
        var examIds: ArrayList<Int>,
        var attachmentCount: Int,
        var clinicianImageUrl: String,
        var clinicianSex: String,
        var consentDate: Date?,
        var isTraining: Boolean,
        var hasDelayedAttendees: Boolean,
        var priority: VisitPriority?,

        var assistingClinicianId: Int? = null,
)

fun VisitEntry.setupDefaultDoctorView(
    context: Context,
    textView: TextView,
    imageView: ImageView
) {
    /**
     * Only the exact string "F" selects the female icon; any other value, including "f" or empty,
     * gets the male one.
     */
    val placeholderId =
        if (clinicianSex == "F") R.drawable.ic_clinician_female else R.drawable.ic_clinician_male

    /**
     * An empty URL skips the loader and shows the placeholder directly.
     */
    if (clinicianImageUrl.isNotEmpty()) {
        // The image is resized to 128 dp square, converted to pixels, and the same placeholder
        // shows both while loading and on error.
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

    /**
     * clinicianTitle is passed as the format argument of the string resource.
     */
    textView.text = getTytoString(R.string.KEY_DOC_NAME_ONLINE, clinicianTitle)
}
