/*
 * Checks NativeCodeAD against a fresh stub activity on a 1080x1920 pixel display, the 360x640 dp
 * qualifier at xxhdpi's factor of 3. Before each test, all three SDK inits have run. After each
 * test, the icon status is reset and the shared manager is released, so the next sharedManager
 * call builds a new instance. SDK calls are proved by the stubs' log lines through logged, and
 * layout by the views that sit in the activity's FrameLayout. Tests that end in a quit call
 * startGame again to show that a restart gets a new manager.
 */
package jp.zalleno.android.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Process;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amoad.amoadsdk.AMoAdSdkWallActivity;

import java.lang.reflect.Method;

import jp.live_aid.aid.AdController;
import jp.maru.android.adynamic.AD;
import jp.maru.mrd.IconContent;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

/** The jobs of shared/JOBS.md, driven through NativeCodeAD's static calls as the game makes them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class NativeCodeADTest {
    /**
     * Replaced by every startGame, including the restarts made inside a test.
     */
    private Cocos2dxActivity activity;

    @Before
    public void startGame() {
        // Keeps wasKilled to kills made after the latest start, so a restart inside a test begins
        // with an empty record.
        ShadowProcess.clearKilledProcesses();
        // setup runs onCreate, so the FrameLayout exists before the init calls add their views to
        // it.
        activity = Robolectric.buildActivity(Cocos2dxActivity.class).setup().get();
        // The init order fixes the frame's children: ad view at 0, title wrapper at 1, game-over
        // wrapper at 2, as the layout tests assume.
        NativeCodeAD.initADynamic();
        NativeCodeAD.initAst();
        NativeCodeAD.initBead();
    }

    @After
    public void quitGame() {
        // astStatus is static and outlives the instance: nonDisplayAst sets it back to 0.
        NativeCodeAD.nonDisplayAst();
        // Drops the instance, so a restart's sharedManager is a new object, which the quit tests
        // check with assertNotSame.
        NativeCodeAD.releaseSharedManager();
    }

    /**
     * Exact match on tag and message among the lines logged so far in this test; ShadowLog.clear
     * empties it.
     */
    private static boolean logged(String tag, String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(msg)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The row the manager holds; its parent is the wrapper that sits in the FrameLayout.
     */
    private static LinearLayout titleRow() {
        return NativeCodeAD.sharedManager().getIconLinearLayout();
    }

    private static LinearLayout gameOverRow() {
        return NativeCodeAD.sharedManager().getIconLinearLayoutForResult();
    }

    private static IconContent content(String title) {
        // The 4x4 bitmap only gives the content a picture; the title is what the tap test steers
        // by.
        return new IconContent(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), title);
    }

    @Test
    public void sharedManagerLetterboxesATallDisplay() {
        // 1080x1920 is narrower than 640:1024, so the scale is 1080/640 = 1.6875. The content is
        // 1024 x 1.6875 = 1728 px tall, and (1920 - 1728) / 2 = 96 px is left above and below.
        assertEquals(0, NativeCodeAD.sharedManager().getMarginW());
        assertEquals(96, NativeCodeAD.sharedManager().getMarginH());
    }

    @Test
    public void initADynamicAddsTheAdViewBelowTheTopBand() {
        // initADynamic sets the stub's static provider URL before the AD is made.
        assertEquals("http://adynamic.maru.jp/splash_android.txt", AD.ADPROVIDER_URL);
        assertNotNull(NativeCodeAD.sharedManager().getGameFeatAppController());
        assertTrue(logged("GameFeatAppController", "activated"));
        FrameLayout adView = NativeCodeAD.sharedManager().getADView();
        assertSame(adView, activity.getCococs2dxActivityFrameLayout().getChildAt(0));
        // Sizes are pixels for this display.
        assertEquals(960, adView.getMinimumWidth());
        assertEquals(768, adView.getMinimumHeight());
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) adView.getLayoutParams();
        assertEquals(1024, lp.height);
        assertEquals(Gravity.TOP, lp.gravity);
        // The top margin equals marginH, so the ad view starts just below the top band.
        assertEquals(96, lp.topMargin);
    }

    @Test
    public void displayADynamicShowsAndHidesTheAdView() {
        NativeCodeAD.displayADynamic(false);
        assertEquals(View.INVISIBLE, NativeCodeAD.sharedManager().getADView().getVisibility());
        NativeCodeAD.displayADynamic(true);
        assertEquals(View.VISIBLE, NativeCodeAD.sharedManager().getADView().getVisibility());
    }

    @Test
    public void initAstAddsTwoBottomAlignedRows() {
        FrameLayout frame = activity.getCococs2dxActivityFrameLayout();
        assertSame(frame.getChildAt(1), titleRow().getParent());
        assertSame(frame.getChildAt(2), gameOverRow().getParent());
        RelativeLayout.LayoutParams title = (RelativeLayout.LayoutParams) titleRow().getLayoutParams();
        RelativeLayout.LayoutParams gameOver = (RelativeLayout.LayoutParams) gameOverRow().getLayoutParams();
        // Pixel heights for this display; both rows hang from the bottom of their wrappers.
        assertEquals(336, title.height);
        assertEquals(653, gameOver.height);
        assertEquals(RelativeLayout.TRUE, title.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(RelativeLayout.TRUE, gameOver.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
    }

    @Test
    public void displayAstShowsTheTitleRowWithItsFourIcons() {
        // The stub loader hands over content for each registered id at once, so the four slots
        // exist straight after the call.
        NativeCodeAD.displayAst();
        assertEquals(View.VISIBLE, titleRow().getVisibility());
        assertEquals(View.INVISIBLE, gameOverRow().getVisibility());
        assertTrue(logged("IconLoader", "splash_and_title loading"));
        assertEquals(4, titleRow().getChildCount());
        // The game-over loader has not been started, so its row stays empty.
        assertEquals(0, gameOverRow().getChildCount());
    }

    @Test
    public void displayAstForResultShowsTheGameOverRow() {
        NativeCodeAD.displayAstForResult();
        assertEquals(View.INVISIBLE, titleRow().getVisibility());
        assertEquals(View.VISIBLE, gameOverRow().getVisibility());
        assertTrue(logged("IconLoader", "splash_and_gameover loading"));
        assertEquals(0, titleRow().getChildCount());
    }

    @Test
    public void nonDisplayAstHidesBothRowsAndStopsBothLoaders() {
        // nonDisplayAst stops both loaders and hides both rows, even though only the title row was
        // shown.
        NativeCodeAD.displayAst();
        NativeCodeAD.nonDisplayAst();
        assertEquals(View.INVISIBLE, titleRow().getVisibility());
        assertEquals(View.INVISIBLE, gameOverRow().getVisibility());
        assertTrue(logged("IconLoader", "splash_and_title stopped"));
        assertTrue(logged("IconLoader", "splash_and_gameover stopped"));
    }

    @Test
    public void pauseAndResumeAtTheTitle() {
        NativeCodeAD.displayAst();
        // pauseAst stops only the loader of the row that is shown, and it also stops AID
        // preloading.
        NativeCodeAD.pauseAst();
        assertEquals(View.INVISIBLE, titleRow().getVisibility());
        assertTrue(logged("IconLoader", "splash_and_title stopped"));
        assertFalse(logged("IconLoader", "splash_and_gameover stopped"));
        assertTrue(logged("AdController", "preloading stopped"));
        // initBead already logged preloading started, so the log is cleared to make the next check
        // prove that resumeAst restarted it.
        ShadowLog.clear();
        // resumeAst brings back the row that was shown before the pause and leaves the other
        // hidden.
        NativeCodeAD.resumeAst();
        assertEquals(View.VISIBLE, titleRow().getVisibility());
        assertEquals(View.INVISIBLE, gameOverRow().getVisibility());
        assertTrue(logged("AdController", "preloading started"));
    }

    @Test
    public void pauseAndResumeAtGameOverAndWithNothingShown() {
        NativeCodeAD.displayAstForResult();
        NativeCodeAD.pauseAst();
        assertEquals(View.INVISIBLE, gameOverRow().getVisibility());
        assertTrue(logged("IconLoader", "splash_and_gameover stopped"));
        assertFalse(logged("IconLoader", "splash_and_title stopped"));
        NativeCodeAD.resumeAst();
        assertEquals(View.VISIBLE, gameOverRow().getVisibility());
        assertEquals(View.INVISIBLE, titleRow().getVisibility());

        // nonDisplayAst sets the status back to nothing shown, so the next resumeAst shows neither
        // row.
        NativeCodeAD.nonDisplayAst();
        NativeCodeAD.resumeAst();
        assertEquals(View.INVISIBLE, titleRow().getVisibility());
        assertEquals(View.INVISIBLE, gameOverRow().getVisibility());
    }

    @Test
    public void iconContentFillsEqualSlotsWithSpacersOnTheGameOverRow() {
        // Both loaders run, so both rows are filled.
        NativeCodeAD.displayAst();
        NativeCodeAD.displayAstForResult();
        LinearLayout slot = (LinearLayout) titleRow().getChildAt(2);
        // Every slot has weight 1, so the slots share the row's width equally.
        assertEquals(1.0f, ((LinearLayout.LayoutParams) slot.getLayoutParams()).weight, 0f);
        ImageView image = slot.findViewById(R.id.icon_image);
        TextView text = slot.findViewById(R.id.icon_text);
        assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());
        assertEquals("splash_and_title 2", text.getText().toString());
        assertEquals(Color.BLACK, text.getCurrentTextColor());

        // The loader hands over id 4 and then id 5: icon 4, its spacer, the spacer of 5, icon 5.
        ViewGroup row = gameOverRow();
        assertEquals(4, row.getChildCount());
        assertEquals("splash_and_gameover 4", ((TextView) row.getChildAt(0).findViewById(R.id.icon_text)).getText().toString());
        // Spacers are empty slots, which Example counts the same way.
        assertEquals(0, ((ViewGroup) row.getChildAt(1)).getChildCount());
        assertEquals(0, ((ViewGroup) row.getChildAt(2)).getChildCount());
        assertEquals("splash_and_gameover 5", ((TextView) row.getChildAt(3).findViewById(R.id.icon_text)).getText().toString());
    }

    @Test
    public void aRepeatedIdReplacesItsSlotInPlace() {
        NativeCodeAD.displayAst();
        View slot = titleRow().getChildAt(1);
        // Delivering id 1 again keeps the same slot view and replaces its content: the slot still
        // holds one child, now titled new.
        NativeCodeAD.sharedManager().iconLoaderDidReceiveContent(NativeCodeAD.sharedManager().getIconLoader(), 1, content("new"));
        assertEquals(4, titleRow().getChildCount());
        assertSame(slot, titleRow().getChildAt(1));
        assertEquals(1, ((ViewGroup) slot).getChildCount());
        assertEquals("new", ((TextView) slot.findViewById(R.id.icon_text)).getText().toString());
    }

    @Test
    public void tappingAnIconFollowsItsTitle() {
        NativeCodeAD instance = NativeCodeAD.sharedManager();
        // Ids 0, 1 and 2 get three different titles; what a tap does depends on the title, not on
        // the id.
        instance.iconLoaderDidReceiveContent(instance.getIconLoader(), 0, content("おすすめゲーム"));
        instance.iconLoaderDidReceiveContent(instance.getIconLoader(), 1, content("おすすめアプリ"));
        instance.iconLoaderDidReceiveContent(instance.getIconLoader(), 2, content("other"));

        // The tap goes to the image view, which carries the click listener. The first title opens
        // the GameFeat wall, the second starts the AMoAd wall activity, and any other title passes
        // the tap and its id to the loader.
        titleRow().getChildAt(0).findViewById(R.id.icon_image).performClick();
        assertTrue(logged("GameFeatAppController", "wall shown"));
        titleRow().getChildAt(1).findViewById(R.id.icon_image).performClick();
        assertEquals(AMoAdSdkWallActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        titleRow().getChildAt(2).findViewById(R.id.icon_image).performClick();
        assertTrue(logged("IconLoader", "splash_and_title touched 2"));
    }

    @Test
    public void initBeadKeepsTheExitAdAndPreloadsAid() {
        // initBead keeps a portrait exit Bead and requests its ad, then makes the AID controller
        // and starts its preloading.
        assertNotNull(NativeCodeAD.sharedManager().getBead());
        assertTrue(logged("Bead", "exit instance Portrait"));
        assertTrue(logged("Bead", "ad requested"));
        assertNotNull(NativeCodeAD.sharedManager()._adController);
        assertTrue(logged("AdController", "preloading started"));
    }

    @Test
    public void displayBeadShowsTheExitAdWhoseFinishQuits() {
        NativeCodeAD before = NativeCodeAD.sharedManager();
        // The stub shows a dialog whose only content is a Finish button, which carries the
        // listener NativeCodeAD set.
        NativeCodeAD.displayBead();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The content view set with setContentView sits under android.R.id.content, so its first
        // child is the Finish button.
        assertTrue(dialog.isShowing());

        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertFalse(dialog.isShowing());
        // The old instance has lost its Bead, the process was killed, and a restart gives a new
        // manager.
        assertNull(before.getBead());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        startGame();
        assertNotSame(before, NativeCodeAD.sharedManager());
    }

    @Test
    public void aidQuitButtonDismissesReleasesAndQuits() throws Exception {
        NativeCodeAD before = NativeCodeAD.sharedManager();
        Dialog dialog = new Dialog(activity);
        dialog.show();
        // The SDK calls its own callback when the dialog's quit button is pressed.
        Method quit = AdController.class.getDeclaredMethod("dialogQuitButtonWasClicked", Dialog.class, View.class);
        quit.setAccessible(true);
        // The stub method only dismisses the dialog, so the release and the kill checked below
        // come from the class of _adController.
        quit.invoke(before._adController, dialog, null);
        assertFalse(dialog.isShowing());
        assertNull(before.getAD());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        startGame();
        assertNotSame(before, NativeCodeAD.sharedManager());
    }

    @Test
    public void releaseSharedManagerStopsAllAndTheNextStartMeasuresAgain() {
        NativeCodeAD before = NativeCodeAD.sharedManager();
        NativeCodeAD.releaseSharedManager();
        // Release makes the AD inactive and destroys it, stops both loaders, ends the Bead, and
        // clears all three on the old instance.
        assertTrue(logged("AD", "inactivated"));
        assertTrue(logged("AD", "destroyed"));
        assertTrue(logged("IconLoader", "splash_and_title stopped"));
        assertTrue(logged("IconLoader", "splash_and_gameover stopped"));
        assertTrue(logged("Bead", "ad ended"));
        assertNull(before.getAD());
        assertNull(before.getIconLoader());
        assertNull(before.getBead());

        // A display wider than 640:1024 puts the bands at the sides.
        RuntimeEnvironment.setQualifiers("w1200dp-h1600dp-mdpi");
        startGame();
        assertNotSame(before, NativeCodeAD.sharedManager());
        assertEquals(100, NativeCodeAD.sharedManager().getMarginW());
        assertEquals(0, NativeCodeAD.sharedManager().getMarginH());
    }
}
