/*
 * Drives a PrintDocumentAdapter through its print lifecycle by hand to render a document into a
 * file. print calls onStart and then onLayout with the stored attributes. The layout callback
 * opens the output file and asks onWrite for all pages into it. The write callback closes the
 * descriptor and calls onFinish. Every outcome after onStart, whether layout fails, is cancelled
 * or the file cannot be opened, or the write finishes, fails or is cancelled, ends with the
 * adapter's onFinish.
 */
package android.print

import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.util.Log
import java.io.File
import java.io.FileNotFoundException

/**
 * Prints a PrintDocumentAdapter (such as a WebView's) straight into a PDF file, without the
 * system print dialog. It lives in android.print so it can create the adapter's result callbacks.
 * onFinished runs only when the whole document was written; a failure or cancellation is logged.
 */
class PdfPrint(private val printAttributes: PrintAttributes) {

    fun print(
        printAdapter: PrintDocumentAdapter,
        outputFile: File,
        cancellationSignal: CancellationSignal,
        onFinished: () -> Unit
    ) {
        // Used by all three write outcomes. It closes the descriptor opened in onLayoutFinished
        // before ending the adapter's lifecycle.
        fun finish(descriptor: ParcelFileDescriptor) {
            descriptor.close()
            printAdapter.onFinish()
        }

        printAdapter.onStart()
        // A null old-attributes argument presents this as a first layout. The trailing null is the
        // extras bundle.
        printAdapter.onLayout(null, printAttributes, cancellationSignal, object : PrintDocumentAdapter.LayoutResultCallback() {
            override fun onLayoutFinished(info: PrintDocumentInfo?, changed: Boolean) {
                // MODE_TRUNCATE empties a reused path first, so a shorter PDF leaves no trailing
                // bytes of an earlier file.
                val descriptor = try {
                    ParcelFileDescriptor.open(
                        outputFile,
                        ParcelFileDescriptor.MODE_CREATE or ParcelFileDescriptor.MODE_TRUNCATE or ParcelFileDescriptor.MODE_READ_WRITE
                    )
                } catch (e: FileNotFoundException) {
                    Log.e(TAG, "cannot open output file", e)
                    // No descriptor exists yet, so only the lifecycle is closed here, and
                    // onFinished is not called.
                    printAdapter.onFinish()
                    return
                }
                // ALL_PAGES requests the whole document whatever page count the layout reported in
                // info.
                printAdapter.onWrite(arrayOf(PageRange.ALL_PAGES), descriptor, cancellationSignal,
                    object : PrintDocumentAdapter.WriteResultCallback() {
                        override fun onWriteFinished(pages: Array<out PageRange>?) {
                            finish(descriptor)
                            onFinished()
                        }

                        override fun onWriteFailed(error: CharSequence?) {
                            Log.e(TAG, "write failed: $error")
                            finish(descriptor)
                        }

                        override fun onWriteCancelled() {
                            Log.w(TAG, "write cancelled")
                            finish(descriptor)
                        }
                    })
            }

            override fun onLayoutFailed(error: CharSequence?) {
                Log.e(TAG, "layout failed: $error")
                printAdapter.onFinish()
            }

            override fun onLayoutCancelled() {
                Log.w(TAG, "layout cancelled")
                printAdapter.onFinish()
            }
        }, null)
    }

    private companion object {
        const val TAG = "PdfPrint"
    }
}
