package com.torbevik.ui.dialer
