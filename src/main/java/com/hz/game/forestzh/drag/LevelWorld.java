/*
 * Owns the Box2D node and world for a level and a registry of BaseEntity objects held in two maps,
 * one by name and one by fixture, so contact code can map a fixture back to its entity. register
 * fills both maps, removeObject and clearAll destroy entities and empty the maps, and
 * updateObjects updates each entity once per call, with swirls last.
 */
package com.hz.game.forestzh.drag;

import com.hz.game.forestzh.B2Layer;
import com.hz.game.forestzh.actor.BaseEntity;
import com.hz.game.forestzh.actor.EntityType;
import com.hz.game.forestzh.layout.GameLayout;
import com.wiyun.engine.box2d.Box2D;
import com.wiyun.engine.box2d.Box2DRender;
import com.wiyun.engine.box2d.dynamics.Fixture;
import com.wiyun.engine.box2d.dynamics.World;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

public class LevelWorld {
	private HashMap objectsByName;
	private HashMap objectsByFixture;
	public Box2D box2d;
	public Box2DRender render;
	public World world;
	public B2Layer layer;

	public LevelWorld(B2Layer layer, boolean debug) {
		objectsByName = new HashMap();
		objectsByFixture = new HashMap();
		box2d = Box2D.make();
		// 24 pixels per meter times the layout scale; a scale of 2 gives 48 pixels per meter.
		box2d.setMeterPixels(24.0F * GameLayout.scale);
		box2d.setDebugDraw(debug);
		render = Box2DRender.make();
		box2d.setBox2DRender(render);
		world = box2d.getWorld();
		this.layer = layer;
		// Adding the node to the layer puts the physics world, and its debug drawing when enabled,
		// into the scene.
		layer.addChild(box2d);
	}

	public BaseEntity findByFixture(Fixture fixture) {
		return (BaseEntity) objectsByFixture.get(fixture);
	}

	public BaseEntity register(String name, BaseEntity object) {
		object.setName(name);
		// A repeated name replaces the name entry, but the fixture map is keyed separately, so the
		// earlier object's fixture entry remains.
		objectsByName.put(name, object);
		objectsByFixture.put(object.getFixture(), object);
		return object;
	}

	public void clearAll() {
		Collection values = objectsByName.values();
		BaseEntity object;
		for (Iterator iter = values.iterator(); iter.hasNext();) {
			object = (BaseEntity) iter.next();
			object.destroy();
		}
		// The maps are cleared only after the loop, so the collection being iterated is not
		// changed during destruction.
		objectsByName.clear();
		objectsByFixture.clear();
	}

	public boolean hasObject(String name) {
		return objectsByName.containsKey(name);
	}

	public BaseEntity getObject(String name) {
		return (BaseEntity) objectsByName.get(name);
	}

	public void updateObjects() {
		Collection values = objectsByName.values();
		Iterator iterator = values.iterator();
		BaseEntity object;
		// Swirls are gathered here and run in a second pass. Other objects update in HashMap
		// order, which is not fixed.
		LinkedList swirls = new LinkedList();
		// swirls are updated after all other objects
		while (iterator.hasNext()) {
			object = (BaseEntity) iterator.next();
			if (object.getKind() != EntityType.swirl)
				object.update();
			else
				swirls.add(object);
		}

		for (Iterator iter = swirls.iterator(); iter.hasNext();) {
			object = (BaseEntity) iter.next();
			object.update();
		}
	}

	public void removeObject(String name) {
		// The name must be registered. The fixture is read before destroy so its map entry can
		// still be removed.
		BaseEntity object = (BaseEntity) objectsByName.get(name);
		Fixture fixture = object.getFixture();
		object.destroy();
		objectsByFixture.remove(fixture);
		objectsByName.remove(name);
	}
}
