/*
 * Holds process-wide static state that screens hand to each other: image bitmaps and their front
 * and back layers, file paths, a URI, a position and two string constants. Every field is public
 * and mutable, and values live only as long as the process does.
 */
package talvitia.newyear;

import android.graphics.Bitmap;
import android.net.Uri;

public class Glob {

    public static Bitmap bitImage;
    public static Bitmap bitMagImage;
    public static String pass_st;
    public static Bitmap pass_bm = null;
    public static Bitmap PipFront = null;
    public static Bitmap bitFront = null;
    public static Bitmap bitMagFront = null;
    public static Bitmap MagFront = null;
    public static Bitmap bp=null;
    public static Bitmap bitBack = null;
    public static Bitmap bitMagBack = null;
    public static int pos=0;
    public static String filepath;
    public static String bp_path;
    public static Bitmap finalImage;
    public static Bitmap finalMagImage;
    public static Uri uri_path = null;

    public static String package_name = "https://play.google.com/store/apps/details?id=welnoro.photoframe.eye";
    public static String DEVICE_ID  = "DEVICE_ID";

}
