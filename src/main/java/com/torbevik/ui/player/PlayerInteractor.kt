package com.torbevik.ui.player

/**
 * What the player screen's host does for its PlayerFragment: toolbar show/hide, saving the paused
 * position and handling playback errors.
 */
interface PlayerInteractor : PlayerFragment.PlayerListener
