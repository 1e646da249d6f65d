/*
 * Turns touch events into actions on a LevelWorld's physics bodies. beginDrag converts the touch
 * point and hit-tests the named objects in pickOrder, and the first match wins. A tap on the
 * person, ball or spider triggers a game action. An accelerator picked before play becomes the
 * drag body: its velocity, type and rotation lock are saved, and a MouseJoint to the "map" body
 * pulls it. moveDrag moves the joint target, and endDrag or cancelDrag put the saved state back
 * and destroy the joint. All state is static, so attach must run before any touch handler, and
 * only one drag exists at a time.
 */
package com.hz.game.forestzh.drag;

import android.view.MotionEvent;

import com.hz.game.forestzh.B2Layer;
import com.hz.game.forestzh.GameManager;
import com.hz.game.forestzh.actor.Accelerator;
import com.hz.game.forestzh.actor.Ball;
import com.hz.game.forestzh.actor.BaseEntity;
import com.hz.game.forestzh.actor.Person;
import com.hz.game.forestzh.actor.Spider;
import com.wiyun.engine.box2d.dynamics.Body;
import com.wiyun.engine.box2d.dynamics.joints.MouseJoint;
import com.wiyun.engine.box2d.dynamics.joints.MouseJointDef;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.types.WYPoint;

import java.util.Iterator;
import java.util.LinkedList;

public class DragController {
	static B2Layer layer;
	static LevelWorld world;
	/**
	 * Non-null exactly while a drag is in progress. beginDrag ignores new touches while it is set,
	 * and restoreBody treats it as the sign that saved state must be put back.
	 */
	static MouseJoint mouseJoint;
	/**
	 * Touch-down position in world meters: screen point to GL, then into the Box2D node's space,
	 * then pixel2Meter.
	 */
	static WYPoint touchPoint;
	static Body dragBody;
	/**
	 * Set only by setDragBody during a pick. It stays true after the drag ends until the next
	 * beginDrag clears it, which is why endDrag and cancelDrag can still test it after
	 * restoreBody.
	 */
	static boolean dragging;
	/**
	 * This and launchRequested are flags for other code to poll through the getters; reset clears
	 * both.
	 */
	static boolean resetRequested;
	static boolean launchRequested;
	static float savedAngularVelocity;
	static WYPoint savedVelocity;
	static int savedType;
	static boolean savedFixedRotation;
	/**
	 * Object names tried in order by pickBodyAt, filled by resetPickOrder and addPickTarget.
	 */
	static LinkedList pickOrder = new LinkedList();
	
	public static void reset() {
		setResetRequested(false);
		setLaunchRequested(false);
	}
	
	public static void beginDrag(MotionEvent e) {
		WYPoint p = Director.getInstance().convertToGL(e.getX(), e.getY());
		p = world.box2d.convertToNodeSpace(p.x, p.y);
		touchPoint = WYPoint.make(world.box2d.pixel2Meter(p.x), world.box2d.pixel2Meter(p.y));
		if (mouseJoint == null) {
			dragging = false;
			dragBody = null;
			// pickBodyAt gets the GL point, not the meter point above, so entity hit tests work in
			// GL coordinates.
			pickBodyAt(Director.getInstance().convertToGL(e.getX(), e.getY()));
			if (dragging) {
				showAcceleratorPressed();
				// Saved before the joint moves the body so restoreBody can put back its exact
				// motion, type and rotation lock.
				savedVelocity = dragBody.getLinearVelocity();				
				savedAngularVelocity = dragBody.getAngularVelocity();
				savedFixedRotation = dragBody.isFixedRotation();
				savedType = dragBody.getType();
				// dynamic body while it is dragged
				dragBody.setType(2);
				dragBody.setFixedRotation(true);
				MouseJointDef mouseJointDef = MouseJointDef.make();
				// Body A is the "map" object's body, so "map" must be registered before any drag
				// starts.
				mouseJointDef.setBodyA(world.getObject("map").getBody());
				mouseJointDef.setBodyB(dragBody);
				mouseJointDef.setTarget(touchPoint.x, touchPoint.y);
				// The force limit scales with mass so heavy and light bodies follow the finger
				// alike; a mass of 2 allows 2000.
				mouseJointDef.setMaxForce(1000 * dragBody.getMass());
				mouseJoint = MouseJoint.from(world.world.createJoint(mouseJointDef));
				// The definition is only needed for createJoint, so it is freed right away.
				mouseJointDef.destroy();
			}
		}
	}

	public static void attach(B2Layer layer, LevelWorld world) {
		DragController.layer = layer;
		DragController.world = world;
		DragController.layer.setTouchEnabled(true);
		DragController.reset();
	}

	/**
	 * While playing, tapping the person restarts the level; before the game starts it starts the
	 * level and asks for the launch; once finished it does nothing.
	 */
	private static void handlePersonTap(BaseEntity object) {
		if (GameManager.isGameActive()) {
			setResetRequested(true);
		} else if (!GameManager.isResultPending()) {
			((Person) object).playStartAndSpawn();
			setLaunchRequested(true);
		}
	}

