/*
 * A row model with no data, bound by the FeedsCellEmpty view.
 */
package com.torbevik.ui.main.feeds.cell

class FeedsCellEmptyModel : BaseFeedsCellModel()
