package com.torbevik.utils;

/**
 * Receives the result of a runtime permission request.
 */
public interface IPermissionsListener {
    void onPermissionsRequestResult(int requestCode, String[] permissions, int[] grantResults);
}
