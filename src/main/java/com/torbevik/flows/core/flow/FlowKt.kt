package com.torbevik.flows.core.flow
