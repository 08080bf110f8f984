/*
 * Holds the content of a wizard screen that plays a video, carrying its texts, image, video
 * content, an autoplay flag and analytics keys, and filling the members declared by
 * WizardScreenData.
 */
package com.torbevik.ui.wizard.core.model

/**
 * Only the autoplay flag and the five analytics keys are non-null, so a caller must always supply
 * them.
 */
data class WizardVideoData(
    override val condition: List<String>?,
    override val logicDependencies: LogicDependencies?,
    override val code: String?,
    override val uiProperties: UIProperties?,
    override val renderActionUrls: List<String>?,
    val title: String?,
    val subtitle: String?,
    val playButtonTitle: String?,
    val watchedButtonTitle: String?,
    val image: Image?,
    val videoContent: VideoContent?,
    val autoPlay: Boolean,
    val analyticsAutoPlayKey: String,
    val analyticsPlayKey:String,
    val analyticsNextKey:String,
    val analyticsThumbnailKey:String,
    val analyticsVideoImpression:String,
) : WizardScreenData()
