/*
 * Sets the contract for extra-parameter keys: a string value that can be sent as either
 * Serializable or Parcelable.
 */
package com.torbevik.domain.generated

import android.os.Parcelable
import java.io.Serializable

interface IAnalyticsExtraParamNames : Serializable, Parcelable {
    val value: String
}
