/*
 * Opens a full-screen dialog that holds a SoundLibraryView in preset-picker mode and reports the
 * chosen sound id through onPicked. Picking a sound calls onPicked and then closes the dialog. The
 * back button closes it without calling onPicked.
 */
package com.torbevik.feature.night_light.uielements.preset

import android.app.Dialog
import android.content.Context
import android.view.WindowManager
import com.torbevik.feature.night_light.model.NightLightState
import com.torbevik.feature.night_light.uielements.SoundLibraryView

/**
 * Full-screen [SoundLibraryView] in a [Dialog] for choosing a preset sound.
 */
object NightLightSoundPickerDialog {

    fun show(
        context: Context,
        catalogState: NightLightState,
        initialSoundId: Int,
        onPicked: (Int) -> Unit,
    ) {
        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val view = SoundLibraryView(context)
        // The caller's state object is changed in place so the library opens on initialSoundId,
        // and the change remains after the dialog closes.
        catalogState.currentSoundId = initialSoundId
        view.prepareForPresetPicker(catalogState) { soundId ->
            onPicked(soundId)
            dialog.dismiss()
        }
        view.setOnBackButtononClick {
            dialog.dismiss()
        }
        dialog.setContentView(view)
        // Sets the window to fill the screen in both directions after the content is set.
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog.show()
    }
}
