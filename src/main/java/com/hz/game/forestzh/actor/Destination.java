/*
 * The goal: a sprite plus a small sensor box near it. When playAnimation is called, the ball is
 * removed and the arrival animation plays. DestinationCallback sets reachedEnd when that animation
 * stops. The next update then shows the final frame and requests preparation through GameManager,
 * clearing reachedEnd so this happens once per arrival.
 */
package com.hz.game.forestzh.actor;

import com.hz.game.forestzh.GameManager;
import com.hz.game.forestzh.layout.GameLayout;
import com.hz.game.forestzh.drag.PhysicsConfig;
import com.hz.game.forestzh.sound.SoundEffects;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.box2d.collision.PolygonShape;
import com.wiyun.engine.box2d.dynamics.BodyDef;
import com.wiyun.engine.box2d.dynamics.FixtureDef;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.SpriteFrame;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.utils.ZwoptexManager;

public class Destination extends BaseEntity {

	boolean flipped;
	float size;
	Sprite sprite;
	/**
	 * Written by DestinationCallback when the arrival animation finishes and consumed by update.
	 */
	boolean reachedEnd;
	
	public Destination(WYPoint position, boolean flipped) {
		super(position, EntityType.destination, flipped);
	}

	@Override
	protected void setup() {
		size = PhysicsConfig.getRadius();
		sprite = (Sprite) GameLayout.makeMainSprite("destination1.png").autoRelease();
		sprite.setFlipY(flipped);
		float x = GameLayout.meterToPixel(world.box2d, position.x);
		float y = world.box2d.meter2Pixel(position.y);
		sprite.setPosition(x, y);
		world.layer.addChild(sprite);
		
		reachedEnd = false;
		
		BodyDef bodyDef = BodyDef.make();
		bodyDef.setType(0);
		// The sensor sits 0.3 * size left of the sprite centre and 0.3 * size above it, or below
		// it when the sprite is flipped vertically.
		if (flipped) {
			bodyDef.setPosition(position.x - size * 0.3f, position.y - size * 0.3f);
		} else {
			bodyDef.setPosition(position.x - size * 0.3f, position.y + size * 0.3f);
		}
		body = world.world.createBody(bodyDef);
		bodyDef.destroy();
		
		PolygonShape polygonShape = PolygonShape.make();
		// Half extents of 0.15 * size give a square of side 0.3 * size; a radius of 1 makes the
		// box 0.3 wide.
		polygonShape.setAsBox(size * 0.15f, size * 0.15f);
		FixtureDef fixtureDef = FixtureDef.make();
		fixtureDef.setShape(polygonShape);
		fixtureDef.setSensor(true);
		fixture = body.createFixture(fixtureDef);
		fixtureDef.destroy();
	}

	@Override
	protected void configure(Object... args) {
		flipped = (Boolean) args[0];
	}
	
	@Override
	public void destroy() {
		super.destroy();
		sprite.stopAllActions();
		world.layer.removeChild(sprite, true);
	}
	
	@Override
	public void update() {
		if (reachedEnd) {
			reachedEnd = false;
			SpriteFrame frame = ZwoptexManager.getSpriteFrame("main", "destination9.png");
			sprite.setDisplayFrame(frame);
			// Done here rather than in the callback, so the request is made from the regular
			// update pass.
			GameManager.setPrepareRequested(true);
		}
	}
	
	public void playAnimation() {
		SoundEffects.playBallArrive();
		world.removeObject("ball");
		// The prepare flag stays cleared while the animation runs and is set again by update after
		// it ends.
		GameManager.setPrepareRequested(false);
		Animation animation = new Animation(0);
		SpriteFrame frame;
		// Frames destination2 to destination19 at 0.1 s each play once for 1.8 s; update then
		// leaves frame 9 displayed.
		for (int i = 2; i <= 19; i++) {
			frame = (SpriteFrame) GameLayout.getMainSpriteFrame(String.format("destination%d.png", i)).autoRelease();
			frame.setDuration(.1f);
			animation.addFrame(frame);
		}
		Animate animate = (Animate) Animate.make(animation).autoRelease();
		animate.setCallback(new DestinationCallback(this));
		sprite.runAction(animate);
	}

}
