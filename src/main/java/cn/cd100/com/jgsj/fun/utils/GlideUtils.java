package cn.cd100.com.jgsj.fun.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideUtils {


    /**
     * asGif expects the resource to be an animated GIF.
     */
    public static void loadGif(Activity activity, int resId, ImageView displayView) {
        Glide.with(activity).load(resId).asGif().into(displayView);
    }
}
