package com.torbevik.ui.wizard.core.model
