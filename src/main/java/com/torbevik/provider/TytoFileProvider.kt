/*
 * Subclasses the AndroidX FileProvider without overriding anything, so it behaves exactly like
 * FileProvider.
 */
package com.torbevik.provider

import androidx.core.content.FileProvider

class TytoFileProvider : FileProvider()
