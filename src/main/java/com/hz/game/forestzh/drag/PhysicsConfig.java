/*
 * Holds tuning constants for level physics in static fields, which load fills and static getters
 * read. load uses the LevelWorld only to turn pixel sizes into meters through its Box2D node, and
 * multiplies most sizes by the given scale. It must therefore run after the LevelWorld exists and
 * before any getter is read; until then, fields hold zero or null. Several getters return a field
 * under another name; for example, getRadius returns rangeMax.
 */
package com.hz.game.forestzh.drag;

import com.wiyun.engine.types.WYPoint;

public class PhysicsConfig {
	static float stepRate;
	static int velocityIterations;
	static int positionIterations;
	static int filterGroup;
	static int maxFootprints;
	static float footprintFadeTime;
	static float footprintSpacing;
	static int replayFrameInterval;
	static float ballDiameter;
	static float ballTouchSize;
	static WYPoint launchVelocity;
	static float ballLinearDamping;
	static float ballAngularDamping;
	static float ballDensity;
	static float ballFriction;
	static float ballRestitution;
	static float idleSpeed;
	static int maxIdleFrames;
	static float acceleratorSize;
	static float acceleratorTouchSize;
	static WYPoint kick;
	static float spinSpeed;
	static float slideLength;
	static float tipOffset;
	static float boardSoundSpeed;
	static WYPoint gravity;
	static float breakSpeed;
	static float damping;
	static float span;
	static float thickness;
	static float waspSpeed;
	static float glassSoundSpeed;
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
	static float impactSoundStrength;
	static float rangeRadius;
	static float innerRadius;
	static float outerRadius;
	static float edgeWidth;
	static float clearance;
	static float jumpFactor;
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
	static float swirlSpinSpeed;
	static float flipperDamping;
	static float flipperDensity;
	static float leftInset;
	static float leftLength;
	static float rightInset;
	static float rightLength;
	static float barHeight;
	static float barWidth;
	static float barDepth;
	static float angularDamping;
	static float cornerX;
	static float cornerY;
	static float cornerInset;
	static float cornerSpan;
	static float sensorWidth;
	static float sensorHeight;
	static float sensorRange;
	static float holdForceFactor;
	static float headRadius;
	static float stemLength;
	static float stemThickness;
	static float halfTurn;
	static float stemPixels;

