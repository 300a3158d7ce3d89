package com.lm28.chemistryinteractiveformulasad;

import android.os.IRemoteCallback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

/**
 * Fills a host gap: Robolectric 4.18.1 on SDK 35 throws from registerPackageMonitorCallback,
 * which ShareActionProvider.setShareIntent reaches from both activities' options menus.
 */
@Implements(value = android.app.ApplicationPackageManager.class, isInAndroidSdk = false)
public class ShadowPackageMonitorManager extends ShadowApplicationPackageManager {

	@Implementation
	protected void registerPackageMonitorCallback(IRemoteCallback callback, int userId) {
	}
}
