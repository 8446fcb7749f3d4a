/*
 * Sets which input devices are accepted, whether handled keys are consumed, and the idle flush
 * delay in milliseconds.
 */
package com.seldatec.barcodescannerlib

import android.view.InputDevice

data class BarcodeScannerConfig(
    val deviceMatcher: (InputDevice) -> Boolean = { true },
    var consumeEvents: Boolean = true,
    val timeoutMillis: Long = 200
)