	public static void load(LevelWorld world, float scale) {
		// x is -10 and y is 0, so gravity pulls along negative x.
		gravity = WYPoint.make(-10, 0);
		stepRate = 45;
		velocityIterations = 10;
		positionIterations = 10;
		filterGroup = -1;
		maxFootprints = 15;
		footprintFadeTime = 3;
		footprintSpacing = 1;
		replayFrameInterval = 3;
		// With 24 pixels per meter and scale 1, a 25 pixel diameter is about 1.04 m.
		ballDiameter = world.box2d.pixel2Meter(25) * scale;
		// The touch sizes stay in pixels while acceleratorSize below is in meters, so they must
		// not be mixed without converting.
		ballTouchSize = 85 * scale;
		// Turned by the ball's launch angle.
		launchVelocity = WYPoint.make(0, 8);
		ballLinearDamping = 0.1F;
		ballAngularDamping = 0.30F;
		ballDensity = 1.5F;
		ballFriction = 1.0F;
		ballRestitution = 0.70F;
		idleSpeed = 0.5F;
		maxIdleFrames = 50;
		// 50 pixels is about 2.08 m at 24 pixels per meter and scale 1. pixel2Meter divides by 24
		// times GameLayout.scale and the result is then multiplied by scale, so when the two
		// scales are equal, meter sizes do not change with screen size.
		acceleratorSize = world.box2d.pixel2Meter(50) * scale;
		acceleratorTouchSize = 85 * scale;
		// A fixed vector with only an x component of 16.
		kick = WYPoint.make(16, 0);
		// In radians per second, pi / 3 (60 degrees); maxAngle uses the same value.
		spinSpeed = 1.0471976F;
		tipOffset = world.box2d.pixel2Meter(15) * scale;
		slideLength = world.box2d.pixel2Meter(110) * scale;
		boardSoundSpeed = 1.0F;
		span = world.box2d.pixel2Meter(120) * scale;
		thickness = world.box2d.pixel2Meter(12) * scale;
		breakSpeed = 10;
		damping = 0.6F;
		waspSpeed = 1.0F;
		glassSoundSpeed = 3F;
		width = world.box2d.pixel2Meter(30) * scale;
		height = world.box2d.pixel2Meter(36) * scale;
		gap = world.box2d.pixel2Meter(5) * scale;
		reach = world.box2d.pixel2Meter(69) * scale;
		// Same value as spinSpeed, pi / 3 radians.
		maxAngle = 1.0471976F;
		maxTorque = 10000.0F;
		// The range values from 3 to 100 pixels are converted the same way; their getters have
		// other names.
		rangeMax = world.box2d.pixel2Meter(100) * scale;
		rangeInner = world.box2d.pixel2Meter(80) * scale;
		rangeOuter = world.box2d.pixel2Meter(90) * scale;
		rangeStep = world.box2d.pixel2Meter(3) * scale;
		rangeMin = world.box2d.pixel2Meter(25) * scale;
		rangeMid = world.box2d.pixel2Meter(50) * scale;
		impactSoundStrength = 5.0F;
		rangeRadius = world.box2d.pixel2Meter(24) * scale;
		innerRadius = world.box2d.pixel2Meter(20) * scale;
		outerRadius = world.box2d.pixel2Meter(30) * scale;
		edgeWidth = world.box2d.pixel2Meter(8) * scale;
		clearance = world.box2d.pixel2Meter(50) * scale;
		jumpFactor = 3.0F;
		trackLength = world.box2d.pixel2Meter(140) * scale;
		pivotOffset = world.box2d.pixel2Meter(41) * scale;
		pivotHeight = world.box2d.pixel2Meter(35) * scale;
		trackSpan = world.box2d.pixel2Meter(158) * scale;
		areaWidth = world.box2d.pixel2Meter(100) * scale;
		areaHeight = world.box2d.pixel2Meter(100) * scale;
		// These two stay in pixels, unlike areaWidth and areaHeight, which are the same 100 pixels
		// in meters.
		areaPixelWidth = 100 * scale;
		areaPixelHeight = 100 * scale;
		// lineWidth, iconSize and iconOffset are pixel values scaled but not converted to meters.
		lineWidth = 2 * scale;
		iconSize = 38 * scale;
		iconOffset = 27.5F * scale;
		swingRadius = world.box2d.pixel2Meter(50) * scale;
		// In radians per second.
		swirlSpinSpeed = -(float) Math.PI;
		flipperDamping = 1.5F;
		flipperDensity = 1.0F;
		leftInset = world.box2d.pixel2Meter(9) * scale;
		leftLength = world.box2d.pixel2Meter(90) * scale;
		rightInset = world.box2d.pixel2Meter(9) * scale;
		rightLength = world.box2d.pixel2Meter(84) * scale;
		barHeight = world.box2d.pixel2Meter(79) * scale;
		barWidth = world.box2d.pixel2Meter(148) * scale;
		barDepth = world.box2d.pixel2Meter(24) * scale;
		angularDamping = 1.7F;
		cornerX = world.box2d.pixel2Meter(16) * scale;
		cornerY = world.box2d.pixel2Meter(33) * scale;
		cornerInset = world.box2d.pixel2Meter(7) * scale;
		cornerSpan = world.box2d.pixel2Meter(135) * scale;
		sensorWidth = world.box2d.pixel2Meter(22) * scale;
		sensorHeight = world.box2d.pixel2Meter(45) * scale;
		sensorRange = world.box2d.pixel2Meter(80) * scale;
		// Negative, so a force built from it points opposite to the quantity it scales.
		holdForceFactor = -1.15F;
		// pi radians, 180 degrees.
		halfTurn = (float) Math.PI;
		stemLength = world.box2d.pixel2Meter(70) * scale;
		// Pixel counterpart of stemLength; both come from 70 pixels.
		stemPixels = 70 * scale;
		stemThickness = world.box2d.pixel2Meter(2) * scale;
		headRadius = world.box2d.pixel2Meter(40) * scale;
	}

