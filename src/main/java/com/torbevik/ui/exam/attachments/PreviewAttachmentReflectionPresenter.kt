/*
 * Specializes the shared preview presenter for OfflineExamReflectionStep, using the base View.
 */
package com.torbevik.ui.exam.attachments

import com.torbevik.domain.offline.OfflineExamReflectionStep

class PreviewAttachmentReflectionPresenter : PreviewAttachmentPresenterBase<PreviewAttachmentPresenterBase.View, OfflineExamReflectionStep>()
