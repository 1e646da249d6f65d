/*
 * Runs one level session. It reads the level's wall paths and object records from binary asset
 * files, turns them into registered actors in the level world, and tracks coin flags and score
 * during play. A constructor call with needLoad true fills the static lists and accelerator
 * arrays. enter() then builds walls, spawns actors and shows the score, so some session must have
 * loaded the level first, since mapPaths and objects are static. addFlag raises flags and score as
 * coins are taken, and saveProgress stores them.
 */
package com.hz.game.forestzh.level;

import com.hz.game.forestzh.GameManager;
import com.hz.game.forestzh.actor.Accelerator;
import com.hz.game.forestzh.actor.Beetle;
import com.hz.game.forestzh.actor.Coin;
import com.hz.game.forestzh.actor.CoinType;
import com.hz.game.forestzh.actor.Destination;
import com.hz.game.forestzh.actor.EaterFlower;
import com.hz.game.forestzh.actor.EntityType;
import com.hz.game.forestzh.actor.Flipper;
import com.hz.game.forestzh.actor.Glass;
import com.hz.game.forestzh.actor.Person;
import com.hz.game.forestzh.actor.Rubber;
import com.hz.game.forestzh.actor.Spider;
import com.hz.game.forestzh.actor.Triangle;
import com.hz.game.forestzh.actor.Wasp;
import com.hz.game.forestzh.objects.AcceleratorObject;
import com.hz.game.forestzh.objects.BeetleObject;
import com.hz.game.forestzh.objects.BoardObject;
import com.hz.game.forestzh.objects.CatapultObject;
import com.hz.game.forestzh.objects.CoinObject;
import com.hz.game.forestzh.objects.DestinationObject;
import com.hz.game.forestzh.objects.DoorObject;
import com.hz.game.forestzh.objects.EaterFlowerObject;
import com.hz.game.forestzh.objects.GlassObject;
import com.hz.game.forestzh.objects.MapObject;
import com.hz.game.forestzh.objects.PersonObject;
import com.hz.game.forestzh.objects.RpadObject;
import com.hz.game.forestzh.objects.RubberObject;
import com.hz.game.forestzh.objects.SpiderObject;
import com.hz.game.forestzh.objects.SwirlObject;
import com.hz.game.forestzh.objects.TriangleObject;
import com.hz.game.forestzh.objects.WaspObject;
import com.hz.game.forestzh.layout.GameLayout;
import com.hz.game.forestzh.drag.DragController;
import com.hz.game.forestzh.drag.LevelWorld;
import com.hz.game.forestzh.sound.SoundEffects;
import com.hz.game.forestzh.util.ForestUtil;
import com.wiyun.engine.types.WYPoint;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;

public class LevelSession {
	
	/**
	 * Wall paths, each a WYPoint array in map coordinates read by loadMaps. Being static, they
	 * remain from the last loading session and are reused when a session is built with needLoad
	 * false.
	 */
	static LinkedList mapPaths = null;
	/**
	 * Level object records from loadProperties, kept in file order. Accelerator records go to a
	 * separate list instead.
	 */
	static LinkedList objects = null;
	/**
	 * Accelerator records from loadProperties. It stays null unless this session loaded the level.
	 */
	LinkedList accelerators = null;
	
	/**
	 * These three arrays run in parallel with one slot per accelerator. anchorPoints holds the
	 * record position, startPoints holds its two extra floats, and livePoints holds the point
	 * handed to its actor.
	 */
	static WYPoint[] startPoints = null;
	static WYPoint[] anchorPoints = null;
	static WYPoint[] livePoints = null;
	/**
	 * Coin bits gained in this session, OR-ed together. spawnObjects resets it.
	 */
	private int flags;
	/**
	 * savedFlags are the bits stored for the level before this session. score starts at their coin
	 * value and grows in addFlag.
	 */
	int savedFlags,score;
	
	int levelNumber;
	LevelWorld gameScene;
	
	/**
	 * Static like the arrays it guards, so readers check it before touching them. It is false
	 * after loading a level with no accelerators.
	 */
	static boolean hasAccelerators = false;
	
