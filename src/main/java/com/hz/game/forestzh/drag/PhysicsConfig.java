package com.hz.game.forestzh.drag;

import com.wiyun.engine.types.WYPoint;

/**
 * Level tuning values, all set at once by load(); getters return stale or default values until
 * load runs.
 */
public class PhysicsConfig {
	static float baseAngle;
	static int segments;
	static int rows;
	static int side;
	static int frames;
	static float weight;
	static float density;
	static int lives;
	static float ballRadius;
	static float distance;
	static WYPoint gravityVec;
	static float friction;
	static float restitution;
	static float massScale;
	static float pushPower;
	static float damp;
	static float lift;
	static int limitCount;
	static float speed;
	static float travel;
	static WYPoint kick;
	static float spinAngle;
	static float slideLength;
	static float tipOffset;
	static float spinRate;
	static WYPoint offset;
	static float strength;
	static float ratio;
	static float span;
	static float thickness;
	static float factor;
	static float delay;
	static float width;
	static float height;
	static float gap;
	static float reach;
	static float maxAngle;
	static float maxTorque;
	static float rangeMax;
	static float rangeInner;
	static float rangeOuter;
	static float rangeStep;
	static float rangeMin;
	static float rangeMid;
	static float rangeSpeed;
	static float rangeRadius;
	static float innerRadius;
	static float outerRadius;
	static float edgeWidth;
	static float clearance;
	static float multiplier;
	static float trackLength;
	static float pivotOffset;
	static float pivotHeight;
	static float trackSpan;
	static float areaWidth;
	static float areaHeight;
	static float areaPixelWidth;
	static float areaPixelHeight;
	static float lineWidth;
	static float iconSize;
	static float iconOffset;
	static float swingRadius;
	static float swingStart;
	static float swingSpeed;
	static float swingScale;
	static float leftInset;
	static float leftLength;
	static float rightInset;
	static float rightLength;
	static float barHeight;
	static float barWidth;
	static float barDepth;
	static float barRatio;
	static float cornerX;
	static float cornerY;
	static float cornerInset;
	static float cornerSpan;
	static float sensorWidth;
	static float sensorHeight;
	static float sensorRange;
	static float tiltAngle;
	static float headRadius;
	static float stemLength;
	static float stemThickness;
	static float halfTurn;
	static float stemPixels;

