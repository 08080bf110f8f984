/*
 * Gets a file onto the device and shows it to the user. It either downloads the file over HTTP
 * with OkHttp or decodes a base64 data string, then writes it into the app's external Downloads
 * directory and presents it. Presentation uses the document viewer activity when enabled and a
 * viewer is created, and otherwise a share chooser with a FileProvider URI. The map-based entry
 * point builds a payload and hands it to the payload-based one, which enqueues the request and
 * finishes in an OkHttp callback on a background thread. That entry point and the callback share
 * downloadTask and fileOpened, and every new download resets both.
 */
package com.torbevik.ui.visitIntakeWebView

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.util.Base64
import androidx.core.content.FileProvider
import com.torbevik.R
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.tyto_document_viewer.TytoDocumentViewerActivity
import com.torbevik.ui.widget.tyto_document_viewer.TytoDocumentViewer
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class FileDownloadHandler(
    private val context: Context,
    private val useTytoDocumentViewerForSupportedFormats: Boolean = false
) {
    /**
     * One client per handler, reused for every download, with 30-second connect and read timeouts.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    /**
     * Holds the most recently enqueued call, so that cancelCall or a new download can cancel it.
     */
    var downloadTask: Call? = null
    /**
     * Stops a download from being presented more than once. It is cleared when a download starts
     * and set in the callback before copying.
     */
    private var fileOpened = false

    /**
     * Reads an untyped map. A missing or non-string url becomes an empty string, which fails URL
     * parsing below, so nothing is downloaded. The file name and MIME type are fixed here.
     */
    fun handleFileDownload(fileInfo: Map<String, Any>) {
        val downloadUrl = fileInfo["url"] as? String ?: ""
        val isTokenRequired = fileInfo["isTokenRequired"] as? Boolean ?: false
        val token = fileInfo["token"] as? String

        handleFileDownload(
            FileDownloadHandlerPayload(
                downloadUrl,
                "sickslip.pdf",
                "application/pdf",
                isTokenRequired,
                token
            )
        )
    }

    /**
     * Accepts either a data URL or bare base64. If "base64," is absent, substringAfter returns the
     * whole string, so a string of the form "data:<type>;base64,<payload>" yields just
     * "<payload>".
     */
    fun handleBlobDownload(base64Data: String, fileName: String, mimeType: String) {
        try {
            // Remove the data URL prefix
            val actualData = base64Data.substringAfter("base64,")

            // Invalid base64 throws IllegalArgumentException, which the catch below logs, so no
            // file is written.
            val bytes = Base64.decode(actualData, Base64.DEFAULT)
            val destinationFile = getDestinationFile(fileName)

            // Remove existing file if it exists
            if (destinationFile.exists()) {
                destinationFile.delete()
            }

            // Write the file
            destinationFile.writeBytes(bytes)

            // Present the file
            presentDocumentAtFileUri(
                context,
                destinationFile.absolutePath,
                mimeType
            )

        } catch (e: Exception) {
            // A failure in decoding, writing or presenting is only logged, and the caller gets no
            // signal.
            TytoLogger.e(TytoModule.TytoModuleGeneral, "FileDownloadHandler handleBlobDownload error: ${e.localizedMessage}")
        }
    }

    /**
     * OkHttp reports a cancelled call through onFailure, so cancelling produces a log entry.
     */
    fun cancelCall() {
        downloadTask?.cancel()
        downloadTask = null
    }

    fun handleFileDownload(
        payload: FileDownloadHandlerPayload

    ) {
        // Cancels the previous call first, so only the newest call is tracked in downloadTask.
        cancelCall()
        fileOpened = false

        val downloadUrl = payload.url
        val isTokenRequired = payload.isTokenRequired
        val rawToken = payload.token

        // Normalizes the token. null or "" becomes null, which sends no header; "abc" becomes
        // "Bearer abc"; "Bearer abc" is kept as is.
        val cleanToken = when {
            rawToken.isNullOrEmpty() -> null
            rawToken.startsWith("Bearer ") -> rawToken
            else -> "Bearer $rawToken"
        }

        // An unparseable or non-HTTP(S) URL returns silently, with no log and no call made.
        val parsedUrl = downloadUrl.toHttpUrlOrNull() ?: return

        val request = Request.Builder()
            .url(parsedUrl)
            .apply {
                // The header is sent only when the token is flagged as required and is non-empty.
                // A token without the flag is ignored.
                if (isTokenRequired && !cleanToken.isNullOrEmpty()) {
                    addHeader("Authorization", cleanToken)
                }
            }
            .build()

        // enqueue returns at once, and both callbacks run on an OkHttp worker thread.
        downloadTask = client.newCall(request).apply {
            enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    TytoLogger.e(
                        TytoModule.TytoModuleGeneral,
                        "FileDownloadHandler, Download failed:: ${e.localizedMessage}"
                    )
                }

                override fun onResponse(call: Call, response: Response) {
                    // use closes the response and its body stream on every path, including the
                    // early returns.
                    response.use {
                    if (!response.isSuccessful) {
                        TytoLogger.e(
                            TytoModule.TytoModuleGeneral,
                            "FileDownloadHandler, Download failed with status code: ${response.code}"
                        )
                        return
                    }

                    // Every download with the same name overwrites the last one. If the old file
                    // can't be deleted, the download is abandoned.
                    val destinationFile = getDestinationFile(payload.fileName)
                    if (destinationFile.exists() && !destinationFile.delete()) {
                        TytoLogger.e(
                            TytoModule.TytoModuleGeneral,
                            "FileDownloadHandler, Error removing existing file"
                        )
                        return
                    }

                    // If the body is null, nothing is written or presented, and nothing is logged.
                    val inputStream = response.body?.byteStream()

                    inputStream?.let {
                        try {
                            // The flag is set before copying, so a copy that fails still counts as
                            // opened for this download.
                            if (!fileOpened) {
                                fileOpened = true
                                // Save the file
                                copyFile(inputStream, destinationFile)

                                // Handle the downloaded file
                                presentDocumentAtFileUri(
                                    context,
                                    destinationFile.absolutePath,
                                    payload.mimeType
                                )
                            }

                        } catch (e: IOException) {
                            // Only IOException is caught here, because presentDocumentAtFileUri
                            // catches its own exceptions.
                            TytoLogger.e(
                                TytoModule.TytoModuleGeneral,
                                "FileDownloadHandler, Error moving downloaded file: ${e.localizedMessage}"
                            )
                        }
                    }

                    }
                }
            })
        }
    }

    /**
     * Keeps only the last path segment, so "../../a.pdf" becomes "a.pdf". An empty name, ".", ".."
     * or a null name falls back to "downloaded_file".
     */
    private fun getDestinationFile(fileName: String?): File {
        val downloadsDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        val baseName = fileName
            ?.let { File(it).name }
            ?.takeUnless { it.isEmpty() || it == "." || it == ".." }
        return File(downloadsDir, baseName ?: "downloaded_file")
    }

    /**
     * Closes only the output stream, even when the copy throws. The input stream belongs to the
     * caller, and response.use closes it.
     */
    private fun copyFile(inputStream: InputStream, destinationFile: File) {
        val outputStream = FileOutputStream(destinationFile)
        try {
            inputStream.copyTo(outputStream)
        } finally {
            outputStream.close()
        }
    }

    /**
     * Opens the file in the Tyto document viewer when enabled and supported,
     * otherwise shares it using Android's share intent
     */
    private fun presentDocumentAtFileUri(context: Context, filePath: String, mimeType: String) {
        try {
            // If createImageViewer returns null, control falls through to the share chooser. A
            // non-null viewer starts the activity and returns.
            if (useTytoDocumentViewerForSupportedFormats) {
                val tytoDocumentViewer = TytoDocumentViewer.createImageViewer(
                    context = context,
                    url = filePath,
                    previewOnly = false
                )

                tytoDocumentViewer?.let { viewer ->
                    TytoDocumentViewerActivity.start(context, viewer, enableShare = true)
                    return
                }
            }

            // getUriForFile throws IllegalArgumentException when the file lies outside the
            // provider's configured paths. The catch below logs it.
            val fileUri = FileProvider.getUriForFile(
                context,
                "com.torbevik.fileProvider",
                File(
                    filePath
                )
            )

            val intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_STREAM, fileUri)
                // Putting the URI in ClipData lets the read-permission flag apply to it for the
                // receiving app.
                clipData = ClipData.newRawUri("", fileUri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                type = mimeType
            }
            // The chooser also carries the read grant, so the permission reaches the app the user
            // picks.
            val chooser = Intent.createChooser(intent, getTytoString(R.string.KEY_SHARE)).apply {
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            context.startActivity(chooser)

        } catch (e: Exception) {
            // Any failure to present the file is only logged.
            TytoLogger.e(TytoModule.TytoModuleGeneral, "FileDownloadHandler presentDocumentAtFileUri Error presenting file: ${e.localizedMessage}")
        }
    }
}
