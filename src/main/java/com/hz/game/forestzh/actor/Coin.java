/*
 * Coin shows a coin sprite over a kinematic square sensor body, and collect turns a first pickup
 * into score. setup asks ForestUtil whether this coin was already collected, and only uncollected
 * coins get the six-frame idle loop. collect works once per coin: it records the point on the
 * footprint trail and plays a nine-frame flash. If the coin was not yet collected, it marks it,
 * floats a "+value" label and returns ForestUtil.collectValue. Otherwise it plays a coin sound by
 * type and returns zero.
 */
package com.hz.game.forestzh.actor;

import com.hz.game.forestzh.layout.GameLayout;
import com.hz.game.forestzh.drag.FootprintTrail;
import com.hz.game.forestzh.drag.PhysicsConfig;
import com.hz.game.forestzh.sound.SoundEffects;
import com.hz.game.forestzh.util.ForestUtil;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.FadeTo;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.Spawn;
import com.wiyun.engine.box2d.collision.PolygonShape;
import com.wiyun.engine.box2d.dynamics.BodyDef;
import com.wiyun.engine.box2d.dynamics.FixtureDef;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.SpriteFrame;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.utils.ZwoptexManager;

public class Coin extends BaseEntity{
	Sprite sprite;
	int value;
	Label valueLabel;
	boolean armed;
	boolean collected;
	CoinType coinType;
	public Coin (WYPoint pt, CoinType coinType, int value){
		super(pt, EntityType.coin, coinType, value);
		// The label stays null until a first-time collect, which lets destroy skip it.
		valueLabel = null;
	}
	@Override
	protected void configure(Object... args) {
		coinType = (CoinType)args[0];
		value = (Integer)args[1];
	}
	
	private void showValueLabel(){
		// The text is "+" plus the value ForestUtil gives for the type's ordinal, drawn rotated 90
		// degrees.
		valueLabel = (Label)Label.make("+"+ForestUtil.getCoinTypeValue(coinType.ordinal()), 18, "DroidSans", 1, 0).autoRelease();
		valueLabel.setColor(WYColor3B.make(255, 150, 0));
		valueLabel.setPosition(sprite.getPositionX(), sprite.getPositionY());
		valueLabel.setRotation(90.0f);
		world.layer.addChild(valueLabel);
		// chaoSize is half the coin width in pixels. Over 0.7 s the label moves from one
		// half-width to three half-widths right of the coin and fades from 255 to 100, then
		// HideValueLabelCallback runs.
		float chaoSize = world.box2d.meter2Pixel(PhysicsConfig.getWidth() / 2);
		MoveTo m1 = (MoveTo)MoveTo.make(0.7f, sprite.getPositionX() + chaoSize, sprite.getPositionY(), sprite.getPositionX() + chaoSize * 3, sprite.getPositionY()).autoRelease();
		FadeTo f1 = (FadeTo)FadeTo.make(0.7f, 255, 100).autoRelease();
		Spawn action = (Spawn)Spawn.make(m1, f1).autoRelease();
		action.setCallback(new HideValueLabelCallback(this));
		valueLabel.runAction(action);
	}
	@Override
	protected void setup() {
		sprite = (Sprite)GameLayout.makeMainSprite(coinType.toString()+"1.png").autoRelease();
		sprite.setPosition(GameLayout.meterToPixel(world.box2d, this.position.x), world.box2d.meter2Pixel(this.position.y));
		world.layer.addChild(sprite);
		// This stored state decides both whether the idle loop plays and whether a later collect
		// scores.
		collected = ForestUtil.isCollected(coinType, value);
		// armed lets collect do its work only on the first call.
		armed = true;
		if(!collected){
			Animation ani = new Animation(0);
			for(int i =1; i <= 6; i ++){
				SpriteFrame frame = ZwoptexManager.getSpriteFrame("main", String.format(coinType.toString()+"%d.png", i));
				frame.setDuration(0.1f);
				ani.addFrame(frame);
			}
			Animate animate = (Animate)Animate.make(ani).autoRelease();
			sprite.runAction((Action)RepeatForever.make(animate).autoRelease());
		}
		BodyDef def = BodyDef.make();
		// kinematic body
		def.setType(1);
		float chaoSize = PhysicsConfig.getWidth() / 2;
		def.setPosition(position.x, position.y);
		body = world.world.createBody(def);
		def.destroy();
		PolygonShape shp = PolygonShape.make();
		// setAsBox takes half extents, so the sensor is a full PhysicsConfig width on each side;
		// as a sensor it reports contacts without pushing the ball.
		shp.setAsBox(chaoSize, chaoSize);
		FixtureDef fdef = FixtureDef.make();
		fdef.setShape(shp);
		fdef.setSensor(true);
		fixture = body.createFixture(fdef);
		fdef.destroy();
	}

	@Override
	public void destroy() {
		super.destroy();
		sprite.stopAllActions();
		world.layer.removeChild(sprite, true);
		// The label exists only if collect scored, so it is removed only then.
		if(valueLabel != null){
			valueLabel.stopAllActions();
			world.layer.removeChild(valueLabel, true);
		}
	}

	@Override
	public void update(){
		WYPoint pt = body.getPosition();
		sprite.setPosition(GameLayout.meterToPixel(world.box2d, pt.x), world.box2d.meter2Pixel(pt.y));
	}
	public int collect(){
		if(armed){
			armed = false; //just once
			FootprintTrail.addCoinPoint(body.getPosition(), coinType.toString());
			Animation ani = new Animation(0);
			String prefix;
			// Copper and gold use the gold flash frames; iron, silver and any other type use the
			// silver ones.
			switch(coinType){
			case copper:
			case gold:	
				prefix = "gold";break;
			default:
				prefix = "silver";break;	
			}
			for(int i =1; i <= 9; i ++){
				SpriteFrame frame = ZwoptexManager.getSpriteFrame("main", String.format(prefix + "flash%d.png", i));
				frame.setDuration(0.1f);
				ani.addFrame(frame);
			}
			Animate animate = (Animate)Animate.make(ani).autoRelease();
			animate.setCallback(new HideCoinSpriteCallback(this));
			sprite.runAction(animate);
			// The first pickup returns its score without a sound here. A repeat pickup plays coin
			// sound 0 to 3 for iron, copper, silver and gold.
			if(!collected){
				//first time collecting. return score value.
				collected = true;
				showValueLabel();
				return ForestUtil.collectValue(coinType);
			}
			//already collected. return zero value.
			switch(coinType){
			case iron:SoundEffects.playCoin(0);break;
			case copper:SoundEffects.playCoin(1);;break;
			case silver:SoundEffects.playCoin(2);;break;
			case gold:SoundEffects.playCoin(3);;break;
			}
		}
		// Any call after the first, or a pickup of an already collected coin, scores zero.
		return 0;
	}
}
