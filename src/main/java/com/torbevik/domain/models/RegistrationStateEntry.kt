/*
 * One state entry, as nested in a registration country's states list.
 */
package com.torbevik.domain.models

data class RegistrationStateEntry (
    var id: Int,
    var code: String,
    var name: String,
    var url: String
)
