/*
 * Classifies the screen and converts sizes. getDisplayType takes the shorter side of the full
 * display size in dp, compares it with fixed dp thresholds that double as the returned type codes,
 * and caches the result. getDisplaySize reads the physical size by the best means the API level
 * allows, and it adds the navigation bar height when it falls back to getSize.
 */
package com.solvotec.ui.core.misc;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class MetricsUtilities {

    public static final int TABLET = 600;
    public static final int LARGE_TABLET = 720;
    public static final int PHONE = 340;
    public static final int SMALL_PHONE = 0;

    /**
     * -1 means not yet computed. After the first call the type is fixed for the life of the
     * process.
     */
    private static int currentDisplayType = -1;

    public static int getDisplayType(Context context) {

        if (currentDisplayType == -1) {
            // Using the shorter side makes the result the same in both orientations. For example,
            // 1080x1920 px at 480 dpi gives 360 dp, which is PHONE.
            float dps = Math.min(convertPixelsToDp(context, getDisplayWidth(context)),
                    convertPixelsToDp(context, getDisplayHeight(context)));
            if (dps < PHONE) {
                currentDisplayType = SMALL_PHONE;
            } else if (dps < TABLET) {
                currentDisplayType = PHONE;
            } else if (dps <LARGE_TABLET) {
                currentDisplayType = TABLET;
            } else {
                currentDisplayType = LARGE_TABLET;
            }
        }

        return currentDisplayType;
    }

    public static boolean isSmallTablet(Context context){
        return getDisplayType(context) == TABLET;
    }

    public static int getDisplayWidth(Context context) {

        return getDisplaySize(context).x;
    }

    public static int getDisplayHeight(Context context) {

        return getDisplaySize(context).y;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static Point getDisplaySize(Context context) {

        final Display d = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        Point p = new Point();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // getRealSize includes the system bars.
            d.getRealSize(p);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Without getRealSize, read the raw size through the hidden getters; getSize excludes the nav bar, so add it back
            try {
                Method mGetRawH = Display.class.getMethod("getRawHeight");
                Method mGetRawW = Display.class.getMethod("getRawWidth");

                p.x = (Integer) mGetRawW.invoke(d);
                p.y = (Integer) mGetRawH.invoke(d);
            } catch (Exception e) {
                Log.e("Display Info", "Couldn't use reflection to get the real display metrics.");

                d.getSize(p);
                p.y += getNavigationBarHeight(context);
            }
        } else {
            d.getSize(p);
            p.y += getNavigationBarHeight(context);
        }

        return p;
    }

    public static float convertPixelsToDp(Context context, float px) {

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Dividing by densityDpi/160 gives dp. For example, 640 px at 320 dpi gives 320 dp.
        return px / (metrics.densityDpi / 160f);
    }


    public static float convertDpToPixel(Context context, float dp) {

        // This uses system metrics rather than the context. It truncates toward zero and then
        // widens back to float.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int convertDpToPixel(float dp) {

        // This rounds to the nearest pixel: 10 dp at density 1.5 gives 15 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static boolean isDefaultFontSize() {

        // The two densities are equal only when the system font scale is 1.0.
        return Resources.getSystem().getDisplayMetrics().density
                == Resources.getSystem().getDisplayMetrics().scaledDensity;
    }

    public static boolean isTablet(Context context) {

        int displayType = getDisplayType(context);
        return displayType == TABLET || displayType == LARGE_TABLET;
    }

    public static int getNavigationBarHeight(Context context) {
        int result = 0;
        // getIdentifier returns 0 when the platform defines no such dimension, and the height then
        // stays 0.
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
