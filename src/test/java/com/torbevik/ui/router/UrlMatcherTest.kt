package com.torbevik.ui.router

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UrlMatcherTest {

    @Test
    fun capturesPathKeysAndQueryExtras() {
        val keys = mutableMapOf<String, String>()
        // An upper-case "Exam" still meets the template's "exam", {examId} takes "42", and both
        // query parameters land in the same map.
        assertTrue(UrlMatcher.extractKeys("tyto://Exam/42?extra_screen=video&x=1", "tyto://exam/{examId}", keys))
        assertEquals(mapOf("examId" to "42", "extra_screen" to "video", "x" to "1"), keys)
    }

    @Test
    fun rejectsOtherPathsAndClearsKeys() {
        val keys = mutableMapOf("stale" to "1")
        assertFalse(UrlMatcher.extractKeys("tyto://exam/42", "tyto://visit/{id}", keys))
        assertTrue(keys.isEmpty())
        // The extra "/more" segment makes the URL fail, so {id} does not absorb it.
        assertFalse(UrlMatcher.isMatch("tyto://exam/42/more", "tyto://exam/{id}"))
        assertFalse(UrlMatcher.isMatch("", "tyto://exam"))
    }

    @Test
    fun findsTheTemplateThatMatches() {
        val routes = mapOf("tyto://login" to 1, "tyto://main" to 2)
        assertEquals("tyto://main", UrlMatcher.findTemplateUrl("tyto://MAIN?x=1", routes))
        assertNull(UrlMatcher.findTemplateUrl("tyto://other", routes))
    }
}
