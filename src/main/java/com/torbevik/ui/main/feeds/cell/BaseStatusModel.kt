/*
 * Open base type for status models such as AddFirstCheckupModel.
 */
package com.torbevik.ui.main.feeds.cell

open class BaseStatusModel()
