/*
 * Caches the screen size in dp and encodes bitmaps as JPEG. getScreenSize must run first; until
 * then both getters return 0.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import java.io.ByteArrayOutputStream;

public class UIUtils {
    private static float screenWidthDp;
    private static float screenHeightDp;

    public static void getScreenSize(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // Pixels divided by density give dp; for example, 1080 px at density 3 is 360 dp.
        screenWidthDp = dm.widthPixels / dm.density;
        screenHeightDp = dm.heightPixels / dm.density;
    }

    public static int getScreenWidthDp() {
        // The cast truncates, so 411.4 dp becomes 411.
        return (int) screenWidthDp;
    }

    public static int getScreenHeightDp() {
        return (int) screenHeightDp;
    }

    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 90, output);
        // The bitmap is recycled only after it is compressed, so when needRecycle is true the
        // caller must not use it afterwards.
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
