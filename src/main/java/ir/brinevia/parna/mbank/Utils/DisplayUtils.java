/*
 * Holds shared static touch points and display metrics, and converts pixels to dp.
 */
package ir.brinevia.parna.mbank.Utils;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

public class DisplayUtils {

    public static PointF touchStart=new PointF();
    public static PointF touchCurrent=new PointF();


    public static DisplayMetrics displayMetrics;

    /**
     * Divides by density and truncates: 301 px at density 2.0 gives 150.
     */
    public static int pxToDp(float px, Context context){
        return (int) (px /context.getResources().getDisplayMetrics().density);
    }
}
