/*
 * Keeps the kiosk loyalty scan's simulate button hidden; a separate helper forwards to the
 * activity's loyalty coordinator to run a simulated test-user scan.
 */
package com.zalvador.pos.ui.kiosk;

import android.view.View;

import com.zalvador.pos.MainKioskActivity;

public final class KioskLoyaltyScanDebugHelper {

	private KioskLoyaltyScanDebugHelper() {}

	public static void bindSimulateScanButton(View root, MainKioskActivity activity) {
		if (root == null || activity == null) {
			return;
		}

		// The simulate button is always hidden.
		root.setVisibility(View.GONE);
	}

	private static void simulateScanClick(MainKioskActivity activity, View view) {
		activity.getLoyaltyCoordinator().simulateTestUserScan(activity);
	}
}
