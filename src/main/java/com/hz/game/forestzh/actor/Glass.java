/*
 * A static glass pane that breaks when the ball hits it hard enough. recordBallVelocity stores the
 * ball's linear and angular velocity at contact, and shatter compares that stored speed with the
 * break threshold. Below the threshold, a hit that is fast enough only plays a sound. At or above
 * it, the ball gets its stored velocity back scaled by the damping factor. The pane then becomes a
 * sensor so the ball passes through, and a break animation runs that ends with GlassBreakCallback.
 */
package com.hz.game.forestzh.actor;

import com.hz.game.forestzh.layout.GameLayout;
import com.hz.game.forestzh.drag.PhysicsConfig;
import com.hz.game.forestzh.sound.SoundEffects;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.box2d.collision.PolygonShape;
import com.wiyun.engine.box2d.dynamics.Body;
import com.wiyun.engine.box2d.dynamics.BodyDef;
import com.wiyun.engine.box2d.dynamics.FixtureDef;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.SpriteFrame;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.utils.ZwoptexManager;

public class Glass extends BaseEntity {
    float initialAngle;
    WYPoint velocity;
    float angularVelocity;
    Sprite glassSprite;
    boolean broken;

    public Glass(final WYPoint position, final float angle) {
        super(position, EntityType.glass, angle);
    }

    @Override
    protected void setup() {
        broken = false;
        final float glassWidth = PhysicsConfig.getRangeNear();
        final float glassHeight = PhysicsConfig.getRangeFar();

        final BodyDef bodyDef = BodyDef.make();
        // static
        bodyDef.setType(0);
        bodyDef.setPosition(position.x, position.y);
        bodyDef.setAngle(initialAngle);
        this.body = world.world.createBody(bodyDef);
        bodyDef.destroy();
        final PolygonShape shape = PolygonShape.make();
        shape.setAsBox(glassWidth / 2, glassHeight / 2);
        final FixtureDef fixtureDef = FixtureDef.make();
        fixtureDef.setShape(shape);
        this.fixture = this.body.createFixture(fixtureDef);
        fixtureDef.destroy();

        this.glassSprite = (Sprite) GameLayout.makeMainSprite("glass.png").autoRelease();
        this.glassSprite.setPosition(GameLayout.meterToPixel(world.box2d, position.x), world.box2d.meter2Pixel(position.y));
        this.glassSprite.setRotation((float) (body.getAngle() / Math.PI * -180));
        world.layer.addChild(this.glassSprite);
    }

    public void recordBallVelocity(final WYPoint contactNormal) {
        // This direction is compared below with the ball's direction of travel.
        final float flatSurfaceVector = WYPoint.toRadian(contactNormal) + body.getAngle();

        final Body ballBody = world.getObject("ball").getBody();
        velocity = ballBody.getLinearVelocity();
        final float vectorAngle = WYPoint.toRadian(velocity);
        angularVelocity = ballBody.getAngularVelocity();
        // a velocity within a right angle of the surface direction is dropped
        if (Math.abs(vectorAngle - flatSurfaceVector) - Math.PI / 2 <= 1.0E-5F) {
            velocity = WYPoint.makeZero();
        }
    }

    @Override
    protected void configure(Object... items) {
        // The angle is a fraction of PI. For example, 1.0 turns the pane by PI radians.
        initialAngle = (float) ((Float) items[0] * Math.PI);
    }

    @Override
    public void destroy() {
        super.destroy();
        glassSprite.stopAllActions();
        world.layer.removeChild(glassSprite, true);
    }

    /**
     * Reads velocity and angularVelocity as stored by recordBallVelocity, so that method must have
     * run first for this contact.
     */
    public void shatter() {
        if (broken) {
            // The broken flag makes any contact after the break do nothing.
            return;
        }

        final float speed = WYPoint.length(velocity);
        if (speed < PhysicsConfig.getBreakSpeed()) {
            if (speed > PhysicsConfig.getGlassSoundSpeed()) {
                SoundEffects.playGlass();
            }

            return;
        }

        final Body ballBody = world.getObject("ball").getBody();
        // Gives back the velocity the ball had as it hit the pane, scaled. For example, a stored
        // (4, 0) with damping 0.5 becomes (2, 0).
        ballBody.setLinearVelocity(WYPoint.mul(velocity, PhysicsConfig.getDamping()));
        ballBody.setAngularVelocity(angularVelocity * PhysicsConfig.getDamping());

        broken = true;
        // As a sensor the pane still reports contacts but no longer blocks the ball.
        fixture.setSensor(true);

        Animation animation = new Animation(0);
        // Five frames at 0.05 s each give a 0.25 s break animation.
        for (int i = 1; i <= 5; ++i) {
            final SpriteFrame sf = ZwoptexManager.getSpriteFrame("main", String.format("glassb%d.png", i));
            sf.setDuration(0.05f);
            animation.addFrame(sf);
        }

        Animate animate = (Animate) Animate.make(animation).autoRelease();
        animate.setCallback(new GlassBreakCallback(this));
        this.glassSprite.runAction(animate);
    }
}
