/*
 * A marker model for the loading cell that has no fields.
 */
package com.torbevik.ui.onboarding.experience.cells

class LoadingMessageModel
