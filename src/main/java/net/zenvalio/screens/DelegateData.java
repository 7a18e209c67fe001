/*
 * Stores sixteen ints in a fixed array; one method reads by index, one writes, and the count is
 * always sixteen.
 */
package net.zenvalio.screens;

import net.minecraft.world.inventory.ContainerData;

public class DelegateData implements ContainerData {
	public int m_6413_(int index) {
		return data[index];
	}
	private int[] data = new int[16];
	public void m_8050_(int index, int value) {
		data[index]=value;
	}
	public int m_6499_() {
		return data.length;
	}
}
