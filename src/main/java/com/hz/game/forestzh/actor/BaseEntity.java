/*
 * Shared base for game objects backed by physics. Each subclass builds a Box2D body, fixture and
 * sprites, and this class stores and exposes them. The constructor calls configure with the extra
 * constructor arguments, then setup, then tags the body with this entity as user data, so setup
 * must assign body. configure and setup run inside the superclass constructor. Any subclass field
 * they set must have no initializer, because the initializer would run after this constructor
 * returns and overwrite the value.
 */
package com.hz.game.forestzh.actor;

import com.hz.game.forestzh.GameManager;
import com.hz.game.forestzh.drag.LevelWorld;
import com.wiyun.engine.box2d.dynamics.Body;
import com.wiyun.engine.box2d.dynamics.Fixture;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;

public abstract class BaseEntity {
    protected Body body;
    protected Fixture fixture;
    protected String name;
    protected LevelWorld world = GameManager.getLevelWorld();
    protected WYPoint position;
    protected EntityType kind;
    protected WYRect bounds;

    public BaseEntity(WYPoint position, EntityType kind, Object... data) {
        this.position = position;
        this.kind = kind;
        bounds = null;
        configure(data);
        setup();
        body.setUserData(this);
    }

    /**
     * Converts a centre in meters to the pixel lower-left corner of a width by height box. For
     * example, a width of 40 moves x left by 20 pixels.
     */
    protected WYPoint toScreenOrigin(WYPoint pos, float width, float height) {
        return WYPoint.make(world.box2d.meter2Pixel(pos.x) - width / 2, world.box2d.meter2Pixel(pos.y) - height / 2);
    }

    protected abstract void setup();

    public void setName(String n) {
        name = n;
    }

    protected abstract void configure(Object... items);

    public boolean contains(WYPoint pos) {
        return (null == bounds) ? false : bounds.containsPoint(pos);
    }

    public void destroy() {
        world.world.destroyBody(body);
    }

    public void update() {
    }

    public String getName() {
        return name;
    }

    public Body getBody() {
        return body;
    }

    public EntityType getKind() {
        return kind;
    }

    public Fixture getFixture() {
        return fixture;
    }
}
