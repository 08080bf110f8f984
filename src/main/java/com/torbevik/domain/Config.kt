/*
 * Maps the display label of each server environment to the host name it points at.
 */
package com.torbevik.domain

object Config {
    /**
     * Built once as a read-only map. Looking up a label that is absent, or spelled with different
     * case or spacing, returns null rather than a host, so a key must match exactly, including the
     * space inside multi-word labels.
     */
    val cServerAddressMap: Map<String, String> = mapOf(
        "AWS DEV" to "app-dev.devhost.example",
        "AWS QA1" to "app-qa1.vt.devhost.example",
        "AWS QA2" to "app-qa2.devhost.example",
        "AWS QA3" to "app-qa3.devhost.example",
        "AWS QA6" to "app-qa6.devhost.example",
        "AWS QA7" to "app-qa7.devhost.example",
        "AWS QA8" to "app-qa8.test.devhost.example",
        "AWS QA10" to "app-qa10.devhost.example",
        "AWS PROD" to "app-cloud.service.example",
        "AWS DEMO" to "app-demo.service.example",
        "AWS DEMO 4" to "app-demo4.service.example",
        "AWS DEMO 3" to "app-demo3.service.example",
        "AWS Stage1" to "app-stage1.service.example",
        "AWS Test2" to "app-stest2.service.example"
    )
}
