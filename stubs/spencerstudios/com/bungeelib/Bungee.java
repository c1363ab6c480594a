// Stand-in for the Bungee transition library (not served by any registry): the activity's pending
// transition becomes a slide, with the animations of stubs/res/anim.
package spencerstudios.com.bungeelib;

import android.app.Activity;
import android.content.Context;

public class Bungee {
    // In from the right, out to the left.
    public static void slideLeft(Context context) {
        slide(context, "bungee_slide_in_right", "bungee_slide_out_left");
    }

    public static void slideRight(Context context) {
        slide(context, "bungee_slide_in_left", "bungee_slide_out_right");
    }

    private static void slide(Context context, String enter, String exit) {
        String pkg = context.getPackageName();
        ((Activity) context).overridePendingTransition(context.getResources().getIdentifier(enter, "anim", pkg),
                context.getResources().getIdentifier(exit, "anim", pkg));
    }
}
