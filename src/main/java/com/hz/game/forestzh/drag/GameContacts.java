/*
 * Turns Box2D contact callbacks between the ball and level objects into game reactions, most of
 * them deferred. onBeginContact finds the entity behind each fixture and picks the first matching
 * pair in a fixed order. It then stores the contacting body, the object and a pending flag for
 * that kind. onPreSolve instead acts at once during the step, adjusting velocities or disabling
 * contacts. Each tick method later clears its flag and triggers its object only if the stored body
 * is the ball's current body. All state is static with one slot per kind, so initialize must run
 * first, and a later contact of a kind overwrites an earlier unhandled one.
 */
package com.hz.game.forestzh.drag;

import com.hz.game.forestzh.B2Layer;
import com.hz.game.forestzh.GameManager;
import com.hz.game.forestzh.actor.Accelerator;
import com.hz.game.forestzh.actor.Ball;
import com.hz.game.forestzh.actor.BaseEntity;
import com.hz.game.forestzh.actor.BoardObject;
import com.hz.game.forestzh.actor.Beetle;
import com.hz.game.forestzh.actor.CatapultObject;
import com.hz.game.forestzh.actor.Coin;
import com.hz.game.forestzh.actor.Destination;
import com.hz.game.forestzh.actor.DoorObject;
import com.hz.game.forestzh.actor.EaterFlower;
import com.hz.game.forestzh.actor.EntityType;
import com.hz.game.forestzh.actor.Flipper;
import com.hz.game.forestzh.actor.Glass;
import com.hz.game.forestzh.actor.OneSidePlatform;
import com.hz.game.forestzh.actor.Rubber;
import com.hz.game.forestzh.actor.Spider;
import com.hz.game.forestzh.actor.SwirlObject;
import com.hz.game.forestzh.actor.Wasp;
import com.wiyun.engine.box2d.dynamics.Body;
import com.wiyun.engine.box2d.dynamics.Fixture;
import com.wiyun.engine.box2d.dynamics.World.IContactListener;
import com.wiyun.engine.box2d.dynamics.contacts.Contact;
import com.wiyun.engine.types.WYPoint;

public class GameContacts {
	/**
	 * Each kind has a body slot and a handler slot. The body is the one that touched the object,
	 * which is the ball's except for doors; the handler is the object itself. Both stay set after
	 * the flag is cleared.
	 */
	static CatapultObject catapultHandler;
	static Body doorBody;
	static DoorObject doorHandler;
	static Body destinationBody;
	static Destination destinationHandler;
	static Body eaterflowerBody;
	static EaterFlower eaterflowerHandler;
	static Body coinBody;
	static Coin coinHandler;
	static Body waspBody;
	static Wasp waspHandler;
	static Body rubberBody;
	static Rubber rubberHandler;
	static Body beetleBody;
	static Beetle beetleHandler;
	static Body spiderBody;
	static Spider spiderHandler;
	static Body boardBody;
	static BoardObject boardHandler;
	static B2Layer layer;
	static IContactListener contactListener;
	static LevelWorld objects;
	/**
	 * One flag per kind is raised by the register methods and cleared by that kind's tick method.
	 * Callers read the flags through the public getters.
	 */
	static boolean glassPending;
	static boolean acceleratorPending;
	static boolean swirlPending;
	static boolean catapultPending;
	static boolean doorPending;
	static boolean destinationPending;
	static boolean eaterflowerPending;
	static boolean coinPending;
	static boolean waspPending;
	static boolean rubberPending;
	static boolean beetlePending;
	static boolean spiderPending;
	static boolean boardPending;
	static boolean rpadPending;
	static Body glassBody;
	static Glass glassHandler;
	static Body rpadBody;
	static Flipper rpadHandler;
	static Body acceleratorBody;
	static Accelerator acceleratorHandler;
	static Body swirlBody;
	static SwirlObject swirlHandler;
	static Body catapultBody;

	/**
	 * The flag is cleared first, so a recorded contact is acted on once even when the ball has
	 * since been removed.
	 */
	public static void tickRubber() {
		setRubberPending(false);
		// The stored body is compared with the ball's current body; if no ball is registered, the
		// object is left alone.
		BaseEntity m_obj = objects.getObject("ball");
		if ((m_obj != null) &&
				(rubberBody.equals(m_obj.getBody()))) {
			rubberHandler.playAnimation();
		}
	}

