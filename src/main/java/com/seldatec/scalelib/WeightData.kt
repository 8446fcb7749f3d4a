package com.seldatec.scalelib

/**
 * One reading of the scale, as the scale sends it: weight "1.25", unit "kg".
 */
data class WeightData(val weight: String, val unit: String)
