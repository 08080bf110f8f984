/*
 * Shows a local PDF file one page at a time inside a layout that holds an image view,
 * previous/next buttons and a page label. setViewer releases any open document, then opens the
 * file read-only through a file descriptor and a PdfRenderer and asks for page 0. showPage renders
 * a page into a bitmap sized to the image view's width, and updateControls sets button visibility
 * and the page label from the open page. The descriptor, renderer and current page are shared
 * fields, released in the order page, renderer, descriptor by disposeCurrentPdf, which setViewer
 * and destroy both call.
 */
package com.torbevik.ui.widget.tyto_document_viewer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.torbevik.R
import com.torbevik.databinding.ViewTytoPdfViewerBinding
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.invisible
import com.torbevik.ui.helper.setVisible
import com.torbevik.ui.helper.visible
import java.io.File

/**
 * Each constructor calls init, so the binding exists before setViewer or disposeCurrentPdf touch
 * it.
 */
class TytoPdfViewerView : ConstraintLayout, TytoDocumentViewerViewProtocol {

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context)
    }

    private lateinit var binding: ViewTytoPdfViewerBinding

    /**
     * These three stay null while no document or page is open, and updateControls treats a null
     * page or renderer as that state.
     */
    private var currentFileDescriptor: ParcelFileDescriptor? = null
    private var currentPdfRenderer: PdfRenderer? = null
    private var currentPage: PdfRenderer.Page? = null

    override val viewerType: TytoDocumentViewerType
        get() = TytoDocumentViewerType.PDF

    override fun view(): View = this

    override fun setViewer(viewer: TytoDocumentViewer) {
        // Any viewer that is not a PDF viewer, or a PDF viewer with a null url, only clears the
        // view and leaves it empty.
        val pdfViewer = viewer as? TytoDocumentViewer.TytoDocumentPdfViewer
        disposeCurrentPdf()
        val filePath = pdfViewer?.url
        if (pdfViewer != null && filePath != null) {
            // This runs after disposeCurrentPdf has hidden the controls, so a non-preview document
            // shows them again.
            setupIsPreview(pdfViewer.previewOnly)
            try {
                binding.ivImage.visible()
                val file = File(filePath)
                // Open a specific pdf file for rendering.
                val descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
                currentFileDescriptor = descriptor
                currentPdfRenderer = PdfRenderer(descriptor)
                showPage(0)
            } catch (e: Exception) {
                TytoLogger.e(TytoModule.TytoModuleGeneral, "TytoPdfViewerView setViewer error opening pdf", e)
                // A file that cannot be opened leaves the view in the same cleared state as before
                // the attempt.
                disposeCurrentPdf()
            }
        }
    }

    override fun destroy() {
        disposeCurrentPdf()
    }

    private fun init(context: Context) {
        binding = ViewTytoPdfViewerBinding.inflate(LayoutInflater.from(context), this, true)

        // Buttons move relative to the open page's index, and showPage ignores indices outside the
        // document.
        binding.ivNext.setOnClickListener {
            currentPage?.also {
                showPage(it.index + 1)
            }
        }

        binding.ivPrev.setOnClickListener {
            currentPage?.also {
                showPage(it.index - 1)
            }
        }
    }

    /**
     * The image is hidden before the renderer and descriptor are closed, so no bitmap from the old
     * document stays on screen.
     */
    private fun disposeCurrentPdf() {
        binding.ivImage.setImageURI(null)
        binding.ivImage.gone()
        closeCurrentPage()
        binding.llControls.gone()

        // The renderer is closed before its descriptor, and each close is caught on its own, so a
        // failure in one still lets the other close and the field still resets.
        try {
            currentPdfRenderer?.close()
        } catch (e: Exception) {
            TytoLogger.e(TytoModule.TytoModuleGeneral, "TytoPdfViewerView disposeCurrentPdf error closing currentPdfRenderer", e)
        }
        this.currentPdfRenderer = null

        try {
            currentFileDescriptor?.close()
        } catch (e: Exception) {
            TytoLogger.e(TytoModule.TytoModuleGeneral, "TytoPdfViewerView disposeCurrentPdf error closing fileDescriptor", e)
        }
        this.currentFileDescriptor = null
    }

    private fun closeCurrentPage() {
        try {
            currentPage?.close()
        } catch (e: Exception) {
            TytoLogger.e(TytoModule.TytoModuleGeneral, "TytoPdfViewerView closeCurrentPage error closing currentPage", e)
        }
        this.currentPage = null
    }

    private fun showPage(index: Int) {
        // Posting delays rendering until the view has been laid out, so the image view's width is
        // known.
        post {
            // Use `openPage` to open a specific page in PDF.
            currentPdfRenderer?.run {
                // The bitmap width matches the image view's width; the height is calculated in proportion
                // to the original page's aspect ratio.
                if (index >= 0 && index < pageCount) {
                    try {
                        // PdfRenderer allows only one open page at a time, so the previous page
                        // must be closed before openPage.
                        closeCurrentPage()
                        openPage(index).also {
                            currentPage = it
                            val pageWidth = it.width
                            val pageHeight = it.height
                            val imageWidth = binding.ivImage.width
                            // For a view 1080 wide and a page 612 by 792, the height is 1080 / 612
                            // * 792 = 1397.6, truncated to 1397. A zero width makes createBitmap
                            // throw, which the catch below handles.
                            val bitmap = Bitmap.createBitmap(imageWidth, (imageWidth.toFloat() / pageWidth * pageHeight).toInt(), Bitmap.Config.ARGB_8888)

                            Canvas(bitmap).apply {
                                drawColor(Color.WHITE)
                                drawBitmap(bitmap, 0f, 0f, null)
                            }

                            // Pass null as the clip rect to render the entire page
                            it.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)

                            // Display the page
                            binding.ivImage.setImageBitmap(bitmap)
                        }
                        updateControls()

                    } catch (e: Exception) {
                        TytoLogger.e(TytoModule.TytoModuleGeneral, "TytoPdfViewerView showPage error opening page index:$index", e)
                        // After a failure no page is open, so updateControls hides both buttons
                        // and the label.
                        closeCurrentPage()
                        updateControls()
                    }
                } else {
                    updateControls()
                }
            }
        }
    }

    private fun updateControls() {
        val pageIndex = currentPage?.index
        val pageCount = currentPdfRenderer?.pageCount
        if (pageIndex != null && pageCount != null) {
            // With page index 0 of 3, next shows (1 < 3), previous hides (-1 is not above -1), and
            // the label gets 1 and 3.
            binding.ivNext.setVisible(pageIndex.plus(1) < pageCount)
            binding.ivPrev.setVisible(pageIndex.minus(1) > -1)
            binding.tvPageNumber.visible()
            binding.tvPageNumber.text = getTytoString(R.string.CCM_ACTION_PLAN_PDF_VIEWER_PAGE_NUMBER_PLACEHOLDER, pageIndex.plus(1), pageCount)
        } else {
            binding.ivNext.invisible()
            binding.ivPrev.invisible()
            binding.tvPageNumber.invisible()
        }
    }

    private fun setupIsPreview(isPreview: Boolean) {
        // Preview mode turns off zoom and hides the page controls. Full mode turns zoom on and
        // shows them.
        binding.ivImage.setZoomable(!isPreview)
        if (isPreview) {
            binding.llControls.gone()
        } else {
            binding.llControls.visible()
        }
    }

}
