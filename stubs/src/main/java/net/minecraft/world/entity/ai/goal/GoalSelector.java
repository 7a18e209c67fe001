// Stand-in for Minecraft's GoalSelector: runs a mob's goals by priority (lower first); goals sharing a flag exclude each other.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Preempts any running goal that shares a flag with a lower-numbered starter; the game also lets
 * goals refuse interruption.
 */
public class GoalSelector {
	private final List<Entry> goals = new ArrayList<>();

	private static class Entry {
		final int priority;
		final Goal goal;
		boolean running;

		Entry(int priority, Goal goal) { this.priority = priority; this.goal = goal; }
	}

	public void m_25352_(int priority, Goal goal) {
		goals.add(new Entry(priority, goal));
		goals.sort((a, b) -> Integer.compare(a.priority, b.priority));
	}

	public void tick() {
		for (Entry e : goals)
			if (e.running && !e.goal.m_8045_()) { e.goal.m_8041_(); e.running = false; }
		for (Entry e : goals) {
			if (e.running || !blocked(e) && e.goal.m_8036_()) {
				if (!e.running) {
					for (Entry o : goals)
						if (o.running && o.priority > e.priority && !Collections.disjoint(o.goal.m_7684_(), e.goal.m_7684_())) { o.goal.m_8041_(); o.running = false; }
					e.running = true;
					e.goal.m_8056_();
				}
				e.goal.m_8037_();
			}
		}
	}

	private boolean blocked(Entry e) {
		for (Entry o : goals)
			if (o != e && o.running && o.priority <= e.priority && !Collections.disjoint(o.goal.m_7684_(), e.goal.m_7684_())) return true;
		return false;
	}
}
