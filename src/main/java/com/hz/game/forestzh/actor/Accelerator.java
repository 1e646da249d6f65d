/*
 * A rotating sensor disc that, when launched, stops the ball's spin and sends it off along the
 * disc's current heading. configure stores the angles in radians for setup, which creates the
 * Box2D body, the sprite and the touch bounds. update keeps the sprite and bounds on the body each
 * step and reverses the spin at the swing limits. launch acts once; after it the sprite is hidden
 * and contains reports false.
 */
package com.hz.game.forestzh.actor;

import com.hz.game.forestzh.layout.GameLayout;
import com.hz.game.forestzh.drag.FootprintTrail;
import com.hz.game.forestzh.drag.PhysicsConfig;
import com.hz.game.forestzh.sound.SoundEffects;
import com.wiyun.engine.box2d.collision.CircleShape;
import com.wiyun.engine.box2d.dynamics.Body;
import com.wiyun.engine.box2d.dynamics.BodyDef;
import com.wiyun.engine.box2d.dynamics.FixtureDef;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.SpriteFrame;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ZwoptexManager;

public class Accelerator extends BaseEntity {

	// the rotation angle of the whole body
	float initialAngle;
	// the angle it swings
	float swingRange;
	// the size of the bounds 
	float size;
	/**
	 * Drawn image; showPressedFrame and showNormalFrame swap its frame.
	 */
	Sprite sprite;
	/**
	 * Set by launch and not cleared anywhere in this class.
	 */
	boolean launched;
	
	public Accelerator(WYPoint position, float angle, float swing) {
		super(position, EntityType.accelerator, angle, swing);
	}

	@Override
	protected void setup() {
		launched = false;
		float diameter = PhysicsConfig.getAcceleratorSize();
		BodyDef bodyDef = BodyDef.make();
		bodyDef.setType(1);
		bodyDef.setAngle(initialAngle);
		// With no swing the body keeps its angle; otherwise it starts turning at the configured
		// spin speed.
		if (swingRange == 0) {
			bodyDef.setFixedRotation(true);
		} else {
			bodyDef.setAngularVelocity(PhysicsConfig.getSpinSpeed());
		}
		bodyDef.setPosition(position.x, position.y);
		body = world.world.createBody(bodyDef);
		// Angular velocity is set again on the created body as well as on the definition.
		if (swingRange != 0) {
			body.setAngularVelocity(PhysicsConfig.getSpinSpeed());
		}
		bodyDef.destroy();
		
		CircleShape circleShape = CircleShape.make();
		circleShape.setRadius(diameter / 2.f);
		FixtureDef fixtureDef = FixtureDef.make();
		fixtureDef.setShape(circleShape);
		// A sensor reports contacts without pushing the ball.
		fixtureDef.setSensor(true);
		fixtureDef.setDensity(.5f);
		fixture = body.createFixture(fixtureDef);
		fixtureDef.destroy();

		sprite = (Sprite) GameLayout.makeMainSprite("accelerator.png").autoRelease();
		sprite.setPosition(GameLayout.meterToPixel(world.box2d, position.x), world.box2d.meter2Pixel(position.y));
		// Box2D angles are in radians counterclockwise, while the sprite takes degrees the other
		// way: pi/2 becomes -90.
		sprite.setRotation((float) (body.getAngle() / Math.PI * -180.f));
		world.layer.addChild(sprite);
		
		size = PhysicsConfig.getAcceleratorTouchSize();
		// Touch bounds are a size by size square placed through toScreenOrigin and do not depend
		// on the physics radius.
		bounds = WYRect.make(toScreenOrigin(position, size, size), WYSize.make(size, size));
	}
	
	@Override
	protected void configure(Object... args) {
		// Arguments are fractions of pi: 0.5 gives pi/2 radians. A swingRange of 0 means no
		// swinging.
		initialAngle = (float) ((Float) args[0] * Math.PI);
		swingRange = (float) ((Float) args[1] * Math.PI);
	}
	
	@Override
	public boolean contains(WYPoint point) {
		if (bounds == null) {
			return false;
		}
		// A launched accelerator no longer accepts touches.
		if (isLaunched()) {
			return false;
		}
		return bounds.containsPoint(point);
	}
	
	@Override
	public void destroy() {
		super.destroy();
		world.layer.removeChild(sprite, true);
	}
	
	@Override
	public void update() {
		WYPoint p = body.getPosition();
		sprite.setPosition(GameLayout.meterToPixel(world.box2d, p.x), world.box2d.meter2Pixel(p.y));
		sprite.setRotation((float) (body.getAngle() / Math.PI * -180.f));
		
		// Ping-pongs between the limits: with initialAngle 0 and swingRange pi/4, reaching pi/4
		// sets negative spin and reaching -pi/4 sets positive spin.
		if (swingRange != 0) {
			float bodyAngle = body.getAngle();
			float spinSpeed = PhysicsConfig.getSpinSpeed();
			if (bodyAngle >= initialAngle + swingRange) {
				body.setAngularVelocity(-spinSpeed);
			}
			if (bodyAngle <= initialAngle - swingRange) {
				body.setAngularVelocity(spinSpeed);
			}
		}
		
		// Bounds follow the body, so touches keep matching its moving position.
		bounds.origin = toScreenOrigin(p, size, size);
	}
	
	public boolean isLaunched() {
		return launched;
	}
	
	public void launch() {
		if (!isLaunched()) {
			SoundEffects.playAccelerator();
			
			// Records the launch point and heading in the footprint trail before the ball is
			// redirected.
			FootprintTrail.addAcceleratorPoint(body.getPosition(), body.getAngle());
			
			launched = true;
			sprite.setVisible(false);
			Body ballBody = world.getObject("ball").getBody();
			// stop the previous movement of the ball first
			ballBody.setAngularVelocity(0);
			ballBody.setLinearVelocity(WYPoint.make(0, 0));
			// The kick vector is rotated by the disc angle, so the exit direction depends only on
			// where the disc points at launch.
			ballBody.setLinearVelocity(WYPoint.rotateByAngle(
					PhysicsConfig.getKick(), WYPoint.makeZero(), body.getAngle()));
		}
	}
	
	public void showPressedFrame() {
		SpriteFrame frame = ZwoptexManager.getSpriteFrame("main", "accelerator_s.png");
		sprite.setDisplayFrame(frame);
	}
	
	public void showNormalFrame() {
		SpriteFrame frame = ZwoptexManager.getSpriteFrame("main", "accelerator.png");
		sprite.setDisplayFrame(frame);
	}

}
