/*
 * Bridges a Cocos2d-x game activity to several native ad SDKs through one lazily built singleton,
 * which also stores letterbox margins worked out by comparing the device's pixel size with a
 * 640x1024 design resolution. The static init methods (initADynamic, initAst, initBead) build each
 * SDK object and its views on the UI thread and store them on the singleton. The display, pause
 * and release methods later read those same fields back, so they expect the matching init method
 * to have run first. Icon content arrives through the IconHandler callbacks, which place each icon
 * in a title row (ids 0 to 3) or a game-over row (ids 4 and 5) and wire its tap, while the exit
 * buttons of the Bead and AdController dialogs release the singleton and kill the process.
 */
package jp.zalleno.android.splash;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amoad.amoadsdk.AMoAdSdkWallActivity;

import java.util.HashMap;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;
import jp.beyond.bead.Bead;
import jp.live_aid.aid.AdController;
import jp.maru.android.adynamic.AD;
import jp.maru.mrd.IconContent;
import jp.maru.mrd.IconHandler;
import jp.maru.mrd.IconLoader;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Registered as the handler for every icon id in initAst, so each icon delivery from both loaders
 * comes through the single instance returned by sharedManager.
 */
public class NativeCodeAD implements IconHandler<Integer>{
    private static final String PROJECT_ADPROVIDER_URL = "http://adynamic.maru.jp/splash_android.txt";
	private static final String BEAD_SID = "YOUR_BEAD_SID";
	private static final String AID_CODE = "YOUR_AID_CODE";

    /**
     * Design resolution the game is laid out for; sharedManager compares it with the real screen
     * to compute margins, and initADynamic scales it by display density to size the ad view.
     */
    private static int DESIGN_RESOLUTION_SIZE_WIDTH = 640;
    private static int DESIGN_RESOLUTION_SIZE_HEIGHT = 1024;

	private static  NativeCodeAD _instance = null;
	private GameFeatAppController _gfAppController;
	private AD _ad;
	/**
	 * Letterbox margin in pixels on each side; at most one of the two is non-zero, and both are
	 * set only when the singleton is created.
	 */
	private int _marginW = 0;
	private int _marginH = 0;

	private FrameLayout _adView;
	private static float AD_BANNER_WIDTH = 320;
	private static float AD_BANNER_HEIGHT = 50;

	/**
	 * _iconLoader uses the title media code and feeds handler ids 0 to 3, while
	 * _iconLoaderForResult uses the game-over code and feeds ids 4 and 5.
	 */
	private IconLoader<Integer> _iconLoader;
	private IconLoader<Integer> _iconLoaderForResult;
	/**
	 * Rows the icons are added to; each sits bottom-aligned in its own RelativeLayout over the
	 * game view, and displayAst or displayAstForResult makes only one of them visible.
	 */
	private LinearLayout _iconLinearLayout;
	private LinearLayout _iconLinearLayoutForResult;

	private static String AST_ICON_MEDIA_CODE = "splash_and_title";
	private static String AST_ICON_MEDIA_CODE_RESULT = "splash_and_gameover";
	private static float AST_ICON_SIZE_WIDTH = 80;
	/**
	 * Icon height in density-independent units, multiplied by display density where used: 80 at
	 * density 3 gives 240 pixels.
	 */
	private static float AST_ICON_SIZE_HEIGHT = 80;
	private static String AST_PROMOTION_KEY = "";
	private static float AST_PROMOTION_RETRY_INTERVAL = 20;
    /**
     * pauseAst and resumeAst read this to know which row to hide and later reshow.
     */
    private static int astStatus = 0;	//  0未設定 1ゲームタイトル用 2ゲームオーバー用


	private Bead _bead = null;
	/**
	 * Exit-dialog controller built in initBead; pauseAst and resumeAst stop and restart its
	 * preloading only when it is non-null.
	 */
	AdController _adController;

	/**
	 * Per-id cell containers, so a repeated delivery for the same id replaces the icon in place
	 * instead of adding another cell to the row.
	 */
	private HashMap<Integer, LinearLayout> _iconLinearLayoutMap = new HashMap<Integer, LinearLayout>();

	//  コンストラクタ
	private NativeCodeAD(){

	}

	public void setGameFeatAppController(GameFeatAppController appController){
		_gfAppController = appController;
	}

	public GameFeatAppController getGameFeatAppController(){
		return _gfAppController;
	}