	public LevelSession(boolean needLoad,int level){
		levelNumber = level;
		
		// The order matters, because initAccelerators sizes its arrays from the list that
		// loadProperties fills.
		if(needLoad)
		{
			
			mapPaths = new LinkedList();
			objects = new LinkedList();
			accelerators = new LinkedList();
			
			loadMaps();
			loadProperties();
			initAccelerators();
		}
		// Fetched even without loading, since enter needs it to register actors.
		gameScene = GameManager.getLevelWorld();
		
	}
	
	/**
	 * Registers one actor per loaded record in the level world, converting each map position with
	 * GameLayout.toWorldPoint. It then adds draggable accelerators unless replay mode is on.
	 */
	private void spawnObjects(){
		final CoinType[] values = CoinType.values();
		// Session flags start empty, and the score starts from what the stored flags are worth.
		flags = 0;
		savedFlags = ForestUtil.getLevelFlags(GameManager.getActivity(), levelNumber);
		score = ForestUtil.getCoinValue(savedFlags);
		int i=0;
		for(final MapObject mapObject : (LinkedList<MapObject>)objects){
			switch(mapObject.type){
			case board:
				final BoardObject boardObject = (BoardObject)mapObject;
				// Most names join the type with the record's index, so a board that is the fourth
				// record becomes board3.
				gameScene.register("board"+i, new com.hz.game.forestzh.actor.BoardObject(GameLayout.toWorldPoint(gameScene.box2d, mapObject.position.x, mapObject.position.y),boardObject.angle));
				break;
			case beetle:
				final BeetleObject beetleObject = (BeetleObject)mapObject;
				gameScene.register("beetle"+i, new Beetle(GameLayout.toWorldPoint(gameScene.box2d, mapObject.position.x, mapObject.position.y),beetleObject.moveRight));
				break;
				
			case coin:
				// coins are neither counted nor numbered in this mode
				if(GameManager.isReplayMode()) continue;
				final CoinObject coinObject = (CoinObject)mapObject;
				gameScene.register("coin"+i,
						new Coin(GameLayout.toWorldPoint(gameScene.box2d, mapObject.position.x, mapObject.position.y),values[coinObject.value],savedFlags));
				break;
			case destination:
				final DestinationObject destinationObject = (DestinationObject)mapObject;
				gameScene.register("destination"+i, new Destination(GameLayout.toWorldPoint(gameScene.box2d, mapObject.position.x, mapObject.position.y),destinationObject.active));
				break;
			case door:
				final DoorObject doorObject = (DoorObject)mapObject;
				gameScene.register("door"+i, new com.hz.game.forestzh.actor.DoorObject(GameLayout.toWorldPoint(gameScene.box2d, mapObject.position.x, mapObject.position.y),
						GameLayout.toWorldPoint(gameScene.box2d, doorObject.endPoint.x, doorObject.endPoint.y),doorObject.width,doorObject.height));
				break;
			case eaterflower:
				final EaterFlowerObject eaterFlowerObject = (EaterFlowerObject)mapObject;
				gameScene.register("eaterflower"+i, new EaterFlower(GameLayout.toWorldPoint(gameScene.box2d, mapObject.position.x, mapObject.position.y),eaterFlowerObject.open));
				break;
			case rpad:
				final RpadObject flipperObject = (RpadObject)mapObject;
				gameScene.register("rpad"+i, new Flipper(GameLayout.toWorldPoint(gameScene.box2d, mapObject.position.x, mapObject.position.y),flipperObject.radius,flipperObject.clockwise));
				break;
			case catapult:
				final CatapultObject catapultObject = (CatapultObject)mapObject;
				gameScene.register("catapult"+i, new com.hz.game.forestzh.actor.CatapultObject(GameLayout.toWorldPoint(gameScene.box2d, mapObject.position.x, mapObject.position.y),catapultObject.armed,catapultObject.power));
				break;
			case glass:
				final GlassObject glassObject = (GlassObject)mapObject;
				gameScene.register("glass"+i, new Glass(GameLayout.toWorldPoint(gameScene.box2d, mapObject.position.x, mapObject.position.y),glassObject.angle));
				break;
			case person:
				final PersonObject personObject = (PersonObject)mapObject;
				// Registered under the fixed name person, without an index.
				gameScene.register("person", new Person(GameLayout.toWorldPoint(gameScene.box2d, mapObject.position.x, mapObject.position.y), personObject.faceRight));
				break;
			case rubber:
				final RubberObject rubberObject = (RubberObject)mapObject;
				gameScene.register("rubber"+i, new Rubber(GameLayout.toWorldPoint(gameScene.box2d, mapObject.position.x, mapObject.position.y), rubberObject.round,rubberObject.angle));
				break;
			case spider:
				final SpiderObject spiderObject = (SpiderObject)mapObject;
				gameScene.register("spider"+i, new Spider(GameLayout.toWorldPoint(gameScene.box2d, mapObject.position.x, mapObject.position.y), GameLayout.toWorldPoint(gameScene.box2d, spiderObject.target.x, spiderObject.target.y),spiderObject.looping));
				// Spiders and accelerators both become drag pick targets, with false here and true
				// for accelerators.
				DragController.addPickTarget("spider"+i, false);
				break;
			case swirl:
				final SwirlObject swirlObject = (SwirlObject)mapObject;
				gameScene.register("swirl"+i, new com.hz.game.forestzh.actor.SwirlObject(GameLayout.toWorldPoint(gameScene.box2d, mapObject.position.x, mapObject.position.y), GameLayout.toWorldPoint(gameScene.box2d, swirlObject.swirlTarget.x, swirlObject.swirlTarget.y)));
				break;
			case triangle:
				gameScene.register("triangle"+i, new Triangle(GameLayout.toWorldPoint(gameScene.box2d, mapObject.position.x, mapObject.position.y)));
				break;
			case wasp:
				final WaspObject waspObject = (WaspObject)mapObject;
				gameScene.register("wasp"+i, new Wasp(GameLayout.toWorldPoint(gameScene.box2d, mapObject.position.x, mapObject.position.y),waspObject.flySpeed, waspObject.facingRight));
				break;
			default:
				break;
			}
			// Also counted for types that the default case ignores, so those still use up an
			// index.
			i++;
		}
		
		if(hasAccelerators && !GameManager.isReplayMode())
		{
			for(int j=0;j<livePoints.length;j++)
			{
				// Each actor gets the livePoints[j] object itself plus its start values.
				// moveAccelerators later writes into these same point objects.
				gameScene.register("accelerator"+j, new Accelerator(livePoints[j],startPoints[j].x,startPoints[j].y));
				DragController.addPickTarget("accelerator"+j, true);
			}
		}
	}
	
	
	
