/*
 * Three exam states: NONE, EXTERNAL and TD.
 */
package com.torbevik.domain.models

enum class CSActiveExamType {
    NONE,
    EXTERNAL,
    TD
}