	/**
	 * scale multiplies every size, so all sizes grow together across screens. Fields set with
	 * pixel2Meter are in meters, using the meter/pixel ratio set on this world's Box2D; the rest
	 * are in pixels or have no unit.
	 */
	public static void load(LevelWorld world, float scale) {
		offset = WYPoint.make(-10, 0);
		baseAngle = 45;
		segments = 10;
		rows = 10;
		side = -1;
		frames = 15;
		weight = 3;
		density = 1;
		lives = 3;
		// With 24 pixels per meter and scale 1, a 25 pixel radius is about 1.04 m.
		ballRadius = world.box2d.pixel2Meter(25) * scale;
		// distance and travel stay in pixels while speed just below is in meters, so the two must
		// not be mixed without converting.
		distance = 85 * scale;
		// Gravity has a positive y here.
		gravityVec = WYPoint.make(0, 8);
		friction = 0.1F;
		restitution = 0.30F;
		massScale = 1.5F;
		pushPower = 1.0F;
		damp = 0.70F;
		lift = 0.5F;
		limitCount = 50;
		speed = world.box2d.pixel2Meter(50) * scale;
		travel = 85 * scale;
		kick = WYPoint.make(16, 0);
		// In radians, pi / 3 (60 degrees); maxAngle uses the same value.
		spinAngle = 1.0471976F;
		tipOffset = world.box2d.pixel2Meter(15) * scale;
		slideLength = world.box2d.pixel2Meter(110) * scale;
		spinRate = 1.0F;
		span = world.box2d.pixel2Meter(120) * scale;
		thickness = world.box2d.pixel2Meter(12) * scale;
		strength = 10;
		ratio = 0.6F;
		factor = 1.0F;
		delay = 3F;
		width = world.box2d.pixel2Meter(30) * scale;
		height = world.box2d.pixel2Meter(36) * scale;
		gap = world.box2d.pixel2Meter(5) * scale;
		reach = world.box2d.pixel2Meter(69) * scale;
		maxAngle = 1.0471976F;
		// A large torque cap so that in practice the force limit is not the constraint.
		maxTorque = 10000.0F;
		rangeMax = world.box2d.pixel2Meter(100) * scale;
		rangeInner = world.box2d.pixel2Meter(80) * scale;
		rangeOuter = world.box2d.pixel2Meter(90) * scale;
		rangeStep = world.box2d.pixel2Meter(3) * scale;
		rangeMin = world.box2d.pixel2Meter(25) * scale;
		rangeMid = world.box2d.pixel2Meter(50) * scale;
		rangeSpeed = 5.0F;
		rangeRadius = world.box2d.pixel2Meter(24) * scale;
		innerRadius = world.box2d.pixel2Meter(20) * scale;
		outerRadius = world.box2d.pixel2Meter(30) * scale;
		edgeWidth = world.box2d.pixel2Meter(8) * scale;
		clearance = world.box2d.pixel2Meter(50) * scale;
		multiplier = 3.0F;
		trackLength = world.box2d.pixel2Meter(140) * scale;
		pivotOffset = world.box2d.pixel2Meter(41) * scale;
		pivotHeight = world.box2d.pixel2Meter(35) * scale;
		trackSpan = world.box2d.pixel2Meter(158) * scale;
		areaWidth = world.box2d.pixel2Meter(100) * scale;
		areaHeight = world.box2d.pixel2Meter(100) * scale;
		// Pixel twins of areaWidth/areaHeight for use where drawing is in pixels; change them
		// together.
		areaPixelWidth = 100 * scale;
		areaPixelHeight = 100 * scale;
		lineWidth = 2 * scale;
		iconSize = 38 * scale;
		iconOffset = 27.5F * scale;
		swingRadius = world.box2d.pixel2Meter(50) * scale;
		// In radians, minus pi.
		swingStart = -3.1415927F;
		swingSpeed = 1.5F;
		swingScale = 1.0F;
		leftInset = world.box2d.pixel2Meter(9) * scale;
		leftLength = world.box2d.pixel2Meter(90) * scale;
		rightInset = world.box2d.pixel2Meter(9) * scale;
		rightLength = world.box2d.pixel2Meter(84) * scale;
		barHeight = world.box2d.pixel2Meter(79) * scale;
		barWidth = world.box2d.pixel2Meter(148) * scale;
		barDepth = world.box2d.pixel2Meter(24) * scale;
		barRatio = 1.7F;
		cornerX = world.box2d.pixel2Meter(16) * scale;
		cornerY = world.box2d.pixel2Meter(33) * scale;
		cornerInset = world.box2d.pixel2Meter(7) * scale;
		cornerSpan = world.box2d.pixel2Meter(135) * scale;
		sensorWidth = world.box2d.pixel2Meter(22) * scale;
		sensorHeight = world.box2d.pixel2Meter(45) * scale;
		sensorRange = world.box2d.pixel2Meter(80) * scale;
		// In radians, about minus 66 degrees.
		tiltAngle = -1.15F;
		halfTurn = 3.1415927F;
		stemLength = world.box2d.pixel2Meter(70) * scale;
		// Pixel version of stemLength; keep the two at the same 70 pixel base.
		stemPixels = 70 * scale;
		stemThickness = world.box2d.pixel2Meter(2) * scale;
		headRadius = world.box2d.pixel2Meter(40) * scale;
	}

	public static WYPoint getOffset() {
		return offset;
	}

	public static float getBaseAngle() {
		return baseAngle;
	}

	public static int getSegments() {
		return segments;
	}

	public static int getRows() {
		return rows;
	}

	public static int getSide() {
		return side;
	}

	public static int getFrames() {
		return frames;
	}

	public static float getWeight() {
		return weight;
	}

	public static float getDensity() {
		return density;
	}

	public static int getLives() {
		return lives;
	}

	public static float getBallRadius() {
		return ballRadius;
	}

	public static float getDistance() {
		return distance;
	}

	public static WYPoint getGravityVec() {
		return gravityVec;
	}

	public static float getFriction() {
		return friction;
	}

