/*
 * Lists the four sides; declaration order gives LEFT through BOTTOM the ordinals 0 to 3.
 */
package com.torbevik.ui.base

enum class OverlapDecorationSide {
    LEFT, TOP, RIGHT, BOTTOM
}
