/*
 * Builds a launcher from a fixed base that holds a sensor box and a dynamic arm hinged to it, each
 * drawn with its own sprite. setup first locks the arm with a zero-range revolute joint. On its
 * first call, launch stops the ball and swaps that joint for one that lets a motor swing the arm
 * up to the maximum angle, which flings the ball. flipped mirrors the arm's position, the swing
 * range and the motor direction. update keeps the arm sprite on its body, while the base sprite
 * stays where setup placed it.
 */
package com.hz.game.forestzh.actor;

import com.hz.game.forestzh.drag.PhysicsConfig;
import com.hz.game.forestzh.sound.SoundEffects;
import com.hz.game.forestzh.layout.GameLayout;
import com.wiyun.engine.box2d.collision.PolygonShape;
import com.wiyun.engine.box2d.dynamics.Body;
import com.wiyun.engine.box2d.dynamics.BodyDef;
import com.wiyun.engine.box2d.dynamics.Fixture;
import com.wiyun.engine.box2d.dynamics.FixtureDef;
import com.wiyun.engine.box2d.dynamics.joints.RevoluteJoint;
import com.wiyun.engine.box2d.dynamics.joints.RevoluteJointDef;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYPoint;

// 弹射器对象
public class CatapultObject extends BaseEntity {
    // 是否是上下翻转
    boolean flipped;
    // 弹跳杆固定点的辅助刚体
    Body baseBody;
    // 弹跳杆固定点和弹跳杆之间的Joint
    RevoluteJoint hingeJoint;
    // 固定刚体上的传感器
    Fixture sensorFixture;
    // 弹跳杆和固定刚体连接的位置(点)
    float anchorX;
    float anchorY;
    // 蛇身对应的精灵
    Sprite bodySprite;
    // 弹跳杆(蛇尾)对应的精灵
    Sprite armSprite;
    // 弹射时弹跳杆的马达速度
    float swingAngle;
    // 是否第一次触发（播放音效）
    boolean firstTouch = true;
    // 是否尚未弹射
    boolean notLaunched = true;

    public CatapultObject(WYPoint p, boolean flipped, float angle) {
        super(p, EntityType.catapult, flipped, angle);
    }

    @Override
    protected void setup() {
        // 创建显示精灵
        bodySprite = (Sprite) GameLayout.makeMainSprite("snake_body.png").autoRelease();
        bodySprite.setFlipY(flipped);
        armSprite = (Sprite) GameLayout.makeMainSprite("snake_tail.png").autoRelease();
        armSprite.setFlipY(flipped);

        float offsetX = PhysicsConfig.getOffsetX();
        float offsetY = PhysicsConfig.getOffsetY();
        float gap = PhysicsConfig.getGap();
        float height = PhysicsConfig.getHeight();

        // 弹跳杆固定点的刚体
        // 因为此物体不会移动，固定在world中
        BodyDef bodyDef = BodyDef.make();
        // Type 0 is Box2D's static body, so the sensor and the hinge anchor never move.
        bodyDef.setType(0);
        bodyDef.setPosition(position.x, position.y);
        baseBody = world.world.createBody(bodyDef);
        bodyDef.destroy();

        // 中间空隙对应的传感器
        PolygonShape sensor = PolygonShape.make();
        // These are half sizes, so the sensor covers offsetX by offsetY around position.
        sensor.setAsBox(offsetX / 2, offsetY / 2);
        FixtureDef sensorDef = FixtureDef.make();
        sensorDef.setShape(sensor);
        sensorDef.setSensor(true);
        // Sensor, arm and walls share the getFilterGroup() index, which in Box2D makes them always
        // collide if positive and never collide if negative.
        sensorDef.setFilterGroupIndex(PhysicsConfig.getFilterGroup());
        sensorFixture = baseBody.createFixture(sensorDef);
        sensorDef.destroy();

        WYPoint bodyPointer = baseBody.getPosition();
        bodySprite.setPosition(GameLayout.meterToPixel(world.box2d, bodyPointer.x), world.box2d.meter2Pixel(bodyPointer.y));
        world.layer.addChild(bodySprite);

        // 创建物理体
        BodyDef armDef = BodyDef.make();
        armDef.setType(2);
        // The arm's left edge lines up with the sensor's left edge, and its near end touches the
        // sensor's lower edge, or its upper edge when flipped. With position (5,5), offsetX 2,
        // offsetY 1, gap 0.4 and height 1 this gives (4.2, 4.0), and the anchor set below becomes
        // (4.2, 4.5), the arm's end at the sensor.
        if (flipped) {
            armDef.setPosition(position.x - offsetX / 2 + gap / 2, position.y + offsetY / 2 + height / 2);
        } else {
            armDef.setPosition(position.x - offsetX / 2 + gap / 2, position.y - offsetY / 2 - height / 2);
        }
        body = world.world.createBody(armDef);
        armDef.destroy();
        // 创建碰撞box
        PolygonShape shape = PolygonShape.make();
        shape.setAsBox(gap / 2, height / 2);
        FixtureDef fixtureDef = FixtureDef.make();
        fixtureDef.setDensity(1);
        fixtureDef.setShape(shape);
        fixtureDef.setFilterGroupIndex(PhysicsConfig.getFilterGroup());
        body.createFixture(fixtureDef);
        fixtureDef.destroy();

        // 创建弹跳杆尖部的传感器
        PolygonShape tipShape = PolygonShape.make();
        // Centred on the arm body, this sensor is as wide as the arm and a third of its height. It
        // is this sensor, not the solid box, that is kept in the inherited fixture field.
        tipShape.setAsBox(gap / 2, height / 6);
        FixtureDef tipDef = FixtureDef.make();
        tipDef.setShape(tipShape);
        tipDef.setSensor(true);
        fixture = body.createFixture(tipDef);
        tipDef.destroy();

        // 弹跳杆精灵对应的位置和角度
        WYPoint armPointer = body.getPosition();
        armSprite.setPosition(GameLayout.meterToPixel(world.box2d, armPointer.x), world.box2d.meter2Pixel(armPointer.y));
        armSprite.setRotation((float) (body.getAngle() / Math.PI * -180));
        world.layer.addChild(armSprite);

        // 创建固定弹跳杆的旋转关节
        RevoluteJointDef jd = RevoluteJointDef.make();
        jd.setCollideConnected(false);
        // Equal lower and upper limits of zero hold the arm at its starting angle until launch
        // replaces this joint.
        jd.setLowerAngle(0);
        jd.setUpperAngle(0);
        jd.setEnableLimit(true);
        if (flipped) {
            anchorX = position.x - offsetX / 2 + gap / 2;
            anchorY = position.y + offsetY / 2;
        } else {
            anchorX = position.x - offsetX / 2 + gap / 2;
            anchorY = position.y - offsetY / 2;
        }
        jd.initialize(baseBody, body, anchorX, anchorY);
        hingeJoint = RevoluteJoint.from(world.world.createJoint(jd));
        jd.destroy();
    }

