/*
 * Holds the settings of one external exam in a data class.
 */
package com.torbevik.ui.external_exam.base

import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.flows.core.step.Step

/**
 * Only checkupType is fixed after construction; action and analyticsEventName may be null.
 */
data class ExternalExamConfigLight(var url: String, var action: ((Step) -> Unit)?, var title: String, var examIconResourceId: Int,
                          val checkupType: String, var analyticsEventName: IAnalyticsActionNames?, var supportsOcr: Boolean)
