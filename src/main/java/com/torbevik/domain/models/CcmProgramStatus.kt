/*
 * Lists program statuses, each paired with the exact string compared against response status
 * fields.
 */
package com.torbevik.domain.models

enum class CcmProgramStatus(val status: String) {
    OPT_IN("OPT_IN"),
    OPT_OUT("OPT_OUT"),
    RESENT("RESENT"),
    CANDIDATE("CANDIDATE")
}
