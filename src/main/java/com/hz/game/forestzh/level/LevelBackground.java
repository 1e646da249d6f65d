/*
 * Puts a level's scenery onto a B2Layer: first a backdrop, which is either one shared weak-mode
 * PNG or a JPG picked by a group of sixteen levels, then the numbered level PNG after it. Every
 * sprite is anchored at its bottom-left corner at the origin.
 */
package com.hz.game.forestzh.level;

import com.hz.game.forestzh.B2Layer;
import com.hz.game.forestzh.layout.GameLayout;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

/***
 * 加载背景图类
 */
public class LevelBackground {

	/**
	 * Set by each addBackground call, so it holds the last layer that was given.
	 */
	static B2Layer layer;
	public static String levelBackgroundPath(final int level)
	{
		// Integer division groups levels by sixteen, so levels 1 to 16 give 0 and 17 to 32 give 1.
		// Level 0 also gives 0, because Java truncates -1/16 toward zero.
		final int id = (level-1)/16;
		return backgroundImagePath(id);
	}
	
	
	public static String addBackground(final B2Layer level,final int index,boolean isDpdown)
	{
		layer = level;
		if(isDpdown)
		{
			String path = GameLayout.resourcePath + "weakbg.png";
			final Texture2D texture = (Texture2D) Texture2D.makePNG(path,2).autoRelease();
			final Sprite sprite = (Sprite) Sprite.make(texture).autoRelease();
			sprite.setAnchorPercent(0, 0);
			sprite.setPosition(0,0);
			// Unlike the other sprites, this one is scaled by separate x and y factors taken from
			// GameLayout.
			sprite.setScale(GameLayout.gameHeight, GameLayout.gameWidth);//设置图片大小
			level.addChild(sprite);
		}
		else
		{
			final String bgPath1 = levelBackgroundPath(index);
			final Texture2D texture1 = (Texture2D) Texture2D.makeJPG(bgPath1).autoRelease();
			final Sprite sprite1 = (Sprite) Sprite.make(texture1).autoRelease();
			sprite1.setAnchorPercent(0, 0);
			sprite1.setPosition(0,0);
			sprite1.setScale(GameLayout.scale);//设置图片大小
			level.addChild(sprite1);
		}
		
		// The level image path is returned whichever backdrop was chosen.
		String path = levelImagePath(index);
		
		final Texture2D texture = (Texture2D) Texture2D.makePNG(path,2).autoRelease();
		final Sprite sprite = (Sprite) Sprite.make(texture).autoRelease();
		sprite.setAnchorPercent(0, 0);
		sprite.setPosition(0,0);
		sprite.setScale(GameLayout.scale);//设置图片大小
		level.addChild(sprite);
		
		
		return path;
	}
	public static String backgroundImagePath(final int index)
	{
		String path = null;
		
		switch(index)
		{
			case 0:
				path = GameLayout.resourcePath + "bg01.jpg";
				break;
			case 1:
				path = GameLayout.resourcePath + "bg02.jpg";
				break;
			case 2:
				path = GameLayout.resourcePath + "bg03.jpg";
				break;
			case 3:
				path = GameLayout.resourcePath + "bg04.jpg";	
				break;			
			// Indexes outside 0 to 3 reuse bg01.jpg, for example index 4 for levels 65 to 80.
			default:
				path = GameLayout.resourcePath + "bg01.jpg";
				break; 			
		}
		
		return path;
	}
	
	public static String levelImagePath(final int num)
	{
		final String format = "level%02d.png";
		// %02d pads to two digits, so 7 gives level07.png, while 123 stays level123.png.
		final String msg = String.format(format, num);
		return GameLayout.resourcePath + msg ;
	}
	
	
}
