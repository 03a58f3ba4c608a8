// Stands in for Minecraft's GameRenderer.
package net.minecraft;

public class class_757 {
}
