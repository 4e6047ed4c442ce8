/*
 * Reports whether either of two fixed package names is installed on the device.
 */
package promo;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.List;

public class PackageChecker {

	public static boolean checkInstalledPackages(Context context) {
        // Flags of 0 request only basic package info, which is enough because only the package
        // names are read.
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);

       for (PackageInfo packageInf : packages) {
            if(packageInf.packageName.equalsIgnoreCase("com.appturbo.appturboCA2015") ||
                packageInf.packageName.equalsIgnoreCase("com.appturbo.appoftheday2015")) return true;
        }
        return false;
    }

}
