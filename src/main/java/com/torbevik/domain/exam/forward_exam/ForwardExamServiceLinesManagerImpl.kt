package com.torbevik.domain.exam.forward_exam

private const val GENERAL_SERVICE_LINE_RESOURCE_PREFIX = "KEY_TYTO_SERVICE_"
/**
 * Only the share prefix is visible outside this file; the general one stays private.
 */
const val SHARE_SERVICE_LINE_RESOURCE_PREFIX = "TYTO_SHARE_SERVICE_"
