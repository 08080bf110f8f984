/*
 * Plays a tutorial video chosen by name from the route, then leads on to the help screen. The name
 * is decoded, turned into a video URL by the facade, and wrapped in a video player URL that gets
 * dispatched.
 */
package com.torbevik.ui.router.command.support

import com.torbevik.ui.base.ActivityUrlBuilder
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.router.command.core.GoToCommand
import com.torbevik.ui.router.command.core.GoToCommandFacade
import java.net.URLEncoder

class GoToSpecificTutorialCommand(private val dispatcher: IActionDispatcher,
                                  private val goToCommandFacade: GoToCommandFacade) : GoToCommand(goToCommandFacade) {

    override fun onGoToAction(params: Map<String, String>) {
        super.onGoToAction(params)
        // A missing videoName is decoded as an empty string and still looked up through the
        // facade.
        val videoName = goToCommandFacade.decodeToString(params[VIDEO_NAME] ?: "")
        val videoUrl = goToCommandFacade.getVideoUrlByName(videoName)
        val videoPlayerUrl = ActivityUrlBuilder("tyto://video_player").apply {
            parameter("video_url", videoUrl)
            parameter("discard_url", "tyto://main_new_task")
            // The nested help URL is URL-encoded as UTF-8. Its own query and separators then stay
            // inside the single finish_url value of the player URL instead of splitting into
            // separate parameters.
            parameter(
                "finish_url",
                URLEncoder.encode(
                    ActivityUrlBuilder("tyto://help").apply {
                        parameter("finish_url", "tyto://main_new_task")
                    }.prepare(),
                    "UTF-8"
                )
            )
            // Passed as the boolean false, alongside the player's discard and finish destinations.
            parameter("close_on_finish", false)
        }
        dispatcher.dispatchUrl(videoPlayerUrl.prepare())
    }


    companion object {
        private const val VIDEO_NAME = "videoName"
    }
}