	public static float getRestitution() {
		return restitution;
	}

	public static float getMassScale() {
		return massScale;
	}

	public static float getPushPower() {
		return pushPower;
	}

	public static float getDamp() {
		return damp;
	}

	public static float getLift() {
		return lift;
	}

	public static int getLimitCount() {
		return limitCount;
	}

	public static float getSpeed() {
		return speed;
	}

	public static float getTravel() {
		return travel;
	}

	public static WYPoint getKick() {
		return kick;
	}

	public static float getSpinAngle() {
		return spinAngle;
	}

	public static float getSlideLength() {
		return slideLength;
	}

	public static float getTipOffset() {
		return tipOffset;
	}

	public static float getBoardSoundSpeed() {
		return spinRate;
	}

	public static float getFactor() {
		return factor;
	}

	public static float getScale() {
		return delay;
	}

	public static float getSpan() {
		return span;
	}

	public static float getThickness() {
		return thickness;
	}

	public static float getMaxSpeed() {
		return strength;
	}

	public static float getDamping() {
		return ratio;
	}

	public static float getWidth() {
		return width;
	}

	public static float getHeight() {
		return height;
	}

	public static float getGap() {
		return gap;
	}

	public static float getReach() {
		return reach;
	}

	public static float getAngleStep() {
		return maxAngle;
	}

	public static float getLimit() {
		return maxTorque;
	}

	public static float getRadius() {
		return rangeMax;
	}

	public static float getSmallWidth() {
		return innerRadius;
	}

	public static float getHookReach() {
		return outerRadius;
	}

	public static float getBoundsHeight() {
		return edgeWidth;
	}

	public static float getMidOffset() {
		return clearance;
	}

	public static float getJumpFactor() {
		return multiplier;
	}

	public static float getTrackLength() {
		return trackLength;
	}

	public static float getOffsetX() {
		return pivotOffset;
	}

	public static float getOffsetY() {
		return pivotHeight;
	}

	public static float getBoundsWidth() {
		return trackSpan;
	}

	public static float getSlideDistance() {
		return areaWidth;
	}

	public static float getDropHeight() {
		return areaHeight;
	}

	public static float getLaunchPower() {
		return areaPixelWidth;
	}

	public static float getMaxDistance() {
		return areaPixelHeight;
	}

	public static float getSmallOffset() {
		return lineWidth;
	}

	public static float getTopOffset() {
		return iconSize;
	}

	public static float getBottomOffset() {
		return iconOffset;
	}

	public static float getHalfWidth() {
		return swingRadius;
	}

	public static float getStartAngle() {
		return swingStart;
	}

	public static float getRatioA() {
		return swingSpeed;
	}

	public static float getRatioB() {
		return swingScale;
	}

	public static float getDropOffset() {
		return leftInset;
	}

	public static float getNudge() {
		return leftLength;
	}

	public static float getSideInset() {
		return rightInset;
	}

	public static float getTallOffset() {
		return rightLength;
	}

	public static float getBarHeight() {
		return barHeight;
	}

	public static float getBarWidth() {
		return barWidth;
	}

	public static float getMargin() {
		return barDepth;
	}

	public static float getAngularDamping() {
		return barRatio;
	}

	public static float getRangeNear() {
		return sensorWidth;
	}

	public static float getRangeFar() {
		return sensorHeight;
	}

	public static float getHookSpan() {
		return sensorRange;
	}

	public static float getHookAngle() {
		return tiltAngle;
	}

	public static float getHalfTurn() {
		return halfTurn;
	}

	public static float getBounceOffset() {
		return stemLength;
	}

	public static float getBounceHeight() {
		return stemPixels;
	}

	public static float getTinyOffset() {
		return stemThickness;
	}

	public static float getCatchOffset() {
		return headRadius;
	}

	public static float getHookDepth() {
		return rangeInner;
	}

	public static float getHookHeight() {
		return rangeOuter;
	}

	public static float getKnobSize() {
		return rangeStep;
	}

	public static float getInset() {
		return rangeMin;
	}

	public static float getPadding() {
		return rangeMid;
	}

	public static float getRepeatCount() {
		return rangeSpeed;
	}

	public static float getSpacing() {
		return rangeRadius;
	}
}
