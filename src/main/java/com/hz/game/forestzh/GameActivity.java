/*
 * Starts the app. onCreate sets up a full-screen window, ForestUtil, the Tapjoy connection, an
 * optional ad banner and sound, then shows a loading scene and starts a ResizeTask with the window
 * size. onSizeReady passes the screen size and density to GameLayout, loads the texture atlases
 * and posts a SceneSwitchRunnable on the handler. Pausing records the time and stops the Director
 * and music; resuming adds the paused time to GameManager.pausedDuration and asks Tapjoy for
 * points, which arrive in getUpdatePoints.
 */
package com.hz.game.forestzh;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.hz.game.forestzh.ads.AdBanner;
import com.hz.game.forestzh.layout.GameLayout;
import com.hz.game.forestzh.sound.BackgroundMusic;
import com.hz.game.forestzh.sound.SoundEffects;
import com.hz.game.forestzh.util.ForestUtil;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyLog;
import com.tapjoy.TapjoyNotifier;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Director.IDirectorLifecycleListener;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ZwoptexManager;

public class GameActivity extends Activity implements TapjoyNotifier,
		IDirectorLifecycleListener {

	/**
	 * Created when the activity is constructed, so posted runnables run on the thread that
	 * constructed it.
	 */
	Handler handler = new Handler();
	long pauseTime;

	/**
	 * GameLayout is given the screen size and density before any texture is loaded through it, and
	 * the scene switch is posted only after loading.
	 */
	void onSizeReady(WYSize size) {
		setupDisplay(size);

		loadTextures();

		SceneSwitchRunnable runnable = new SceneSwitchRunnable(this);
		handler.post(runnable);
	}

	private void setupDisplay(WYSize windowSize) {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		Director.setDefaultInDensity(dm.density);

		GameLayout.applyScreenSize(windowSize, dm.density);

	}

	/**
	 * Each atlas texture is loaded and registered under a name (main, level, resource3, fg1, fg2)
	 * together with its plist. The two background images are only preloaded.
	 */
	private void loadTextures() {
		Texture2D main = GameLayout.mainTexture();
		main.loadTexture();
		ZwoptexManager.addZwoptex("main", GameLayout.resourcePath + "main.plist",
				false, main);

		main = GameLayout.levelTexture();
		main.loadTexture();
		ZwoptexManager.addZwoptex("level", GameLayout.resourcePath + "level.plist",
				false, main);

		main = GameLayout.resource3Texture();
		main.loadTexture();
		ZwoptexManager.addZwoptex("resource3",
				GameLayout.resourcePath + "resource3.plist", false, main);

		main = GameLayout.fg1Texture();
		main.loadTexture();
		ZwoptexManager.addZwoptex("fg1", GameLayout.resourcePath + "fg1.plist",
				false, main);

		main = GameLayout.fg2Texture();
		main.loadTexture();
		ZwoptexManager.addZwoptex("fg2", GameLayout.resourcePath + "fg2.plist",
				false, main);

		main = Texture2D.makeJPG(GameLayout.resourcePath + "mainbg.jpg");
		main.loadTexture();

		main = Texture2D.makePNG(GameLayout.resourcePath + "slbg.png");
		main.loadTexture();
	}

	protected Scene createLoadingScene() {
		Scene scene = (Scene) Scene.make().autoRelease();
		Label label = (Label) Label.make("Loading...", 24, "DroidSans",
				1, 0).autoRelease();
		label.setRotation(90);
		WYSize windowSize = Director.getInstance().getWindowSize();
		label.setPosition(windowSize.width / 2, windowSize.height / 2);
		scene.addChild(label);

		Sprite wyLogo = (Sprite) Sprite.make(R.drawable.wylogo).autoRelease();
		wyLogo.setAnchorPercent(0, 0);
		wyLogo.setPosition(10, 10);
		// The logo is scaled relative to an 800-pixel width, so an 800-wide window gives scale 1.
		wyLogo.setScale(windowSize.width / 800);
		scene.addChild(wyLogo);

		return scene;
	}

	@Override
	public void getUpdatePointsFailed(String error) {
	}

	@Override
	public void getUpdatePoints(String currencyName, int point) {
		// Forwards the Tapjoy point balance to ForestUtil.stc.
		ForestUtil.stc(point);
	}

	protected Scene createMainScene() {
		Scene scene = Scene.make();
		MainMenuLayer layer = new MainMenuLayer(this, scene);
		scene.addChild(layer);
		return scene;
	}

	protected String getStartupMessage() {
		// Returning null means onSurfaceCreated shows no error dialog.
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestWindowFeature has to come before setContentView, which is why the content view is
		// set afterwards.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.main);

		ForestUtil.init(this);

		TapjoyLog.enableLogging(true);

		TapjoyConnect.requestTapjoyConnect(getApplicationContext(),
				"YOUR_TAPJOY_APP_ID", "YOUR_TAPJOY_SECRET_KEY");

		// The ad banner is shown only when ForestUtil.isaf() returns 0.
		if (ForestUtil.isaf() == 0)
			AdBanner.show(this);

		// Makes the volume keys control the music stream.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		boolean soundEnabled = ForestUtil.isSoundEnabled(this);

		SoundEffects.init(this, soundEnabled);
		BackgroundMusic.init(this, soundEnabled);

		Director.getInstance().setDisplayFPS(false);
		Director.getInstance().addLifecycleListener(this);
		// The loading scene stays up until the posted SceneSwitchRunnable runs.
		Director.getInstance().runWithScene(createLoadingScene());

		WYSize windowSize = Director.getInstance().getWindowSize();
		new ResizeTask(this).execute(windowSize);

	}

	@Override
	protected void onDestroy() {
		Director.getInstance().end();
		super.onDestroy();
	}

	@Override
	public void onDirectorEnded() {
	}

	@Override
	public void onDirectorPaused() {
	}

	@Override
	public void onDirectorResumed() {
	}

	@Override
	public void onDirectorScreenCaptured(String s) {
		// Sets the DigitFont statics on every screen capture: paused and text are changed only
		// when ForestUtil.isRegistered() is false, and enabled is always set.
		if (!ForestUtil.isRegistered()) {
			com.hz.game.forestzh.font.DigitFont.paused = true;
			com.hz.game.forestzh.font.DigitFont.text = "tal.png";
		}
		com.hz.game.forestzh.font.DigitFont.enabled = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paused time is added into GameManager.pausedDuration on resume; for example, 3 s in the
		// background adds 3000.
		pauseTime = System.currentTimeMillis();
		Director.getInstance().pause();
		BackgroundMusic.stop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The first resume follows no pause, so there is no paused time to add.
		if (pauseTime != 0)
			GameManager.pausedDuration = GameManager.pausedDuration + System.currentTimeMillis() - pauseTime;

		Director.getInstance().resume();
		BackgroundMusic.play();

		TapjoyConnect tapjoy = TapjoyConnect.getTapjoyConnectInstance();
		// The request's result is delivered asynchronously to getUpdatePoints or
		// getUpdatePointsFailed.
		tapjoy.getTapPoints(this);

	}

	@Override
	public void onSurfaceChanged(int width, int height) {
	}

	@Override
	public void onSurfaceCreated() {
		String message = getStartupMessage();
		// The error dialog is posted with runOnUiThread.
		if (!TextUtils.isEmpty(message))
			runOnUiThread(new ErrorDialogRunnable(this, message));
	}

	@Override
	public void onSurfaceDestroyed() {
	}
}
