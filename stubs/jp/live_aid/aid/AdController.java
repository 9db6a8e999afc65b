// Stand-in for the AID exit dialog SDK: no ad server can be had, so preloading only writes a log
// line, and the quit callback dismisses its dialog.
package jp.live_aid.aid;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.View;

public class AdController {
    public AdController(String code, Activity activity) {
    }

    public void startPreloading() {
        Log.i("AdController", "preloading started");
    }

    public void stopPreloading() {
        Log.i("AdController", "preloading stopped");
    }

    protected void dialogQuitButtonWasClicked(Dialog dialog, View view) {
        dialog.dismiss();
    }
}
