// Stand-in for WiEngine's Box2D binding (com.wiyun.engine.box2d), which is served nowhere: a thin
// wrapper that hands the work to JBox2D (org.jbox2d), with no physics of its own.
package com.wiyun.engine.box2d.dynamics;

public class Fixture {
	final org.jbox2d.dynamics.Fixture fixture;

	Fixture(org.jbox2d.dynamics.Fixture fixture) {
		this.fixture = fixture;
		fixture.setUserData(this);
	}

	/** The wrapper of a JBox2D fixture made through this binding. */
	public static Fixture of(org.jbox2d.dynamics.Fixture fixture) {
		return (Fixture) fixture.getUserData();
	}

	public Body getBody() {
		return Body.of(fixture.getBody());
	}

	public void setSensor(boolean sensor) {
		fixture.setSensor(sensor);
	}

	public boolean isSensor() {
		return fixture.isSensor();
	}
}
