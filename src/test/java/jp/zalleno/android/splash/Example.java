/*
 * Boots the stub engine activity under Robolectric and makes NativeCodeAD's static calls in the
 * order the game does. The three init calls come first, so the display, pause and resume calls
 * find the views they added. Each step goes through call, which runs it, lets the main looper
 * finish, then walks the cached FrameLayout. The child that is the shared manager's ad view is
 * printed as such, and every other child is read as a wrapper around an icon row. Last, a Bead
 * exit dialog that is still showing is reported.
 */
package jp.zalleno.android.splash;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The example: does the game's part on a 1080x1920 display and prints, after each call, what the
 * cocos FrameLayout holds. Left out of the test run; the README gives its command.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class Example {
    /**
     * Read once in run after setup; call walks it after every step.
     */
    private FrameLayout frame;

    @Test
    public void run() {
        // Sends the stubs' Log lines to standard output, so they appear between the step headers.
        ShadowLog.stream = System.out;
        // setup runs onCreate, so the stub activity records itself and builds the FrameLayout
        // before any NativeCodeAD call.
        frame = Robolectric.buildActivity(Cocos2dxActivity.class).setup().get().getCococs2dxActivityFrameLayout();
        call("initADynamic", NativeCodeAD::initADynamic);
        call("initAst", NativeCodeAD::initAst);
        call("initBead", NativeCodeAD::initBead);
        call("displayAst", NativeCodeAD::displayAst);
        call("displayAstForResult", NativeCodeAD::displayAstForResult);
        call("pauseAst", NativeCodeAD::pauseAst);
        call("resumeAst", NativeCodeAD::resumeAst);
        call("nonDisplayAst", NativeCodeAD::nonDisplayAst);
        call("displayBead", NativeCodeAD::displayBead);
    }

    private void call(String name, Runnable game) {
        System.out.println("== " + name);
        game.run();
        // Without this, work the call posted to the main thread might not have run yet when the
        // frame is read.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < frame.getChildCount(); i++) {
            View child = frame.getChildAt(i);
            if (child == NativeCodeAD.sharedManager().getADView()) {
                System.out.println("  adynamic view " + describe(child));
            } else {
                // The row is the first child of its wrapper, which is how the test finds it too; a
                // child that is not a ViewGroup would fail this cast.
                ViewGroup row = (ViewGroup) ((ViewGroup) child).getChildAt(0);
                int icons = 0;
                for (int j = 0; j < row.getChildCount(); j++) {
                    // A slot with any child holds an icon, and an empty slot is a spacer: a
                    // game-over row of four slots with two filled prints 2 icons, 2 spacers.
                    icons += ((ViewGroup) row.getChildAt(j)).getChildCount() > 0 ? 1 : 0;
                }
                // Index 0 is the ad view, so index 1 is labelled title and every other index
                // game-over.
                System.out.println("  " + (i == 1 ? "title" : "game-over") + " row " + describe(row) + ", "
                        + icons + " icons, " + (row.getChildCount() - icons) + " spacers");
            }
        }
        // getLatestDialog gives the last dialog created, so this reports only while that dialog is
        // still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  Bead exit dialog shown");
        }
    }

    private static String describe(View view) {
        // Any state other than VISIBLE, GONE included, prints as INVISIBLE.
        return (view.getVisibility() == View.VISIBLE ? "VISIBLE " : "INVISIBLE ") + view.getWidth() + "x" + view.getHeight();
    }
}
