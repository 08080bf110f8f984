package com.torbevik.ui.widget