	private static void setDragBody(Body body) {
		dragging = true;
		dragBody = body;
	}

	private static void pickBodyAt(WYPoint p) {
		BaseEntity person = world.getObject("person");
		if (person != null)
			((Person) person).hideTips();
		// After the loop, picked holds the last object looked up even on a miss, so the hit flag,
		// not picked, decides.
		BaseEntity picked = null;
		boolean hit = false;
		String name;
		for (Iterator i = pickOrder.iterator(); i.hasNext();) {
			name = (String) i.next();
			picked = world.getObject(name);
			if (picked != null && picked.contains(p)) {
				hit = true;
				break;
			}
		}
		if (!hit)
			return;
		// Kinds without a case here do nothing when tapped.
		switch (picked.getKind()) {
		case person:
			handlePersonTap(picked);
			break;
		case ball:
			if (!GameManager.isGameActive())
				return;
			// Both calls recheck isGameActive and each looks up "ball" again.
			releaseHeldBall();
			releaseSpiderBall();
			break;
		case accelerator:
			// During play, an accelerator tap asks for a reset instead of a drag. Before play,
			// with no result pending, it becomes the drag body and beginDrag builds the joint.
			if (GameManager.isGameActive()) {
				setResetRequested(true);
				return;
			}
			if (!GameManager.isResultPending())
				setDragBody(picked.getBody());
			break;
		case spider:
			if (!GameManager.isGameActive())
				return;
			handleSpiderTap(picked);
			break;
		}
	}

	/**
	 * When first is true the name goes to the front of pickOrder and wins over everything already
	 * listed; otherwise it goes last.
	 */
	public static void addPickTarget(String targetName, boolean first) {
		if (first)
			pickOrder.addFirst(targetName);
		else
			pickOrder.add(targetName);
	}

	public static void setResetRequested(boolean requested) {
		resetRequested = requested;
	}

	public static void resetPickOrder() {
		pickOrder.clear();
		// Person is listed before ball, so a touch over both picks the person.
		pickOrder.add("person");
		pickOrder.add("ball");
	}

	public static void endDrag(MotionEvent e) {
		// endDrag and cancelDrag act the same: restore the body, then drop the pressed frame only
		// if a drag had started.
		restoreBody();
		if (dragging)
			showAcceleratorNormal();
	}

	private static void handleSpiderTap(BaseEntity spider) {
		if (GameManager.isGameActive())
			((Spider) spider).releaseBall();
	}

	public static void setLaunchRequested(boolean requested) {
		launchRequested = requested;
	}

	public static void cancelDrag(MotionEvent e) {
		restoreBody();
		if (dragging)
			showAcceleratorNormal();
	}

	public static boolean isResetRequested() {
		return resetRequested;
	}

	public static void moveDrag(MotionEvent e) {
		// Without a joint, moves do nothing, so touches that missed every drag target are ignored.
		if (mouseJoint != null) {
			WYPoint p = Director.getInstance().convertToGL(e.getX(), e.getY());
			p = world.box2d.convertToNodeSpace(p.x, p.y);
			WYPoint target = WYPoint.make(world.box2d.pixel2Meter(p.x), world.box2d.pixel2Meter(p.y));
			mouseJoint.setTarget(target.x, target.y);
		}
	}

	public static boolean isLaunchRequested() {
		return launchRequested;
	}

	private static void restoreBody() {
		// Guarded by mouseJoint, so a second call is harmless. Clearing it lets the next beginDrag
		// start a new drag.
		if (mouseJoint != null) {
			dragBody.setType(savedType);
			dragBody.setLinearVelocity(savedVelocity);
			dragBody.setFixedRotation(savedFixedRotation);
			dragBody.setAngularVelocity(savedAngularVelocity);
			world.world.destroyJoint(mouseJoint);
			mouseJoint = null;
		}
	}

	private static void releaseHeldBall() {
		if (GameManager.isGameActive()) {
			// Assumes an object named "ball" is registered.
			Ball b = (Ball) world.getObject("ball");
			b.stopHolding();
		}
	}

	private static void releaseSpiderBall() {
		if (GameManager.isGameActive()) {
			Ball b = (Ball) world.getObject("ball");
			b.notifyCannon();
		}
	}

	private static void showAcceleratorPressed() {
		// Only accelerators change frames; the body's user data is expected to be a BaseEntity.
		if (dragBody != null && dragBody.getUserData() != null) {
			switch (((BaseEntity) dragBody.getUserData()).getKind()) {
			case accelerator:
				((Accelerator) dragBody.getUserData()).showPressedFrame();
				break;
			}
		}
	}

	private static void showAcceleratorNormal() {
		if (dragBody != null && dragBody.getUserData() != null) {
			switch (((BaseEntity) dragBody.getUserData()).getKind()) {
			case accelerator:
				((Accelerator) dragBody.getUserData()).showNormalFrame();
				break;
			}
		}
	}

}
