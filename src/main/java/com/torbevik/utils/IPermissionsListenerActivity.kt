package com.torbevik.utils

/**
 * An activity that forwards its permission results to the listener set here.
 */
interface IPermissionsListenerActivity {
    var permitionListener: IPermissionsListener?
}
