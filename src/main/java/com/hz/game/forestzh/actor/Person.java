/*
 * Person places a start sprite over a static square sensor body and sets a touch rectangle.
 * Outside replay mode, setup also runs a looping 28-frame background animation beside it and, on
 * some levels, slides in a tip dialog that fades after a pause. playStartAndSpawn hides those
 * extras, plays the three-frame start animation and registers a new Ball named "ball" just beside
 * the start point, aimed by the flipped flag. update swaps in the last start frame once frameDirty
 * is set. destroy removes the sprites that setup created for the current mode.
 */
package com.hz.game.forestzh.actor;

import com.hz.game.forestzh.GameManager;
import com.hz.game.forestzh.layout.GameLayout;
import com.hz.game.forestzh.drag.PhysicsConfig;
import com.hz.game.forestzh.util.ForestUtil;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.FadeOut;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.actions.ease.EaseBounceIn;
import com.wiyun.engine.box2d.collision.PolygonShape;
import com.wiyun.engine.box2d.dynamics.BodyDef;
import com.wiyun.engine.box2d.dynamics.FixtureDef;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.SpriteFrame;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ZwoptexManager;

public class Person extends BaseEntity{
	boolean flipped;
	boolean frameDirty;
	Sprite startSprite;
	Sprite backgroundSprite;
	Sprite dialogSprite;
	Sprite tipSprite;
	String tipImage;
	public Person(WYPoint pt, boolean flipped){
		super(pt, EntityType.person, flipped);
	}
	
	@Override
	protected void configure(Object... args) {
		flipped = (Boolean)args[0];
	}

	private void chooseTipImage(){
		int tipLevel = GameManager.getLevelNumber();
		int unlockedLevel = ForestUtil.getUnlockedLevel();
		// No tip is shown once the unlocked level is past this level.
		if(unlockedLevel > tipLevel){
			tipImage = null;
		}else{
			// Only levels 1, 2, 3, 6 and 12 have a tip. For example, level 3 with unlocked level 3
			// gets tips3.png, while level 4 gets null and no dialog.
			switch(tipLevel){
				case 1: tipImage = "tips1.png"; break;
				case 2: tipImage = "tips2.png"; break;
				case 3: tipImage = "tips3.png"; break;
				case 6: tipImage = "tips6.png"; break;
				case 12: tipImage = "tips12.png"; break;
				default: tipImage = null; break;
			}
		}
	}
	private void showTips(){
		dialogSprite = (Sprite)GameLayout.makeResource3Sprite("dlgbg.png").autoRelease();
		// Both sprites start at 1.2 times screenShort, and makeTipFade is called once for each so
		// every sprite runs its own action instance.
		dialogSprite.setPosition(GameLayout.screenShort * 1.2f, GameLayout.screenY);
		world.layer.addChild(dialogSprite);
		tipSprite = (Sprite)GameLayout.makeResource3Sprite(tipImage).autoRelease();
		tipSprite.setPosition(GameLayout.screenShort * 1.2f, GameLayout.screenY);
		world.layer.addChild(tipSprite);
		dialogSprite.runAction(makeTipFade());
		tipSprite.runAction(makeTipFade());
	}
	private Action makeTipFade(){
		// Bounce-in move to screenRight over 1.5 s, a 5 s hold, then a 0.5 s fade, about 7 s in
		// all.
		MoveTo m1 = (MoveTo)MoveTo.make(1.5f, GameLayout.screenShort * 1.2f, GameLayout.screenY, GameLayout.screenRight, GameLayout.screenY).autoRelease();
		DelayTime delay = (DelayTime)DelayTime.make(5.0f).autoRelease();
		FadeOut fadeOut = (FadeOut)FadeOut.make(0.5f).autoRelease();
		Sequence seq = (Sequence)Sequence.make(EaseBounceIn.make((IntervalAction)m1), delay, fadeOut).autoRelease();
		return seq;
	}
	@Override
	protected void setup() {
		// sgap and dgap size the sensor box, while collisionWidth and collisionHeight size the
		// touch bounds.
		float sgap = PhysicsConfig.getSlideDistance();
		float dgap = PhysicsConfig.getDropHeight();
		float collisionWidth = PhysicsConfig.getLaunchPower();
		float collisionHeight = PhysicsConfig.getMaxDistance();
		float offset = PhysicsConfig.getSmallOffset();
		float baroffset = PhysicsConfig.getTopOffset();
		startSprite = (Sprite)GameLayout.makeMainSprite("start1.png").autoRelease();
		startSprite.setFlipY(flipped);
		startSprite.setPosition(GameLayout.meterToPixel(world.box2d, this.position.x), world.box2d.meter2Pixel(this.position.y));
		world.layer.addChild(startSprite);
		frameDirty = false;
		
		// In replay mode neither the background nor the tips exist, so destroy and
		// playStartAndSpawn must test the same condition before touching them.
		if(!GameManager.isReplayMode()){
			backgroundSprite = (Sprite)GameLayout.makeMainSprite("bj1.png").autoRelease();
			backgroundSprite.setFlipY(flipped);
			if(flipped){
				// The background sits offset pixels to the left, and baroffset pixels above the
				// start point when flipped or below it otherwise.
				backgroundSprite.setPosition(GameLayout.meterToPixel(world.box2d, this.position.x)- offset, baroffset+world.box2d.meter2Pixel(this.position.y));
			}else{
				backgroundSprite.setPosition(GameLayout.meterToPixel(world.box2d, this.position.x)- offset, world.box2d.meter2Pixel(this.position.y)- baroffset);
			}
			Animation animation = new Animation(0);
			// 28 frames at 0.1 s make a 2.8 s loop.
			for(int i = 1;i <= 28; i ++){
				SpriteFrame frame = (SpriteFrame)GameLayout.getMainSpriteFrame(String.format("bj%d.png", i)).autoRelease();
				frame.setDuration(0.1f);
				animation.addFrame(frame);
			}
			Animate ani = (Animate)Animate.make(animation).autoRelease();
			backgroundSprite.runAction(RepeatForever.make(ani));
			world.layer.addChild(backgroundSprite);
			chooseTipImage();
			if(tipImage != null)
				showTips();
		}
		BodyDef def = BodyDef.make();
		// static body
		def.setType(0);
		def.setPosition(position.x, position.y);
		
		body = world.world.createBody(def);
		def.destroy();
		PolygonShape shp = PolygonShape.make();
		// Half extents are given, so the sensor is sgap wide and dgap tall.
		shp.setAsBox(sgap / 2f, dgap / 2f);
		FixtureDef fdef = FixtureDef.make();
		fdef.setShape(shp);
		fdef.setSensor(true);
		fixture = body.createFixture(fdef);
		fdef.destroy();
		
		bounds = WYRect.make(toScreenOrigin(position, collisionWidth, collisionHeight), WYSize.make(collisionWidth, collisionHeight));
	}