	/**
	 * Runs outside the contact callback, where bodies can be removed and created; Box2D locks the
	 * world while it reports contacts.
	 */
	public static void tickBeetle() {
		setBeetlePending(false);
		BaseEntity m_obj = objects.getObject("ball");
		if ((m_obj != null) &&
				(beetleBody.equals(m_obj.getBody()))) {
			// The ball is replaced, not moved. The old ball entity is removed and a new Ball is
			// registered at the beetle's body position with 0 as its second argument. That ball is
			// held according to isFlipped, and the beetle is then removed.
			objects.removeObject("ball");
			Ball m_ball = (Ball)objects.register("ball", new Ball(beetleHandler.getBody().getPosition(), 0.0F));

			m_ball.holdBall(beetleHandler.isFlipped());

			objects.removeObject(beetleHandler.getName());
		}
	}

	public static void tickSpider() {
		setSpiderPending(false);
		BaseEntity m_obj = objects.getObject("ball");
		if ((m_obj != null) &&
				(spiderBody.equals(m_obj.getBody())))
			spiderHandler.grabBall();
	}

	public static void resetAll()
	{
			// Clearing these flags drops any contact that was recorded but not yet ticked.
			setGlassPending(false);
			setBoardPending(false);
			setAcceleratorPending(false);
			setSwirlPending(false);
			setCatapultPending(false);
			setDoorPending(false);
			setEaterflowerPending(false);
			setCoinPending(false);
			setWaspPending(false);
			setDestinationPending(false);
			setRubberPending(false);
			setSpiderPending(false);

			setBeetlePending(false);
	}

	public static void onBeginContact(int contactPointer)
	{
		// While the game is not active, contacts are ignored and nothing is queued.
		if (!GameManager.isGameActive()) return;

		Contact m_contact = Contact.from(contactPointer);
		Fixture a = m_contact.getFixtureA();
		Fixture b = m_contact.getFixtureB();

		BaseEntity objA = objects.findByFixture(a);
		BaseEntity objB = objects.findByFixture(b);
		if ((objA == null) || (objB == null)) return;

		// Only the first matching branch runs, so one contact registers at most one kind. Each
		// kind is tried with the ball as fixture A and as fixture B, and the other fixture's body
		// is stored: ball A with coin B registers a.getBody() and (Coin)objB. The door branches do
		// not require the ball, and they come before rubber, beetle, spider, board and rpad. So a
		// door touching any entity registers the door, even when the other entity is one of those.
		if ((objA.getKind() == EntityType.destination) && (objB.getKind() == EntityType.ball))
			registerDestination(b.getBody(), (Destination)objA);
		else if ((objB.getKind() == EntityType.destination) && (objA.getKind() == EntityType.ball))
			registerDestination(a.getBody(), (Destination)objB);
		else if ((objA.getKind() == EntityType.eaterflower) && (objB.getKind() == EntityType.ball))
			registerEaterflower(b.getBody(), (EaterFlower)objA);
		else if ((objB.getKind() == EntityType.eaterflower) && (objA.getKind() == EntityType.ball))
			registerEaterflower(a.getBody(), (EaterFlower)objB);
		else if ((objA.getKind() == EntityType.wasp) && (objB.getKind() == EntityType.ball))
			registerWasp(b.getBody(), (Wasp)objA);
		else if ((objB.getKind() == EntityType.wasp) && (objA.getKind() == EntityType.ball))
			registerWasp(a.getBody(), (Wasp)objB);
		else if ((objA.getKind() == EntityType.coin) && (objB.getKind() == EntityType.ball))
			registerCoin(b.getBody(), (Coin)objA);
		else if ((objB.getKind() == EntityType.coin) && (objA.getKind() == EntityType.ball))
			registerCoin(a.getBody(), (Coin)objB);
		else if ((objA.getKind() == EntityType.glass) && (objB.getKind() == EntityType.ball))
			registerGlass(b.getBody(), (Glass)objA);
		else if ((objB.getKind() == EntityType.glass) && (objA.getKind() == EntityType.ball))
			registerGlass(a.getBody(), (Glass)objB);
		else if ((objA.getKind() == EntityType.accelerator) && (objB.getKind() == EntityType.ball))
			registerAccelerator(b.getBody(), (Accelerator)objA);
		else if ((objB.getKind() == EntityType.accelerator) && (objA.getKind() == EntityType.ball))
			registerAccelerator(a.getBody(), (Accelerator)objB);
		else if ((objA.getKind() == EntityType.catapult) && (objB.getKind() == EntityType.ball))
			registerCatapult(b.getBody(), (CatapultObject)objA);
		else if ((objB.getKind() == EntityType.catapult) && (objA.getKind() == EntityType.ball))
			registerCatapult(a.getBody(), (CatapultObject)objB);
		else if ((objA.getKind() == EntityType.swirl) && (objB.getKind() == EntityType.ball))
			registerSwirl(b.getBody(), (SwirlObject)objA);
		else if ((objB.getKind() == EntityType.swirl) && (objA.getKind() == EntityType.ball))
			registerSwirl(a.getBody(), (SwirlObject)objB);
		else if (objA.getKind() == EntityType.door)
			registerDoor(b.getBody(), (DoorObject)objA);
		else if (objB.getKind() == EntityType.door)
			registerDoor(a.getBody(), (DoorObject)objB);
		else if ((objA.getKind() == EntityType.rubber) && (objB.getKind() == EntityType.ball))
			registerRubber(b.getBody(), (Rubber)objA);
		else if ((objB.getKind() == EntityType.rubber) && (objA.getKind() == EntityType.ball))
			registerRubber(a.getBody(), (Rubber)objB);
		else if ((objA.getKind() == EntityType.beetle) && (objB.getKind() == EntityType.ball))
			registerBeetle(b.getBody(), (Beetle)objA);
		else if ((objB.getKind() == EntityType.beetle) && (objA.getKind() == EntityType.ball))
			registerBeetle(a.getBody(), (Beetle)objB);
		else if ((objA.getKind() == EntityType.spider) && (objB.getKind() == EntityType.ball))
			registerSpider(b.getBody(), (Spider)objA);
		else if ((objB.getKind() == EntityType.spider) && (objA.getKind() == EntityType.ball))
			registerSpider(a.getBody(), (Spider)objB);
		else if ((objA.getKind() == EntityType.board) && (objB.getKind() == EntityType.ball))
			registerBoard(b.getBody(), (BoardObject)objA);
		else if ((objB.getKind() == EntityType.board) && (objA.getKind() == EntityType.ball))
			registerBoard(a.getBody(), (BoardObject)objB);
		else if ((objA.getKind() == EntityType.rpad) && (objB.getKind() == EntityType.ball))
			registerRpad(b.getBody(), (Flipper)objA);
		else if ((objB.getKind() == EntityType.rpad) && (objA.getKind() == EntityType.ball))
			registerRpad(a.getBody(), (Flipper)objB);
 }

