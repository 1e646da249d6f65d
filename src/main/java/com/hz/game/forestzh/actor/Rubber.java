/*
 * A fixed bouncy obstacle, either a circle or a rotated rectangle, whose fixture takes its
 * restitution from PhysicsConfig. configure supplies the shape choice and the angle in radians for
 * setup. setup builds the body, the fixture and a sprite matching the shape. playAnimation plays
 * the hit sound and a short wobble on that sprite.
 */
package com.hz.game.forestzh.actor;

import com.hz.game.forestzh.layout.GameLayout;
import com.hz.game.forestzh.drag.PhysicsConfig;
import com.hz.game.forestzh.sound.SoundEffects;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.Repeat;
import com.wiyun.engine.box2d.collision.CircleShape;
import com.wiyun.engine.box2d.collision.PolygonShape;
import com.wiyun.engine.box2d.dynamics.BodyDef;
import com.wiyun.engine.box2d.dynamics.FixtureDef;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.SpriteFrame;
import com.wiyun.engine.types.WYPoint;

public class Rubber extends BaseEntity {

	/**
	 * true for the circular variant and false for the rectangular one; chooses sizes, shape,
	 * images and animation frames.
	 */
	boolean round;
	/**
	 * Radians; set by configure as the argument times pi.
	 */
	float angle;
	Sprite sprite;
	
	public Rubber(WYPoint position, boolean isRound, float angle) {
		super(position, EntityType.rubber, isRound, angle);
	}

	@Override
	protected void setup() {
		float width;
		float height;
		if (round) {
			// Both dimensions get the same value, but only width is used, as the circle's
			// diameter.
			width = PhysicsConfig.getMidOffset();
			height = PhysicsConfig.getMidOffset();
		} else {
			width = PhysicsConfig.getHookReach();
			height = PhysicsConfig.getSmallWidth();
		}
		BodyDef bodyDef = BodyDef.make();
		bodyDef.setAngle(angle);
		bodyDef.setType(0);
		bodyDef.setPosition(position.x, position.y);
		body = world.world.createBody(bodyDef);
		bodyDef.destroy();
		
		FixtureDef fixtureDef = FixtureDef.make();
		if (round) {
			CircleShape circleShape = CircleShape.make(); // circle
			circleShape.setRadius(width / 2.f);
			fixtureDef.setShape(circleShape);
		} else {
			PolygonShape polygonShape = PolygonShape.make(); // rectangle
			// setAsBox takes half extents, so the rectangle measures hook reach by small width.
			polygonShape.setAsBox(width / 2.f, height / 2.f);
			fixtureDef.setShape(polygonShape);
		}
		// Restitution sets how much speed a body keeps when it bounces off; the group index can
		// override normal collision filtering between fixtures by Box2D group rules.
		fixtureDef.setRestitution(PhysicsConfig.getJumpFactor());
		fixtureDef.setFilterGroupIndex(PhysicsConfig.getFilterGroup());
		fixture = body.createFixture(fixtureDef);
		fixtureDef.destroy();
		
		if (round) {
			// The first animation frame doubles as the resting image: rubber11 for round, rubber21
			// for rectangular.
			sprite = (Sprite) GameLayout.makeMainSprite("rubber11.png").autoRelease();
		} else {
			sprite = (Sprite) GameLayout.makeMainSprite("rubber21.png").autoRelease();
		}
		sprite.setPosition(GameLayout.meterToPixel(world.box2d, position.x), world.box2d.meter2Pixel(position.y));
		// Uses the configured angle converted to degrees with the sign flipped: pi/4 becomes -45.
		sprite.setRotation((float) (angle / Math.PI * -180.f));
		world.layer.addChild(sprite);
	}

	@Override
	protected void configure(Object... args) {
		round = (Boolean) args[0];
		angle = (float) ((Float) args[1] * Math.PI);
	}
	
	@Override
	public void destroy() {
		super.destroy();
		// Stops any running wobble before the sprite is removed.
		sprite.stopAllActions();
		world.layer.removeChild(sprite, true);
	}
	
	public void playAnimation() {
		SoundEffects.playRubber();
		Animation animation = new Animation(0);
		SpriteFrame frame;
		String format;
		if (round) {
			format = "rubber1%d.png";
		} else {
			format = "rubber2%d.png";
		}
		// Three frames at 0.05 s each, repeated twice, give a 0.3 s wobble; the format yields
		// rubber11 to rubber13 for round and rubber21 to rubber23 otherwise.
		for (int i = 1; i <= 3; i++) {
			frame = (SpriteFrame) GameLayout.getMainSpriteFrame(String.format(format, i)).autoRelease();
			frame.setDuration(.05f);
			animation.addFrame(frame);
		}
		Animate animate = (Animate) Animate.make(animation).autoRelease();
		Repeat repeat = (Repeat) Repeat.make(animate, 2).autoRelease();
		sprite.runAction(repeat);
	}

}
