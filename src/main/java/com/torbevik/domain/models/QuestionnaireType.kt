/*
 * Names the questionnaire kinds, with NONE as an explicit no-kind value.
 */
package com.torbevik.domain.models

enum class QuestionnaireType {
    Internal,
    External,
    Chat,
    NONE
}