	/**
	 * Installs the listener on the level's world, then clears the flags so no contact from an
	 * earlier level stays pending.
	 */
	public static void initialize(B2Layer layer, IContactListener contactListener, LevelWorld objects) {
		GameContacts.layer = layer;
		GameContacts.contactListener = contactListener;
		GameContacts.objects = objects;

		GameContacts.objects.world.setContactListener(contactListener);

		resetAll();
	}

	/**
	 * Each register method stores only the body and object and raises the flag; the reaction waits
	 * for the matching tick method. A second contact of the same kind before then replaces the
	 * stored pair.
	 */
	private static void registerBeetle(Body body, Beetle beetle) {
		beetleBody = body;
		beetleHandler = beetle;

		setBeetlePending(true);
	}

	private static void registerDestination(Body body, Destination destination) {
		destinationBody = body;
		destinationHandler = destination;

		setDestinationPending(true);
	}

	private static void registerAccelerator(Body body, Accelerator accelerator) {
		acceleratorBody = body;
		acceleratorHandler = accelerator;

		setAcceleratorPending(true);
	}

	private static void registerRubber(Body body, Rubber rubber) {
		rubberBody = body;
		rubberHandler = rubber;

		setRubberPending(true);
	}

	private static void registerSpider(Body body, Spider spider) {
		spiderBody = body;
		spiderHandler = spider;

		setSpiderPending(true);
	}

	private static void registerGlass(Body body, Glass glass) {
		glassBody = body;
		glassHandler = glass;

		setGlassPending(true);
	}
	
	private static void registerRpad(Body body, Flipper rpad) {
		rpadBody = body;
		rpadHandler = rpad;
		
		setRpadPending(true);
	}

	private static void registerEaterflower(Body body, EaterFlower eaterflower) {
		eaterflowerBody = body;
		eaterflowerHandler = eaterflower;

		setEaterflowerPending(true);
	}

