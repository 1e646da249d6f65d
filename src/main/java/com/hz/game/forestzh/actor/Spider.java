/*
 * A spider hanging on silk that swings back and forth. A kinematic arm body turns about position
 * at a constant speed, and update reverses it whenever its angle reaches plus or minus maxAngle.
 * The anchor argument only sets the silk length and the swing limit. A dynamic pivot body, jointed
 * to the arm's far end, carries the spider sprite. grabBall swaps the free ball for a hidden new
 * one jointed to the pivot, so the ball swings with the spider, and releaseBall frees it again.
 * The ready and attached flags gate these two calls.
 */
package com.hz.game.forestzh.actor;

import com.hz.game.forestzh.layout.GameLayout;
import com.hz.game.forestzh.drag.FootprintTrail;
import com.hz.game.forestzh.drag.PhysicsConfig;
import com.hz.game.forestzh.sound.SoundEffects;
import com.wiyun.engine.box2d.collision.PolygonShape;
import com.wiyun.engine.box2d.dynamics.Body;
import com.wiyun.engine.box2d.dynamics.BodyDef;
import com.wiyun.engine.box2d.dynamics.FixtureDef;
import com.wiyun.engine.box2d.dynamics.joints.RevoluteJoint;
import com.wiyun.engine.box2d.dynamics.joints.RevoluteJointDef;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.SpriteFrame;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ZwoptexManager;

public class Spider extends BaseEntity {
    WYPoint anchor;
    float maxAngle;
    float length;
    Body pivotBody;
    Sprite spiderSprite;
    Sprite silkSprite;
    Sprite netSprite;

    boolean attached;
    boolean ready;
    RevoluteJoint ballJoint;
    Ball ball;
    boolean clockwise;

    public Spider(final WYPoint position, final WYPoint anchor, final boolean clockwise) {
        super(position, EntityType.spider, anchor, clockwise);
    }

    private void setAttached(final boolean a) {
        attached = a;
    }

    private void setReady(final boolean r) {
        ready = r;
    }

    private boolean isAttached() {
        return attached;
    }

    private boolean isReady() {
        return ready;
    }

    @Override
    protected void setup() {
        setAttached(false);
        setReady(true);

        // The silk length is the distance to anchor, and maxAngle is that line's angle from the
        // horizontal. For example, position (0, 0) and anchor (3, 4) give a length of 5 and a
        // maxAngle of acos(3/5), about 0.93 rad.
        length = WYPoint.distance(position, anchor);
        maxAngle = (float) Math.acos(Math.abs(position.x - anchor.x) / length);

        final float bodyWidth = PhysicsConfig.getBounceOffset();
        final float bodyHeight = PhysicsConfig.getBounceHeight();
        final float rodWidth = PhysicsConfig.getTinyOffset();
        final float pivotSize = PhysicsConfig.getCatchOffset();

        // main body - a sensor
        final BodyDef bodyDef = BodyDef.make();
        // kinematic
        bodyDef.setType(1);
        bodyDef.setPosition(position.x, position.y);
        bodyDef.setAngle(0);
        // Dividing by length makes the tip, which sits length away from the centre, move at
        // HalfTurn per second whatever the silk length. clockwise picks the sign.
        bodyDef.setAngularVelocity((clockwise ? 1 : -1) * PhysicsConfig.getHalfTurn() / length);
        this.body = world.world.createBody(bodyDef);
        bodyDef.destroy();

        final PolygonShape shape = PolygonShape.make();
        shape.setAsBox(bodyWidth / 2, bodyWidth / 2);
        final FixtureDef fixtureDef = FixtureDef.make();
        fixtureDef.setShape(shape);
        fixtureDef.setSensor(true);
        this.body.createFixture(fixtureDef);
        fixtureDef.destroy();

        // sensor along the silk
        {
            PolygonShape shape2 = PolygonShape.make();
            // The box is centred half the length left of this body (its centre is in the body's
            // own coordinates), so the sensor covers the silk between this body and the pivot.
            shape2.setAsBox(length / 2, rodWidth / 2, -length / 2, 0, 0);
            FixtureDef fixtureDef3 = FixtureDef.make();
            fixtureDef3.setShape(shape2);
            fixtureDef3.setSensor(true);
            this.body.createFixture(fixtureDef3);
            fixtureDef3.destroy();
        }

        // pivot body - a sensor too
        final BodyDef pivotBodyDef = BodyDef.make();
        // dynamic
        pivotBodyDef.setType(2);
        // The pivot starts length to the left of the arm's centre, at the far end of the silk
        // sensor.
        pivotBodyDef.setPosition(position.x - length, position.y);
        this.pivotBody = world.world.createBody(pivotBodyDef);
        pivotBodyDef.destroy();

        final PolygonShape pivotShape = PolygonShape.make();
        pivotShape.setAsBox(pivotSize / 2, pivotSize / 2);
        final FixtureDef pivotFixtureDef = FixtureDef.make();
        pivotFixtureDef.setShape(pivotShape);
        pivotFixtureDef.setSensor(true);
        // fixture, the one BaseEntity exposes, is the pivot's sensor, not the arm's.
        this.fixture = this.pivotBody.createFixture(pivotFixtureDef);
        pivotFixtureDef.destroy();

        // rev joint
        final RevoluteJointDef jointDef = RevoluteJointDef.make();
        jointDef.setCollideConnected(false);
        // Pins the pivot to the arm's tip so the kinematic arm carries it around. The pivot stays
        // free to spin about that point.
        jointDef.initialize(this.pivotBody, this.body, position.x - length, position.y);
        world.world.createJoint(jointDef);
        jointDef.destroy();

        // net
        this.netSprite = (Sprite) GameLayout.makeMainSprite("spider_net.png").autoRelease();
        this.netSprite.setPosition(GameLayout.meterToPixel(world.box2d, position.x), world.box2d.meter2Pixel(position.y));
        world.layer.addChild(this.netSprite);

        // silk
        this.silkSprite = (Sprite) GameLayout.makeMainSprite("spider_silk.png").autoRelease();
        this.silkSprite.setPosition(GameLayout.meterToPixel(world.box2d, position.x - length / 2), world.box2d.meter2Pixel(position.y));
        // Stretches the silk image along x by length/rodWidth. For example, a length of 5 and a
        // rodWidth of 0.5 give a scale of 10.
        this.silkSprite.setScaleX(length / rodWidth);
        world.layer.addChild(this.silkSprite);

        // spider body
        this.spiderSprite = (Sprite) GameLayout.makeMainSprite("spider.png").autoRelease();
        this.spiderSprite.setPosition(GameLayout.meterToPixel(world.box2d, position.x - length), world.box2d.meter2Pixel(position.y));
        world.layer.addChild(this.spiderSprite);

        // bounds (screen)
        this.bounds = WYRect.make(toScreenOrigin(position, bodyHeight, bodyHeight), WYSize.make(bodyHeight, bodyHeight));
    }

