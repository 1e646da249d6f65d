/*
 * Builds a switch and a two-leaf gate. The switch is a static box whose sprite shows the off frame
 * until turnOn. Each leaf is a dynamic box hinged at its outer end to the map body, and a distance
 * joint between the inner ends ties the two leaves together. turnOn removes that joint once, swaps
 * the switch frame and plays a sound; after that the leaves swing on their hinges, slowed by
 * angular damping. update moves only the two leaf sprites, and destroy removes both leaf bodies
 * and all three sprites.
 */
package com.hz.game.forestzh.actor;

import com.hz.game.forestzh.drag.PhysicsConfig;
import com.hz.game.forestzh.sound.SoundEffects;
import com.hz.game.forestzh.layout.GameLayout;
import com.wiyun.engine.box2d.collision.PolygonShape;
import com.wiyun.engine.box2d.dynamics.Body;
import com.wiyun.engine.box2d.dynamics.BodyDef;
import com.wiyun.engine.box2d.dynamics.FixtureDef;
import com.wiyun.engine.box2d.dynamics.joints.DistanceJoint;
import com.wiyun.engine.box2d.dynamics.joints.DistanceJointDef;
import com.wiyun.engine.box2d.dynamics.joints.RevoluteJoint;
import com.wiyun.engine.box2d.dynamics.joints.RevoluteJointDef;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.SpriteFrame;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.utils.ZwoptexManager;

// 门对象
public class DoorObject extends BaseEntity {
    // 开关的相关参数
    WYPoint center;
    /**
     * Both angles are in radians after configure. doorAngle turns the whole gate around center,
     * and baseAngle turns only the switch.
     */
    float doorAngle;
    float baseAngle;
    Sprite switchSprite;       // 开关精灵
    // 门相关的精灵
    Sprite topDoorSprite;
    Sprite bottomDoorSprite;
    // 上下门对应的物理对象
    Body topDoorBody;
    Body bottomDoorBody;
    // 触发开关打开门之前，把上下门的物理体连接在一起
    DistanceJoint springJoint;
    // 上下门与地图之间的铰链关节
    RevoluteJoint topHinge;
    RevoluteJoint bottomHinge;

    public DoorObject(WYPoint p, WYPoint center, float baseAngle, float doorAngle) {
        super(p, EntityType.door, center, baseAngle, doorAngle);
    }