	private static void registerCoin(Body body, Coin coin) {
		coinBody = body;
		coinHandler = coin;

		setCoinPending(true);
	}

	private static void registerWasp(Body body, Wasp wasp) {
		waspBody = body;
		waspHandler = wasp;

		setWaspPending(true);
	}

	private static void registerSwirl(Body body, SwirlObject swirl) {
		swirlBody = body;
		swirlHandler = swirl;

		setSwirlPending(true);
	}

	private static void registerBoard(Body body, BoardObject board) {
		boardBody = body;
		boardHandler = board;

		setBoardPending(true);
	}

	private static void registerCatapult(Body body, CatapultObject catapult) {
		catapultBody = body;
		catapultHandler = catapult;
		
		setCatapultPending(true);
	}

	/**
	 * Here the body can belong to any entity, not only the ball; tickDoor handles both cases.
	 */
	private static void registerDoor(Body body, DoorObject door) {
		doorBody = body;
		doorHandler = door;

		setDoorPending(true);
 	}

 	private static void setGlassPending(boolean pending) {
 		glassPending = pending;
 	}

	public static void onPreSolve(int contactPointer)
	{
		 if (!GameManager.isGameActive()) return;
		 
		 // Box2D calls pre-solve on every step while the bodies touch. Changes made here, such as
		 // disabling the contact, apply only to the current step, so the checks repeat each step.
		 Contact m_contact = Contact.from(contactPointer);
		 Fixture a = m_contact.getFixtureA();
		 Fixture b = m_contact.getFixtureB();

		 BaseEntity objA = objects.findByFixture(a);
		 BaseEntity objB = objects.findByFixture(b);
		 if ((objA == null) || (objB == null)) return;
		 
		 BaseEntity m_ball = null;
		 BaseEntity obj = null;
		 // If neither entity is the ball, obj stays null and the switch is skipped; whenever obj
		 // is set, m_ball is set too.
		 if ((objA != null) && (objA.getKind() == EntityType.ball)) {
		     m_ball = objA;
		     obj = objB;
		 } else if ((objB != null) && (objB.getKind() == EntityType.ball)) {
		     m_ball = objB;
		     obj = objA;
		 }

		 if (obj != null)
		     switch (obj.getKind()) {
		     // Passes the contact manifold's local normal to the board.
		     case board:
		         ((BoardObject)obj).updateBallVelocity(m_contact.getManifold().getLocalNormal());
		         break;
		     case oneside:
		         // the ball passes through when its direction is one the platform lets through
		         OneSidePlatform plat = (OneSidePlatform)obj;
		         // The ball's velocity direction is taken in radians. Disabling lasts only for
		         // this step, so a ball heading the other way on a later step still collides.
		         float radian = WYPoint.toRadian(m_ball.getBody().getLinearVelocity());
		         if (plat.containsAngle(radian))
		             m_contact.setEnabled(false);
		         break;
		     case glass:
		         ((Glass)obj).recordBallVelocity(m_contact.getManifold().getLocalNormal());
		     default:
		     }
	}

	/**
	 * The setters are private, so flags change only through register, tick and resetAll.
	 */
	private static void setBoardPending(boolean pending)
	{
		boardPending = pending;
	}

	public static boolean getBoardPending()
	{
		return boardPending;
	}

	private static void setRpadPending(boolean pending)
	{
		rpadPending = pending;
	}

	public static boolean getRpadPending()
	{
		return rpadPending;
	}
	
	private static void setAcceleratorPending(boolean pending) {
		acceleratorPending = pending;
	}

	public static boolean getAcceleratorPending() {
		return acceleratorPending;
	}

	private static void setSwirlPending(boolean pending) {
		swirlPending = pending;
	}

	public static boolean getSwirlPending() {
		return swirlPending;
	}

	private static void setCatapultPending(boolean pending) {
		catapultPending = pending;
	}

	public static boolean getCatapultPending() {
		return catapultPending;
	}

	private static void setDoorPending(boolean pending) {
		doorPending = pending;
	}

	public static boolean getDoorPending() {
		return doorPending;
	}

	private static void setEaterflowerPending(boolean pending) {
		eaterflowerPending = pending;
	}

	public static boolean getEaterflowerPending() {
		return eaterflowerPending;
	}

	private static void setCoinPending(boolean pending) {
		coinPending = pending;
	}

	public static boolean getCoinPending() {
		return coinPending;
	}

	private static void setWaspPending(boolean pending) {
		waspPending = pending;
	}

