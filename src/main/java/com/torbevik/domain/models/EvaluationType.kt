/*
 * Evaluation modes, each carrying its lowercase string value, "all" or "any".
 */
package com.torbevik.domain.models

enum class EvaluationType(val value: String) {
    ALL("all"),
    ANY("any");
}
