/*
 * Selects which camera, front or back, the controller uses.
 */
package com.torbevik.ui.widget.camera

enum class CameraType {
    FRONT,
    BACK
}
