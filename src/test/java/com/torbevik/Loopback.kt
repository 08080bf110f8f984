package com.torbevik

import android.os.Looper
import io.reactivex.Single
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import java.time.Duration

/** The backend replacement on a free loopback port for a test class, with the app pointed at it (`tyto.backend`). */
class LoopbackBackend : ExternalResource() {
    private lateinit var server: BackendServer

    override fun before() {
        server = BackendServer.start(0)
        System.setProperty("tyto.backend", "http://127.0.0.1:${server.port()}")
    }

    override fun after() {
        System.clearProperty("tyto.backend")
        server.stop()
    }
}

/** Runs the main looper, its clock going on as time passes, until [condition] holds; false when it does not within 30 s. */
fun waitFor(condition: () -> Boolean): Boolean {
    val deadline = System.currentTimeMillis() + 30_000
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (condition()) return true
        Thread.sleep(20)
    }
    return false
}

/** Waits for the Single, running the main looper that its result is delivered on. */
fun <T : Any> Single<T>.await(): T {
    var result: Result<T>? = null
    val subscription = subscribe({ result = Result.success(it) }, { result = Result.failure(it) })
    assertTrue("no answer within 30 s", waitFor { result != null })
    subscription.dispose()
    return result!!.getOrThrow()
}
