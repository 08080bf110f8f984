/*
 * Declares the service-level graph, opened through AppComponent.servicePlus(), whose @ServiceScope
 * bindings last for the life of each instance. It fills three background services and can add
 * WebRtcModule through extend to open the conference graph.
 */
package com.torbevik.di

import com.torbevik.di.module.WebRtcModule
import com.torbevik.di.scope.ServiceScope
import com.torbevik.firebase.MessagingService
import com.torbevik.ui.online_exam.PlayRingtoneService
import com.torbevik.utils.OnClearFromRecentService

import dagger.Subcomponent

@ServiceScope
@Subcomponent
interface ServiceComponent {
    fun inject(service: MessagingService)
    fun inject(service: PlayRingtoneService)
    fun inject(service: OnClearFromRecentService)
    fun extend(module: WebRtcModule): ConferenceComponent
}
