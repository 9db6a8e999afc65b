// Stand-in for the GameFeat ad SDK: no ad server can be had, so each call only writes a log line.
package jp.basicinc.gamefeat.android.sdk.controller;

import android.content.Context;
import android.util.Log;

public class GameFeatAppController {
    public void activateGF(Context context, boolean option1, boolean option2, boolean option3) {
        Log.i("GameFeatAppController", "activated");
    }

    public void show(Context context) {
        Log.i("GameFeatAppController", "wall shown");
    }
}
