package com.torbevik.ui.device.recommended_checkups.adapter

/**
 * Shares the negative ID space with the synthetic row IDs -2 to -4.
 */
private const val HEADER_ID = -1
