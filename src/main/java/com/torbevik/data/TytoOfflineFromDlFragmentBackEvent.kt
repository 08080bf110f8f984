package com.torbevik.data

/**
 * Event signaling a back action initiated from the Tyto Offline Fragment in DL flows
 */
class TytoOfflineFromDlFragmentBackEvent
