/*
 * Holds the settings registered with AutoConfig and read through ElytraCam.config by the tick
 * handler and both mixins.
 */
package com.lanrotra.elytracam.config;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.annotation.ConfigEntry;

@Config(name = "elytracam")
public class ElytraCamConfig implements ConfigData {
	/**
	 * Fraction of the remaining gap CameraMixin closes per call when easing outward;
	 * returnTransitionSpeed does the same toward zero.
	 */
	@ConfigEntry.Gui.Tooltip
	public float transitionSpeed = 0.08f;

	@ConfigEntry.Gui.Tooltip
	public float returnTransitionSpeed = 0.15f;

	@ConfigEntry.Gui.Tooltip
	public int transitionDelayTicks = 10;

	@ConfigEntry.Gui.Tooltip
	public boolean rocketOnlyTrigger = false;

	@ConfigEntry.Gui.Tooltip
	public boolean persistentFlightMode = false;

	@ConfigEntry.Gui.Tooltip
	public boolean enableThirdPersonRoll = true;

	@ConfigEntry.Gui.Tooltip
	public float thirdPersonRollMultiplier = 1.5f;

	@ConfigEntry.Gui.Tooltip
	public boolean enableFirstPersonRoll = false;

	@ConfigEntry.Gui.Tooltip
	public float firstPersonRollMultiplier = 1.0f;

	/**
	 * Degrees, since the roll goes to rotationDegrees; clamps roll in both directions.
	 */
	@ConfigEntry.Gui.Tooltip
	public float maxRollLimit = 25.0f;

	@ConfigEntry.Gui.Tooltip
	public boolean enableDynamicFov = true;

	@ConfigEntry.Gui.Tooltip
	public float fovBoostAmount = 15.0f;
}
