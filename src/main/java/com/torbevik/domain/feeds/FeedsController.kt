/*
 * Declares the contract for a feeds component: loading tab entries either asynchronously as RxJava
 * Singles or synchronously from a named file, and mapping cell entries and JSON cell objects to UI
 * cell models. It also covers checking condition strings and actions such as opening messages or
 * starting an exam or practice.
 */
package com.torbevik.domain.feeds

import com.google.gson.JsonObject
import com.torbevik.data.api.configuration.model.FeedsResponse
import com.torbevik.domain.models.CellEntry
import com.torbevik.domain.models.Patient
import com.torbevik.domain.models.TabEntry
import com.torbevik.ui.main.feeds.cell.BaseFeedsCellModel

import io.reactivex.Single

interface FeedsController {

    fun showMenuItem(menuItem: String): Boolean
    fun startLocalExam()
    fun openMessages()
    fun getFeedsAsync(): Single<List<TabEntry>>
    fun getOldFeedsAsync(): Single<List<TabEntry>>
    /**
     * Returns a list of models for one cell entry and patient, whereas the feeds variant below may
     * return null.
     */
    fun cellEntryToDashboardCellModel(cellEntry: CellEntry, patient: Patient): List<BaseFeedsCellModel>
    fun cellEntryToFeedsCellModel(cellEntry: CellEntry): BaseFeedsCellModel?
    fun buildCellsList(
        cell: CellEntry,
        cellData: FeedsResponse.FeedsTab.FeedsCell.FeedsCellData.FeedModel?,
        patient: Patient
    ): List<BaseFeedsCellModel>

    fun validateConditions(conditions: List<String>): Boolean
    fun startPractice()
    fun getFeeds(fileName: String): List<TabEntry>
    fun getOfflineFromDLConfig(filePath: String): Map<String, List<CellEntry>>
    fun parseCells(arrayCells: JsonObject?): List<BaseFeedsCellModel>
    fun clear()
}
