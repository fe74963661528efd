package cn.cd100.com.jgsj.fun.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideUtils {


    /**
     * imgUrl is an int resource id despite its name. asGif expects that resource to be an animated
     * GIF.
     */
    public static void loadGif(Activity mActivity, int imgUrl, ImageView displayView) {
        Glide.with(mActivity).load(imgUrl).asGif().into(displayView);
    }
}
