/*
 * Sets the contract for action names: a string value that can be sent as either Serializable or
 * Parcelable.
 */
package com.torbevik.domain.generated

import android.os.Parcelable
import java.io.Serializable

interface IAnalyticsActionNames : Serializable, Parcelable {
    val value: String
}
