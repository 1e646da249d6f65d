/*
 * Models a tilted plank as a dynamic Box2D box that never sleeps, drawn by a sprite that update
 * keeps on the body each frame. configure turns the angle argument into radians before setup
 * builds the body at that angle. updateBallVelocity stores the ball's velocity, or zero when the
 * ball moves within a right angle of a given direction turned by the plank's angle, and
 * checkSpeedLimit plays the plank sound only when that stored speed is above the configured limit.
 */
package com.hz.game.forestzh.actor;

import com.hz.game.forestzh.drag.PhysicsConfig;
import com.hz.game.forestzh.sound.SoundEffects;
import com.hz.game.forestzh.layout.GameLayout;
import com.wiyun.engine.box2d.collision.PolygonShape;
import com.wiyun.engine.box2d.dynamics.BodyDef;
import com.wiyun.engine.box2d.dynamics.FixtureDef;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYPoint;

// 平板对象
public class BoardObject extends BaseEntity {
    float angle;         //角度
    Sprite boardSprite;  //对应的精灵
    /**
     * Written by updateBallVelocity and read by checkSpeedLimit, so the first must run before the
     * second.
     */
    WYPoint ballVelocity;       // 球当前的速度

    public BoardObject(WYPoint p, float angle) {
        super(p, EntityType.board, angle);
    }

    @Override
    protected void setup() {
        float length = PhysicsConfig.getSlideLength();
        float height = PhysicsConfig.getTipOffset();

        // 创建物理体，动态，不允许休眠
        BodyDef bodyDef = BodyDef.make();
        bodyDef.setType(2);
        bodyDef.setPosition(position.x, position.y);
        bodyDef.setAngle(angle);
        bodyDef.setAllowSleep(false);
        body = world.world.createBody(bodyDef);
        bodyDef.destroy();

        PolygonShape shape = PolygonShape.make();
        // setAsBox takes half sizes, so the plank is length wide and height tall.
        shape.setAsBox(length / 2, height / 2);

        FixtureDef fixtureDef = FixtureDef.make();
        fixtureDef.setShape(shape);
        fixtureDef.setDensity(1);
        fixtureDef.setFriction(0.8f);
        fixture = body.createFixture(fixtureDef);
        fixtureDef.destroy();

        boardSprite = (Sprite) GameLayout.makeMainSprite("board.png").autoRelease();
        boardSprite.setPosition(GameLayout.meterToPixel(world.box2d, position.x), world.box2d.meter2Pixel(position.y));
        // Radians become degrees with the sign flipped: a body angle of π/2 gives a sprite
        // rotation of -90.
        boardSprite.setRotation((float) (body.getAngle() / Math.PI * -180));
        world.layer.addChild(boardSprite);
    }

    // 根据给定方向和木板角度记录小球的速度
    public void updateBallVelocity(WYPoint velocity) {
        float direction = WYPoint.toRadian(velocity) + body.getAngle();
        // 进入木板时刻的向量速度
        ballVelocity = world.getObject("ball").getBody().getLinearVelocity();
        // 小球速度的方向角
        float boardLine = WYPoint.toRadian(ballVelocity);
        // 两者角度偏差
        double diff = Math.abs(boardLine - direction) - Math.PI / 2;
        // The speed is zeroed whenever the two angles are at most π/2 apart: with direction 0, a
        // ball angle of 1.0 gives diff ≈ -0.57 and is zeroed, while 2.0 gives ≈ 0.43 and keeps its
        // speed.
        if (diff <= 0.00001f) {
            ballVelocity = WYPoint.makeZero();
        }
    }

    @Override
    protected void configure(Object... theArgs) {
        // The argument counts half turns: 0.5 becomes π/2 radians.
        this.angle = (float) (((Float) theArgs[0]).floatValue() * Math.PI);
    }

    @Override
    public void destroy() {
        super.destroy();
        world.layer.removeChild(boardSprite, true);
    }

    @Override
    public void update() {
        WYPoint p = body.getPosition();
        boardSprite.setPosition(GameLayout.meterToPixel(world.box2d, p.x),
                world.box2d.meter2Pixel(p.y));
        boardSprite.setRotation((float) (body.getAngle() / Math.PI * -180));
    }

    // 小球速度足够大时播放木板音效
    public void checkSpeedLimit() {
        if (WYPoint.length(ballVelocity) > PhysicsConfig.getBoardSoundSpeed()) {
            SoundEffects.playBoard();
        }
    }

}
