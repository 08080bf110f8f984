/*
 * Status model that carries only a checkup type string.
 */
package com.torbevik.ui.main.feeds.cell

data class AddFirstCheckupModel(val checkupType : String) : BaseStatusModel()
