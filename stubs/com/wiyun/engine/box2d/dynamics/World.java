// Stand-in for WiEngine's Box2D binding (com.wiyun.engine.box2d), which is served nowhere: a thin
// wrapper that hands the work to JBox2D (org.jbox2d), with no physics of its own.
// Contacts reach the listener as int handles that Contact.from turns back into contacts while the
// callback runs; joints are handed out as int handles that the joint classes' from() take.
package com.wiyun.engine.box2d.dynamics;

import com.wiyun.engine.box2d.dynamics.contacts.Contact;
import com.wiyun.engine.box2d.dynamics.joints.Joint;
import com.wiyun.engine.box2d.dynamics.joints.JointDef;

import org.jbox2d.callbacks.ContactImpulse;
import org.jbox2d.callbacks.ContactListener;
import org.jbox2d.collision.Manifold;
import org.jbox2d.common.Vec2;

public class World {
	public interface IContactListener {
		void beginContact(int contact);

		void endContact(int contact);

		void preSolve(int contact, int oldManifold);

		void postSolve(int contact, int impulse);
	}

	final org.jbox2d.dynamics.World world = new org.jbox2d.dynamics.World(new Vec2(0, -10));

	public void step(float timeStep, int velocityIterations, int positionIterations) {
		world.step(timeStep, velocityIterations, positionIterations);
	}

	public void clearForces() {
		world.clearForces();
	}

	public void setGravity(float x, float y) {
		world.setGravity(new Vec2(x, y));
	}

	public Body createBody(BodyDef def) {
		return new Body(world.createBody(def.def));
	}

	public void destroyBody(Body body) {
		world.destroyBody(body.body);
	}

	public int createJoint(JointDef def) {
		return Joint.register(world.createJoint(def.def()));
	}

	public void destroyJoint(Joint joint) {
		world.destroyJoint(joint.joint());
		Joint.unregister(joint);
	}

	public void setContactListener(final IContactListener listener) {
		world.setContactListener(new ContactListener() {
			@Override
			public void beginContact(org.jbox2d.dynamics.contacts.Contact c) {
				Contact.during(c, listener::beginContact);
			}

			@Override
			public void endContact(org.jbox2d.dynamics.contacts.Contact c) {
				Contact.during(c, listener::endContact);
			}

			@Override
			public void preSolve(org.jbox2d.dynamics.contacts.Contact c, Manifold oldManifold) {
				// Always 0 here, so the old manifold can't be read; WiEngine passes its handle.
				Contact.during(c, handle -> listener.preSolve(handle, 0));
			}

			@Override
			public void postSolve(org.jbox2d.dynamics.contacts.Contact c, ContactImpulse impulse) {
				// Always 0 here too, not the impulse's handle.
				Contact.during(c, handle -> listener.postSolve(handle, 0));
			}
		});
	}
}
