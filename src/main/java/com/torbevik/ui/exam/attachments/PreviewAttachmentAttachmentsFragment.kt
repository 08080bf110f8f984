/*
 * Attachment preview screen that reuses the base preview fragment and supplies only its presenter
 * component, built with two nested plus() calls.
 */
package com.torbevik.ui.exam.attachments

import com.torbevik.TorbeVikApplication
import com.torbevik.di.FragmentComponent
import nucleus.factory.RequiresPresenter

@RequiresPresenter(PreviewAttachmentAttachmentsPresenter::class)
class PreviewAttachmentAttachmentsFragment: PreviewAttachmentFragmentBase<PreviewAttachmentAttachmentsPresenter, FragmentComponent>() {

    override fun presenterComponent(): FragmentComponent = TorbeVikApplication.appComponent.plus().plus()
}
