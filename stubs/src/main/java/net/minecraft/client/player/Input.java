// Stand-in for Minecraft's Input: the movement keys the local player holds this tick.
package net.minecraft.client.player;

public class Input {
	public boolean f_108568_, f_108569_, f_108570_, f_108571_, f_108572_;
}