    @Override
    protected void configure(Object... theArgs) {
        this.flipped = (Boolean) theArgs[0];
        // The argument counts half turns and is multiplied by π: 2 becomes a motor speed of 2π
        // radians per second, and launch sets its sign from flipped.
        this.swingAngle = (float) (((Float) theArgs[1]).floatValue() * Math.PI);
    }

    @Override
    public void destroy() {
        super.destroy();
        // In Box2D, destroying baseBody also destroys the hinge joint attached to it.
        world.world.destroyBody(baseBody);
        world.layer.removeChild(bodySprite, true);
        world.layer.removeChild(armSprite, true);
    }

    @Override
    public void update() {
        // 弹跳杆为动态刚体, 需要不断更新位置
        WYPoint p = body.getPosition();
        armSprite.setPosition(GameLayout.meterToPixel(world.box2d, p.x),
                world.box2d.meter2Pixel(p.y));
        armSprite.setRotation((float) (body.getAngle() / Math.PI * -180));
    }

    // 弹射小球
    public void launch() {
        // firstTouch and notLaunched both clear on the first call, so the sound plays and the arm
        // swings only once per catapult.
        if (firstTouch) {
            firstTouch = false;
            SoundEffects.playCatapult();
        }
        Body ballBody = world.getObject("ball").getBody();
        if (notLaunched == true) {
            notLaunched = false;
            // 先让小球停下
            ballBody.setLinearVelocity(WYPoint.makeZero());
            // 销毁原有用来固定弹跳杆的关节
            world.world.destroyJoint(hingeJoint);
            // 重新创建带角度限制的旋转关节
            RevoluteJointDef jd = RevoluteJointDef.make();
            jd.setCollideConnected(false);
            if (flipped) {
                // The range is mirrored with the flip: 0 to getMaxAngle normally and -getMaxAngle
                // to 0 when flipped, which matches the sign of the motor speed below.
                jd.setLowerAngle(-PhysicsConfig.getMaxAngle());
                jd.setUpperAngle(0f);
            } else {
                jd.setLowerAngle(0f);
                jd.setUpperAngle(PhysicsConfig.getMaxAngle());
            }
            jd.setEnableLimit(true);
            jd.initialize(baseBody, body, anchorX, anchorY);

            // 设置马达速度和扭矩
            if (flipped) {
                // 翻转时反方向转动
                jd.setMotorSpeed(-swingAngle);
            } else {
                jd.setMotorSpeed(swingAngle);
            }
            // Motor torque is capped by getMaxTorque(); too low a cap and the arm cannot lift the
            // ball.
            jd.setMaxMotorTorque(PhysicsConfig.getMaxTorque());
            jd.setEnableMotor(true);
            hingeJoint = RevoluteJoint.from(world.world.createJoint(jd));
            jd.destroy();
        }
    }

}
