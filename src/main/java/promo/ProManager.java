/*
 * Grants a promotional pro status by writing flags to the default shared preferences. The flags
 * are written only when a qualifying package is installed and the current time falls inside a
 * fixed window. A single eager instance is reached through getInstance, and applyProStatus also
 * stores the preferences in the static prefs field.
 */
package promo;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class ProManager {

    static ProManager instance = new ProManager();
    String endDate = "10 17 19:00:00 GMT+02:00 2015",
            startDate = "05 12 00:00:00 GMT+02:00 2015";


    public static SharedPreferences prefs;

    private ProManager() {
    }

    public static ProManager getInstance(){
        return instance;
    }

    public void applyProStatus(Activity activity) {
        prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());

        if(PackageChecker.checkInstalledPackages(activity)) {
            // The pattern matches the stored window strings: month, day, time, zone offset, then
            // year.
            SimpleDateFormat format = new SimpleDateFormat("MM dd HH:mm:ss z yyyy");

            try {
                Date startDateObj = format.parse(startDate),
                     endDateObj = format.parse(endDate);
                Date now = Calendar.getInstance(TimeZone.getTimeZone("GMT+02:00")).getTime();

                // Both bounds are inclusive and are compared as epoch milliseconds, so the
                // calendar's time zone does not change the outcome.
                if(now.getTime() >= startDateObj.getTime() && now.getTime() <= endDateObj.getTime()) {
                    // The first key records that the notice was shown, so the toast appears once,
                    // while the pro flag is rewritten on every qualifying call.
                    if (!prefs.getBoolean("~!@adasdasdsfgsadgt2344fsdagdsg123123123123", false)) {
                        Toast.makeText(activity, "You have now the Pro version, thanks to App of the Day", Toast.LENGTH_LONG).show();
                        prefs.edit().putBoolean("~!@adasdasdsfgsadgt2344fsdagdsg123123123123", true).commit();
                    }
                    prefs.edit().putBoolean("~!@adasdasdsfgsadgt2344fsdagdsg", true).commit();
                }
            } catch (ParseException e) {
                // On a parse failure no flag is written.
                e.printStackTrace();
            }
        }
    }

}
