package com.torbevik.utils

/**
 * Organization overrides come in two forms: a string that may also be saved, or a ready map that
 * may be null.
 */
interface ITytoStringsOverrideLoader {
    /**
     * Sets the organization text overrides, optionally saving them
     *
     */
    fun setOrganizationTextOverrides(textOverrides: String, saveOverrides: Boolean)

    /**
     * load the overrides to the pool directly
     *
     */
    fun setOrganizationTextOverrides(textOverrides: HashMap<String, String>?)

    /**
     * Resets the organization text overrides
     *
     */
    fun resetOrganizationTextOverrides()

    /**
     * Sets the general text overrides
     *
     */
    fun setGeneralTextOverrides(textOverrides: String?)
}
