/*
 * Three gender values, which GenderKt maps to server codes, display strings and analytics strings.
 */
package com.torbevik.domain.models

enum class Gender {
    MALE,
    FEMALE,
    OTHER,
}
