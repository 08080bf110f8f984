/*
 * Maps each field type to the dataType string that the screen code compares against.
 */
package com.torbevik.ui.registration

enum class CustomFieldType(val value: String) {
    STRING("STRING"),
    CHECKBOX("CHECKBOX"),
    DROPDOWN("DROPDOWN"),
    EMAIL("EMAIL"),
    PHONE("PHONE")
}
