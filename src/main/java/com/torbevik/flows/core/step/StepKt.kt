package com.torbevik.flows.core.step