	public static WYPoint getGravity() {
		return gravity;
	}

	public static float getStepRate() {
		return stepRate;
	}

	public static int getVelocityIterations() {
		return velocityIterations;
	}

	public static int getPositionIterations() {
		return positionIterations;
	}

	public static int getFilterGroup() {
		return filterGroup;
	}

	public static int getMaxFootprints() {
		return maxFootprints;
	}

	public static float getFootprintFadeTime() {
		return footprintFadeTime;
	}

	public static float getFootprintSpacing() {
		return footprintSpacing;
	}

	public static int getReplayFrameInterval() {
		return replayFrameInterval;
	}

	public static float getBallDiameter() {
		return ballDiameter;
	}

	public static float getBallTouchSize() {
		return ballTouchSize;
	}

	public static WYPoint getLaunchVelocity() {
		return launchVelocity;
	}

	public static float getBallLinearDamping() {
		return ballLinearDamping;
	}

	public static float getBallAngularDamping() {
		return ballAngularDamping;
	}

	public static float getBallDensity() {
		return ballDensity;
	}

	public static float getBallFriction() {
		return ballFriction;
	}

	public static float getBallRestitution() {
		return ballRestitution;
	}

	public static float getIdleSpeed() {
		return idleSpeed;
	}

	public static int getMaxIdleFrames() {
		return maxIdleFrames;
	}

	public static float getAcceleratorSize() {
		return acceleratorSize;
	}

	public static float getAcceleratorTouchSize() {
		return acceleratorTouchSize;
	}

	public static WYPoint getKick() {
		return kick;
	}

	public static float getSpinSpeed() {
		return spinSpeed;
	}

	public static float getSlideLength() {
		return slideLength;
	}

	public static float getTipOffset() {
		return tipOffset;
	}

	public static float getBoardSoundSpeed() {
		return boardSoundSpeed;
	}

	public static float getWaspSpeed() {
		return waspSpeed;
	}

	public static float getGlassSoundSpeed() {
		return glassSoundSpeed;
	}

	public static float getSpan() {
		return span;
	}

	public static float getThickness() {
		return thickness;
	}

	public static float getBreakSpeed() {
		return breakSpeed;
	}

