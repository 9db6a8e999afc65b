// Stand-in for the Bead exit ad SDK: no ad server can be had, so showAd shows a plain dialog whose
// Finish button calls the finish listener.
package jp.beyond.bead;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;

public class Bead {
    public enum ContentsOrientation { Portrait }

    private View.OnClickListener mFinishListener;
    private Dialog mDialog;

    public static Bead createExitInstance(String sid, ContentsOrientation orientation) {
        Log.i("Bead", "exit instance " + orientation);
        return new Bead();
    }

    public void requestAd(Activity activity) {
        Log.i("Bead", "ad requested");
    }

    public void setOnFinishClickListener(View.OnClickListener listener) {
        mFinishListener = listener;
    }

    public void showAd(Activity activity) {
        Button finish = new Button(activity);
        finish.setText("Finish");
        finish.setOnClickListener(mFinishListener);
        mDialog = new Dialog(activity);
        mDialog.setContentView(finish);
        mDialog.show();
    }

    public void endAd() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        Log.i("Bead", "ad ended");
    }
}
