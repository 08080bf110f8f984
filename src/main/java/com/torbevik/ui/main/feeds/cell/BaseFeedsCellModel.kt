/*
 * Common Serializable base type for feed cell models.
 */
package com.torbevik.ui.main.feeds.cell

import java.io.Serializable

open class BaseFeedsCellModel(): Serializable