	public static float getDamping() {
		return damping;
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

	public static float getMaxAngle() {
		return maxAngle;
	}

	public static float getMaxTorque() {
		return maxTorque;
	}

	/**
	 * Returns rangeMax, 100 pixels in meters.
	 */
	public static float getRadius() {
		return rangeMax;
	}

	/**
	 * Returns innerRadius, 20 pixels in meters.
	 */
	public static float getSmallWidth() {
		return innerRadius;
	}

	/**
	 * Returns outerRadius, 30 pixels in meters.
	 */
	public static float getHookReach() {
		return outerRadius;
	}

	/**
	 * Returns edgeWidth, 8 pixels in meters.
	 */
	public static float getBoundsHeight() {
		return edgeWidth;
	}

	/**
	 * Returns clearance, 50 pixels in meters.
	 */
	public static float getMidOffset() {
		return clearance;
	}

	public static float getJumpFactor() {
		return jumpFactor;
	}

	public static float getTrackLength() {
		return trackLength;
	}

	/**
	 * Returns pivotOffset, 41 pixels in meters.
	 */
	public static float getOffsetX() {
		return pivotOffset;
	}

	/**
	 * Returns pivotHeight, 35 pixels in meters.
	 */
	public static float getOffsetY() {
		return pivotHeight;
	}

	/**
	 * Returns trackSpan, 158 pixels in meters.
	 */
	public static float getBoundsWidth() {
		return trackSpan;
	}

	/**
	 * Returns areaWidth, 100 pixels in meters.
	 */
	public static float getSlideDistance() {
		return areaWidth;
	}

	/**
	 * Returns areaHeight, 100 pixels in meters.
	 */
	public static float getDropHeight() {
		return areaHeight;
	}

	/**
	 * Returns areaPixelWidth, which is in pixels (100 times scale), not meters.
	 */
	public static float getLaunchPower() {
		return areaPixelWidth;
	}

	/**
	 * Returns areaPixelHeight, in pixels.
	 */
	public static float getMaxDistance() {
		return areaPixelHeight;
	}

	/**
	 * Returns lineWidth, 2 pixels times scale.
	 */
	public static float getSmallOffset() {
		return lineWidth;
	}

	/**
	 * Returns iconSize, 38 pixels times scale.
	 */
	public static float getTopOffset() {
		return iconSize;
	}

	/**
	 * Returns iconOffset, 27.5 pixels times scale.
	 */
	public static float getBottomOffset() {
		return iconOffset;
	}

	/**
	 * Returns swingRadius, 50 pixels in meters.
	 */
	public static float getHalfWidth() {
		return swingRadius;
	}

	public static float getSwirlSpinSpeed() {
		return swirlSpinSpeed;
	}

	public static float getFlipperDamping() {
		return flipperDamping;
	}

	public static float getFlipperDensity() {
		return flipperDensity;
	}

	/**
	 * Returns leftInset, 9 pixels in meters.
	 */
	public static float getDropOffset() {
		return leftInset;
	}

	/**
	 * Returns leftLength, 90 pixels in meters.
	 */
	public static float getNudge() {
		return leftLength;
	}

	/**
	 * Returns rightInset, 9 pixels in meters.
	 */
	public static float getSideInset() {
		return rightInset;
	}

	/**
	 * Returns rightLength, 84 pixels in meters.
	 */
	public static float getTallOffset() {
		return rightLength;
	}

	public static float getBarHeight() {
		return barHeight;
	}

	public static float getBarWidth() {
		return barWidth;
	}

	/**
	 * Returns barDepth, 24 pixels in meters.
	 */
	public static float getMargin() {
		return barDepth;
	}

	public static float getAngularDamping() {
		return angularDamping;
	}

	/**
	 * Returns sensorWidth, 22 pixels in meters.
	 */
	public static float getRangeNear() {
		return sensorWidth;
	}

	/**
	 * Returns sensorHeight, 45 pixels in meters.
	 */
	public static float getRangeFar() {
		return sensorHeight;
	}

	/**
	 * Returns sensorRange, 80 pixels in meters.
	 */
	public static float getHookSpan() {
		return sensorRange;
	}

	public static float getHoldForceFactor() {
		return holdForceFactor;
	}

	public static float getHalfTurn() {
		return halfTurn;
	}

	/**
	 * Returns stemLength, 70 pixels in meters.
	 */
	public static float getBounceOffset() {
		return stemLength;
	}

	/**
	 * Returns stemPixels, the same 70 pixels but left in pixels.
	 */
	public static float getBounceHeight() {
		return stemPixels;
	}

	/**
	 * Returns stemThickness, 2 pixels in meters.
	 */
	public static float getTinyOffset() {
		return stemThickness;
	}

	/**
	 * Returns headRadius, 40 pixels in meters.
	 */
	public static float getCatchOffset() {
		return headRadius;
	}

	/**
	 * Returns rangeInner, 80 pixels in meters.
	 */
	public static float getHookDepth() {
		return rangeInner;
	}

	/**
	 * Returns rangeOuter, 90 pixels in meters.
	 */
	public static float getHookHeight() {
		return rangeOuter;
	}

	/**
	 * Returns rangeStep, 3 pixels in meters.
	 */
	public static float getKnobSize() {
		return rangeStep;
	}

	/**
	 * Returns rangeMin, 25 pixels in meters.
	 */
	public static float getInset() {
		return rangeMin;
	}

	/**
	 * Returns rangeMid, 50 pixels in meters.
	 */
	public static float getPadding() {
		return rangeMid;
	}

	public static float getImpactSoundStrength() {
		return impactSoundStrength;
	}

	/**
	 * Returns rangeRadius, 24 pixels in meters, which is one meter at scale 1.
	 */
	public static float getSpacing() {
		return rangeRadius;
	}
}
