/*
 * Describes which document viewer to show for a URL: a sealed, Serializable type with a PDF case
 * and an image case. Each case carries the URL and a preview-only flag and fixes its viewerType
 * through the parent constructor. createImageViewer parses the URL, asks FileUtil whether it is a
 * PDF or an image, and returns the matching case. It returns null, logging a warning when neither
 * check passes, and also returns null if parsing throws.
 */
package com.torbevik.ui.widget.tyto_document_viewer

import android.content.Context
import android.net.Uri

import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.utils.FileUtil

import java.io.Serializable

sealed class TytoDocumentViewer(val viewerType: TytoDocumentViewerType) : Serializable {

    data class TytoDocumentPdfViewer(
        val url: String?,
        val previewOnly: Boolean,
    ) : TytoDocumentViewer(TytoDocumentViewerType.PDF)

    data class TytoDocumentImageViewer(
        val url: String?,
        val previewOnly: Boolean,
    ) : TytoDocumentViewer(TytoDocumentViewerType.IMAGE)

    companion object {
        fun createImageViewer(
            context: Context,
            url: String,
            previewOnly: Boolean = false
        ): TytoDocumentViewer? {
            val uri = try {
                Uri.parse(url)
            } catch (ex: Exception) {
                null
            }

            return uri?.let {
                when {
                    // PDF is checked first, so a uri that both checks accept yields a PDF viewer
                    // despite the factory's name.
                    FileUtil.isPdf(context, uri) -> TytoDocumentPdfViewer(
                        url = url,
                        previewOnly = previewOnly
                    )
                    FileUtil.isImage(context, uri) -> TytoDocumentImageViewer(
                        url = url,
                        previewOnly = previewOnly
                    )
                    else -> {
                        TytoLogger.w(
                            TytoModule.TytoModuleCcm,
                            "CcmViewActionPlanPresenter getCurrentViewer - unknown file mimetype"
                        )
                        null
                    }
                }
            }
        }
    }
}
