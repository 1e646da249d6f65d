/*
 * A rotating pad hinged at its centre to the map body. A dynamic Box2D body turns freely about a
 * revolute joint, and update copies its angle onto the sprite. A centered pad is a cross of two
 * boxes; otherwise it is a single box. onImpact plays the pad sound on the first hit, and after
 * that only for strong hits more than 500 ms apart.
 */
package com.hz.game.forestzh.actor;

import com.hz.game.forestzh.layout.GameLayout;
import com.hz.game.forestzh.drag.PhysicsConfig;
import com.hz.game.forestzh.sound.SoundEffects;
import com.wiyun.engine.box2d.collision.PolygonShape;
import com.wiyun.engine.box2d.dynamics.BodyDef;
import com.wiyun.engine.box2d.dynamics.FixtureDef;
import com.wiyun.engine.box2d.dynamics.joints.RevoluteJoint;
import com.wiyun.engine.box2d.dynamics.joints.RevoluteJointDef;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYPoint;

public class Flipper extends BaseEntity {
    float initialAngle;
    boolean centered;
    RevoluteJoint hinge;
    Sprite padSprite;
    /**
     * These initializers run after the superclass constructor returns. That works because setup
     * reads neither field.
     */
    boolean firstHit = true;
    private long lastSoundTime = 0;

    public Flipper(final WYPoint position, final float angle, final boolean centered) {
        super(position, EntityType.rpad, angle, centered);
    }

    @Override
    protected void setup() {
        if (centered) {
            padSprite = (Sprite) GameLayout.makeMainSprite("rpad_c.png").autoRelease();
        } else {
            padSprite = (Sprite) GameLayout.makeMainSprite("rpad_p.png").autoRelease();
        }

        final BodyDef bodyDef = BodyDef.make();
        // dynamic
        bodyDef.setType(2);
        bodyDef.setAngle(initialAngle);
        bodyDef.setAngularDamping(PhysicsConfig.getFlipperDamping());
        bodyDef.setPosition(position.x, position.y);
        this.body = world.world.createBody(bodyDef);
        bodyDef.destroy();

        // Only the horizontal box gets the density and filter group, and fixture refers to it. The
        // vertical box keeps the FixtureDef defaults.
        if (centered) {
            final float padLength = PhysicsConfig.getNudge();
            final float padThickness = PhysicsConfig.getDropOffset();

            // horizontal
            {
                final PolygonShape shape = PolygonShape.make();
                shape.setAsBox(padLength / 2, padThickness / 2);
                final FixtureDef fixtureDef = FixtureDef.make();
                fixtureDef.setShape(shape);
                fixtureDef.setDensity(PhysicsConfig.getFlipperDensity());
                fixtureDef.setFilterGroupIndex(PhysicsConfig.getFilterGroup());
                this.fixture = this.body.createFixture(fixtureDef);
                fixtureDef.destroy();
            }

            // vertical
            {
                final PolygonShape shape = PolygonShape.make();
                shape.setAsBox(padThickness / 2, padLength / 2);
                final FixtureDef fixtureDef = FixtureDef.make();
                fixtureDef.setShape(shape);
                this.body.createFixture(fixtureDef);
                fixtureDef.destroy();
            }
        } else {
            final float padWidth = PhysicsConfig.getSideInset();
            final float padHeight = PhysicsConfig.getTallOffset();

            // one element
            {
                final PolygonShape shape = PolygonShape.make();
                shape.setAsBox(padWidth / 2, padHeight / 2);
                final FixtureDef fixtureDef = FixtureDef.make();
                fixtureDef.setShape(shape);
                fixtureDef.setDensity(PhysicsConfig.getFlipperDensity());
                fixtureDef.setFilterGroupIndex(PhysicsConfig.getFilterGroup());
                this.fixture = this.body.createFixture(fixtureDef);
                fixtureDef.destroy();
            }
        }

        this.padSprite.setPosition(GameLayout.meterToPixel(world.box2d, position.x), world.box2d.meter2Pixel(position.y));
        // Converts radians to degrees with the sign flipped. For example, an angle of PI/2 gives a
        // rotation of -90.
        this.padSprite.setRotation((float) (body.getAngle() / Math.PI * -180));
        world.layer.addChild(this.padSprite);

        final RevoluteJointDef jointDef = RevoluteJointDef.make();
        jointDef.setCollideConnected(false);
        // An entity must already be registered as map. The joint pins the pad's centre to the map
        // at position, and collideConnected false keeps the pad from colliding with the map.
        jointDef.initialize(world.getObject("map").getBody(), this.body, position.x, position.y);
        hinge = RevoluteJoint.from(world.world.createJoint(jointDef));
        jointDef.destroy();

    }

    public void onImpact(final float strength) {
        if (firstHit) {
            firstHit = false;
            SoundEffects.playRpad();
        } else if (strength > PhysicsConfig.getImpactSoundStrength()) {
            final long now = System.currentTimeMillis();
            // lastSoundTime changes only when this branch plays, so strong hits within 500 ms of
            // the last played sound stay silent. The first hit never sets it, so the next strong
            // hit plays at once.
            if (now - lastSoundTime > 500) {
                lastSoundTime = now;
                SoundEffects.playRpad();
            }
        }
    }

    @Override
    protected void configure(Object... items) {
        // The angle argument is a fraction of PI. For example, 0.5 becomes PI/2 radians.
        initialAngle = (float) ((Float) items[0] * Math.PI);
        centered = (Boolean) items[1];
    }

    @Override
    public void destroy() {
        super.destroy();
        world.layer.removeChild(padSprite, true);
    }

    @Override
    public void update() {
        // Only the rotation is copied. The sprite's position stays as set in setup because the
        // hinge holds the body at its anchor.
        this.padSprite.setRotation((float) (body.getAngle() / Math.PI * -180));
    }
}
