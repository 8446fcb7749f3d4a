/*
 * Builds and shows a Toast in one call; @JvmStatic lets Java call it without going through
 * INSTANCE.
 */
package com.seldatec.scalelib

import android.content.Context
import android.widget.Toast

/**
 * Shows the scale library's messages to the user.
 */
object MessagesUtils {
    @JvmStatic
    fun ShowToast(context: Context, message: String, length: Int) {
        Toast.makeText(context, message, length).show()
    }
}
