/*
 * Shows a dialog whose body is the no-results layout placed inside the shared custom template,
 * then recolours and plays its Lottie animation in the brand or primary color. The view tree is
 * built once in init, and the animation is started in onCreate, after the view is in place.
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

class NoResultsDialog(
        context: Context,
        item: TytoDialogItem,
        dispatcher: IActionDispatcher,
        ringtoneHelper: RingtoneHelper
) : TytoBaseCustomDialog(context, item, dispatcher, ringtoneHelper) {

    init {
        // The template has no parent here; the no-results layout is attached into its tytoContent
        // container, and the template root becomes the dialog view.
        val dialogView = layoutInflater.inflate(R.layout.dialog_custom_template, null)
        val content = dialogView.findViewById<ViewGroup>(R.id.tytoContent)
        layoutInflater.inflate(R.layout.dialog_no_results, content, true)
        setView(dialogView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        val color = BrandingHelper.getInstance().getBrandingOrPrimaryColor()

        // This lookup comes after super.onCreate so the view passed to setView can be found; if
        // the layout has no lottieAnimationView, the safe call skips both recolouring and
        // playback.
        findViewById<LottieAnimationView>(R.id.lottieAnimationView)
                ?.let { lottieAnimationView ->
                    lottieAnimationView.brandRemoveFinger(color)
                    lottieAnimationView.playAnimation()
                }
    }
}
