package com.torbevik.ui.widget.partly_branded_image
