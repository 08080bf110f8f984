package com.torbevik.domain.device.log