	public void setMarginW(int w){
		_marginW = w;
	}

	public void setMarginH(int h){
		_marginH = h;
	}

	public int getMarginW(){
		return _marginW;
	}

	public int getMarginH(){
		return _marginH;
	}

	//  シングルトン
	public static  NativeCodeAD sharedManager(){
		// Margins are computed only on this first call; they are recomputed only after
		// releaseSharedManager clears the instance.
		if(_instance == null){
			_instance = new NativeCodeAD();

			//  設計解像度との比較
			Cocos2dxActivity activity = (Cocos2dxActivity)Cocos2dxActivity.getActivity();
			float deviceDisplaySizeWidth = activity.getResources().getDisplayMetrics().widthPixels;
			float deviceDisplaySizeHeight = activity.getResources().getDisplayMetrics().heightPixels;

			// Scale factors from design to device pixels; the smaller one is the uniform scale
			// that keeps the whole design area on screen, and the other axis gets the leftover as
			// margins.
			float widthRatio = deviceDisplaySizeWidth / DESIGN_RESOLUTION_SIZE_WIDTH;
			float heightRatio = deviceDisplaySizeHeight / DESIGN_RESOLUTION_SIZE_HEIGHT;

			// Example: a 1080x1920 screen gives widthRatio 1.6875 and heightRatio 1.875, so width
			// limits the scale and marginH = (1920 - 1024 * 1.6875) * 0.5 = (1920 - 1728) * 0.5 =
			// 96 pixels at top and bottom.
			if(widthRatio < heightRatio){
				//  端末の幅を元にマージンを付ける
				_instance.setMarginW(0);
				_instance.setMarginH( (int)((deviceDisplaySizeHeight - DESIGN_RESOLUTION_SIZE_HEIGHT * widthRatio)*0.5f));

            }
			else {
				//  端末の高さを元にマージンを付ける
				_instance.setMarginW( (int)((deviceDisplaySizeWidth - DESIGN_RESOLUTION_SIZE_WIDTH * heightRatio)*0.5f));
				// Example for this branch: 1200x1600 gives heightRatio 1.5625, below widthRatio
				// 1.875, so marginW = (1200 - 640 * 1.5625) * 0.5 = 100 pixels at left and right.
				_instance.setMarginH(0);

			}
				
		}
		return _instance;
	}

	//  メモリの解放
	public static void releaseSharedManager(){
		// The AD instance is deactivated before it is destroyed, both loaders are stopped before
		// being dropped, and the Bead ad is ended; every getter here is dereferenced, so all three
		// init methods must have run. Clearing _instance afterwards makes the next sharedManager
		// call build a fresh object and recompute the margins.
		if(_instance != null){
			//  AD関連を停止
			_instance.getAD().onInactivate();
			_instance.getAD().destroy();
			_instance.setAD(null);
			_instance.setADView(null);

			//  AST関連を停止
			_instance.getIconLoader().stopLoading();
            _instance.getIconLoaderForResult().stopLoading();
			_instance.setIconLoader(null);
            _instance.setIconLoaderForResult(null);
			_instance.setIconLinearLayout(null);
            _instance.setIconLinearLayoutForResult(null);
			_instance.releaseIconLinearLayoutMap();

			//  Bead
			_instance.getBead().endAd();
			_instance.setBead(null);
		}
		_instance = null;
	}

	public void setAD(AD ad){
		_ad = ad;
	}

	public AD getAD(){
		return _ad;
	}

	public void setADView(FrameLayout adView){
		_adView = adView;
	}

	public FrameLayout getADView(){
		return _adView;
	}

	public void setIconLoader(IconLoader<Integer> iconLoader){
		_iconLoader = iconLoader;
	}

	public IconLoader<Integer> getIconLoader(){
		return _iconLoader;
	}

    public void setIconLoaderForResult(IconLoader<Integer> iconLoader){
        _iconLoaderForResult = iconLoader;
    }

    public IconLoader<Integer> getIconLoaderForResult(){
        return _iconLoaderForResult;
    }

	public void setIconLinearLayout(LinearLayout linearLayout){
		_iconLinearLayout = linearLayout;
	}

	public LinearLayout getIconLinearLayout(){
		return _iconLinearLayout;
	}

    public void setIconLinearLayoutForResult(LinearLayout linearLayout){
        _iconLinearLayoutForResult = linearLayout;
    }

