/*
 * Holds screen-dependent layout state in static fields and builds sprites from texture atlases.
 * applyScreenSize must run first. It takes a 480 by 800 design frame and derives the per-axis
 * factors scaleX and scaleY and the uniform scale from it. It also sets resourcePath and fills the
 * position fields and the per-index tables from design values. The texture helpers then build
 * atlas paths from resourcePath, and the make*Sprite helpers wrap a named frame of one atlas in a
 * Sprite, in most cases resized by scale. toWorldPoint and meterToPixel convert between layout
 * values and Box2D units.
 */
package com.hz.game.forestzh.layout;

import com.wiyun.engine.box2d.Box2D;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.SpriteFrame;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ZwoptexManager;

public class GameLayout {

	/**
	 * Delegates to the given Box2D instance's own conversion; no layout scale is applied here.
	 */
	public static float meterToPixel(Box2D box2d, float meters) {
		return box2d.meter2Pixel(meters);
	}

	// Converts layout coordinates to Box2D meters; the vertical axis is flipped.
	public static WYPoint toWorldPoint(Box2D box2d, float y, float x) {
		// x and y are design-frame values with y counted from the top. Both are multiplied by
		// scale, and y is subtracted from gameHeight so it counts from the bottom. Example: scale
		// 1.5, gameHeight 1200 and y 100 give pixel 1050 before the meter conversion. offsetY is
		// not added, and callers pass y before x.
		return WYPoint.make(box2d.pixel2Meter(scale * x), box2d.pixel2Meter(gameHeight - scale * y));
	}
	
		/**
		 * This is the smaller of scaleX and scaleY, chosen in applyScreenSize; the 1.0 starting
		 * values hold only until that runs.
		 */
		public static float scale = 1.0f; //multiplayer for objects and coordinates so app can scale on different devices
		public static float scaleX = 1.0f;
		public static float scaleY = 1.0f;
		/**
		 * This is the height left over when width limits the scale; it is 0 in the other branch.
		 */
		public static float offsetY = 0;
		
		
		/**
		 * Each of these tables has eight entries that applyScreenSize fills for indexes 0-7; the
		 * WYPoint entries are null before that.
		 */
		public static WYPoint[] levelPoints = new WYPoint[8];
		public static float[] levelAngles = new float[8];
		
		public static float[] bgOffsetX = new float[8];
		public static float[] bgOffsetY = new float[8];
		public static float[] numberOffsetX = new float[8];
		public static float[] numberOffsetY = new float[8];
		
		/**
		 * Each of the 8 rows has 4 columns, and these line up with the 4 entries of coinOffsetY.
		 */
		public static float[][] coinOffsetX = new float[8][4];
		/**
		 * These are vertical steps shared by the four coin columns, falling from 50 to -1 design
		 * units by 17 each.
		 */
		public static float[] coinOffsetY = new float[4];
		public static float[] coinRowOffset = new float[8];
		
		/**
		 * They are set through min and max, so a canvas turned either way gives the same layout.
		 */
		public static float screenLong;
		public static float screenShort;
		/**
		 * This is the design frame at the uniform scale; along the limiting axis it equals the
		 * screen size.
		 */
		public static float gameWidth;
		public static float gameHeight;
		
		
		
		/**
		 * It is fixed at 0.7 by applyScreenSize and does not follow the screen size.
		 */
		public static float numberScale;
		/**
		 * It is null until applyScreenSize sets it, and Java string concatenation would then
		 * produce paths beginning with "null".
		 */
		public static String resourcePath;
		
		
		/**
		 * The path is rebuilt from resourcePath on every call before the PNG is requested.
		 */
		public static Texture2D levelTexture() {
			String path = GameLayout.resourcePath;
			path += "level.png";
			Texture2D texture = Texture2D.makePNG(path, 2);		
			return texture;
		}
		
		/**
		 * It uses the same atlas as makeLevelBackground, but the sprite keeps its native size
		 * because no scale is applied.
		 */
		public static Sprite makeLevelSpriteRaw(String filename) {
			Texture2D texture = levelTexture();
			Sprite sprite = ZwoptexManager.makeSprite("level", filename, texture);
			return sprite;
		}
		
