/*
 * Holds the level boundary as one static Box2D body at the origin, which also gives other objects
 * a fixed side for their joints. setup creates the empty body. createWalls then adds one edge
 * fixture for each pair of neighbouring points plus a closing edge, all in the shared filter
 * group.
 */
package com.hz.game.forestzh.actor;

import com.hz.game.forestzh.drag.PhysicsConfig;
import com.hz.game.forestzh.layout.GameLayout;
import com.wiyun.engine.box2d.collision.EdgeShape;
import com.wiyun.engine.box2d.dynamics.BodyDef;
import com.wiyun.engine.box2d.dynamics.FixtureDef;
import com.wiyun.engine.types.WYPoint;

// 表示地图物体
public class MapObject extends BaseEntity {

    public MapObject() {
        super(WYPoint.makeZero(), EntityType.map);
    }

    // 创建地图刚体
    @Override
    protected void setup() {
        //用作Joint容器或边
        BodyDef bodyDef = BodyDef.make();
        bodyDef.setType(0);
        body = world.world.createBody(bodyDef);
        bodyDef.destroy();
    }

    // 根据关卡数据创建地图的边界
    public void createWalls(WYPoint[] points) {
        // Level points are converted to world units first. n points give n edges: four corners
        // yield three edges in this loop plus the closing one below.
        for (int i = 0; i < points.length - 1; i++) {
            WYPoint p1 = GameLayout
                    .toWorldPoint(world.box2d, points[i].x, points[i].y);
            WYPoint p2 = GameLayout.toWorldPoint(world.box2d, points[i + 1].x,
                    points[i + 1].y);
            EdgeShape shape = EdgeShape.make();
            shape.setEndpoints(p1.x, p1.y, p2.x, p2.y);

            FixtureDef fixtureDef = FixtureDef.make();
            fixtureDef.setShape(shape);
            fixtureDef.setFilterGroupIndex(PhysicsConfig.getFilterGroup());
            body.createFixture(fixtureDef);
            fixtureDef.destroy();
        }

        // 最后一条墙壁：首尾相连
        WYPoint p1 = GameLayout.toWorldPoint(world.box2d,
                points[points.length - 1].x, points[points.length - 1].y);
        WYPoint p2 = GameLayout.toWorldPoint(world.box2d, points[0].x,
                points[0].y);
        EdgeShape shape = EdgeShape.make();
        shape.setEndpoints(p1.x, p1.y, p2.x, p2.y);

        FixtureDef fixtureDef = FixtureDef.make();
        fixtureDef.setShape(shape);
        fixtureDef.setFilterGroupIndex(PhysicsConfig.getFilterGroup());
        body.createFixture(fixtureDef);
        fixtureDef.destroy();
    }

    @Override
    protected void configure(Object... theArgs) {
    }

}
