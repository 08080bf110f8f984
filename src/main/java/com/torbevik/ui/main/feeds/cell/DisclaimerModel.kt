/*
 * Feed cell model with no fields of its own.
 */
package com.torbevik.ui.main.feeds.cell

class DisclaimerModel(): BaseFeedsCellModel()
