/*
 * Stand-in for the NVP payment-terminal integration library (pl.jaldevan.integration.lib), which no
 * registry serves. Only what the app's CmdUtils uses: the library's shared preferences.
 */
package pl.jaldevan.integration.lib.nvp;

import android.content.SharedPreferences;

/** Holds the preferences in which the library keeps its ECR id and token counter. */
public class NvpProvider {

    public static SharedPreferences sharedPreferences;
}
