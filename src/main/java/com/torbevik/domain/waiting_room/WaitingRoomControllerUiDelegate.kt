package com.torbevik.domain.waiting_room

import android.content.Context
import androidx.fragment.app.FragmentManager

/**
 * Gives the controller a Context and FragmentManager for showing UI.
 */
interface WaitingRoomControllerUiDelegate {
    val context: Context
    val fragmentManager: FragmentManager
}
