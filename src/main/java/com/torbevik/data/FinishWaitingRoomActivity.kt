package com.torbevik.data

/**
 * Event signaling that the Waiting Room Activity should finish.
 */
class FinishWaitingRoomActivity