	/**
	 * With no records, the arrays keep whatever an earlier level left, and only hasAccelerators is
	 * cleared.
	 */
	private void initAccelerators()
	{
		final int size = accelerators.size();
		if(size > 0)
		{
			anchorPoints = new WYPoint[size];
			startPoints = new WYPoint[size];
			livePoints = new WYPoint[size];
			int i = 0;
			Iterator ite = accelerators.iterator();
			while(ite.hasNext())
			{
				final AcceleratorObject accelerator = (AcceleratorObject)ite.next();
				anchorPoints[i] = accelerator.position;
				startPoints[i] = WYPoint.make(accelerator.accelX, accelerator.accelY);
				// Live points begin at zero until syncAcceleratorPoints or moveAccelerators sets
				// them.
				livePoints[i] = WYPoint.makeZero();
				i++;
			}
			hasAccelerators =true;
		}else{
			hasAccelerators = false;
		}
	}
	
	/**
	 * Reads props/<level>.pp, which holds a short record count, then per record a short EntityType
	 * ordinal, x and y floats, and type-specific fields. A board record, for example, is short,
	 * float, float, float: 14 bytes.
	 */
	private void loadProperties()
	{
		String path = "props/" + levelNumber + ".pp";
		DataInputStream din = null;
		try
		{
			 din = new DataInputStream(GameManager.getActivity().getAssets().open(path));
	
			 	final EntityType[] typeVals = EntityType.values();
				// DataInputStream reads big-endian values, so the asset must be written in that
				// byte order.
				final int count = din.readShort();
				for (int i = 0; i < count; i++)
				{
					final short t = din.readShort();
					// The short is used as an ordinal into EntityType, and the default case reads
					// no further fields.
					switch (typeVals[t])
					{
						case person:
						{
							float x = din.readFloat();float y = din.readFloat();
							final boolean right = din.readBoolean();
							objects.add(new PersonObject(WYPoint.make(x, y), right));
							break;
						}
						
						case destination:
						{
							float x = din.readFloat();float y = din.readFloat();
							final boolean active = din.readBoolean();
							objects.add(new DestinationObject(WYPoint.make(x, y), active));
							break;
						}
						case beetle:
						{
							float x = din.readFloat();float y = din.readFloat();
							final boolean move = din.readBoolean();
							objects.add(new BeetleObject(WYPoint.make(x, y), move));
							break;
						}
						case triangle:
						{
							float x = din.readFloat();float y = din.readFloat();
							objects.add(new TriangleObject(WYPoint.make(x, y)));
							break;
						}
						case board:
						{
							float x = din.readFloat();float y = din.readFloat();
							final float angle = din.readFloat();
							objects.add(new BoardObject(WYPoint.make(x, y), angle));
							break;
						}
						case accelerator:
						{
							float x = din.readFloat();float y = din.readFloat();
							final float aX = din.readFloat();final float aY = din.readFloat();
							accelerators.add(new AcceleratorObject(WYPoint.make(x, y), aX, aY));
							break;
						}
						case glass:
						{
							float x = din.readFloat();float y = din.readFloat();
							final float speed = din.readFloat();
							objects.add(new GlassObject(WYPoint.make(x, y), speed));
							break;
						}
						case rubber:
						{
							float x = din.readFloat();float y = din.readFloat();
							final boolean isV = din.readBoolean();
							final float strength = din.readFloat();
							objects.add(new RubberObject(WYPoint.make(x, y), isV, strength));
							break;
						}
						case wasp:
						{
							float x = din.readFloat();float y = din.readFloat();
							final float speed = din.readFloat();
							boolean fRight = din.readBoolean();
							objects.add(new WaspObject(WYPoint.make(x, y), speed,fRight));
							break;
						}
						case door:
						{
							float x = din.readFloat();float y = din.readFloat();
							final float eX = din.readFloat();final float eY = din.readFloat();
							final float dW = din.readFloat();final float dH = din.readFloat();
							objects.add(new DoorObject(WYPoint.make(x, y), WYPoint.make(eX, eY),dW,dH));
							break;
						}
						case rpad:
						{
							float x = din.readFloat();float y = din.readFloat();
							final float r = din.readFloat();final boolean clo = din.readBoolean();
							objects.add(new RpadObject(WYPoint.make(x, y), r,clo));
							break;
						}
						case spider:
						{
							float x = din.readFloat();float y = din.readFloat();
							float eX = din.readFloat();float eY = din.readFloat();
							boolean l = din.readBoolean();
							objects.add(new SpiderObject(WYPoint.make(x, y), WYPoint.make(eX, eY),l));
							break;
						}
						case swirl:
						{
							float x = din.readFloat();float y = din.readFloat();
							float eX = din.readFloat();float eY = din.readFloat();
							objects.add(new SwirlObject(WYPoint.make(x, y), WYPoint.make(eX, eY)));
							break;
						}
						case catapult:
						{
							float x = din.readFloat();float y = din.readFloat();
							final boolean a = din.readBoolean();
							final float f = din.readFloat();
							objects.add(new CatapultObject(WYPoint.make(x, y), a,f));
							break;
						}
						case coin:
						{
							float x = din.readFloat();float y = din.readFloat();
							short l = din.readShort();
							objects.add(new CoinObject(WYPoint.make(x, y), l));
							break;
						}
						case eaterflower:
						{
							float x = din.readFloat();float y = din.readFloat();
							boolean op = din.readBoolean();
							objects.add(new EaterFlowerObject(WYPoint.make(x, y),op));
							break;
						}
						default:
							break;
					}
				}
			}
			
		 catch (final IOException ex)
		{
			// On a read error the message is logged and records read so far are kept. The finally
			// block still closes the stream.
			com.wwcd.common.log.Logger.error(getClass(), ex.getMessage());
		}
		finally{
			if ( din != null ) try { din.close(); } catch ( final IOException ex ) {}
		}
	}
	
