package com.hz.game.forestzh.layout;

import com.wiyun.engine.box2d.Box2D;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.SpriteFrame;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ZwoptexManager;

/**
 * All state is static and is filled by applyScreenSize. Call that method before building textures,
 * sprites or world points.
 */
public class GameLayout {

	public static float pixelToMeter(Box2D box2d, float pxs) {
		return box2d.meter2Pixel(pxs);
	}

	// Converts layout coordinates to Box2D meters; the vertical axis is flipped.
	public static WYPoint screenToWorld(Box2D box2d, float y, float x) {
		return WYPoint.make(box2d.pixel2Meter(scale * x), box2d.pixel2Meter(gameHeight - scale * y));
	}
	
		public static float scale = 1.0f; //multiplayer for objects and coordinates so app can scale on different devices
		public static float scaleX = 1.0f;
		public static float scaleY = 1.0f;
		public static float offsetY = 0;
		
		
		/**
		 * The eight-slot arrays are indexed 0..7 in parallel and are filled only by
		 * applyScreenSize.
		 */
		public static WYPoint[] spawnPoints = new WYPoint[8];
		public static float[] offsetsX = new float[8];
		
		public static float[] sizesX = new float[8];
		public static float[] sizesY = new float[8];
		public static float[] scaledOffsetsX = new float[8];
		public static float[] scaledOffsetsY = new float[8];
		
		/**
		 * Each of the 8 rows has 4 columns, and these line up with the 4 entries of offsetTableY.
		 */
		public static float[][] offsetTableX = new float[8][4];
		public static float[] offsetTableY = new float[4];
		public static float[] offsetsY = new float[8];
		
		public static float screenLong;
		public static float screenShort;
		public static float gameWidth;
		public static float gameHeight;
		
		
		
		/**
		 * Set to a fixed 0.7 that does not depend on screen size.
		 */
		public static float ratio;
		/**
		 * This is null until applyScreenSize sets it. All texture paths are built by appending to
		 * it.
		 */
		public static String resourcePath;
		
		
		public static Texture2D levelTexture() {
			String path = GameLayout.resourcePath;
			path += "level.png";
			// A new texture object is made on every call; nothing is cached here.
			Texture2D texture = Texture2D.makePNG(path, 2);		
			return texture;
		}
		
		/**
		 * Unlike makeLevelBackground, this sprite is not scaled.
		 */
		public static Sprite makeLevelSpriteRaw(String filename) {
			Texture2D texture = levelTexture();
			Sprite sprite = ZwoptexManager.makeSprite("level", filename, texture);
			return sprite;
		}
		
		public static Sprite makeLevelSprite(int worldIndex) {
			Sprite sprite;
			// %02d pads to at least two digits, so 7 gives "level07.png" and 100 gives
			// "level100.png".
			String levelFilename = String.format("level%02d.png", worldIndex);

			// Indices up to 30 use the fg1 atlas, 31 to 59 use fg2, and anything higher, including
			// 60+, uses the level atlas. Zero and negative values fall into the fg1 branch.
			if (worldIndex <= 30) { //1-30
				sprite = makeFg1Sprite(levelFilename);
			} else if (worldIndex <= 59) {
				sprite = makeFg2Sprite(levelFilename);
			} else {
				sprite = makeLevelBackground(levelFilename);
			}
			
			return sprite;

		}

		/**
		 * All the make*Sprite helpers except makeLevelSpriteRaw apply the uniform scale, so
		 * sprites keep their aspect ratio.
		 */
		private static Sprite makeFg1Sprite(String levelFilename) {
			Texture2D texture = fg1Texture();
			Sprite sprite = ZwoptexManager.makeSprite("fg1", levelFilename, texture);
			sprite.setScale(GameLayout.scale);
			return sprite;
		}
		
		private static Sprite makeFg2Sprite(String levelFilename) {
			Texture2D texture = fg2Texture();
			Sprite sprite = ZwoptexManager.makeSprite("fg2", levelFilename, texture);
			sprite.setScale(GameLayout.scale);
			return sprite;
		}
		
