/*
 * Shows a dimmed overlay listing a level's hints as stacked sprites, and turns a touch into either
 * replaying the chosen hint or returning to the game. layoutHints adds the sprites in order, so a
 * sprite's position in hintSprites gives the 1-based hint number that wyTouchesBegan passes to
 * onHintTapped. A touch on no hint, or the back key, starts a fresh game scene for the current
 * level.
 */
package com.hz.game.forest.hint;

import android.view.MotionEvent;

import com.hz.game.forestzh.B2Layer;
import com.hz.game.forestzh.GameManager;
import com.hz.game.forestzh.drag.FootprintTrail;
import com.hz.game.forestzh.font.DigitFont;
import com.hz.game.forestzh.layout.GameLayout;
import com.hz.game.forestzh.sound.SoundEffects;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYPoint;

import java.util.LinkedList;

public class HintLayer extends ColorLayer{

	LinkedList hintSprites = new LinkedList();
	
	Scene scene;
	
	int levelId;
	int hintCount;
	
	public HintLayer(Scene parent, int pLevelId) {
		// Alpha 150 of 255 leaves the game visible behind a dark veil.
		super(WYColor4B.make(0x00, 0x00, 0x00, 150));
		
		
		scene = parent;
		levelId = pLevelId;
		
		layoutHints();
		
		setKeyEnabled(true);
		setTouchEnabled(true);
	}

	private void layoutHints(){
		// levelId must be 1 or higher; only counts from 1 to 4 get a layout.
		hintCount = DigitFont.hintCounts[levelId - 1];
		
		float y = 0;
		float spacing = 0;
		float x = GameLayout.hintX;
		
		
		switch(hintCount){
		case 1:
			y = GameLayout.hintY1;
			break;
		case 2:
			y = GameLayout.hintY2;
			spacing = GameLayout.hintSpacing2;
			break;
		case 3:
			y = GameLayout.hintY3;
			spacing = GameLayout.hintSpacing3;
			break;
		case 4:
			y = GameLayout.hintY4;
			spacing = GameLayout.hintSpacing4;
			break;
		}
		

		Sprite sprite;
		// Sprites run downward from the start height, so with three hints they sit at hintY3,
		// hintY3 - hintSpacing3 and hintY3 - 2*hintSpacing3; a single hint needs no spacing.
		for(int i = 0; i < hintCount; i++){
			sprite = (Sprite)GameLayout.makeResource3Sprite(String.format("hint%d.png", i+1)).autoRelease();
			sprite.setPosition(x, y);
			addChild(sprite);
			y -= spacing;
			hintSprites.add(sprite);
		}
		
	}
	
	private void onHintTapped(int index){
		SoundEffects.playButtonSelect();
		try{
			// Level 7, second hint loads "hint/7_2". The overlay is removed only after loading
			// succeeds, so on failure it stays on screen and the error is logged.
			FootprintTrail.loadHint("hint/" + levelId + "_" + index);
			GameManager.getScene().removeChild(this, true);
			FootprintTrail.startReplay();
		}catch(Exception ex){
			com.wwcd.common.log.LogUtil.error(this.getClass(), "Exception", ex.toString());
		}
		
	}
	
	private void goToGame(){
		Scene s = Scene.make();
		
		// The level comes from GameManager rather than from levelId.
		B2Layer game = new B2Layer(GameManager.getActivity(), s, GameManager.getLevelNumber(), false, false);
		s.addChild(game);
		Director.getInstance().replaceScene(s);
	}
	
	@Override
	protected boolean onBackButton() {
		goToGame();
		return true;
	}
	
	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		WYPoint touchPos = Director.getInstance().convertToGL(event.getX(), event.getY());
		Sprite sprite;
		
		// Counting from 1 matches the hint file numbering; if no sprite is hit, the loop ends with
		// idx one past the list size.
		int idx = 1;
		for(Object o : hintSprites){
			sprite = (Sprite)o;
			if(sprite.hitTest(touchPos.x, touchPos.y)){
				onHintTapped(idx);
				break;
			}
			idx++;
		}
		
		// a touch outside every hint returns to the game
		if(idx > hintSprites.size()){
			goToGame();
		}
		
		
		return super.wyTouchesBegan(event);
	}
	
}