	/**
	 * Reads maps/<level>.dhp, which holds a short path count, then per path a short point count
	 * and that many short x, y pairs. One path of three points takes 2 + 2 + 3*4 = 16 bytes.
	 */
	private void loadMaps() {
		String path = "maps/" + levelNumber + ".dhp";
		DataInputStream dIn = null;
		try
		{
			dIn = new DataInputStream(GameManager.getActivity().getAssets().open(path));
			final int listCount = dIn.readShort();
			for (int i = 0; i < listCount; i++)
			{
				final int dCount = dIn.readShort();
				final WYPoint[] points = new WYPoint[dCount];
				for (int j = 0; j < dCount; j++)
					points[j] = WYPoint.make(dIn.readShort(), dIn.readShort());
				mapPaths.add(points);
			}

		} catch (final IOException ex){
		}
		finally {
			if (dIn != null)
				try
			{
				dIn.close();
			} catch (final IOException ex)
			{
			}
		}
		
		
	}
	/**
	 * Registers a single map actor and builds walls from each stored path in turn.
	 */
	private void bindMapPaths(){
		final com.hz.game.forestzh.actor.MapObject mapObject = (com.hz.game.forestzh.actor.MapObject)gameScene.register("map", new com.hz.game.forestzh.actor.MapObject());
		for(final Object arg0 : mapPaths){
			mapObject.createWalls((WYPoint[])arg0);
		}
	}
	
