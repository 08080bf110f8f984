/*
 * Builds a modal chooser of attachment sources, with one row for each option in the given set. The
 * rows come from one shared row layout and are filled into the template frame's content area.
 * Tapping the camera row calls onUseCameraClick. The gallery, video and PDF rows all call
 * onUploadFromGalleryClick and differ only by the UploadType they pass. Every row tap informs the
 * listener first and then dismisses the dialog. An empty option set leaves only the Cancel button.
 */
package com.torbevik.ui.external_exam

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.torbevik.R
import com.torbevik.databinding.DialogCustomTemplateBinding
import com.torbevik.databinding.FragmentAddImageDialogBinding
import com.torbevik.databinding.ViewAddAttachmentTypeBinding
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.external_exam.interfaces.UploadType
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.setVisibleAndGone
import java.util.EnumSet

/**
 * The options set only decides which rows appear. Row order is fixed by the checks in init, not by
 * the set.
 */
class AddAnImageDialog(
    context: Context,
    options: EnumSet<AttachOption>,
    private val listener: AddAnImageDialogResultListener
) : AlertDialog(context, R.style.TytoAlertDialogStyle) {
    /**
     * dialogBinding is the shared frame that holds the content container and the three buttons.
     * binding is the chooser body that is placed inside that frame.
     */
    private val dialogBinding = DialogCustomTemplateBinding.inflate(LayoutInflater.from(context))
    private val binding = FragmentAddImageDialogBinding.inflate(LayoutInflater.from(context))
    private val brandingHelper = BrandingHelper.getInstance()

    init {
        // Branding is applied to the body once, before any rows exist. Rows added afterwards are
        // not passed to applyBranding here.
        brandingHelper.applyBranding(binding.root)
        dialogBinding.tytoContent.addView(binding.root)
        val inflater = LayoutInflater.from(context)
        // These checks run in a fixed order: camera, gallery, video, then PDF. For example,
        // {UPLOAD_PDF, TAKE_PICTURE} shows the camera row above the PDF row.
        if (AttachOption.TAKE_PICTURE in options) {
            addUseCamera(inflater, binding.llItems)
        }
        if (AttachOption.PHOTO_GALLERY in options) {
            useGallery(inflater, binding.llItems)
        }
        if (AttachOption.UPLOAD_VIDEO in options) {
            uploadVideo(inflater, binding.llItems)
        }

        if (AttachOption.UPLOAD_PDF in options) {
            uploadPdf(inflater, binding.llItems)
        }
        // The template root, not the body, becomes the dialog content. Back press and tapping
        // outside can also dismiss the dialog.
        setView(dialogBinding.root)
        setCancelable(true)
        setupButtons()
    }

    /**
     * Only the positive slot stays visible. It is labelled Cancel in the branding colour and does
     * nothing but dismiss, so no callback fires. The neutral and negative slots are hidden.
     */
    private fun setupButtons() {
        dialogBinding.positiveButton.run {
            setVisibleAndGone(true)
            setText(getTytoString(R.string.KEY_CANCEL))
            setTextColor(brandingHelper.getBrandingOrPrimaryColor())
            setAction {
                dismiss()
            }
        }

        dialogBinding.neutralButton.run {
            setVisibleAndGone(false)

        }

        dialogBinding.negativeButton.run {
            setVisibleAndGone(false)
        }
    }

    private fun addUseCamera(inflater: LayoutInflater, linearLayout: LinearLayout) {
        // The parent is passed only to resolve layout params. attachToParent is false, so the row
        // appears only after the addView call at the end.
        val binding = ViewAddAttachmentTypeBinding.inflate(inflater, linearLayout, false)
        binding.ivIcon.setImageResource(R.drawable.ic_photo_camera_white_48dp)
        binding.tvDescription.text = getTytoString(R.string.KEY_TAKE_PICTURE)
        binding.root.setOnClickListener {
            listener.onUseCameraClick()
            dismiss()
        }
        linearLayout.addView(binding.root)
    }

    private fun useGallery(inflater: LayoutInflater, linearLayout: LinearLayout) {
        val binding = ViewAddAttachmentTypeBinding.inflate(inflater, linearLayout, false)
        binding.ivIcon.setImageResource(R.drawable.ic_gallery)
        binding.tvDescription.text = getTytoString(R.string.KEY_PHOTO_GALLERY)
        binding.root.setOnClickListener {
            // This is the same callback that video and PDF use, so a listener must branch on
            // UploadType to tell them apart.
            listener.onUploadFromGalleryClick(UploadType.IMAGE)
            dismiss()
        }
        linearLayout.addView(binding.root)
    }

    private fun uploadPdf(inflater: LayoutInflater, linearLayout: LinearLayout) {
        val binding = ViewAddAttachmentTypeBinding.inflate(inflater, linearLayout, false)
        binding.ivIcon.setImageResource(R.drawable.ic_upload)
        binding.tvDescription.text = getTytoString(R.string.KEY_UPLOAD_PDF)
        binding.root.setOnClickListener {
            listener.onUploadFromGalleryClick(UploadType.PDF)
            dismiss()
        }
        linearLayout.addView(binding.root)
    }

    private fun uploadVideo(inflater: LayoutInflater, linearLayout: LinearLayout) {
        val binding = ViewAddAttachmentTypeBinding.inflate(inflater, linearLayout, false)
        binding.ivIcon.setImageResource(R.drawable.ic_videocam_white_24dp)
        binding.tvDescription.text = getTytoString(R.string.KEY_UPLOAD_VIDEO)
        binding.root.setOnClickListener {
            listener.onUploadFromGalleryClick(UploadType.VIDEO)
            dismiss()
        }
        linearLayout.addView(binding.root)
    }

    /**
     * Callbacks that receive the user's choice. The dialog calls at most one of them per tap, just
     * before it dismisses.
     */
    interface AddAnImageDialogResultListener {
        fun onUseCameraClick()
        fun onUploadFromGalleryClick(uploadType: UploadType)

        /**
         * A no-op listener for callers that need no result.
         */
        class Empty : AddAnImageDialogResultListener {
            override fun onUseCameraClick() = Unit
            override fun onUploadFromGalleryClick(uploadType: UploadType) = Unit
        }
    }
}
