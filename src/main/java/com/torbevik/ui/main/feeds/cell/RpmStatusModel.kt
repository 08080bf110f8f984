/*
 * Feed cell model whose only content is an RpmStatus value.
 */
package com.torbevik.ui.main.feeds.cell

data class RpmStatusModel(
    val status: RpmStatus,
): BaseFeedsCellModel()
