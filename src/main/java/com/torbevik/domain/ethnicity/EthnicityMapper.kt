/*
 * Converts ethnicity types to a comma-separated localized string, and ethnicity names back to
 * types by exact name match.
 */
package com.torbevik.domain.ethnicity

import com.torbevik.domain.models.EthnicityType
import com.torbevik.ui.helper.getTytoString

interface EthnicityMapper {

    fun ethnicityTypesToLocalizedString(ethnicityTypes: List<EthnicityType>): String

    fun ethnicityNamesToEthnicityTypes(ethnicityNames: List<String>): List<EthnicityType>

    class Default : EthnicityMapper {

        // An empty list gives an empty string.
        override fun ethnicityTypesToLocalizedString(ethnicityTypes: List<EthnicityType>): String =
            ethnicityTypes.joinToString(separator = ", ") { getTytoString(it.localizedTextId) }

        // The result follows the order of allEthnicityTypes, not the input. Unknown names add
        // nothing, and duplicates add nothing extra.
        override fun ethnicityNamesToEthnicityTypes(ethnicityNames: List<String>): List<EthnicityType> =
            EthnicityType.allEthnicityTypes.filter { ethnicityNames.contains(it.name) }
    }
}
