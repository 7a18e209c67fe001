// Stand-in for Minecraft's Options: the game settings; here the movement key bindings.
package net.minecraft.client;

public class Options {
	private static final String MOVEMENT = "key.categories.movement";
	public final KeyMapping f_92085_ = new KeyMapping("key.forward", 87, MOVEMENT), f_92086_ = new KeyMapping("key.left", 65, MOVEMENT),
		f_92087_ = new KeyMapping("key.back", 83, MOVEMENT), f_92088_ = new KeyMapping("key.right", 68, MOVEMENT),
		f_92089_ = new KeyMapping("key.jump", 32, MOVEMENT);
}
