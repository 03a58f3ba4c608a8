// Stands in for Minecraft's PlayerEntity.
package net.minecraft;

public class class_1657 {
	/**
	 * Set directly, whereas Minecraft reads an entity flag.
	 */
	public boolean gliding;
	public boolean onGround;
	public float yaw;
	public final class_1799[] hands = {new class_1799(null), new class_1799(null)};

	public boolean method_6128() {
		return gliding;
	}

	public boolean method_24828() {
		return onGround;
	}

	public class_1799 method_5998(class_1268 hand) {
		return hands[hand.ordinal()];
	}

	public float method_36454() {
		return yaw;
	}
}
