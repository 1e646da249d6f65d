/*
 * Wasp shows an animated sprite on a kinematic square sensor that patrols back and forth along one
 * axis around its spawn position. configure converts the patrol range from pixels to meters and
 * reads the axis flag, and setup starts the body moving at the configured speed in the positive
 * direction. Each update reverses the velocity once the body has gone past the range on either
 * side, flips the sprite to match and copies the body position to the sprite. die removes the
 * ball, pauses the trail, halts the wasp and plays a death animation whose WaspCallback handles
 * what follows.
 */
package com.hz.game.forestzh.actor;

import com.hz.game.forestzh.layout.GameLayout;
import com.hz.game.forestzh.drag.FootprintTrail;
import com.hz.game.forestzh.drag.PhysicsConfig;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.box2d.collision.PolygonShape;
import com.wiyun.engine.box2d.dynamics.BodyDef;
import com.wiyun.engine.box2d.dynamics.FixtureDef;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.SpriteFrame;
import com.wiyun.engine.types.WYPoint;

public class Wasp extends BaseEntity{
	Sprite sprite;
	private float patrolRange;
	private boolean vertical;
	private float speed;
	private float size;

	public Wasp(WYPoint pt, float patrolRange, boolean isVertical){
		super(pt, EntityType.wasp, patrolRange, isVertical);
	}
	
	@Override
	protected void setup() {
	
		sprite = (Sprite)GameLayout.makeMainSprite("wasp1.png").autoRelease();
		sprite.setPosition(GameLayout.meterToPixel(world.box2d, this.position.x), world.box2d.meter2Pixel(this.position.y));
		world.layer.addChild(sprite);
		Animation ani = new Animation(0);
		for(int i = 1; i<= 3; i ++){
			SpriteFrame frame = (SpriteFrame)GameLayout.getMainSpriteFrame(String.format("wasp%d.png", i)).autoRelease();
			frame.setDuration(0.1f);
			ani.addFrame(frame);
		}
		Animate animate = (Animate)Animate.make(ani).autoRelease();
		sprite.runAction((Action)RepeatForever.make(animate).autoRelease());
		BodyDef def = BodyDef.make();
		// kinematic body
		def.setType(1);
		size = PhysicsConfig.getSpacing();
		def.setPosition(position.x, position.y);
		body = world.world.createBody(def);
		def.destroy();
		PolygonShape shp = PolygonShape.make();
		// Half extents, so the sensor is one spacing value on each side.
		shp.setAsBox(size / 2f, size / 2f);
		FixtureDef fdef = FixtureDef.make();
		fdef.setShape(shp);
		fdef.setSensor(true);
		fixture = body.createFixture(fdef);
		fdef.destroy();
		//patrolRange is set in configure()
		speed = PhysicsConfig.getWaspSpeed();
		// Patrol always begins in the positive direction of the chosen axis.
		if(vertical)
			body.setLinearVelocity(WYPoint.make(0, speed));
		else
			body.setLinearVelocity(WYPoint.make(speed, 0));
	}

	@Override
	protected void configure(Object... args) {
		// Range is given in pixels but compared with body positions in meters, so it is converted
		// here.
		patrolRange = world.box2d.pixel2Meter((Float)args[0]);
		vertical = (Boolean)args[1];
	}

	@Override
	public void destroy(){
		super.destroy();
		sprite.stopAllActions();
		world.layer.removeChild(sprite, true);
	}
	@Override
	public void update(){
		float deviation;
		if(this.vertical){
			// Deviation is measured from the spawn position. With a range of 2 m, a body at spawn
			// + 2.1 m turns to -speed and flips; between the limits the velocity is left
			// unchanged, so the wasp may pass a limit slightly before turning.
			deviation = body.getPosition().y - position.y;
			if(deviation > 0 && deviation > patrolRange){
				body.setLinearVelocity(WYPoint.make(0, -1 * speed));
				sprite.setFlipY(true);
			}else if(deviation < 0 && deviation < -patrolRange){
				body.setLinearVelocity(WYPoint.make(0, speed));
				sprite.setFlipY(false);
			}
		}else{
			deviation = body.getPosition().x - position.x;
			if(deviation > 0 && deviation > patrolRange){
				body.setLinearVelocity(WYPoint.make(-1 * speed, 0));
				sprite.setFlipY(true);
			}else if(deviation < 0 && deviation < -patrolRange){
				body.setLinearVelocity(WYPoint.make(speed, 0));
				sprite.setFlipY(false);
			}
		}
		
		// The sprite is placed after any reversal so it shows this step's body position.
		float waspx = GameLayout.meterToPixel(world.box2d, body.getPosition().x);
		float waspy = world.box2d.meter2Pixel(body.getPosition().y);
		sprite.setPosition(waspx, waspy);
	}

	/**
	 * Removes the ball, pauses the trail, stops the wasp and plays a 0.25 s death
	 * animation, five frames at 0.05 s.
	 */
	public void die() {
		world.removeObject("ball");
		FootprintTrail.setPaused(true);
		body.setLinearVelocity(WYPoint.makeZero());
		Animation ani = new Animation(0);
		for(int i = 1; i <= 5; i ++){
			SpriteFrame frame = (SpriteFrame)GameLayout.getMainSpriteFrame(String.format("waspa%d.png", i)).autoRelease();
			frame.setDuration(0.05f);
			ani.addFrame(frame);
		}
		Animate ani1 = (Animate)Animate.make(ani).autoRelease();
		// WaspCallback's stop hook requests the restart, so the restart waits until the death
		// animation ends.
		ani1.setCallback(new WaspCallback(this));
		sprite.runAction(ani1);
	}
}