		/**
		 * Picks the atlas by index: 30 and below use fg1, 31-59 use fg2, and 60 and above use the
		 * level atlas. The frame name is zero-padded to at least two digits, so 7 gives
		 * level07.png, 45 gives level45.png and 100 gives level100.png.
		 */
		public static Sprite makeLevelSprite(int worldIndex) {
			Sprite sprite;
			String levelFilename = String.format("level%02d.png", worldIndex);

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
		 * sprites keep their aspect numberScale.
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
		
		/**
		 * getMainSpriteFrame reads frames from the same "main" atlas name.
		 */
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
		 * Looks up the frame by atlas name only; unlike makeMainSprite, it neither loads main.png
		 * nor applies a scale.
		 */
		public static SpriteFrame getMainSpriteFrame(String filename) {
			return ZwoptexManager.getSpriteFrame("main", filename);
		}
		
		/**
		 * Only applyScreenSize writes these, so they stay 0 until it runs. Each one is a design
		 * value times scaleX, scaleY or scale, as chosen there. Values on scaleX or scaleY stretch
		 * with the screen, while values on scale keep their proportions.
		 */
		public static float density50, menuX, menuY, menuSpacing, soundX, soundY, levelPackX, levelPackY, arrowTopY, navRightX, hintX, okButtonX, okButtonY, buttonX, okY, chooseLevelX, chooseLevelY, centerX, centerY, shareX, levelNumberY, targetY, dialogX, dialogY, messageX, messageY, scaled450At350, scaled350, medalX, medalY, stampX, stampY, scaled450At653, scaled653, photoX, photoY, hintY2, navY, shareY, hintSpacing4, labelOffsetX, labelOffsetY, scaled28Second, scaled455, backgroundScaleX, backgroundScaleY;
		
		public static float navSpacing, hintY, medalSpacing, arrowX, scaledY350, targetX, shareSpacing, boxX, boxY, scaledY330,
			pauseBgX, pauseBgY, checkboxX, checkboxY, scaledY320, pauseMenuCheckboxX, hintSpacing2, pauseMenuX, hintY1, resumeY, quitY, replayY, scaledX245, screenRight, scaledX184, hintY4, hintSpacing3,
			scaledX55, scaledY32, scaledX30At420, cancelY, screenY, moneyIconX,
			moneyIconY, levelNumberX, hintY3, moneyLabelX, moneyLabelY, moneyBagX, moneyBagY, levelTextX, levelTextY;
		public static float arrowBottomY;
		
		/**
		 * These are anchored on centerX and centerY, so they must be computed after those two.
		 */
		public static float rightEdgeX, topEdgeY, numberX, numberY, rowSpacing;

		public static float adFreeX, adFreeY, statusX, rightColumnY, closeY, cornerX, cornerY, statusY, rightColumnX, centerYMinus435;
		
		/**
		 * Example 720x1280: scaleX is 1.5 and scaleY is 1.6, so scale is 1.5, offsetY is 1280 -
		 * 1200 = 80, and the game area is 720 by 1200.
		 */
		public static void applyScreenSize(WYSize canvasSize, float density) {
			
			float scaleResW = 480f; //resolution width
			float scaleResH = 800f; //resolution height
			
			// This is the only value derived from density; all the others come from the canvas
			// size.
			GameLayout.density50 = 50f * density;
			
			GameLayout.screenShort = Math.min(canvasSize.width, canvasSize.height);
			GameLayout.screenLong = Math.max(canvasSize.width, canvasSize.height);
			// Every texture helper builds its path from this prefix.
			GameLayout.resourcePath = "resource/";
			
			scaleX = GameLayout.screenShort / scaleResW;
			scaleY = GameLayout.screenLong / scaleResH;
			
			offsetY = 0f;

			
			// A screen wider than 480:800 means height limits, so scale is scaleY and offsetY
			// stays 0. Otherwise, including equal factors, width limits and the spare height goes
			// to offsetY; at exactly 480x800 that is 0.
			if (scaleX > scaleY) {
				scale = scaleY;
			} else {
				scale = scaleX;
				offsetY = GameLayout.screenLong - scale * scaleResH;
			}
			// These are only as large as the screen along the axis that chose scale; the other
			// axis can have space to spare.
			gameWidth = scale * scaleResW;
			gameHeight = scale * scaleResH;
			
			GameLayout.menuX = 95f * scaleX;
			GameLayout.menuY = 600f * scaleY;
			GameLayout.menuSpacing = 167f * scaleY;
			GameLayout.soundX = 270f * scaleX;
			GameLayout.soundY = 60f * scaleY;
			GameLayout.levelPackX = 420f * scaleX;
			GameLayout.levelPackY = 680f * scaleY;
			GameLayout.arrowTopY = 640f * scaleY;
			GameLayout.navRightX = 350f * scaleX;
			GameLayout.hintX = 100f * scaleX;
			GameLayout.okButtonX = 60f * scaleX;
			GameLayout.okButtonY = 500f * scaleY;
			GameLayout.arrowBottomY = 100f * scaleY;
			GameLayout.navSpacing = 80f * scaleX;
			GameLayout.hintY = 300f * scaleY;
			GameLayout.medalSpacing = 50f * scaleY;
			GameLayout.arrowX = 240f * scaleX;
			GameLayout.scaledY350 = 350f * scaleY;
			// horizontal space left beside the game area when the height limits the scale
			float borderErr = 0;
			// This is only nonzero when height limits the scale. On 600x800, scale is 1 and the
			// gap is 600 - 480 = 120, so targetX is 104 + 120 * 1.25 * 0.62 = 197.
			if (scaleX > scaleY) {
				borderErr = (GameLayout.screenShort - gameWidth);
			} else {
				borderErr = 0;
			}
			// Only targetX mixes scale, scaleX and the border. On 480x854, borderErr is 0, so
			// targetX is 104.
			float bottomMargin = 104*scale;
			targetX = bottomMargin + borderErr*scaleX*0.62f;
			
			GameLayout.shareSpacing = 113f * scaleY;
			GameLayout.pauseBgX = 240f * scaleX;
			GameLayout.pauseBgY = 400f * scaleY;
			GameLayout.checkboxX = 200f * scaleX;
			GameLayout.checkboxY = 500f * scaleY;
			GameLayout.scaledY320 = 320f * scaleY;
			GameLayout.boxX = 130f * scaleX;
			GameLayout.boxY = 500f * scaleY;
			GameLayout.scaledY330 = 330f * scaleY;
			GameLayout.pauseMenuCheckboxX = 320f * scaleX;
			GameLayout.hintSpacing2 = 210f * scaleY;
			GameLayout.scaled455 = 455f * scale;
			GameLayout.labelOffsetX = 25f * scale;
			GameLayout.labelOffsetY = 28f * scale;
			GameLayout.scaled28Second = 28f * scale;
			GameLayout.pauseMenuX = 240f * scaleX;
			GameLayout.hintY1 = 400f * scaleY;
			GameLayout.resumeY = 545f * scaleY;
			GameLayout.quitY = 250f * scaleY;
			GameLayout.replayY = 398f * scaleY;
			GameLayout.screenRight = 275 * scaleX;
			GameLayout.scaledX245 = 245 * scaleX;
			GameLayout.scaledX184 = 184f * scaleX;
			GameLayout.shareX = 170f * scaleX;
			GameLayout.levelNumberY = 445f * scaleY;
			GameLayout.targetY = 280f * scaleY;
			GameLayout.dialogX = 220f * scaleX;
			GameLayout.dialogY = 400f * scaleY;
			GameLayout.messageX = 263f * scaleX;
			GameLayout.messageY = 400f * scaleY;
			GameLayout.scaled450At350 = 450f * scale;
			GameLayout.scaled350 = 350f * scale;
			GameLayout.medalX = 450f * scale;
			GameLayout.medalY = 400f * scale;
			GameLayout.numberScale = 0.7f;
			GameLayout.stampX = 450f * scale;
			GameLayout.stampY = 695f * scale;
			GameLayout.scaled450At653 = 450f * scale;
			GameLayout.scaled653 = 653f * scale;
			GameLayout.photoX = 240f * scaleX;
			GameLayout.photoY = 400f * scaleY;
			GameLayout.hintY2 = 495f * scaleY;
			GameLayout.navY = 190f * scaleY;
			GameLayout.shareY = 550f * scaleY;
			GameLayout.hintSpacing4 = 180f * scaleY;
			GameLayout.hintY4 = 625f * scaleY;
			GameLayout.hintSpacing3 = 170f * scaleY;
			GameLayout.scaledX55 = 55f * scaleX;
			GameLayout.scaledY32 = 32f * scaleY;
			GameLayout.scaledX30At420 = 30f * scaleX;
			GameLayout.cancelY = 420f * scaleY;
			GameLayout.screenY = 355f * scaleY;
			
			GameLayout.moneyIconX = 30 * scaleX;
			GameLayout.moneyIconY = 26 * scaleY;
			
			GameLayout.levelNumberX = 420f * scaleX;
			GameLayout.hintY3 = 520f * scaleY;
			GameLayout.moneyLabelX = 430f * scaleX;
			GameLayout.moneyLabelY = 110f * scaleY;
			GameLayout.moneyBagX = 420f * scaleX;
			GameLayout.moneyBagY = 80f * scaleY;
			GameLayout.levelTextX = 430f * scaleX;
			GameLayout.levelTextY = 580f * scaleY;
			
			// These use the true screen midpoint, not the game area, plus a uniformly scaled
			// shift; on 480x800 they are 424 and 635.
			GameLayout.centerX = GameLayout.screenShort / 2f + 184f * scale;
			GameLayout.centerY = GameLayout.screenLong / 2f + 235f * scale;
			
			// This block reads centerX and centerY, so it must stay after them. For example,
			// numberY on 480x800 is 635 - 160 = 475.
			GameLayout.rightEdgeX = centerX - 78*scale;
			GameLayout.topEdgeY = centerY;
			GameLayout.numberX = centerX - 73*scale;
			GameLayout.numberY = centerY - 160*scale;
			GameLayout.rowSpacing = 155.0f * scale;

			// These use the same anchor; closeY on 480x800 is 635 - 471 = 164.
			GameLayout.adFreeX = centerX - 233*scale;
			GameLayout.adFreeY = centerY - 6*scale;
			GameLayout.statusX = centerX - 50*scale;
			GameLayout.rightColumnY = centerY - 103*scale;
			GameLayout.closeY = centerY - 471*scale;
			GameLayout.cornerX = centerX - 349*scale;
			GameLayout.cornerY = centerY - 80*scale;
			GameLayout.statusY = centerY - 230*scale;
			GameLayout.rightColumnX = centerX - 105*scale;
			GameLayout.centerYMinus435 = centerY - 435*scale;
			
			GameLayout.buttonX = 60f * scaleX;
			GameLayout.okY = 620f * scaleY;
			GameLayout.chooseLevelX = 380f * scaleX;
			GameLayout.chooseLevelY = 400f * scaleY;
			
			
			// Two columns of four: indexes 0-3 sit at design x 300 and 4-7 at x 150, and each
			// column steps y down by 150 from 600.
			GameLayout.levelPoints[0] = WYPoint.make(300f * scaleX, 600f * scaleY);
			GameLayout.levelPoints[1] = WYPoint.make(300f * scaleX, 450f * scaleY);
			GameLayout.levelPoints[2] = WYPoint.make(300f * scaleX, 300f * scaleY);
			GameLayout.levelPoints[3] = WYPoint.make(300f * scaleX, 150f * scaleY);
			GameLayout.levelPoints[4] = WYPoint.make(150f * scaleX, 600f * scaleY);
			GameLayout.levelPoints[5] = WYPoint.make(150f * scaleX, 450f * scaleY);
			GameLayout.levelPoints[6] = WYPoint.make(150f * scaleX, 300f * scaleY);
			GameLayout.levelPoints[7] = WYPoint.make(150f * scaleX, 150f * scaleY);
			
			// Plain numbers with no screen factor, unlike the points they sit beside.
			GameLayout.levelAngles[0] = -3f;
			GameLayout.levelAngles[1] = 10f;
			GameLayout.levelAngles[2] = 0f;
			GameLayout.levelAngles[3] = 3f;
			GameLayout.levelAngles[4] = -5f;
			GameLayout.levelAngles[5] = 5f;
			GameLayout.levelAngles[6] = -5f;
			GameLayout.levelAngles[7] = -10f;
			// Both are multiplied by the same uniform scale, so their ratio is the same on every
			// screen.
			GameLayout.backgroundScaleX = 0.17708333f * scale;
			GameLayout.backgroundScaleY = 0.13125f * scale;
			
			
			// Scaled per axis, so they stretch with the screen like levelPoints.
			GameLayout.bgOffsetX[0] = 17f * scaleX;
			GameLayout.bgOffsetX[1] = 19f * scaleX;
			GameLayout.bgOffsetX[2] = 18f * scaleX;
			GameLayout.bgOffsetX[3] = 18f * scaleX;
			GameLayout.bgOffsetX[4] = 17f * scaleX;
			GameLayout.bgOffsetX[5] = 18f * scaleX;
			GameLayout.bgOffsetX[6] = 17f * scaleX;
			GameLayout.bgOffsetX[7] = 17f * scaleX;
			GameLayout.bgOffsetY[0] = 9f * scaleY;
			GameLayout.bgOffsetY[1] = 5f * scaleY;
			GameLayout.bgOffsetY[2] = 8f * scaleY;
			GameLayout.bgOffsetY[3] = 7f * scaleY;
			GameLayout.bgOffsetY[4] = 9f * scaleY;
			GameLayout.bgOffsetY[5] = 7f * scaleY;
			GameLayout.bgOffsetY[6] = 9f * scaleY;
			GameLayout.bgOffsetY[7] = 11f * scaleY;
			
			// Scaled per axis like bgOffsetX; all eight entries are negative.
			GameLayout.numberOffsetX[0] = -36f * scaleX;
			GameLayout.numberOffsetX[1] = -44f * scaleX;
			GameLayout.numberOffsetX[2] = -38f * scaleX;
			GameLayout.numberOffsetX[3] = -38f * scaleX;
			GameLayout.numberOffsetX[4] = -36f * scaleX;
			GameLayout.numberOffsetX[5] = -40f * scaleX;
			GameLayout.numberOffsetX[6] = -36f * scaleX;
			GameLayout.numberOffsetX[7] = -35f * scaleX;
			
			GameLayout.numberOffsetY[0] = -30f * scaleY;
			GameLayout.numberOffsetY[1] = -25f * scaleY;
			GameLayout.numberOffsetY[2] = -28f * scaleY;
			GameLayout.numberOffsetY[3] = -30f * scaleY;
			GameLayout.numberOffsetY[4] = -32f * scaleY;
			GameLayout.numberOffsetY[5] = -27f * scaleY;
			GameLayout.numberOffsetY[6] = -32f * scaleY;
			GameLayout.numberOffsetY[7] = -37f * scaleY;
			
			
			// Row i matches spawn index i. Each row has 4 steps per column, and these pair with
			// coinOffsetY[0..3].
			GameLayout.coinOffsetX[0][0] =  -41 * scaleX;
			GameLayout.coinOffsetX[0][1] =  -40 * scaleX;
			GameLayout.coinOffsetX[0][2] =  -39 * scaleX;
			GameLayout.coinOffsetX[0][3] =  -38 * scaleX;
			GameLayout.coinOffsetX[1][0] =  -30 * scaleX;
			GameLayout.coinOffsetX[1][1] =  -33 * scaleX;
			GameLayout.coinOffsetX[1][2] =  -36 * scaleX;
			GameLayout.coinOffsetX[1][3] =  -39  * scaleX;
			GameLayout.coinOffsetX[2][0] = -39 * scaleX;
			GameLayout.coinOffsetX[2][1] = -39 * scaleX;
			GameLayout.coinOffsetX[2][2] = -39 * scaleX;
			GameLayout.coinOffsetX[2][3] = -39 * scaleX;
			GameLayout.coinOffsetX[3][0] = -38 * scaleX;
			GameLayout.coinOffsetX[3][1] = -39 * scaleX;
			GameLayout.coinOffsetX[3][2] = -40 * scaleX;
			GameLayout.coinOffsetX[3][3] = -41 * scaleX;
			GameLayout.coinOffsetX[4][0] = -43 * scaleX;
			GameLayout.coinOffsetX[4][1] = -41.5f * scaleX;
			GameLayout.coinOffsetX[4][2] = -40 * scaleX;
			GameLayout.coinOffsetX[4][3] = -38.5f * scaleX;
			GameLayout.coinOffsetX[5][0] = -36.5f * scaleX;
			GameLayout.coinOffsetX[5][1] = -38 * scaleX;
			GameLayout.coinOffsetX[5][2] = -39.5f * scaleX;
			GameLayout.coinOffsetX[5][3] = -41  * scaleX;
			GameLayout.coinOffsetX[6][0] = -43  * scaleX;
			GameLayout.coinOffsetX[6][1] = -41.5f * scaleX;
			GameLayout.coinOffsetX[6][2] = -40 * scaleX;
			GameLayout.coinOffsetX[6][3] = -38.5f * scaleX;
			GameLayout.coinOffsetX[7][0] = -50.5f * scaleX;
			GameLayout.coinOffsetX[7][1] = -47 * scaleX;
			GameLayout.coinOffsetX[7][2] = -43.5f * scaleX;
			GameLayout.coinOffsetX[7][3] = -40 * scaleX;
			// Column c of coinOffsetX pairs with coinOffsetY[c]. At factors of 1, row 1 column 2
			// gives (-36, 16).
			GameLayout.coinOffsetY[0] = 50 * scaleY;
			GameLayout.coinOffsetY[1] = 33 * scaleY;
			GameLayout.coinOffsetY[2] = 16 * scaleY;
			GameLayout.coinOffsetY[3] = -1  * scaleY;
			// Like levelAngles, these values are not scaled.
			GameLayout.coinRowOffset[0] = 0;
			GameLayout.coinRowOffset[1] = 6;
			GameLayout.coinRowOffset[2] = 1;
			GameLayout.coinRowOffset[3] = 3;
			GameLayout.coinRowOffset[4] = -2;
			GameLayout.coinRowOffset[5] = 4;
			GameLayout.coinRowOffset[6] = -2;
			GameLayout.coinRowOffset[7] = -7;
		}
}
