/*
 * Declares the two concentration units, MG and MMOL, as plain constants.
 */
package com.torbevik.domain.models

enum class ConcentrationUnit {
    MG,
    MMOL,
    ;
}