		public static Sprite makeMainSprite(String filename) {
			Texture2D texture = mainTexture();
			Sprite sprite = ZwoptexManager.makeSprite("main", filename, texture);
			sprite.setScale(GameLayout.scale);
			return sprite;
		}
		
		public static Sprite makeLevelBackground(String filename) {
			Texture2D texture = levelTexture();
			Sprite sprite = ZwoptexManager.makeSprite("level", filename, texture);
			sprite.setScale(GameLayout.scale);
			return sprite;
		}
		
		public static Sprite makeResource3Sprite(String filename) {
			Texture2D texture = resource3Texture();
			Sprite sprite = ZwoptexManager.makeSprite("resource3", filename, texture);
			sprite.setScale(GameLayout.scale);
			return sprite;
		}
		
		public static Texture2D fg1Texture() {
			String path = GameLayout.resourcePath;
			path += "fg1.png";
			Texture2D texture = Texture2D.makePNG(path, 2);
			return texture;
		}

		public static Texture2D fg2Texture() {
			String path = GameLayout.resourcePath;
			path += "fg2.png";
			Texture2D texture = Texture2D.makePNG(path, 2);
			return texture;
		}
		
		public static Texture2D mainTexture() {
			String path = GameLayout.resourcePath;
			path += "main.png";
			Texture2D texture = Texture2D.makePNG(path, 2);
			return texture;
		}

		public static Texture2D resource3Texture() {
			String path = GameLayout.resourcePath;
			path += "resource3.png";
			Texture2D texture = Texture2D.makePNG(path, 2);
			return texture;
		}

		/**
		 * The frame is looked up by atlas name only, so the main atlas must already be loaded.
		 */
		public static SpriteFrame getMainSpriteFrame(String filename) {
			return ZwoptexManager.getSpriteFrame("main", filename);
		}
		
		public static float density50, scaledX95, scaledY600, scaledY167, scaledX270, scaledY60, scaledX420At680, scaledY680, scaledY640, scaledX350, scaledX100, scaledX60At500, scaledY500At60, scaledX60At620, scaledY620, scaledX380, scaledY400At380, centerX, centerY, scaledX170, scaledY445, scaledY280, scaledX220, scaledY400At220, scaledX263, scaledY400At263, scaled450At350, scaled350, scaled450At400, scaled400, scaled450At695, scaled695, scaled450At653, scaled653, scaledX240At400Third, scaledY400At240Third, scaledY495, scaledY190, scaledY550, scaledY180, scaled25, scaled28, scaled28Second, scaled455, scaledRatio0177, scaledRatio0131;
		
		public static float scaledX80, scaledY300, scaledY50, scaledX240At350, scaledY350, bottomOffset, scaledY113, scaledX130, scaledY500At130, scaledY330,
			scaledX240At400, scaledY400At240, scaledX200, scaledY500At200, scaledY320, scaledX320, scaledY210, scaledX240At400Second, scaledY400At240Second, scaledY545, scaledY250, scaledY398, scaledX245, scaledX275, scaledX184, scaledY625, scaledY170,
			scaledX55, scaledY32, scaledX30At420, scaledY420, scaledY355, scaledX30At26,
			scaledY26, scaledX420At520, scaledY520, scaledX430At110, scaledY110, scaledX420At80, scaledY80, scaledX430At580, scaledY580;
		public static float scaledY100;
		
		public static float centerXMinus78, centerYMinus0, centerXMinus73, centerYMinus160, scaled155;

		public static float centerXMinus233, centerYMinus6, centerXMinus50, centerYMinus103, centerYMinus471, centerXMinus349, centerYMinus80, centerYMinus230, centerXMinus105, centerYMinus435;
		
