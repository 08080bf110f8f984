/*
 * Ethnicity options, each tied to a string resource for its localized label. A companion property
 * lists all of them.
 */
package com.torbevik.domain.models

import androidx.annotation.StringRes
import com.torbevik.R

enum class EthnicityType(@StringRes val localizedTextId : Int) {
    AMERICAN_OR_ALASKA_NATIVE(R.string.ETHNICITY_AMERICAN_OR_ALASKA_NATIVE),
    ASIAN(R.string.ETHNICITY_ASIAN),
    BLACK_OR_AFRICAN_AMERICAN(R.string.ETHNICITY_BLACK_OR_AFRICAN_AMERICAN),
    HISPANIC_LATINO(R.string.ETHNICITY_HISPANIC_LATINO),
    PACIFIC_ISLANDER(R.string.ETHNICITY_PACIFIC_ISLANDER),
    CAUCASIAN(R.string.ETHNICITY_CAUCASIAN);

    companion object {
        /**
         * Builds a new list on every access. It holds the same six constants, in declaration
         * order.
         */
        val allEthnicityTypes: List<EthnicityType>
            get() = listOf(
                AMERICAN_OR_ALASKA_NATIVE,
                ASIAN,
                BLACK_OR_AFRICAN_AMERICAN,
                HISPANIC_LATINO,
                PACIFIC_ISLANDER,
                CAUCASIAN
            )
    }
}
