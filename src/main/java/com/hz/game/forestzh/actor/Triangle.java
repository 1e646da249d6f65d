/*
 * A fixed triangular obstacle: a static Box2D body with a three-point polygon fixture, drawn with
 * an unrotated triangle sprite at the same spot. It takes no extra constructor data, so configure
 * does nothing.
 */
package com.hz.game.forestzh.actor;

import com.hz.game.forestzh.layout.GameLayout;
import com.hz.game.forestzh.drag.PhysicsConfig;
import com.wiyun.engine.box2d.collision.PolygonShape;
import com.wiyun.engine.box2d.dynamics.BodyDef;
import com.wiyun.engine.box2d.dynamics.FixtureDef;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYPoint;

public class Triangle extends BaseEntity {
    Sprite triangleSprite;

    public Triangle(final WYPoint position) {
        super(position, EntityType.triangle);
    }

    @Override
    protected void setup() {
        final float halfWidth = PhysicsConfig.getHookHeight();
        final float halfHeight = PhysicsConfig.getHookDepth();

        final BodyDef bodyDef = BodyDef.make();
        // static
        bodyDef.setType(0);
        bodyDef.setPosition(position.x, position.y);
        this.body = world.world.createBody(bodyDef);
        bodyDef.destroy();

        // The vertices run counter-clockwise, with the point along +x. For example, halfWidth 2
        // and halfHeight 2 give (1, 0), (-1, 1) and (-1, -1).
        WYPoint[] vertices = new WYPoint[3];
        final PolygonShape shape = PolygonShape.make();
        vertices[0] = WYPoint.make(halfWidth / 2, 0);
        vertices[1] = WYPoint.make(-halfWidth / 2, halfHeight / 2);
        vertices[2] = WYPoint.make(-halfWidth / 2, -halfHeight / 2);
        shape.setVertices(vertices);
        final FixtureDef fixtureDef = FixtureDef.make();
        fixtureDef.setShape(shape);
        this.fixture = this.body.createFixture(fixtureDef);
        fixtureDef.destroy();

        this.triangleSprite = (Sprite) GameLayout.makeMainSprite("triangle.png").autoRelease();
        this.triangleSprite.setPosition(GameLayout.meterToPixel(world.box2d, position.x), world.box2d.meter2Pixel(position.y));
        // The body was created with no angle set, so this rotation is 0.
        this.triangleSprite.setRotation((float) (body.getAngle() / Math.PI * -180));
        world.layer.addChild(this.triangleSprite);
    }

    @Override
    protected void configure(Object... items) {
    }

    @Override
    public void destroy() {
        super.destroy();
        world.layer.removeChild(triangleSprite, true);
    }
}
