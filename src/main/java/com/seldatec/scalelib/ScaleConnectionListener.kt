/*
 * A callback pair: one method gets a parsed weight reading, the other a failure message.
 */
package com.seldatec.scalelib

/**
 * Receives the result of ScaleLib.readScaleListener: a reading or an error message.
 */
interface ScaleConnectionListener {
    fun onDataReceived(data: WeightData)
    fun onError(error: String)
}
