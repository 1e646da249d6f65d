/*
 * Acts as a portal: a kinematic body spinning at a set speed carries a circular sensor and a
 * sprite at the swirl's position. releaseBall saves the ball's linear and angular velocity,
 * removes the ball, pauses the footprint trail and blinks a ball sprite at the exit point. Once
 * releasePending is set, the next update creates a new ball at the exit with the saved velocities
 * and resumes the trail.
 */
package com.hz.game.forestzh.actor;

import com.hz.game.forestzh.drag.FootprintTrail;
import com.hz.game.forestzh.drag.PhysicsConfig;
import com.hz.game.forestzh.sound.SoundEffects;
import com.hz.game.forestzh.layout.GameLayout;
import com.wiyun.engine.actions.Blink;
import com.wiyun.engine.box2d.collision.CircleShape;
import com.wiyun.engine.box2d.dynamics.Body;
import com.wiyun.engine.box2d.dynamics.BodyDef;
import com.wiyun.engine.box2d.dynamics.FixtureDef;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYPoint;

// 表示一个漩涡，吞入小球后在指定位置重新放出小球
public class SwirlObject extends BaseEntity {
    /**
     * configure sets this from the second constructor argument; the first argument is the swirl's
     * own position.
     */
    WYPoint startPosition;          // 小球重新出现的位置
    WYPoint ballVelocity;           // 新球的线性速度
    float angularVelocity;          // 新球的旋转速度
    // 漩涡的显示精灵
    Sprite swirlSprite;
    // 小球的显示精灵
    Sprite ballSprite;
    // 是否需要重新创建小球
    boolean releasePending;

    public SwirlObject(WYPoint start, WYPoint exitPosition) {
        super(start, EntityType.swirl, exitPosition);
    }

    @Override
    protected void setup() {
        releasePending = false;

        // 漩涡用传感器实现
        float r = PhysicsConfig.getHalfWidth();
        // 创建物理体，运动学类型，按给定角速度旋转
        BodyDef bodyDef = BodyDef.make();
        // Type 1 is Box2D's kinematic body: it turns at the given angular velocity, and no
        // collision moves it.
        bodyDef.setType(1);
        bodyDef.setPosition(position.x, position.y);
        bodyDef.setAngularVelocity(PhysicsConfig.getSwirlSpinSpeed());
        body = world.world.createBody(bodyDef);
        bodyDef.destroy();

        // 创建碰撞检测
        CircleShape shape = CircleShape.make();
        // The radius is half of getHalfWidth.
        shape.setRadius(r / 2);
        FixtureDef fixtureDef = FixtureDef.make();
        fixtureDef.setShape(shape);
        fixtureDef.setSensor(true);
        fixture = body.createFixture(fixtureDef);
        fixtureDef.destroy();

        // 显示精灵
        swirlSprite = (Sprite) GameLayout
                .makeMainSprite("swirl.png")
                .autoRelease();
        swirlSprite.setPosition(GameLayout.meterToPixel(world.box2d,
                position.x), world.box2d.meter2Pixel(position.y));
        swirlSprite.setRotation((float) (body.getAngle() / Math.PI * -180));
        world.layer.addChild(swirlSprite);
    }

    @Override
    protected void configure(Object... theArgs) {
        this.startPosition = (WYPoint) theArgs[0];
    }

    @Override
    public void destroy() {
        super.destroy();
        swirlSprite.stopAllActions();
        world.layer.removeChild(swirlSprite, true);
    }

    // 计算精灵位置/角度
    @Override
    public void update() {
        WYPoint p = body.getPosition();
        swirlSprite.setPosition(GameLayout.meterToPixel(world.box2d, p.x),
                world.box2d.meter2Pixel(p.y));
        swirlSprite.setRotation((float) (body.getAngle() / Math.PI * -180));

        // 是否需要创建小球
        if (releasePending) {
            // The flag is cleared before the check, so one request creates at most one ball and is
            // dropped if a ball already exists.
            releasePending = false;
            // 场景中不应该有两个小球
            if (world.hasObject("ball") == false) {
                // The new ball gets the velocities saved in releaseBall, so it leaves the exit
                // moving as it entered.
                Body ballBody = world.register("ball", new Ball(startPosition, 0)).getBody();
                // 记录小球的新位置
                FootprintTrail.setLastPosition(startPosition);
                // 设置新球的速度和角速度
                ballBody.setLinearVelocity(ballVelocity);
                ballBody.setAngularVelocity(angularVelocity);
                // The trail, paused while the ball is inside, runs again once the ball reappears.
                FootprintTrail.setPaused(false);
            }
        }
    }

    // 吞入小球并显示闪烁动画
    public void releaseBall() {
        // 取得当前球的速度并销毁球
        Body ballBody = world.getObject("ball").getBody();
        ballVelocity = ballBody.getLinearVelocity();
        angularVelocity = ballBody.getAngularVelocity();
        world.removeObject("ball");

        // 播放洞口音效
        SoundEffects.playSwirlIn();
        FootprintTrail.setPaused(true);

        // 显示一个闪烁小球
        ballSprite = (Sprite) GameLayout
                .makeMainSprite("ball.png")
                .autoRelease();
        float x = GameLayout.meterToPixel(world.box2d, startPosition.x);
        float y = world.box2d.meter2Pixel(startPosition.y);
        ballSprite.setPosition(WYPoint.make(x, y));

        Blink blink = Blink.make(1f, 3);
        blink.autoRelease();
        // This object is passed to the blink's callback, which is told when the three blinks over
        // one second end.
        blink.setCallback(new RemoveOnStopCallback(this));
        ballSprite.runAction(blink);

        world.layer.addChild(ballSprite);
    }
}