	public static boolean getWaspPending() {
		return waspPending;
	}

	private static void setDestinationPending(boolean pending) {
		destinationPending = pending;
	}

	public static boolean getDestinationPending() {
		return destinationPending;
	}

	private static void setRubberPending(boolean pending) {
		rubberPending = pending;
	}

	public static boolean getRubberPending() {
		return rubberPending;
	}

	private static void setBeetlePending(boolean pending) {
		beetlePending = pending;
	}

	public static boolean getBeetlePending() {
		return beetlePending;
	}

	private static void setSpiderPending(boolean pending) {
		spiderPending = pending;
	}

	public static boolean getSpiderPending() {
		return spiderPending;
	}

	public static boolean getGlassPending() {
		return glassPending;
	}

	/**
	 * Returns true only when the ball is the body that touched the destination, after starting the
	 * destination's animation.
	 */
	public static boolean tickDestination()
	{
		setDestinationPending(false);
		BaseEntity m_obj = objects.getObject("ball");
		if ((m_obj != null) &&
				(destinationBody.equals(m_obj.getBody()))) {
			destinationHandler.playAnimation();

			return true;
		}

		return false;
	}

	/**
	 * The accelerator launches only when the body that touched it is still the current ball.
	 */
	public static void tickAccelerator() {
		setAcceleratorPending(false);
		BaseEntity m_obj = objects.getObject("ball");
		if ((m_obj != null) &&
				(acceleratorBody.equals(m_obj.getBody()))) {
			acceleratorHandler.launch();
		}
	}

	public static void tickGlass() {
		setGlassPending(false);
		BaseEntity m_obj = objects.getObject("ball");
		if ((m_obj != null) &&
				(glassBody.equals(m_obj.getBody()))) {
			glassHandler.shatter();
		}
	}

	public static void tickBoard()
	{
		setBoardPending(false);
		BaseEntity m_obj = objects.getObject("ball");
		if ((m_obj != null) &&
				(boardBody.equals(m_obj.getBody()))) {
			boardHandler.checkSpeedLimit();
		}
	}
	
	public static void tickRpad()
	{
		setRpadPending(false);
		BaseEntity m_obj = objects.getObject("ball");
		if ((m_obj != null) &&
				(rpadBody.equals(m_obj.getBody())))
			rpadHandler.onImpact(WYPoint.length(m_obj.getBody().getLinearVelocity()));
	}

	public static void tickCatapult() {
		setCatapultPending(false);
		BaseEntity m_obj = objects.getObject("ball");
		if ((m_obj != null) &&
				(catapultBody.equals(m_obj.getBody())))
			catapultHandler.launch();
	}

	public static void tickSwirl() {
		setSwirlPending(false);
		BaseEntity m_obj = objects.getObject("ball");
		if ((m_obj != null) &&
				(swirlBody.equals(m_obj.getBody())))
			swirlHandler.releaseBall();
	}

	public static void tickDoor()
	{
		setDoorPending(false);
		BaseEntity m_obj = objects.getObject("ball");
		
		// doorBody is whatever touched the door. When it is not the ball, its user data is read as
		// an entity, and a null user data triggers nothing.
		if ((m_obj != null) &&
				(doorBody.equals(m_obj.getBody())))
			doorHandler.turnOn();
		else {
			// a board touching the door triggers it as well
			BaseEntity b = (BaseEntity)doorBody.getUserData();
			if (b != null && b.getKind() == EntityType.board)
				doorHandler.turnOn();
		}
	}

	public static void tickEaterflower() {
		setEaterflowerPending(false);
		BaseEntity m_obj = objects.getObject("ball");
		if ((m_obj != null) &&
				(eaterflowerBody.equals(m_obj.getBody())))
			eaterflowerHandler.bite();
	}

	public static void tickWasp() {
		setWaspPending(false);
		BaseEntity m_obj = objects.getObject("ball");
		if ((m_obj != null) &&
				(waspBody.equals(m_obj.getBody())))
			waspHandler.die();
	}

	/**
	 * Returns what collect() gives for the coin, or 0 when no ball is registered or the ball is
	 * not the body that touched it.
	 */
	public static int tickCoin() {
		setCoinPending(false);
		BaseEntity m_obj = objects.getObject("ball");
		if ((m_obj != null) &&
				(coinBody.equals(m_obj.getBody()))) {
			return coinHandler.collect();
		}

		return 0;
	}
}
