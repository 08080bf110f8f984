/*
 * Contract for data models that report whether they hold any content.
 */
package com.torbevik.ui.main.feeds.cell

interface ContainerDataModel {
    fun isNotEmpty(): Boolean
}