    @Override
    protected void setup() {
        float width = PhysicsConfig.getBarWidth();
        float height = PhysicsConfig.getBarHeight();
        float doorThickness = PhysicsConfig.getThickness();
        float margin = PhysicsConfig.getMargin();

        // 创建开关
        BodyDef bodyDef = BodyDef.make();
        // The switch body is static, so update never has to move its sprite.
        bodyDef.setType(0);
        bodyDef.setPosition(position.x, position.y);
        bodyDef.setAngle(baseAngle);
        body = world.world.createBody(bodyDef);
        bodyDef.destroy();
        PolygonShape shape = PolygonShape.make();
        shape.setAsBox(width / 2, height / 2);
        FixtureDef fixtureDef = FixtureDef.make();
        fixtureDef.setShape(shape);
        fixture = body.createFixture(fixtureDef);
        fixtureDef.destroy();

        switchSprite = (Sprite) GameLayout.makeMainSprite("doorswitch_off.png").autoRelease();
        switchSprite.setPosition(GameLayout.meterToPixel(world.box2d, position.x), world.box2d.meter2Pixel(position.y));
        switchSprite.setRotation((float) (body.getAngle() / Math.PI * -180));
        world.layer.addChild(switchSprite);

        // 创建门
        BodyDef topDef = BodyDef.make();
        topDef.setType(2);
        // Before rotation, the top leaf's centre sits margin/2 beyond center.y + doorThickness/2,
        // and rotateByAngle then turns it about center by doorAngle. With center (0,0),
        // doorThickness 1, margin 2 and doorAngle 0, the leaf is centred at (0,1.5) and spans y
        // 0.5 to 2.5.
        WYPoint topDoorPosition = WYPoint.rotateByAngle(WYPoint.make(center.x, center.y + doorThickness / 2 + margin / 2), center, doorAngle);
        topDef.setPosition(topDoorPosition);
        topDef.setAngle(doorAngle);
        // Damping slows the leaf's swing once the distance joint is gone.
        topDef.setAngularDamping(PhysicsConfig.getAngularDamping());
        topDoorBody = world.world.createBody(topDef);
        topDef.destroy();
        PolygonShape topDoorShape = PolygonShape.make();
        // These are half sizes, so each leaf is doorThickness wide and margin long along the
        // gate's unrotated axis.
        topDoorShape.setAsBox(doorThickness / 2, margin / 2);
        FixtureDef topDoorDef = FixtureDef.make();
        topDoorDef.setShape(topDoorShape);
        topDoorDef.setDensity(1);
        topDoorDef.setFilterGroupIndex(PhysicsConfig.getFilterGroup());
        topDoorBody.createFixture(topDoorDef);
        topDoorDef.destroy();
        topDoorSprite = (Sprite) GameLayout.makeMainSprite("door_bone.png").autoRelease();
        topDoorSprite.setPosition(GameLayout.meterToPixel(world.box2d, topDoorPosition.x), world.box2d.meter2Pixel(topDoorPosition.y));
        topDoorSprite.setRotation((float) (topDoorBody.getAngle() / Math.PI * -180));
        world.layer.addChild(topDoorSprite);

        BodyDef downDef = BodyDef.make();
        downDef.setType(2);
        // This mirrors the top leaf below center; in the example it spans y -2.5 to -0.5.
        WYPoint bottomDoorPosition = WYPoint.rotateByAngle(
                WYPoint.make(center.x, center.y - doorThickness / 2 - margin / 2), center, doorAngle);
        downDef.setPosition(bottomDoorPosition);
        downDef.setAngle(doorAngle);
        downDef.setAngularDamping(PhysicsConfig.getAngularDamping());
        bottomDoorBody = world.world.createBody(downDef);
        downDef.destroy();
        PolygonShape bottomDoorShape = PolygonShape.make();
        bottomDoorShape.setAsBox(doorThickness / 2, margin / 2);
        FixtureDef bottomDoorDef = FixtureDef.make();
        bottomDoorDef.setShape(bottomDoorShape);
        bottomDoorDef.setDensity(1);
        bottomDoorDef.setFilterGroupIndex(PhysicsConfig.getFilterGroup());
        bottomDoorBody.createFixture(bottomDoorDef);
        bottomDoorDef.destroy();
        bottomDoorSprite = (Sprite) GameLayout.makeMainSprite("door_bone.png").autoRelease();
        bottomDoorSprite.setPosition(GameLayout.meterToPixel(world.box2d, bottomDoorPosition.x), world.box2d.meter2Pixel(bottomDoorPosition.y));
        bottomDoorSprite.setRotation((float) (bottomDoorBody.getAngle() / Math.PI * -180));
        world.layer.addChild(bottomDoorSprite);

        // 创建上下门与地图之间的铰链关节
        RevoluteJointDef topDoorJoint = RevoluteJointDef.make();
        topDoorJoint.setCollideConnected(false);
        // The hinge sits at the leaf's outer end, center.y + doorThickness/2 + margin before
        // rotation, which is (0,2.5) in the example, so the leaf pivots about the end away from
        // the gap.
        WYPoint topAnchorPoint = WYPoint.rotateByAngle(WYPoint.make(center.x, center.y
                + doorThickness / 2 + margin), center, doorAngle);
        // The map object must already be registered when this setup runs, because its static body
        // forms the fixed side of both hinges.
        topDoorJoint.initialize(world.getObject("map").getBody(), topDoorBody,
                topAnchorPoint.x, topAnchorPoint.y);
        topHinge = RevoluteJoint.from(world.world.createJoint(topDoorJoint));
        topDoorJoint.destroy();

        RevoluteJointDef bottomDoorJoint = RevoluteJointDef.make();
        bottomDoorJoint.setCollideConnected(false);
        WYPoint bottomAnchorPoint = WYPoint.rotateByAngle(WYPoint.make(center.x, center.y
                - doorThickness / 2 - margin), center, doorAngle);
        bottomDoorJoint.initialize(world.getObject("map").getBody(),
                bottomDoorBody, bottomAnchorPoint.x, bottomAnchorPoint.y);
        bottomHinge = RevoluteJoint.from(world.world.createJoint(bottomDoorJoint));
        bottomDoorJoint.destroy();

        // 创建距离关节
        DistanceJointDef jd = DistanceJointDef.make();
        jd.setCollideConnected(false);
        // The anchors are the leaves' inner ends, (0,0.5) and (0,-0.5) in the example. In Box2D,
        // initialize fixes the joint's length at the distance between them, which is
        // doorThickness.
        WYPoint topPoint = WYPoint.rotateByAngle(WYPoint.make(center.x, center.y + doorThickness / 2), center, doorAngle);
        WYPoint bottomPoint = WYPoint.rotateByAngle(WYPoint.make(center.x, center.y - doorThickness / 2), center, doorAngle);
        jd.initialize(topDoorBody, bottomDoorBody, topPoint.x, topPoint.y, bottomPoint.x, bottomPoint.y);
        springJoint = DistanceJoint.from(world.world.createJoint(jd));
        jd.destroy();
    }

    @Override
    protected void configure(Object... theArgs) {
        this.center = (WYPoint) theArgs[0];
        // Each angle arrives in half turns, so 0.5 gives π/2 radians. center keeps the object that
        // was passed in.
        this.baseAngle = (float) (((Float) theArgs[1]).floatValue() * Math.PI);
        this.doorAngle = (float) (((Float) theArgs[2]).floatValue() * Math.PI);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Box2D removes the joints attached to a destroyed body, so the hinges and any remaining
        // distance joint go with the leaves.
        world.world.destroyBody(topDoorBody);
        world.world.destroyBody(bottomDoorBody);
        world.layer.removeChild(switchSprite, true);
        world.layer.removeChild(topDoorSprite, true);
        world.layer.removeChild(bottomDoorSprite, true);
    }

    // 更新精灵
    @Override
    public void update() {
        // 更新门边框精灵
        WYPoint doorTopPosition = topDoorBody.getPosition();
        topDoorSprite.setPosition(GameLayout.meterToPixel(world.box2d, doorTopPosition.x), world.box2d.meter2Pixel(doorTopPosition.y));
        topDoorSprite.setRotation((float) (topDoorBody.getAngle() / Math.PI * -180));

        WYPoint doorBottomPosition = bottomDoorBody.getPosition();
        bottomDoorSprite.setPosition(GameLayout.meterToPixel(world.box2d, doorBottomPosition.x), world.box2d.meter2Pixel(doorBottomPosition.y));
        bottomDoorSprite.setRotation((float) (bottomDoorBody.getAngle() / Math.PI * -180));
    }

    // 开启此门
    public void turnOn() {
        // 如果是第一次启动此门, 显示精灵更新为开门状态
        if (springJoint != null) {
            SpriteFrame frame = ZwoptexManager.getSpriteFrame("main", "doorswitch_on.png");
            switchSprite.setDisplayFrame(frame);
            // 销毁距离关节，上下门可以转动
            world.world.destroyJoint(springJoint);
            springJoint = null;
            SoundEffects.playDoor();
        }
    }

}