    public LinearLayout getIconLinearLayoutForResult(){
        return _iconLinearLayoutForResult;
    }

	public void setBead(Bead bead){
		_bead = bead;
	}

	public Bead getBead(){
		return _bead;
	}

    /**
     * Sets the provider address on AD before any AD is constructed, then does the rest on the UI
     * thread because it creates and attaches views.
     */
    public static void initADynamic()
    {
		//  Dynamic
		AD.ADPROVIDER_URL = PROJECT_ADPROVIDER_URL;

		final Cocos2dxActivity activity = (Cocos2dxActivity)Cocos2dxActivity.getActivity();
		activity.runOnUiThread(new Runnable() {
			public void run() {
				NativeCodeAD instance = NativeCodeAD.sharedManager();

				//  ゲームフィートの設定
                GameFeatAppController gfAppController = new GameFeatAppController();
                gfAppController.activateGF(activity, false, false, false);
				// Stored so a tap on the matching title icon can open this controller later.
				instance.setGameFeatAppController(gfAppController);

				//  インスタンスの決定
				AD ad = new AD(activity);
				instance.setAD(ad);

				// ADのViewを取得
				FrameLayout adView = (FrameLayout)ad.getADView();

				//  FrameLayout作成
				adView.setMinimumWidth((int)(DESIGN_RESOLUTION_SIZE_WIDTH * activity.getResources().getDisplayMetrics().density) / 2);
				// Together with the minimum width, sizes are design units times density divided
				// down: at density 2 the minimum is 640 by 512 pixels.
				adView.setMinimumHeight((int)(DESIGN_RESOLUTION_SIZE_HEIGHT * activity.getResources().getDisplayMetrics().density) / 4);

				// Full width, and a third of the scaled design height in pixels: at density 2,
				// (int)(1024 * 2) / 3 = 682 after integer division.
				FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, (int)(DESIGN_RESOLUTION_SIZE_HEIGHT * activity.getResources().getDisplayMetrics().density) / 3);
				
				lp.gravity = Gravity.TOP;
				// Offsetting by the letterbox margin puts the banner at the top edge of the game
				// area rather than of the screen.
				lp.topMargin = instance.getMarginH();
				adView.setLayoutParams(lp);
				instance.setADView(adView);

				//  保持・表示
				FrameLayout frameLayout = activity.getCococs2dxActivityFrameLayout();
				// Added to the Cocos2d-x frame layout, so it draws over the game view.
				frameLayout.addView(adView);
			}
		});
	}

    public static void displayADynamic(boolean is_display)
    {
		//  UIスレッドを必要とするため
		final Cocos2dxActivity activity = (Cocos2dxActivity)Cocos2dxActivity.getActivity();
		activity.runOnUiThread( new Runnable() {
			public void run() {
				NativeCodeAD instance = NativeCodeAD.sharedManager();
				// INVISIBLE hides the banner but keeps its layout space.
				instance.getADView().setVisibility(is_display ? View.VISIBLE : View.INVISIBLE);
			}
		});
	}

    public static void initAst()
    {
		final Cocos2dxActivity activity = (Cocos2dxActivity)Cocos2dxActivity.getActivity();
		activity.runOnUiThread(new Runnable() {
			public void run() {
				NativeCodeAD instance = NativeCodeAD.sharedManager();
				Context context = activity.getApplicationContext();
				IconLoader<Integer> iconLoader = new IconLoader<Integer>(AST_ICON_MEDIA_CODE, context);
				instance.setIconLoader(iconLoader);
                IconLoader<Integer> iconLoaderForResult = new IconLoader<Integer>(AST_ICON_MEDIA_CODE_RESULT, context);
                instance.setIconLoaderForResult(iconLoaderForResult);

				//  レイアウトの準備(Title)
				LinearLayout linearLayout = new LinearLayout(activity);
				linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);	//  横方向に中央揃え

				// Title row height is the bottom margin plus one icon height; with marginH 96 and
				// density 3 that is 96 + 80 * 3 = 336 pixels, so icon cells at the top of the row
				// end where the margin begins.
				RelativeLayout.LayoutParams linearLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, (int)(instance.getMarginH() + AST_ICON_SIZE_HEIGHT * activity.getResources().getDisplayMetrics().density));
				linearLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);									//  大枠下揃え
				linearLayout.setLayoutParams(linearLayoutParams);
				instance.setIconLinearLayout(linearLayout);

				RelativeLayout relativeLayout = new RelativeLayout(activity);
				relativeLayout.addView(linearLayout);

				FrameLayout frameLayout = activity.getCococs2dxActivityFrameLayout();
				frameLayout.addView(relativeLayout);

				//  レイアウトの準備(ゲームオーバー用)
                LinearLayout linearLayoutForResult = new LinearLayout(activity);
                linearLayoutForResult.setGravity(Gravity.CENTER_HORIZONTAL);

                float deviceDisplaySizeHeight = activity.getResources().getDisplayMetrics().heightPixels;
                // Game-over row takes the bottom margin plus the game area height divided by 3.1:
                // on a 1920-pixel screen with marginH 96, 96 + (1920 - 192) / 3.1 = 96 + 557.4,
                // truncated to 653 pixels.
                RelativeLayout.LayoutParams linearLayoutParamsForResult = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, (int)(instance.getMarginH() + ( deviceDisplaySizeHeight - instance.getMarginH() * 2) / 3.1f));
                linearLayoutParamsForResult.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);                                  //  大枠下揃え
                linearLayoutForResult.setLayoutParams(linearLayoutParamsForResult);
                instance.setIconLinearLayoutForResult(linearLayoutForResult);

                RelativeLayout relativeLayoutForResult = new RelativeLayout(activity);
                relativeLayoutForResult.addView(linearLayoutForResult);

                // Added after the title wrapper, so the game-over row draws above it where they
                // overlap.
                frameLayout.addView(relativeLayoutForResult);

                //  登録
				iconLoader.putIconHandler(0, instance);
				// These ids must match the ranges tested in iconLoaderDidReceiveContent, which
				// chooses the row from the id alone.
				iconLoader.putIconHandler(1, instance);
				iconLoader.putIconHandler(2, instance);
				iconLoader.putIconHandler(3, instance);

                iconLoaderForResult.putIconHandler(4, instance);
                iconLoaderForResult.putIconHandler(5, instance);
			}
		});
	}

    /**
     * Shows the title row, hides the game-over row and starts only the title loader; astStatus 1
     * lets resumeAst reopen this same view after a pause.
     */
    public static void displayAst()
    {
		//  UIスレッドを必要とするため
		final Cocos2dxActivity activity = (Cocos2dxActivity)Cocos2dxActivity.getActivity();
		activity.runOnUiThread( new Runnable() {
			public void run() {
				NativeCodeAD instance = NativeCodeAD.sharedManager();
				instance.getIconLinearLayout().setVisibility(View.VISIBLE);
                instance.getIconLinearLayoutForResult().setVisibility(View.INVISIBLE);
				instance.getIconLoader().startLoading();
                astStatus = 1;

			}
		});
	}

    /**
     * Mirror of displayAst for the game-over row, recording astStatus 2.
     */
    public static void displayAstForResult() {
        //  UIスレッドを必要とするため
        final Cocos2dxActivity activity = (Cocos2dxActivity)Cocos2dxActivity.getActivity();
        activity.runOnUiThread( new Runnable() {
            public void run() {
                NativeCodeAD instance = NativeCodeAD.sharedManager();
                instance.getIconLinearLayout().setVisibility(View.INVISIBLE);
                instance.getIconLinearLayoutForResult().setVisibility(View.VISIBLE);
                instance.getIconLoaderForResult().startLoading();
                astStatus = 2;

            }
        });
    }

    public static void nonDisplayAst()
    {
		//  UIスレッドを必要とするため
		final Cocos2dxActivity activity = (Cocos2dxActivity)Cocos2dxActivity.getActivity();
		activity.runOnUiThread( new Runnable() {
			public void run() {
                // Reset so a later resumeAst reshows neither row.
                astStatus = 0;
				NativeCodeAD instance = NativeCodeAD.sharedManager();
				instance.getIconLoader().stopLoading();
                instance.getIconLoaderForResult().stopLoading();
				instance.getIconLinearLayout().setVisibility(View.INVISIBLE);
                instance.getIconLinearLayoutForResult().setVisibility(View.INVISIBLE);
			}
		});
	}

    /**
     * Runs on the calling thread instead of posting to the UI thread; it hides the active row and
     * stops its loader but leaves astStatus unchanged, so resumeAst can restore it.
     */
    public static void pauseAst()
    {
        if(astStatus == 1) {
            sharedManager().getIconLoader().stopLoading();
            sharedManager().getIconLinearLayout().setVisibility(View.INVISIBLE);

        }
        else if(astStatus == 2) {
            sharedManager().getIconLoaderForResult().stopLoading();
            sharedManager().getIconLinearLayoutForResult().setVisibility(View.INVISIBLE);

        }
        if(sharedManager()._adController != null) {
            sharedManager()._adController.stopPreloading();
        }
	}

    public static void resumeAst()
    {
        // Reshows whichever row was active when paused; with astStatus 0 neither row is touched,
        // but AdController preloading still restarts.
        if(astStatus == 1) {
            displayAst();

        }
        else if(astStatus == 2) {
            displayAstForResult();
        }
        if(sharedManager()._adController != null) {
            sharedManager()._adController.startPreloading();
        }
	}

    public static void notificationConversionAst()
    {
        //  非対応
    }

    /**
     * Builds two exit-time ad objects on the UI thread, a Bead exit instance and an AdController,
     * whose quit actions both release the singleton and end the process; both are stored on the
     * singleton.
     */
    public static void initBead()
    {
		final Cocos2dxActivity activity = (Cocos2dxActivity)Cocos2dxActivity.getActivity();
		activity.runOnUiThread(new Runnable() {
			public void run() {

				// Beadのインスタンスを作成(終了ボタン)
				// ①アクティビティーから直接Exit(Quit)
				final Bead bead = Bead.createExitInstance(NativeCodeAD.BEAD_SID, Bead.ContentsOrientation.Portrait);

				// ②接続時にAD読み込み
				bead.requestAd(activity);

				// ③終了ボタン
				bead.setOnFinishClickListener(new View.OnClickListener() {
					// The ad is ended here before releaseSharedManager, which calls endAd on the
					// stored Bead again, and killProcess then ends the app without finishing the
					// activity.
					@Override
					public void onClick(View v) {
						//  広告のストップ
						bead.endAd();
						//  広告関連メモリをスタティック変数から開放
						NativeCodeAD.releaseSharedManager();
						//  アプリの終了つまりアプリから出る
						android.os.Process.killProcess(android.os.Process.myPid());
					}
				});
				NativeCodeAD.sharedManager().setBead(bead);

				// 終了ダイアログ広告
				AdController adController = new AdController(NativeCodeAD.AID_CODE, activity) {
					// The superclass handling of the quit click runs first, then the same
					// release-and-kill sequence as the Bead finish button.
					@Override
					// フィニッシュボタン
					protected void dialogQuitButtonWasClicked(Dialog dialog, View view) {
						// 呼び出し元のメソッドをコール
						super.dialogQuitButtonWasClicked(dialog, view);
						//  広告関連メモリをスタティック変数から開放
						NativeCodeAD.releaseSharedManager();
						//  アプリ終了（アプリから出る処理）						
						android.os.Process.killProcess(android.os.Process.myPid());

					};
				};
				// 広告をプリロード
				adController.startPreloading();
				// Stored only after preloading has started; pauseAst and resumeAst reach it
				// through this field.
				NativeCodeAD.sharedManager()._adController = adController;

			}
    	});
	}

    /**
     * Requires initBead to have stored the Bead; showAd is given the activity to display over.
     */
    public static void displayBead()
    {
		//  UIスレッドを必要とするため
		final Cocos2dxActivity activity = (Cocos2dxActivity)Cocos2dxActivity.getActivity();
		activity.runOnUiThread( new Runnable() {
			public void run() {
				NativeCodeAD instance = NativeCodeAD.sharedManager();
				// 広告を表示
				instance.getBead().showAd(activity);
			}
		});
	}
	
	/**
	 * No-op, so a cleared icon keeps its current views until new content for the same id arrives.
	 */
	@Override
	public void iconLoaderClearContent(IconLoader<Integer> iconLoader, Integer identifier) {
	}

	@Override
	public void iconLoaderDidFailToLoad(IconLoader<Integer> iconLoader, Integer identifier) {
	}
	
	/**
	 * Drops the id-to-cell cache; releaseSharedManager calls it after both loaders are stopped.
	 */
	public void releaseIconLinearLayoutMap()
	{
		_iconLinearLayoutMap = null;
	}

	/**
	 * Called for each icon id by either loader, and all view work is posted to the UI thread. The
	 * cell for an id is created once and cached, so later content only replaces its children.
	 */
	@Override
	public void iconLoaderDidReceiveContent(final IconLoader<Integer> iconLoader, final Integer id, final IconContent content) {
		final Cocos2dxActivity activity = (Cocos2dxActivity)Cocos2dxActivity.getActivity();
		activity.runOnUiThread(new Runnable() {
			public void run() {
				NativeCodeAD instance = NativeCodeAD.sharedManager();

                // The inflate call below attaches the app_icon layout into baseLinear and, because
                // attachToRoot is true, returns baseLinear itself, so the icon_image and icon_text
                // lookups search this cell.
                LinearLayout baseLinear = null;
                // Existing cell: its old icon views are removed so the inflate leaves exactly one
                // icon in it.
                if(_iconLinearLayoutMap.get(id) != null){

                    baseLinear = _iconLinearLayoutMap.get(id);
                    baseLinear.removeAllViewsInLayout();

                }
                else {
                    //  横に並んでいるアイコンの各々の構成要素
                    baseLinear = new LinearLayout(activity);
                    baseLinear.setGravity(Gravity.CENTER_HORIZONTAL);   //  横方向に中央揃え

                    // Width 1 with weight 1.0 makes every cell and spacer share the row width
                    // equally; height is one icon height scaled by density.
                    LinearLayout.LayoutParams layoutSubParams = new LinearLayout.LayoutParams(1, (int)(AST_ICON_SIZE_HEIGHT * activity.getResources().getDisplayMetrics().density), 1.0f);
                    baseLinear.setLayoutParams(layoutSubParams);

                    //  0〜3はタイトル用、それ以外はゲームオーバー用
                    if(id == 0 || id == 1 || id == 2 || id == 3) {
                        // Title ids go straight into the title row, in arrival order.
                        instance.getIconLinearLayout().addView(baseLinear);

                    }
                    else {
                        //  ゲームオーバー用は余白を付ける

                        LinearLayout spacerLinear = new LinearLayout(activity);
                        spacerLinear.setLayoutParams(layoutSubParams);
                        // Each game-over cell gets its own spacer of equal weight, before the icon
                        // for id 5 and after it for id 4. If 4 arrives first the row is icon 4,
                        // spacer, spacer, icon 5, putting the icons in the outer quarters; if 5
                        // arrives first it is spacer, icon 5, icon 4, spacer, putting them in the
                        // middle two.
                        if(id == 5){
                            instance.getIconLinearLayoutForResult().addView(spacerLinear); //  左余白

                        }
                        instance.getIconLinearLayoutForResult().addView(baseLinear);
                        if(id == 4){
                            instance.getIconLinearLayoutForResult().addView(spacerLinear); //  右余白

                        }

                    }

                    // Cached only when a new cell was made, so the row never holds two cells for
                    // one id.
                    _iconLinearLayoutMap.put(id, baseLinear);

                }

				//  アイコン要素を内包する線形レイアウト
				LinearLayout linearLayoutSub = (LinearLayout)activity.getLayoutInflater().inflate(R.layout.app_icon, baseLinear,true);

				//  アイコン画像の要素
				ImageView imageView = linearLayoutSub.findViewById(R.id.icon_image);
				//  アイコンに対応するテキストの要素
				TextView textView = linearLayoutSub.findViewById(R.id.icon_text);

				//  アイコンに関する値のセット
				imageView.setImageBitmap(content.getIcon());
				textView.setText(content.getTitle());
				
				//  アイコン名の色調整
				textView.setTextColor(Color.BLACK);
				
				//  アイコンのクリックイベント
				if(content.getTitle().equals("おすすめゲーム")) {
					// Two exact titles open walls instead of reporting the tap: one shows the
					// GameFeatAppController stored by initADynamic, the other starts
					// AMoAdSdkWallActivity.
					imageView.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							
							// Read from the singleton at tap time, so initADynamic must have run
							// before this icon is tapped.
							NativeCodeAD.sharedManager().getGameFeatAppController().show(activity);
						}
					});
				} else if(content.getTitle().equals("おすすめアプリ")) {
					imageView.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							Intent intent = new Intent(activity, AMoAdSdkWallActivity.class);
							activity.startActivity(intent);
						}
					});
				} else {
					imageView.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							
							// Any other icon passes its id back to the same loader that delivered
							// it, captured as the final iconLoader parameter.
							iconLoader.processTouch(id);
						}
					});
				}
			} 
		});
	}
}
