/*
 * Holds one patient status LiveData, starting at null, which MeetingPresenter observes through its
 * view.
 */
package com.torbevik.web_rtc.chimeNativeSdk

import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Holds patient status data
 */
@Singleton
class PatientStatusHolder @Inject constructor(){
    val statusLiveData = MutableLiveData<String?>(null)
}
