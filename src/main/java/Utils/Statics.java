/*
 * Shared constants and small UI helpers. The constants are data and config file names, a folder
 * under external storage, Monday-first Spanish day names and preference keys. The helpers produce
 * the current date and time strings, format a millisecond time as clock text using the device's
 * 12- or 24-hour setting, and animate a view open or shut. expand and collapse each return whether
 * they started an animation. expand acts only on a view that is not visible, and collapse only on
 * one that is.
 */
package Utils;

import android.content.Context;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.format.DateFormat;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Statics {

    public static final String DATABASE_FILE_NAME = "mi_horario3.json";
    public static final String CONFIG_FILE_NAME = "configuration3.json";
    public static final String FILE_EXT = ".json";
    /**
     * Computed once, when the class loads, from the external storage root.
     */
    public static final String APP_FOLDER = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/horarios";
    /**
     * Index 0 is Monday and index 6 is Sunday.
     */
    public static final String[] dias = {"Lunes", "Martes", "Miércoles", "Jueves", "Viernes", "Sábado",
            "Domingo"};
    public static final String PREFERENCES = "preferencias";
    public static final String VERSION_CODE = "VERSION_CODE";
    public static final int START_HOUR = 0;
    public static final int START_MINUTE = 0;
    public final static String GCM_SENDER_ID = "_";
    public final static String NOTIFICATIONS = "NOTIFICATIONS";
    public final static String URL_SERVER_REGISTRATION = "_";
    public static final String GCM_SERVER_KEY = "_";

    /**
     * TelephonyManager.getDeviceId needs the READ_PHONE_STATE permission and can return null.
     */
    public static String getDeviceId(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getDeviceId();
    }

    /**
     * Current date as four-digit year, two-digit month and two-digit day, joined by dashes.
     */
    public static String getDate(){
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat(
        "yyyy-MM-dd");
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * Current time in 24-hour form with seconds, for example 14:03:09.
     */
    public static String getTime() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat(
                "HH:mm:ss");
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * Only the time of day is shown and the date part is dropped. For example, 13:05 becomes
     * "13:05" in 24-hour mode, or "01:05 PM" in an English locale.
     */
    public static String MillisecondsToString(long millis, Context context) {
        SimpleDateFormat simpleDateFormat;
        if(!DateFormat.is24HourFormat(context)){
            simpleDateFormat = new SimpleDateFormat("hh:mm a");
        }else{
            simpleDateFormat = new SimpleDateFormat("HH:mm");
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * Measures the view's natural height first, then sets its height to 1 before making it
     * visible, so it appears at almost no height instead of full size.
     */
    public static boolean expand(final View v) {
        if (v.getVisibility() != View.VISIBLE) {

            v.measure(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            final int targetHeight = v.getMeasuredHeight();

            v.getLayoutParams().height = 1;
            v.setVisibility(View.VISIBLE);
            Animation a = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    // Grows linearly, so a 300 px target at interpolatedTime 0.5 gives 150 px. On
                    // the final frame the height becomes WRAP_CONTENT, so later content changes
                    // can still resize the view.
                    v.getLayoutParams().height = interpolatedTime == 1
                            ? WindowManager.LayoutParams.WRAP_CONTENT
                            : (int) (targetHeight * interpolatedTime);
                    v.requestLayout();
                }

                @Override
                public boolean willChangeBounds() {
                    return true;
                }
            };

            // Expansion speed of 1dp/ms
            a.setDuration((int) (targetHeight / v.getContext().getResources().getDisplayMetrics().density));
            v.startAnimation(a);
            return true;
        } else {
            return false;
        }
    }

    public static boolean collapse(final View v) {
        if (v.getVisibility() == View.VISIBLE) {
            // Uses the last measured height, so the view must already have been laid out.
            final int initialHeight = v.getMeasuredHeight();

            Animation a = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    if (interpolatedTime == 1) {
                        // On the last frame the view becomes GONE instead of being set to height
                        // 0. The small height stays in its layout params until expand resets it.
                        v.setVisibility(View.GONE);
                    } else {
                        // Shrinks linearly; for example, 200 px at 0.25 gives 200 - 50 = 150 px.
                        v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                        v.requestLayout();
                    }
                }

                @Override
                public boolean willChangeBounds() {
                    return true;
                }
            };

            // Collapse speed of 1dp/ms
            a.setDuration((int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density));
            v.startAnimation(a);
            return true;
        } else {
            return false;
        }
    }

    public static boolean isNetWorkAvailable(Context context){
        return false;
    }

    public static final int ID_MAINALARMN=1001;
}
