/*
 * Ties the base preview presenter to AttachmentsStep and adds no behaviour of its own.
 */
package com.torbevik.ui.exam.attachments

import com.torbevik.domain.offline.AttachmentsStep

class PreviewAttachmentAttachmentsPresenter: PreviewAttachmentPresenterBase<PreviewAttachmentPresenterBase.View, AttachmentsStep>() {

}
