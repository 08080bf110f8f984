package com.torbevik.data

/**
 * Event signaling a user's interaction (clicking) with the primary button within the Tyto Animation Lottie component.
 */
class TytoAnimationLottiePrimaryButtonClicked
