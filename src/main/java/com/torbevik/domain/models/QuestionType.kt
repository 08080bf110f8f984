/*
 * Lists the kinds of question items, including title and separator entries that ask nothing.
 */
package com.torbevik.domain.models

enum class QuestionType {
    YES_NO_QUESTION,
    SINGLE_CHOICE_QUESTION,
    MULTY_CHOICE_QUESTION,
    TEXT_INPUT_QUESTION,
    RATING_QUESTION,
    TITLE,
    SEPARATOR,
    CHECK_BOX_QUESTION,
    SINGLE_CHOICE_IMAGE,
}
