/*
 * A static flower that plays a looping idle animation and owns a small sensor box placed beside
 * its centre. bite removes the ball, pauses the footprint trail and plays an eating animation, and
 * EaterFlowerCallback handles its end. The flipped flag is read in configure before setup, and it
 * mirrors both the sprite and the sensor's placement.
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

public class EaterFlower extends BaseEntity {
    Sprite flowerSprite;
    /**
     * configure sets this during the superclass constructor, so it has no initializer that would
     * reset it afterwards.
     */
    private boolean flipped;

    public EaterFlower(final WYPoint position, final boolean flipped) {
        super(position, EntityType.eaterflower, flipped);
    }

    @Override
    protected void setup() {
        flowerSprite = (Sprite) GameLayout.makeMainSprite("ef1.png").autoRelease();
        flowerSprite.setFlipY(flipped);
        flowerSprite.setPosition(GameLayout.meterToPixel(world.box2d, position.x), world.box2d.meter2Pixel(position.y));
        world.layer.addChild(flowerSprite);

        final Animation animation = new Animation(0);
        // Frames ef1 to ef8 at 0.2 s each make a 1.6 s idle loop.
        for (int i = 1; i <= 8; i++) {
            final SpriteFrame sf = (SpriteFrame) GameLayout.getMainSpriteFrame(String.format("ef%d.png", i)).autoRelease();
            sf.setDuration(0.2f);
            animation.addFrame(sf);
        }
        final Animate animate = (Animate) Animate.make(animation).autoRelease();
        flowerSprite.runAction((Action) RepeatForever.make(animate).autoRelease());

        final BodyDef bodyDef = BodyDef.make();
        // static
        bodyDef.setType(0);
        final float radius = PhysicsConfig.getPadding() / 2;
        final float halfHeight = PhysicsConfig.getSpan() / 2;
        final float halfWidth = PhysicsConfig.getReach() / 2;
        final float removeHeight = PhysicsConfig.getInset();
        // The sensor sits left of the centre by span/2 minus padding/2. When flipped it sits below
        // the centre by reach/2 minus inset minus padding/2, and otherwise the same distance above
        // it.
        if (flipped) {
            bodyDef.setPosition(position.x - halfHeight + radius, position.y - halfWidth + removeHeight + radius);
        } else {
            bodyDef.setPosition(position.x - halfHeight + radius, position.y + halfWidth - removeHeight - radius);
        }
        this.body = world.world.createBody(bodyDef);
        bodyDef.destroy();

        final PolygonShape shape = PolygonShape.make();
        // Half extents of radius and radius/2 give a box padding wide and padding/2 tall. As a
        // sensor it reports contacts without pushing bodies.
        shape.setAsBox(radius, radius / 2);
        final FixtureDef fixtureDef = FixtureDef.make();
        fixtureDef.setShape(shape);
        fixtureDef.setSensor(true);
        this.fixture = this.body.createFixture(fixtureDef);
        fixtureDef.destroy();
    }

    @Override
    protected void configure(Object... items) {
        flipped = (Boolean) items[0];
    }

    @Override
    public void destroy() {
        super.destroy();
        flowerSprite.stopAllActions();
        world.layer.removeChild(flowerSprite, true);
    }

    public void bite() {
        // The ball leaves the world before the animation starts, so it is gone for the whole
        // eating sequence.
        world.removeObject("ball");
        FootprintTrail.setPaused(true);

        Animation animation = new Animation(0);
        // Sixteen frames, efe2 to efe17, at 0.13 s each run about 2.08 s before the callback
        // fires.
        for (int i = 2; i <= 17; i++) {
            final SpriteFrame sf = (SpriteFrame) GameLayout.getMainSpriteFrame(String.format("efe%d.png", i)).autoRelease();
            sf.setDuration(0.13f);
            animation.addFrame(sf);
        }
        final Animate animate = (Animate) Animate.make(animation).autoRelease();
        animate.setCallback(new EaterFlowerCallback(this));
        // The idle loop is stopped first, so it sets no frames over the eating animation.
        flowerSprite.stopAllActions();
        flowerSprite.runAction(animate);
    }
}