	@Override
	public void destroy() {
		super.destroy();
		world.layer.removeChild(startSprite, true);
		if(!GameManager.isReplayMode()){
			backgroundSprite.stopAllActions();
			world.layer.removeChild(backgroundSprite, true);
			// Tip sprites are created only when a tip image was chosen.
			if(tipImage != null){
				tipSprite.stopAllActions();
				dialogSprite.stopAllActions();
				world.layer.removeChild(tipSprite, true);
				world.layer.removeChild(dialogSprite, true);
			}
				
		}
	}
	
	@Override
	public void update(){
		// The flag is cleared before the swap, so the frame changes once per setting.
		if(frameDirty){
			frameDirty = false;
			SpriteFrame frame = ZwoptexManager.getSpriteFrame("main","start3.png");
			startSprite.setDisplayFrame(frame);
		}
		
	}
	public void hideTips(){
		// tipImage stays null in replay mode and on levels without tips, and then both sprites are
		// null.
		if(tipImage != null){
			tipSprite.setVisible(false);
			dialogSprite.setVisible(false);
		}
	}
	public void playStartAndSpawn(){
		if(!GameManager.isReplayMode()){
			backgroundSprite.setVisible(false);
			backgroundSprite.stopAllActions();
			if(tipImage != null){
				tipSprite.setVisible(false);
				dialogSprite.setVisible(false);
				tipSprite.stopAllActions();
				dialogSprite.stopAllActions();
			}
		}
		// Both offsets are pixels and are converted with pixel2Meter before being added to the
		// body position in meters.
		float baroffset = PhysicsConfig.getTopOffset();
		float towel = PhysicsConfig.getBottomOffset();
		Animation ani = new Animation(0);
		for(int i = 1; i <= 3; i ++){
			SpriteFrame frame = (SpriteFrame)GameLayout.getMainSpriteFrame(String.format("start%d.png", i)).autoRelease();
			frame.setDuration(0.1f);
			ani.addFrame(frame);
		}
		Animate animate = (Animate)Animate.make(ani).autoRelease();
		// StopFlagCallback is attached to this three-frame, 0.3 s animation.
		animate.setCallback(new StopFlagCallback(this));
		startSprite.runAction(animate);
		// the ball's direction is given as a multiple of pi
		if(flipped){
			// Both spawn points are shifted left by towel. Flipped puts the ball baroffset above
			// with direction 0; otherwise it goes below with direction 1.0, an angle of π.
			world.register("ball", new Ball(
					WYPoint.make(this.position.x - world.box2d.pixel2Meter(towel), this.position.y + world.box2d.pixel2Meter(baroffset)) 
					, 0.0f));
		}else{
			world.register("ball", new Ball(
					WYPoint.make(this.position.x - world.box2d.pixel2Meter(towel), this.position.y - world.box2d.pixel2Meter(baroffset)) 
					, 1.0f));
		}
		
	}

}
