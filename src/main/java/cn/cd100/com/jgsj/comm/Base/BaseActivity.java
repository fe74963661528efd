/*
 * Gives every screen one loading indicator that request callbacks toggle: showLoading makes the
 * layout's loading view visible and plays a GIF in it, and hideLoading removes it from the layout.
 */
package cn.cd100.com.jgsj.comm.Base;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import cn.cd100.com.jgsj.R;
import cn.cd100.com.jgsj.fun.utils.GlideUtils;

public abstract class BaseActivity extends Activity implements BaseView {
    @Override
    public void showLoading() {
        // Requires the subclass layout to hold an ImageView with id loading.
        ImageView loading = findViewById(R.id.loading);
        loading.setVisibility(View.VISIBLE);
        GlideUtils.loadGif(this, R.drawable.loading, loading);
    }

    @Override
    public void hideLoading() {
        findViewById(R.id.loading).setVisibility(View.GONE);
    }
}
