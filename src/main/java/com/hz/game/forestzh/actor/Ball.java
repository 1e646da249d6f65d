/*
 * Ball ties a sprite to a dynamic Box2D circle whose damping, density, friction and restitution
 * come from PhysicsConfig, and update copies the body position back to the sprite. A ball starts
 * neither ready nor held. attachTo marks it ready and remembers the cannon, and release clears
 * ready again. holdBall puts it in a held state with a looping beetle animation and a force
 * applied on each update, and stopHolding leaves that state. contains reports touches only while
 * the ball is held or ready, using a square touch box that update moves with the body.
 */
package com.hz.game.forestzh.actor;

import com.hz.game.forestzh.layout.GameLayout;
import com.hz.game.forestzh.drag.FootprintTrail;
import com.hz.game.forestzh.drag.PhysicsConfig;
import com.hz.game.forestzh.sound.SoundEffects;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.box2d.collision.CircleShape;
import com.wiyun.engine.box2d.dynamics.BodyDef;
import com.wiyun.engine.box2d.dynamics.FixtureDef;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.SpriteFrame;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;

public class Ball extends BaseEntity{
	float size;
	Sprite ballSprite;
	boolean ready;
	boolean held;
	float angle;
	Spider cannon;
	public Ball(WYPoint pt, float direction){
		super(pt, EntityType.ball, direction);
	}
	private void setHeld(boolean h){
		this.held = h;
	}
	private boolean isHeld(){
		return held;
	}
	private boolean isReady(){
		return ready;
	}
	@Override
	protected void setup() {
		setHeld(false);
		setReady(false);
		ballSprite = (Sprite)GameLayout.makeMainSprite("ball.png").autoRelease();
		// X is converted with GameLayout.meterToPixel and y with box2d.meter2Pixel. update and
		// holdBall place the sprite the same way, so the three must stay consistent.
		ballSprite.setPosition(GameLayout.meterToPixel(world.box2d, this.position.x), world.box2d.meter2Pixel(this.position.y));
		world.layer.addChild(ballSprite);
		float ballSize = PhysicsConfig.getBallDiameter();
		BodyDef def = BodyDef.make();
		// dynamic body
		def.setType(2);
		def.setPosition(position.x, position.y);
		def.setLinearDamping(PhysicsConfig.getBallLinearDamping());
		def.setAngularDamping(PhysicsConfig.getBallAngularDamping());
		body = world.world.createBody(def);
		// The body keeps its own settings once created, so the definition can be freed here.
		def.destroy();
		CircleShape shp = CircleShape.make();
		// The config gives a diameter, so the radius is half of it.
		shp.setRadius(ballSize / 2f);
		FixtureDef fdef = FixtureDef.make();
		fdef.setShape(shp);
		fdef.setDensity(PhysicsConfig.getBallDensity());
		fdef.setFriction(PhysicsConfig.getBallFriction());
		fdef.setRestitution(PhysicsConfig.getBallRestitution());
		fixture = body.createFixture(fdef);
		fdef.destroy();
		// The touch box uses its own size, separate from the physical diameter, so touch area and
		// collision size can differ.
		size = PhysicsConfig.getBallTouchSize();
		bounds = WYRect.make(toScreenOrigin(position, size, size), WYSize.make(size, size));
	}
	@Override
	protected void configure(Object... args) {
		// The direction is a multiple of pi: 1.0 gives an angle of π radians and 0.0 gives 0, the
		// two values Person passes.
		angle = (float)((Float)args[0] * Math.PI);
	}

	@Override
	public boolean contains(WYPoint xy) {
		if(bounds == null) return false;
		// A ball that is neither held nor ready ignores touches, even inside its box.
		if(!(isHeld() || isReady())) return false;
		return bounds.containsPoint(xy);
	}

	@Override
	public void destroy() {
		super.destroy();
		// Stopping actions ends the endless beetle loop before the sprite is removed.
		ballSprite.stopAllActions();
		world.layer.removeChild(ballSprite, true);
	}

	public void setReady(boolean t){
		ready = t;
	}

	public void setBallVisible(boolean visible){
		ballSprite.setVisible(visible);
	}
	@Override
	public void update(){
		WYPoint pt = body.getPosition();
		ballSprite.setPosition(GameLayout.meterToPixel(world.box2d, pt.x), world.box2d.meter2Pixel(pt.y));
		// While held, a force of gravity times mass times the hold factor is applied at the centre
		// each update, and the sprite's rotation is left alone. Otherwise the body angle becomes
		// degrees with the sign flipped, so π/2 radians becomes -90.
		if(isHeld())
			body.applyForce(WYPoint.mul(PhysicsConfig.getGravity(), body.getMass() * PhysicsConfig.getHoldForceFactor()), body.getPosition());
		else
			ballSprite.setRotation((float)(body.getAngle() / Math.PI * -180));
		// The box follows the body every frame so contains tests the ball's current place.
		bounds.origin = toScreenOrigin(pt, size, size);
	}
	public void attachTo(Spider cannon){
		setReady(true);
		this.cannon = cannon;
	}
	public void launch(){
		// The launch velocity vector is rotated about the origin by angle, so an angle of π
		// reverses it. Setting the velocity directly replaces any motion the body had.
		WYPoint force = WYPoint.rotateByAngle(PhysicsConfig.getLaunchVelocity(), WYPoint.makeZero(), this.angle);
		body.setLinearVelocity(force);
	}
	public void holdBall(boolean flip){
		// Suspending the trail and zeroing velocity come first. The sprite is then snapped to the
		// body, because update stops rotating it while held.
		FootprintTrail.setSuspended(true);
		setHeld(true);
		body.setLinearVelocity(WYPoint.makeZero());
		WYPoint p = body.getPosition();
		ballSprite.setPosition(GameLayout.meterToPixel(world.box2d, p.x), world.box2d.meter2Pixel(p.y));
		Animation ani = new Animation(0);
		// Three frames at 0.1 s give a 0.3 s loop. The loop repeats forever, and BallCallback
		// plays the beetle sound on its updates.
		for(int i =1; i <= 3; i ++){
			SpriteFrame frame = (SpriteFrame)GameLayout.getMainSpriteFrame(String.format("beetle_ball%d.png", i)).autoRelease();
			frame.setDuration(0.1f);
			ani.addFrame(frame);
		}
		Animate animate = (Animate)Animate.make(ani).autoRelease();
		animate.setCallback(new BallCallback(this));
		ballSprite.setFlipY(flip);
		ballSprite.runAction(RepeatForever.make(animate));
	}

	public void release(){
		setReady(false);
		setBallVisible(true);
	}

	public void notifyCannon(){
		// The cannon is only set by attachTo, so the ready check keeps this from reaching a cannon
		// that was never attached.
		if(isReady())
			cannon.releaseBall();
	}
	public void stopHolding(){
		// The guard makes the release sound and trail resume happen once per hold.
		if(isHeld()){
			SoundEffects.playBeetleReleaseBall();
			FootprintTrail.setSuspended(false);
			setHeld(false);
			ballSprite.stopAllActions();
		}
	}
}
