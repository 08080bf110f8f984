/*
 * Builds the welcome screen data, which pairs each requested insight type with its introductory
 * questions. The entry method stores the pro-unguided flag in inherited state. It then sends a
 * single type to that type's own builder, which sets a type-specific subtitle. Any other count
 * produces one question group per type under the lung-sound subtitle. Every path gets its question
 * lists from the same private per-type helpers, so a change to one helper changes both the single
 * and the mixed screens. All text is looked up through getTytoString at the moment the data is
 * built.
 */
package com.torbevik.domain.insights

import com.torbevik.R
import com.torbevik.ui.helper.getTytoString

class InsightsWelcomeScreenDataManager :
	BaseInsightsScreenDataManager() {

	// region - InsightsScreenDataManager implementation -------------------------------------------------

	override fun getScreenDataForConfiguration(
		insightConfigurations: List<InsightTypeConfiguration>,
		isProUnguided: Boolean
	): InsightsScreenData {
		// Recorded in inherited state as in the results manager; the welcome text built below
		// depends only on the configuration list.
		this.isProUnguided = isProUnguided

		// Only a list of exactly one type takes a dedicated builder; an empty list falls through
		// to a screen with no question groups.
		if (insightConfigurations.size == 1) {
			return when (insightConfigurations.first()) {
				InsightTypeConfiguration.WHEEZES -> getScreenDataForWheeze()
				InsightTypeConfiguration.CRACKLES -> getScreenDataForCrackles()
				InsightTypeConfiguration.RHONCHI -> getScreenDataForRhonchi()
			}
		} else {
			// Group order follows the input list, and any duplicate types stay duplicated.
			val insightQuestionsList = createInsightQuestionsForConfigurations(insightConfigurations)
			return InsightsWelcomeScreenData(
				title = getTytoString(R.string.INSIGHTS_WELCOME_TITLE),
				subtitle = getTytoString(R.string.INSIGHTS_WELCOME_TO_TYTO_INSIGHTS_FOR_LUNG_SOUND),
				insightQuestions = insightQuestionsList
			)
		}
	}

	/**
	 * The title is shared by every path; only the subtitle and the question group differ per type.
	 */
	override fun getScreenDataForWheeze(): InsightsScreenData =
		InsightsWelcomeScreenData(
			title = getTytoString(R.string.INSIGHTS_WELCOME_TITLE),
			subtitle = getTytoString(R.string.INSIGHTS_WELCOME_SUBTITLE),
			insightQuestions = listOf(
				InsightQuestions(
					InsightTypeConfiguration.WHEEZES,
					createWheezeQuestions()
				)
			)
		)

	/**
	 * Uses a crackles-specific subtitle; the question group is tagged CRACKLES.
	 */
	override fun getScreenDataForCrackles(): InsightsScreenData =
		InsightsWelcomeScreenData(
			title = getTytoString(R.string.INSIGHTS_WELCOME_TITLE),
			subtitle = getTytoString(R.string.INSIGHTS_WELCOME_CRACKLES_SUBTITLE),
			insightQuestions = listOf(
				InsightQuestions(
					InsightTypeConfiguration.CRACKLES,
					createCracklesQuestions()
				)
			)
		)

	/**
	 * Same subtitle as the mixed-type path, and the group it holds has no questions.
	 */
	override fun getScreenDataForRhonchi(): InsightsScreenData =
		InsightsWelcomeScreenData(
			title = getTytoString(R.string.INSIGHTS_WELCOME_TITLE),
			subtitle = getTytoString(R.string.INSIGHTS_WELCOME_TO_TYTO_INSIGHTS_FOR_LUNG_SOUND),
			insightQuestions = listOf(
				InsightQuestions(
					InsightTypeConfiguration.RHONCHI,
					createRhonchiQuestions()
				)
			)
		)

	// endregion - InsightsScreenDataManager implementation ----------------------------------------------

	// region - Helper methods ---------------------------------------------------------------------------

	private fun createInsightQuestionsForConfigurations(
		configurations: List<InsightTypeConfiguration>
	): List<InsightQuestions> =
		configurations.map {
			// Each group keeps its type tag, so the consumer can tell which questions belong to
			// which sound.
			InsightQuestions(
				insightType = it,
				questions = createQuestionsForConfiguration(it)
			)
		}

	/**
	 * The when covers all three types with no else branch, so adding a type to the enum forces
	 * this mapping to be extended.
	 */
	private fun createQuestionsForConfiguration(
		config: InsightTypeConfiguration
	): List<InsightQuestionScreenData> =
		when (config) {
			InsightTypeConfiguration.WHEEZES -> {
				createWheezeQuestions()
			}
			InsightTypeConfiguration.CRACKLES -> {
				createCracklesQuestions()
			}
			InsightTypeConfiguration.RHONCHI -> {
				createRhonchiQuestions()
			}
		}

	/**
	 * Returns three fixed questions in order, each made of a title and body resource pair.
	 */
	private fun createWheezeQuestions(): List<InsightQuestionScreenData> =
		listOf(
			InsightQuestionScreenData(
				questionTitle = getTytoString(R.string.INSIGHTS_WELCOME_QUESTION_1_TITLE),
				questionBody = getTytoString(R.string.INSIGHTS_WELCOME_QUESTION_1_BODY)
			),
			InsightQuestionScreenData(
				questionTitle = getTytoString(R.string.INSIGHTS_WELCOME_QUESTION_2_TITLE),
				questionBody = getTytoString(R.string.INSIGHTS_WELCOME_QUESTION_2_BODY)
			),
			InsightQuestionScreenData(
				questionTitle = getTytoString(R.string.INSIGHTS_WELCOME_QUESTION_3_TITLE),
				questionBody = getTytoString(R.string.INSIGHTS_WELCOME_QUESTION_3_BODY)
			)
		)

	/**
	 * Reuses the wheeze set's first title and its whole third question; only the first body and
	 * the second question are crackles-specific.
	 */
	private fun createCracklesQuestions(): List<InsightQuestionScreenData> =
		listOf(
			InsightQuestionScreenData(
				questionTitle = getTytoString(R.string.INSIGHTS_WELCOME_QUESTION_1_TITLE),
				questionBody = getTytoString(R.string.INSIGHTS_WELCOME_CRACKLES_QUESTION_1_BODY)
			),
			InsightQuestionScreenData(
				questionTitle = getTytoString(R.string.INSIGHTS_WELCOME_CRACKLES_QUESTION_2_TITLE),
				questionBody = getTytoString(R.string.INSIGHTS_WELCOME_CRACKLES_QUESTION_2_BODY)
			),
			InsightQuestionScreenData(
				questionTitle = getTytoString(R.string.INSIGHTS_WELCOME_QUESTION_3_TITLE),
				questionBody = getTytoString(R.string.INSIGHTS_WELCOME_QUESTION_3_BODY)
			)
		)

	/**
	 * Returns an empty list, so any rhonchi group, single or mixed, carries no questions.
	 */
	private fun createRhonchiQuestions(): List<InsightQuestionScreenData> =
		listOf()

	// endregion - Helper methods ------------------------------------------------------------------------
}
