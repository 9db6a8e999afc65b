// Stand-in for cocos2d-x's engine activity: no GL and no native library, only a FrameLayout as the
// content view and the calls that NativeCodeAD makes.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {
    private static Activity sActivity;
    private FrameLayout mFrameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sActivity = this;
        mFrameLayout = new FrameLayout(this);
        setContentView(mFrameLayout);
    }

    public static Activity getActivity() {
        return sActivity;
    }

    public FrameLayout getCococs2dxActivityFrameLayout() {
        return mFrameLayout;
    }
}
