package com.torbevik.domain.online.bluetooth
