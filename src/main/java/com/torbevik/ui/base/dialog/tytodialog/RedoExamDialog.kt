/*
 * Shows the redo-exam layout inside the shared custom template and, once the dialog is created,
 * recolours its Lottie animation with the brand or primary color and starts it. Layout assembly
 * happens in init, and the animation work waits for onCreate so the view is reachable.
 */
package com.torbevik.ui.base.dialog.tytodialog

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import com.torbevik.R
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.RingtoneHelper
import com.torbevik.utils.brandRemoveFinger

class RedoExamDialog(context: Context,
                     item: TytoDialogItem,
                     dispatcher: IActionDispatcher,
                     ringtoneHelper: RingtoneHelper)

    : TytoBaseCustomDialog(context, item, dispatcher, ringtoneHelper) {

    init {
        val dialogView = layoutInflater.inflate(R.layout.dialog_custom_template, null)
        val content = dialogView.findViewById<ViewGroup>(R.id.tytoContent)
        // Attaching into tytoContent keeps the template's frame around the redo-exam content; the
        // template root, not the inner layout, goes to setView.
        layoutInflater.inflate(R.layout.dialog_redo_exam, content, true)
        setView(dialogView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        val color = BrandingHelper.getInstance().getBrandingOrPrimaryColor()

        // A layout without lottieAnimationView makes this a no-op instead of a crash; recolouring
        // is done before playAnimation so playback starts with the branded colors.
        findViewById<LottieAnimationView>(R.id.lottieAnimationView)
                ?.let { lottieAnimationView ->
                    lottieAnimationView.brandRemoveFinger(
                        color
                    )
                    lottieAnimationView.playAnimation()
                }
    }
}