	private void refreshScoreLabel(){
		gameScene.layer.setMoneyText(""+score);
	}
	
	public int getFlags(){
		return flags;
	}
	/**
	 * v is expected to be one coin bit. The values 1, 2, 4 and 8 play coin sounds 0 to 3, while
	 * other values change flags and score without a sound.
	 */
	public void addFlag(final int v){
		flags |= v;
		score += ForestUtil.getCoinValue(v);
		switch(v){
		case 1:
			SoundEffects.playCoin(0);
			break;
		case 2:
			SoundEffects.playCoin(1);
			break;
		case 4:
			SoundEffects.playCoin(2);
			break;
		case 8:
			SoundEffects.playCoin(3);
			break;
		}
		
		refreshScoreLabel();
	}
	
	public void moveAccelerators(final WYPoint[] newPoints){
		// A null array is ignored. Otherwise it must hold at least as many points as there are
		// accelerators.
		if(newPoints == null) { return; }
		if(hasAccelerators)
			for (int i = 0; i < livePoints.length; i++)
			{
				// Copies coordinates into the existing points instead of replacing them, so the
				// point objects given to the actors in spawnObjects stay the same.
				livePoints[i].x = newPoints[i].x;
				livePoints[i].y = newPoints[i].y;
			}
	}
	
	
	public int getSavedFlags(){
		return savedFlags;
	}
	
	public int getScore(){
		return score;
	}
	
	  public int getAcceleratorCount()
	  {
		 // Zero when the level has no accelerators or the arrays were never built.
		 return !hasAccelerators?0:anchorPoints==null?0:anchorPoints.length;
	  }
	
	  /**
	   * Writes only when this session gained a flag, and returns whether it wrote. The stored
	   * flags become the union, so saved 0b0011 with session 0b0100 gives 0b0111. The coin value
	   * of the session flags is added to the coin total.
	   */
	  public boolean saveProgress(){
		boolean flipped = false;
		if ( flags != 0 )
		{
			flipped = true;
			ForestUtil.saveLevelScore(GameManager.getActivity(), levelNumber,score);
			ForestUtil.saveLevelFlags(GameManager.getActivity(), levelNumber, savedFlags | flags);
			ForestUtil.addCoins(ForestUtil.getCoinValue(flags));
		}
		return flipped;
	  }
	  
	  public void enter(){
		  // Builds walls first, then actors, then the label, which shows the score spawnObjects
		  // has just set.
		  bindMapPaths();
		  spawnObjects();
		  refreshScoreLabel();
	  }
	  
	  public void syncAcceleratorPoints(){
		  if(hasAccelerators)
			  for (int i = 0; i < livePoints.length; i++)
				  livePoints[i] = GameLayout.toWorldPoint(gameScene.box2d, anchorPoints[i].x, anchorPoints[i].y);
	  }
	  
	  
	 
}
