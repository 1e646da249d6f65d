/*
 * A solid box body with a sprite, vertical or horizontal depending on its angle, plus a test for
 * whether a direction lies within the half-plane the platform faces. configure converts the angle
 * from multiples of pi to radians, and setup picks sizes and image from it.
 */
package com.hz.game.forestzh.actor;

import com.hz.game.forestzh.layout.GameLayout;
import com.hz.game.forestzh.drag.PhysicsConfig;
import com.wiyun.engine.box2d.collision.PolygonShape;
import com.wiyun.engine.box2d.dynamics.BodyDef;
import com.wiyun.engine.box2d.dynamics.FixtureDef;
import com.wiyun.engine.nodes.Sprite;

public class OneSidePlatform extends BaseEntity {

	float angle;
	Sprite sprite;
	
	protected OneSidePlatform() {
		super(null, null, null);
	}

	@Override
	protected void setup() {
		float length;
		float width;
		// Matches only an angle equal to the float pi/2, which configure produces from 0.5 (0.5 *
		// pi cast to float is 1.5707964). Any other angle, including -pi/2, uses the horizontal
		// sizes and image.
		if (angle == Math.abs(1.5707964F)) {
			length = PhysicsConfig.getBoundsWidth();
			width = PhysicsConfig.getBoundsHeight();
		} else {
			length = PhysicsConfig.getKnobSize();
			width = PhysicsConfig.getTrackLength();
		}
		BodyDef bodyDef = BodyDef.make();
		bodyDef.setType(0);
		bodyDef.setPosition(position.x, position.y);
		bodyDef.setAngle(angle);
		body = world.world.createBody(bodyDef);
		bodyDef.destroy();
		
		PolygonShape polygonShape = PolygonShape.make();
		polygonShape.setAsBox(length / 2.f, width / 2.f);
		FixtureDef fixtureDef = FixtureDef.make();
		fixtureDef.setShape(polygonShape);
		// No sensor flag, so this fixture physically blocks bodies.
		fixture = body.createFixture(fixtureDef);
		fixtureDef.destroy();
		
		if (angle == Math.abs(1.5707964F)) { // vertical
			sprite = (Sprite) GameLayout.makeMainSprite("oneside_v.png").autoRelease();
		} else {
			sprite = (Sprite) GameLayout.makeMainSprite("oneside_h.png").autoRelease();
		}
		sprite.setPosition(GameLayout.meterToPixel(world.box2d, position.x), world.box2d.meter2Pixel(position.y));
		sprite.setRotation((float) (body.getAngle() / Math.PI * -180.f));
		world.layer.addChild(sprite);	
	}

	@Override
	protected void configure(Object... args) {
		angle = (float) ((Float) args[0] * Math.PI);
	}
	
	/**
	 * Shifts base by -pi/2 and adds 2 pi to both values, then returns true when the result lies
	 * strictly within pi/2 of the body angle. With a body angle of 0, base pi/2 gives 2 pi against
	 * 2 pi and returns true; base -pi/2 gives pi, outside (1.5 pi, 2.5 pi), and returns false. No
	 * wrap-around is applied.
	 */
	public boolean containsAngle(float base) {
		float angle = base - (float) (Math.PI / 2) + 2 * (float) Math.PI;
		float baseValue = body.getAngle() + 2 * (float) Math.PI;
		if (angle > baseValue - (float) (Math.PI / 2) && angle < baseValue + (float) (Math.PI / 2)) {
			return true;
		} 
		return false;
	}
	
	@Override
	public void destroy() {
		super.destroy();
		world.layer.removeChild(sprite, true);
	}

}
