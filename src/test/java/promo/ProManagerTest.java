/*
 * Robolectric tests of the promotion checks. Packages are registered in the shadow package manager
 * of a bare activity, then PackageChecker.checkInstalledPackages and ProManager.applyProStatus are
 * run against them.
 */
package promo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProManagerTest {

	/**
	 * JUnit makes a new instance per test, so each test starts with its own activity and package
	 * list.
	 */
	Activity activity = Robolectric.buildActivity(Activity.class).create().get();
	ShadowPackageManager packages = shadowOf(activity.getPackageManager());

	void install(String name) {
		PackageInfo info = new PackageInfo();
		info.packageName = name;
		packages.installPackage(info);
	}

	@Test
	public void eitherPromotionPackageCountsInAnyCase() {
		install("com.example.other");
		assertFalse(PackageChecker.checkInstalledPackages(activity));
		// An all-upper-case name still matches, so the check ignores case.
		install("COM.APPTURBO.APPOFTHEDAY2015");
		assertTrue(PackageChecker.checkInstalledPackages(activity));
		// The first name is removed before the second is installed, which shows that each name
		// counts on its own.
		packages.removePackage("COM.APPTURBO.APPOFTHEDAY2015");
		install("com.appturbo.appturboca2015");
		assertTrue(PackageChecker.checkInstalledPackages(activity));
	}

	@Test
	public void outsideThe2015WindowNothingHappens() {
		ProManager.getInstance().applyProStatus(activity);
		install("com.appturbo.appoftheday2015");
		ProManager.getInstance().applyProStatus(activity);
		// Neither call, before or after the matching install, shows a toast or writes default
		// preferences.
		assertNull(ShadowToast.getLatestToast());
		assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getAll().isEmpty());
	}
}
