/*
 * Groups the string keys for front and back body-map views of a man, woman and child.
 */
package com.torbevik.domain.models

object CheckupMapResource {
    const val BODY_MAN_FRONT = "body_man_front"
    const val BODY_MAN_BACK = "body_man_back"

    const val BODY_WOMAN_FRONT = "body_woman_front"
    const val BODY_WOMAN_BACK = "body_woman_back"

    const val BODY_CHILD_FRONT = "body_child_front"
    const val BODY_CHILD_BACK = "body_child_back"
}
