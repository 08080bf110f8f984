/*
 * Shows a full-screen overlay dialog: an image fades in while rising into place, and a card fades
 * in while sliding in from the side. Each of its two buttons passes an EmmaOverlayDialogAction to
 * the constructor callback and then dismisses the dialog. onStart stretches the window to the
 * whole screen with a transparent background, so only the layout's own views are drawn over a dim.
 */
package com.torbevik.ui.onboarding.experience

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.fragment.app.DialogFragment
import com.torbevik.databinding.DialogEmmaOverlayBinding

class EmmaOverlayDialog(
    private val onActionSelected: (EmmaOverlayDialogAction) -> Unit = {}
) : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DialogEmmaOverlayBinding.inflate(inflater, container, false)
        val view = binding.root
        val ivEmma = binding.ivEmma
        val cardDialog = binding.cardDialog
        val btnContinue = binding.primaryButton
        val btnNoThanks = binding.secondaryButton

        // Initial Animations
        ivEmma.alpha = 0f
        // The image starts 50 px below its place and fully transparent, and reaches its place over
        // 300 ms.
        ivEmma.translationY = 50f
        ivEmma.animate()
            .alpha(1f)
            .translationY(0f)
            .setDuration(300)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .start()

        // The card starts 100 px to the right and fully transparent, and settles over 500 ms, so
        // it finishes after the image.
        cardDialog.apply {
            alpha = 0f
            translationX = 100f
            animate()
                .alpha(1f)
                .translationX(0f)
                .setDuration(500)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .start()
        }

        // Each button reports its action before closing the dialog. A dialog that the fragment
        // manager re-creates (after a rotation) has no receiver, so its buttons only close it.
        btnContinue.setOnClickListener {
            onActionSelected(EmmaOverlayDialogAction.CONTINUE)
            dismiss()
        }

        btnNoThanks.setOnClickListener {
            onActionSelected(EmmaOverlayDialogAction.SKIP)
            dismiss()
        }

        return view
    }

    override fun onStart() {
        super.onStart()
        // Window sizing is applied in onStart, when the dialog window exists; the safe calls skip
        // it if there is no dialog.
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // The area behind the window is darkened by 65%.
            setDimAmount(0.65f)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}

/**
 * CONTINUE is sent by the primary button and SKIP by the secondary one.
 */
enum class EmmaOverlayDialogAction {
    CONTINUE,
    SKIP
}
