// Stand-in for the AMoAd SDK's wall screen: a plain activity, since no ad server can be had.
package com.amoad.amoadsdk;

import android.app.Activity;

public class AMoAdSdkWallActivity extends Activity {
}