    @Override
    protected void configure(Object... items) {
        anchor = (WYPoint) items[0];
        clockwise = (Boolean) items[1];
    }

    @Override
    public void destroy() {
        super.destroy();
        // super.destroy removed the arm body, and Box2D destroys the joint along with it. The
        // pivot is a separate body and needs its own call.
        world.world.destroyBody(pivotBody);
        world.layer.removeChild(spiderSprite, true);
        world.layer.removeChild(silkSprite, true);
        world.layer.removeChild(netSprite, true);
    }

    @Override
    public void update() {
        final float angle = body.getAngle();
        final float a = PhysicsConfig.getHalfTurn() / length;
        // The two checks bounce the arm between -maxAngle and maxAngle. For example, with maxAngle
        // 0.93, an angle of 0.94 sets the speed to -a so the arm swings back.
        if (angle >= maxAngle) {
            body.setAngularVelocity(-a);
        }
        if (angle <= -maxAngle) {
            body.setAngularVelocity(a);
        }
        {
            final WYPoint b = pivotBody.getPosition();
            spiderSprite.setPosition(GameLayout.meterToPixel(world.box2d, b.x), world.box2d.meter2Pixel(b.y));
        }

        {
            // The silk's midpoint, half the length left of position, is rotated about position by
            // the arm's angle so it follows the swing.
            final WYPoint a2 = WYPoint.make(position.x - length / 2, position.y);
            final WYPoint b = WYPoint.rotateByAngle(a2, position, angle);
            silkSprite.setPosition(GameLayout.meterToPixel(world.box2d, b.x), world.box2d.meter2Pixel(b.y));
            silkSprite.setRotation((float) (angle / Math.PI * -180));
        }
    }

    public void grabBall() {
        // releaseBall clears attached but leaves ready false, so later calls return here until
        // ready is set true again.
        if (!isReady() || isAttached()) {
            return;
        }
        SoundEffects.playSpiderBall();
        setAttached(true);
        setReady(false);
        FootprintTrail.setPaused(true);
        // The old ball is removed and a new one is registered under the same name. It is created
        // at the pivot so the joint below starts with no offset.
        world.removeObject("ball");

        ball = (Ball) world.register("ball", new Ball(pivotBody.getPosition(), 0));
        final Body ballBody = ball.getBody();
        // The ball is hidden while carried, and the spider sprite switches to the spider_ball
        // frame instead.
        ball.setBallVisible(false);

        final RevoluteJointDef jointDef = RevoluteJointDef.make();
        jointDef.setCollideConnected(false);
        jointDef.initialize(pivotBody, ballBody, pivotBody.getPosition().x, pivotBody.getPosition().y);
        ballJoint = RevoluteJoint.from(world.world.createJoint(jointDef));
        jointDef.destroy();

        final SpriteFrame sf = ZwoptexManager.getSpriteFrame("main", "spider_ball.png");
        spiderSprite.setDisplayFrame(sf);
        ball.attachTo(this);
    }

    public void releaseBall() {
        if (!isAttached()) {
            return;
        }
        SoundEffects.playSpiderReleaseBall();
        setAttached(false);

        final SpriteFrame sf = ZwoptexManager.getSpriteFrame("main", "spider.png");
        spiderSprite.setDisplayFrame(sf);
        ball.release();
        // Destroying the joint frees the ball from the pivot. The trail resumes after grabBall
        // paused it.
        world.world.destroyJoint(ballJoint);
        FootprintTrail.setPaused(false);
    }

}
