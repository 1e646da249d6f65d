// Stand-in for WiEngine's Box2D binding (com.wiyun.engine.box2d), which is served nowhere: a thin
// wrapper that hands the work to JBox2D (org.jbox2d), with no physics of its own.
// A contact is reachable from its handle while the listener's callback runs.
package com.wiyun.engine.box2d.dynamics.contacts;

import com.wiyun.engine.box2d.collision.Manifold;
import com.wiyun.engine.box2d.dynamics.Fixture;

import java.util.HashMap;
import java.util.function.IntConsumer;

public class Contact {
	static final HashMap<Integer, Contact> open = new HashMap<Integer, Contact>();
	static int nextHandle = 1;

	final org.jbox2d.dynamics.contacts.Contact contact;
	final org.jbox2d.collision.Manifold manifold;

	Contact(org.jbox2d.dynamics.contacts.Contact contact, org.jbox2d.collision.Manifold manifold) {
		this.contact = contact;
		this.manifold = manifold;
	}

	/** Hands the callback a handle that reaches this contact while the callback runs. */
	public static void during(org.jbox2d.dynamics.contacts.Contact c, IntConsumer callback) {
		int handle = nextHandle++;
		open.put(handle, new Contact(c, c.getManifold()));
		try {
			callback.accept(handle);
		} finally {
			open.remove(handle);
		}
	}

	public static Contact from(int handle) {
		return open.get(handle);
	}

	public Manifold getManifold() {
		return new Manifold(manifold);
	}

	public Fixture getFixtureA() {
		return Fixture.of(contact.getFixtureA());
	}

	public Fixture getFixtureB() {
		return Fixture.of(contact.getFixtureB());
	}

	public void setEnabled(boolean enabled) {
		contact.setEnabled(enabled);
	}
}
