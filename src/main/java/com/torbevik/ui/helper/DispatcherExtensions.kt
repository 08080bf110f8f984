/*
 * Each extension forwards to a same-named function, passing the dispatcher itself as the first
 * argument.
 */
package com.torbevik.ui.helper

import com.torbevik.ui.router.IActionDispatcher

fun IActionDispatcher.showProgress() = showProgress(this)

fun IActionDispatcher.hideProgress() = hideProgress(this)

fun IActionDispatcher.hideDialog(route: String) = hideDialog(this, route)

fun IActionDispatcher.playTutorial(url: String) = playTutorial(this, url)
