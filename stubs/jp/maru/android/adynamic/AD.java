// Stand-in for the adynamic ad SDK: no ad server can be had, so its view is an empty frame and
// each call only writes a log line.
package jp.maru.android.adynamic;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

public class AD {
    public static String ADPROVIDER_URL;
    private final FrameLayout mView;

    public AD(Activity activity) {
        mView = new FrameLayout(activity);
        Log.i("AD", "created for " + ADPROVIDER_URL);
    }

    public View getADView() {
        return mView;
    }

    public void onInactivate() {
        Log.i("AD", "inactivated");
    }

    public void destroy() {
        Log.i("AD", "destroyed");
    }
}