		/**
		 * The layout is designed for a 480x800 portrait screen. Every derived value is recomputed
		 * from the canvas size on each call, so call this again whenever the canvas changes.
		 */
		public static void applyScreenSize(WYSize canvasSize, float density) {
			
			float scaleResW = 480f; //resolution width
			float scaleResH = 800f; //resolution height
			
			// Only this value uses the density; everything else is based on pixel ratios.
			GameLayout.density50 = 50f * density;
			
			// Taking the min and max makes the result the same in portrait and landscape.
			GameLayout.screenShort = Math.min(canvasSize.width, canvasSize.height);
			GameLayout.screenLong = Math.max(canvasSize.width, canvasSize.height);
			GameLayout.resourcePath = "resource/";
			
			scaleX = GameLayout.screenShort / scaleResW;
			scaleY = GameLayout.screenLong / scaleResH;
			
			offsetY = 0f;

			
			// The uniform scale is the smaller factor, so the whole 480x800 area fits on screen.
			// On 720x1280, scaleX is 1.5 and scaleY is 1.6, so scale is 1.5 and offsetY is 1280 -
			// 1200 = 80. In the height-limited branch, offsetY stays 0.
			if (scaleX > scaleY) {
				scale = scaleY;
			} else {
				scale = scaleX;
				offsetY = GameLayout.screenLong - scale * scaleResH;
			}
			// The game area is the scaled reference size, and it can be smaller than the screen on
			// one axis.
			gameWidth = scale * scaleResW;
			gameHeight = scale * scaleResH;
			
			// scaledX* and scaledY* use the per-axis factors, so they stretch with the screen.
			// scaled* values use the uniform scale and keep their proportions. Changing which
			// factor a value uses moves it on screens that are not 3:5.
			GameLayout.scaledX95 = 95f * scaleX;
			GameLayout.scaledY600 = 600f * scaleY;
			GameLayout.scaledY167 = 167f * scaleY;
			GameLayout.scaledX270 = 270f * scaleX;
			GameLayout.scaledY60 = 60f * scaleY;
			GameLayout.scaledX420At680 = 420f * scaleX;
			GameLayout.scaledY680 = 680f * scaleY;
			GameLayout.scaledY640 = 640f * scaleY;
			GameLayout.scaledX350 = 350f * scaleX;
			GameLayout.scaledX100 = 100f * scaleX;
			GameLayout.scaledX60At500 = 60f * scaleX;
			GameLayout.scaledY500At60 = 500f * scaleY;
			GameLayout.scaledY100 = 100f * scaleY;
			GameLayout.scaledX80 = 80f * scaleX;
			GameLayout.scaledY300 = 300f * scaleY;
			GameLayout.scaledY50 = 50f * scaleY;
			GameLayout.scaledX240At350 = 240f * scaleX;
			GameLayout.scaledY350 = 350f * scaleY;
			// horizontal space left beside the game area when the height limits the scale
			float borderErr = 0;
			// This is only nonzero when height limits the scale. On 600x800, scale is 1 and the
			// gap is 600 - 480 = 120, so bottomOffset is 104 + 120 * 1.25 * 0.62 = 197.
			if (scaleX > scaleY) {
				borderErr = (GameLayout.screenShort - gameWidth);
			} else {
				borderErr = 0;
			}
			float bottomMargin = 104*scale;
			bottomOffset = bottomMargin + borderErr*scaleX*0.62f;
			
			GameLayout.scaledY113 = 113f * scaleY;
			GameLayout.scaledX240At400 = 240f * scaleX;
			GameLayout.scaledY400At240 = 400f * scaleY;
			GameLayout.scaledX200 = 200f * scaleX;
			GameLayout.scaledY500At200 = 500f * scaleY;
			GameLayout.scaledY320 = 320f * scaleY;
			GameLayout.scaledX130 = 130f * scaleX;
			GameLayout.scaledY500At130 = 500f * scaleY;
			GameLayout.scaledY330 = 330f * scaleY;
			GameLayout.scaledX320 = 320f * scaleX;
			GameLayout.scaledY210 = 210f * scaleY;
			// These use the uniform scale, unlike the scaledX/scaledY values around them.
			GameLayout.scaled455 = 455f * scale;
			GameLayout.scaled25 = 25f * scale;
			GameLayout.scaled28 = 28f * scale;
			GameLayout.scaled28Second = 28f * scale;
			GameLayout.scaledX240At400Second = 240f * scaleX;
			GameLayout.scaledY400At240Second = 400f * scaleY;
			GameLayout.scaledY545 = 545f * scaleY;
			GameLayout.scaledY250 = 250f * scaleY;
			GameLayout.scaledY398 = 398f * scaleY;
			GameLayout.scaledX275 = 275 * scaleX;
			GameLayout.scaledX245 = 245 * scaleX;
			GameLayout.scaledX184 = 184f * scaleX;
			GameLayout.scaledX170 = 170f * scaleX;
			GameLayout.scaledY445 = 445f * scaleY;
			GameLayout.scaledY280 = 280f * scaleY;
			GameLayout.scaledX220 = 220f * scaleX;
			GameLayout.scaledY400At220 = 400f * scaleY;
			GameLayout.scaledX263 = 263f * scaleX;
			GameLayout.scaledY400At263 = 400f * scaleY;
			GameLayout.scaled450At350 = 450f * scale;
			GameLayout.scaled350 = 350f * scale;
			GameLayout.scaled450At400 = 450f * scale;
			GameLayout.scaled400 = 400f * scale;
			GameLayout.ratio = 0.7f;
			GameLayout.scaled450At695 = 450f * scale;
			GameLayout.scaled695 = 695f * scale;
			GameLayout.scaled450At653 = 450f * scale;
			GameLayout.scaled653 = 653f * scale;
			GameLayout.scaledX240At400Third = 240f * scaleX;
			GameLayout.scaledY400At240Third = 400f * scaleY;
			GameLayout.scaledY495 = 495f * scaleY;
			GameLayout.scaledY190 = 190f * scaleY;
			GameLayout.scaledY550 = 550f * scaleY;
			GameLayout.scaledY180 = 180f * scaleY;
			GameLayout.scaledY625 = 625f * scaleY;
			GameLayout.scaledY170 = 170f * scaleY;
			GameLayout.scaledX55 = 55f * scaleX;
			GameLayout.scaledY32 = 32f * scaleY;
			GameLayout.scaledX30At420 = 30f * scaleX;
			GameLayout.scaledY420 = 420f * scaleY;
			GameLayout.scaledY355 = 355f * scaleY;
			
			GameLayout.scaledX30At26 = 30 * scaleX;
			GameLayout.scaledY26 = 26 * scaleY;
			
			GameLayout.scaledX420At520 = 420f * scaleX;
			GameLayout.scaledY520 = 520f * scaleY;
			GameLayout.scaledX430At110 = 430f * scaleX;
			GameLayout.scaledY110 = 110f * scaleY;
			GameLayout.scaledX420At80 = 420f * scaleX;
			GameLayout.scaledY80 = 80f * scaleY;
			GameLayout.scaledX430At580 = 430f * scaleX;
			GameLayout.scaledY580 = 580f * scaleY;
			
			// This is not the screen centre; it is shifted by 184 and 235 scaled units. On 480x800
			// at scale 1 it gives (424, 635).
			GameLayout.centerX = GameLayout.screenShort / 2f + 184f * scale;
			GameLayout.centerY = GameLayout.screenLong / 2f + 235f * scale;
			
			GameLayout.centerXMinus78 = centerX - 78*scale;
			GameLayout.centerYMinus0 = centerY;
			GameLayout.centerXMinus73 = centerX - 73*scale;
			GameLayout.centerYMinus160 = centerY - 160*scale;
			GameLayout.scaled155 = 155.0f * scale;

			GameLayout.centerXMinus233 = centerX - 233*scale;
			GameLayout.centerYMinus6 = centerY - 6*scale;
			GameLayout.centerXMinus50 = centerX - 50*scale;
			GameLayout.centerYMinus103 = centerY - 103*scale;
			GameLayout.centerYMinus471 = centerY - 471*scale;
			GameLayout.centerXMinus349 = centerX - 349*scale;
			GameLayout.centerYMinus80 = centerY - 80*scale;
			GameLayout.centerYMinus230 = centerY - 230*scale;
			GameLayout.centerXMinus105 = centerX - 105*scale;
			GameLayout.centerYMinus435 = centerY - 435*scale;
			
			GameLayout.scaledX60At620 = 60f * scaleX;
			GameLayout.scaledY620 = 620f * scaleY;
			GameLayout.scaledX380 = 380f * scaleX;
			GameLayout.scaledY400At380 = 400f * scaleY;
			
			
			// Spawn points form two columns (x 300 and 150) of four rows each, stretched per axis.
			GameLayout.spawnPoints[0] = WYPoint.make(300f * scaleX, 600f * scaleY);
			GameLayout.spawnPoints[1] = WYPoint.make(300f * scaleX, 450f * scaleY);
			GameLayout.spawnPoints[2] = WYPoint.make(300f * scaleX, 300f * scaleY);
			GameLayout.spawnPoints[3] = WYPoint.make(300f * scaleX, 150f * scaleY);
			GameLayout.spawnPoints[4] = WYPoint.make(150f * scaleX, 600f * scaleY);
			GameLayout.spawnPoints[5] = WYPoint.make(150f * scaleX, 450f * scaleY);
			GameLayout.spawnPoints[6] = WYPoint.make(150f * scaleX, 300f * scaleY);
			GameLayout.spawnPoints[7] = WYPoint.make(150f * scaleX, 150f * scaleY);
			
			// These offsets are plain numbers and are not multiplied by any scale factor, unlike
			// the sizes and scaled offsets below.
			GameLayout.offsetsX[0] = -3f;
			GameLayout.offsetsX[1] = 10f;
			GameLayout.offsetsX[2] = 0f;
			GameLayout.offsetsX[3] = 3f;
			GameLayout.offsetsX[4] = -5f;
			GameLayout.offsetsX[5] = 5f;
			GameLayout.offsetsX[6] = -5f;
			GameLayout.offsetsX[7] = -10f;
			// These are fixed fractions multiplied by the uniform scale. At scale 1 they stay
			// 0.17708333 and 0.13125.
			GameLayout.scaledRatio0177 = 0.17708333f * scale;
			GameLayout.scaledRatio0131 = 0.13125f * scale;
			
			
			GameLayout.sizesX[0] = 17f * scaleX;
			GameLayout.sizesX[1] = 19f * scaleX;
			GameLayout.sizesX[2] = 18f * scaleX;
			GameLayout.sizesX[3] = 18f * scaleX;
			GameLayout.sizesX[4] = 17f * scaleX;
			GameLayout.sizesX[5] = 18f * scaleX;
			GameLayout.sizesX[6] = 17f * scaleX;
			GameLayout.sizesX[7] = 17f * scaleX;
			GameLayout.sizesY[0] = 9f * scaleY;
			GameLayout.sizesY[1] = 5f * scaleY;
			GameLayout.sizesY[2] = 8f * scaleY;
			GameLayout.sizesY[3] = 7f * scaleY;
			GameLayout.sizesY[4] = 9f * scaleY;
			GameLayout.sizesY[5] = 7f * scaleY;
			GameLayout.sizesY[6] = 9f * scaleY;
			GameLayout.sizesY[7] = 11f * scaleY;
			
			GameLayout.scaledOffsetsX[0] = -36f * scaleX;
			GameLayout.scaledOffsetsX[1] = -44f * scaleX;
			GameLayout.scaledOffsetsX[2] = -38f * scaleX;
			GameLayout.scaledOffsetsX[3] = -38f * scaleX;
			GameLayout.scaledOffsetsX[4] = -36f * scaleX;
			GameLayout.scaledOffsetsX[5] = -40f * scaleX;
			GameLayout.scaledOffsetsX[6] = -36f * scaleX;
			GameLayout.scaledOffsetsX[7] = -35f * scaleX;
			
			GameLayout.scaledOffsetsY[0] = -30f * scaleY;
			GameLayout.scaledOffsetsY[1] = -25f * scaleY;
			GameLayout.scaledOffsetsY[2] = -28f * scaleY;
			GameLayout.scaledOffsetsY[3] = -30f * scaleY;
			GameLayout.scaledOffsetsY[4] = -32f * scaleY;
			GameLayout.scaledOffsetsY[5] = -27f * scaleY;
			GameLayout.scaledOffsetsY[6] = -32f * scaleY;
			GameLayout.scaledOffsetsY[7] = -37f * scaleY;
			
			
			// Row i matches spawn index i. Each row has 4 steps per column, and these pair with
			// offsetTableY[0..3].
			GameLayout.offsetTableX[0][0] =  -41 * scaleX;
			GameLayout.offsetTableX[0][1] =  -40 * scaleX;
			GameLayout.offsetTableX[0][2] =  -39 * scaleX;
			GameLayout.offsetTableX[0][3] =  -38 * scaleX;
			GameLayout.offsetTableX[1][0] =  -30 * scaleX;
			GameLayout.offsetTableX[1][1] =  -33 * scaleX;
			GameLayout.offsetTableX[1][2] =  -36 * scaleX;
			GameLayout.offsetTableX[1][3] =  -39  * scaleX;
			GameLayout.offsetTableX[2][0] = -39 * scaleX;
			GameLayout.offsetTableX[2][1] = -39 * scaleX;
			GameLayout.offsetTableX[2][2] = -39 * scaleX;
			GameLayout.offsetTableX[2][3] = -39 * scaleX;
			GameLayout.offsetTableX[3][0] = -38 * scaleX;
			GameLayout.offsetTableX[3][1] = -39 * scaleX;
			GameLayout.offsetTableX[3][2] = -40 * scaleX;
			GameLayout.offsetTableX[3][3] = -41 * scaleX;
			GameLayout.offsetTableX[4][0] = -43 * scaleX;
			GameLayout.offsetTableX[4][1] = -41.5f * scaleX;
			GameLayout.offsetTableX[4][2] = -40 * scaleX;
			GameLayout.offsetTableX[4][3] = -38.5f * scaleX;
			GameLayout.offsetTableX[5][0] = -36.5f * scaleX;
			GameLayout.offsetTableX[5][1] = -38 * scaleX;
			GameLayout.offsetTableX[5][2] = -39.5f * scaleX;
			GameLayout.offsetTableX[5][3] = -41  * scaleX;
			GameLayout.offsetTableX[6][0] = -43  * scaleX;
			GameLayout.offsetTableX[6][1] = -41.5f * scaleX;
			GameLayout.offsetTableX[6][2] = -40 * scaleX;
			GameLayout.offsetTableX[6][3] = -38.5f * scaleX;
			GameLayout.offsetTableX[7][0] = -50.5f * scaleX;
			GameLayout.offsetTableX[7][1] = -47 * scaleX;
			GameLayout.offsetTableX[7][2] = -43.5f * scaleX;
			GameLayout.offsetTableX[7][3] = -40 * scaleX;
			// The Y steps fall by 17 each: 50, 33, 16, -1, each multiplied by scaleY.
			GameLayout.offsetTableY[0] = 50 * scaleY;
			GameLayout.offsetTableY[1] = 33 * scaleY;
			GameLayout.offsetTableY[2] = 16 * scaleY;
			GameLayout.offsetTableY[3] = -1  * scaleY;
			// Like offsetsX, these values are not scaled.
			GameLayout.offsetsY[0] = 0;
			GameLayout.offsetsY[1] = 6;
			GameLayout.offsetsY[2] = 1;
			GameLayout.offsetsY[3] = 3;
			GameLayout.offsetsY[4] = -2;
			GameLayout.offsetsY[5] = 4;
			GameLayout.offsetsY[6] = -2;
			GameLayout.offsetsY[7] = -7;
		}
}
