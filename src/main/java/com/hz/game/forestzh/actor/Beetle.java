/*
 * A fixed sensor strip with a looping three-frame beetle animation, optionally drawn upside down.
 * setup places the sprite at the Box2D position converted to pixels, then creates a body at the
 * same position with a thin sensor box. destroy stops the animation before removing the sprite
 * from the layer.
 */
package com.hz.game.forestzh.actor;

import com.hz.game.forestzh.layout.GameLayout;
import com.hz.game.forestzh.drag.PhysicsConfig;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.box2d.collision.PolygonShape;
import com.wiyun.engine.box2d.dynamics.BodyDef;
import com.wiyun.engine.box2d.dynamics.FixtureDef;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.SpriteFrame;
import com.wiyun.engine.types.WYPoint;

public class Beetle extends BaseEntity {

	/**
	 * Set by configure from the constructor argument; flips the sprite vertically.
	 */
	boolean flipped;
	Sprite sprite;
	
	public Beetle(WYPoint position, boolean flipped) {
		super(position, EntityType.beetle, flipped);
	}

	@Override
	protected void setup() {
		float length = PhysicsConfig.getHookSpan();
		sprite = (Sprite) GameLayout.makeMainSprite("beetle1.png").autoRelease();
		sprite.setFlipY(flipped);
		sprite.setPosition(GameLayout.meterToPixel(world.box2d, position.x), world.box2d.meter2Pixel(position.y));
		
		Animation animation = new Animation(0);
		SpriteFrame frame;
		// Frames beetle1 to beetle3 at 0.1 s each give a 0.3 s cycle, which RepeatForever loops
		// until destroy stops it.
		for (int i = 1; i <= 3; i++) {
			frame = (SpriteFrame) GameLayout.getMainSpriteFrame(String.format("beetle%d.png", i)).autoRelease();
			frame.setDuration(.1f);
			animation.addFrame(frame);
		}
		Animate animate = (Animate) Animate.make(animation).autoRelease();
		RepeatForever repeat = RepeatForever.make(animate);
		sprite.runAction(repeat);
		
		world.layer.addChild(sprite);
		
		BodyDef bodyDef = BodyDef.make();
		bodyDef.setType(0);
		bodyDef.setPosition(position.x, position.y);
		body = world.world.createBody(bodyDef);
		bodyDef.destroy();
		
		PolygonShape polygonShape = PolygonShape.make();
		// setAsBox takes half extents, so the box is the hook span wide and one fifth of it tall.
		polygonShape.setAsBox(length / 2.f, length / 10.f);
		FixtureDef fixtureDef = FixtureDef.make();
		fixtureDef.setShape(polygonShape);
		// Sensor, so contacts are reported but the ball passes through.
		fixtureDef.setSensor(true);
		fixture = body.createFixture(fixtureDef);
		fixtureDef.destroy();
	}

	@Override
	protected void configure(Object... args) {
		flipped = (Boolean) args[0];
	}
	
	public boolean isFlipped() {
		return flipped;
	}
	
	@Override
	public void destroy() {
		super.destroy();
		// Actions are stopped before the sprite is removed so the endless animation does not keep
		// running on it.
		sprite.stopAllActions();
		world.layer.removeChild(sprite, true);
	}

}
