/*
 * Adds nothing beyond ErrorView, so operation screens are typed as error views.
 */
package com.torbevik.ui.base

interface OperationView : ErrorView
