/*
 * Each check is true when any response's status string equals the enum's string; an empty list
 * gives false.
 */
package com.torbevik.domain.models

fun List<CcmProgramResponse>.isOptIn(): Boolean = any { it.status == CcmProgramStatus.OPT_IN.status }

fun List<CcmProgramResponse>.isCandidate(): Boolean = any { it.status == CcmProgramStatus.CANDIDATE.status }
