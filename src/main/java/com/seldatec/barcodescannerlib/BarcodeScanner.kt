/*
 * Collects keystrokes from a keyboard-style scanner into a buffer and hands each finished barcode
 * to onBarcodeScanned. handleKeyEvent keeps only key-down events from devices the config accepts.
 * It appends the typed character, or removes the last one on Delete. Enter, or a pause of
 * timeoutMillis with no further accepted key, flushes the buffer. The key path and the timer
 * coroutine share the buffer and run on the main dispatcher. dispose ends the timer and the scope.
 */
package com.seldatec.barcodescannerlib

import android.content.Context
import android.view.KeyEvent
import com.seldatec.barcodescannerlib.logger.MyLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BarcodeScanner(private val config: BarcodeScannerConfig = BarcodeScannerConfig(), private val context: Context) {

    /**
     * Holds the barcode in progress; it is cleared only after a non-empty flush, so an empty flush
     * leaves it untouched.
     */
    private val barcodeBuilder = StringBuilder()
    /**
     * At most one pending idle timer exists; each accepted key cancels it and starts a new one.
     */
    private var debounceJob: Job? = null
    private val scope = CoroutineScope(Dispatchers.Main)
    var onBarcodeScanned: (String) -> Unit = {
        myLogger.log("onBarcodeScanned $it")
    }
    val myLogger = MyLogger(context)

    /**
     * Reads and writes go straight to the config object, so a change is seen by every scanner
     * built from that same instance.
     */
    var consumeEvents: Boolean
        get() = config.consumeEvents
        set(value) {
            config.consumeEvents = value
        }

    /**
     * Processes key events from scanner devices. Call this from your View.OnKeyListener.
     * @return true if the event was consumed (when consumeEvents is true).
     */
    fun handleKeyEvent(event: KeyEvent): Boolean {
        if (!isValidEvent(event)) return false

        when (event.keyCode) {
            KeyEvent.KEYCODE_DEL -> {
                myLogger.log("handleKeyEvent: KEYCODE_DEL")
                removeLastChar()
            }
            KeyEvent.KEYCODE_ENTER -> {
                myLogger.log("handleKeyEvent: KEYCODE_ENTER")
                completeBarcode()
            }
            else -> addCharacter(event)
        }

        // The timer is restarted even after Enter; the buffer is then empty, so the later flush
        // does nothing.
        resetDebounceTimer()
        return config.consumeEvents
    }

    private fun isValidEvent(event: KeyEvent): Boolean =
        event.action == KeyEvent.ACTION_DOWN && event.device != null && config.deviceMatcher(event.device!!)

    private fun addCharacter(event: KeyEvent) {
        // unicodeChar is 0 for keys without a character, such as Shift, so those keys add nothing.
        event.unicodeChar.takeIf { it > 0 }?.let { barcodeBuilder.append(it.toChar()) }
    }

    private fun removeLastChar() {
        if (barcodeBuilder.isNotEmpty()) barcodeBuilder.deleteCharAt(barcodeBuilder.length - 1)
    }

    private fun resetDebounceTimer() {
        debounceJob?.cancel()
        // With keys 50 ms apart and timeoutMillis 200, each key cancels the previous timer, so the
        // flush happens 200 ms after the last key.
        debounceJob = scope.launch {
            delay(config.timeoutMillis)
            completeBarcode()
        }
    }

    private fun completeBarcode() {
        if (barcodeBuilder.isNotEmpty()) {
            onBarcodeScanned(barcodeBuilder.toString())
            barcodeBuilder.clear()
        }
    }

    /** Cancels debounce Job and scope when the scanner is no longer needed. */
    fun dispose() {
        debounceJob?.cancel()
        scope.cancel()
    }
}
