/*
 * Shows one document, an image or a PDF, full screen, and can share it with other apps. start
 * packs the viewer object and a share flag into the intent, and onCreate reads both back. onCreate
 * passes the viewer to the layout's viewer widget and shows the share button only when a viewer
 * arrived and sharing was enabled. Sharing turns the viewer's url into a File, picks a MIME type
 * and sends a FileProvider content URI through a chooser. onDestroy releases the viewer widget.
 */
package com.torbevik.ui.tyto_document_viewer

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import androidx.core.content.FileProvider
import com.torbevik.R
import com.torbevik.databinding.ActivityTytoDocumentViewerBinding
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.SecureAppCompatActivity
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.ifNullOrBlank
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.widget.tyto_document_viewer.TytoDocumentViewer
import com.torbevik.ui.widget.tyto_document_viewer.TytoDocumentViewerType
import com.torbevik.utils.FileUtil
import java.io.File

class TytoDocumentViewerActivity : SecureAppCompatActivity() {
	private lateinit var binding: ActivityTytoDocumentViewerBinding

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The fullscreen flag is set before the content view is inflated and attached.
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
		binding = ActivityTytoDocumentViewerBinding.inflate(layoutInflater)
		supportActionBar?.hide()
		setContentView(binding.root)
		
		binding.ivClose.setOnClickListener { finish() }
		
		// The safe cast yields null when the extra is missing or has another type, and that null
		// is still passed to setViewer.
		val tytoDocumentViewer = intent?.getSerializableExtra(EXTRA_TYTO_DOCUMENT_VIEWER) as? TytoDocumentViewer
		binding.tytoDocumentViewer.setViewer(tytoDocumentViewer)
		// The share button is shown only when both a viewer was received and the caller passed
		// enableShare as true.
		binding.ivShare.setVisibleAndGone(tytoDocumentViewer != null && intent?.getBooleanExtra(
			EXTRA_TYTO_DOCUMENT_VIEWER_ENABLE_SHARE, false
		) == true)
		binding.ivShare.setOnClickListener { tytoDocumentViewer?.let { shareDocument(it) } }
	}

	override fun onDestroy() {
		super.onDestroy()
		// The viewer widget is released after super.onDestroy.
		binding.tytoDocumentViewer.destroy()
	}

	override fun getActivityScreenKey(): IAnalyticsScreenNames = AnalyticsScreenNames.CCM_ACTION_PLAN_SCREEN
	override fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.CCM_ACTION_PLAN_SCREEN

	private fun shareDocument(tytoDocumentViewer: TytoDocumentViewer) {
		// Both viewer kinds carry a url, and it is used as a local file path; a null url ends the
		// share without any message.
		val filePath = when (tytoDocumentViewer) {
			is TytoDocumentViewer.TytoDocumentImageViewer -> tytoDocumentViewer.url
			is TytoDocumentViewer.TytoDocumentPdfViewer -> tytoDocumentViewer.url
		} ?: return

		val file = File(filePath)
		// The type comes from the file extension first, with the viewer's kind as the fallback;
		// for example, a PDF viewer whose path has no known extension is shared as
		// application/pdf.
		val mimeType = FileUtil.getMimeTypeFromFileExtension(file.extension).ifNullOrBlank(
			when (tytoDocumentViewer.viewerType) {
				TytoDocumentViewerType.PDF -> "application/pdf"
				TytoDocumentViewerType.IMAGE -> "image/*"
			}
		)

		try {
			// The authority must match a FileProvider declared by the app, and getUriForFile
			// throws if the file is outside that provider's paths; the catch below handles this.
			val fileUri: Uri? = FileProvider.getUriForFile(this, "com.torbevik.fileProvider", file)
			val intent = Intent().apply {
				action = Intent.ACTION_SEND
				putExtra(Intent.EXTRA_STREAM, fileUri)
				// Setting clipData along with the read grant lets the receiving app open the URI;
				// the chooser intent below gets the same grant.
				clipData = ClipData.newRawUri("", fileUri)
				addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
				type = mimeType
			}
			val chooser = Intent.createChooser(intent, getTytoString(R.string.KEY_SHARE))
			chooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
			startActivity(chooser)
		} catch (e: Exception) {
			// A failure is only logged, and the user sees nothing.
			TytoLogger.e(
				TytoModule.TytoModuleGeneral, "FileDownloadHandler presentDocumentAtFileUri Error presenting file: ${e.localizedMessage}"
			)
		}
	}

	companion object {
		private const val EXTRA_TYTO_DOCUMENT_VIEWER = "EXTRA_TYTO_DOCUMENT_VIEWER"
		private const val EXTRA_TYTO_DOCUMENT_VIEWER_ENABLE_SHARE = "EXTRA_TYTO_DOCUMENT_VIEWER_ENABLE_SHARE"

		/**
		 * Sharing is off unless the caller passes enableShare.
		 */
		fun start(context: Context, tytoDocumentViewer: TytoDocumentViewer, enableShare: Boolean = false) {
			val intent = Intent(context, TytoDocumentViewerActivity::class.java)
				.apply {
					putExtra(EXTRA_TYTO_DOCUMENT_VIEWER, tytoDocumentViewer)
					putExtra(EXTRA_TYTO_DOCUMENT_VIEWER_ENABLE_SHARE, enableShare)
				}
			context.startActivity(intent)
		}
	}
}
