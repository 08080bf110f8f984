/*
 * Declares screen-share control: a support check, starting from a FragmentActivity, stopping and
 * the current sharing state, plus Observables for permission grants and sharing changes, with
 * create taking an ActivityResultCaller and a matching destroy.
 */
package com.torbevik.web_rtc.screen_share

import androidx.activity.result.ActivityResultCaller
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable

interface TytoConferenceScreenShareController {
    fun isScreenShareSupported(): Boolean
    fun getScreenSharePermissionGrantedObservable(): Observable<Boolean>
    fun isScreenSharingObservable(): Observable<Boolean>
    fun startScreenShare(activity: FragmentActivity)
    fun stopScreenShare()
    fun isScreenSharing(): Boolean

    fun create(resultCaller: ActivityResultCaller)
    fun destroy()
}
