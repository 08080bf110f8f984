/*
 * Holds nullable record start, stop and error callbacks; the stop callback receives the recorded
 * file's path.
 */
package com.torbevik.ui.widget.camera

class CameraListener {
    interface OnRecordStart {
        fun onStart()
    }

    interface OnRecordStop {
        fun onStop(filePath: String)
    }

    interface OnRecordError {
        fun onError()
    }

    var onRecordStart: OnRecordStart? = null
    var onRecordStop: OnRecordStop? = null
    var onRecordError: OnRecordError? = null

}
