/*
 * Hosts the reflection preview and binds PreviewAttachmentReflectionPresenter through
 * RequiresPresenter. The presenter's injection component comes from presenterComponent.
 */
package com.torbevik.ui.exam.attachments

import com.torbevik.TorbeVikApplication
import com.torbevik.di.FragmentComponent
import nucleus.factory.RequiresPresenter

@RequiresPresenter(PreviewAttachmentReflectionPresenter::class)
class PreviewAttachmentReflectionFragment : PreviewAttachmentFragmentBase<PreviewAttachmentReflectionPresenter, FragmentComponent>() {

    override fun presenterComponent(): FragmentComponent =
        TorbeVikApplication.appComponent.plus().plus()
}
