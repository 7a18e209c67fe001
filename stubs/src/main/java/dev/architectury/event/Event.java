// Stand-in for Architectury's Event: listeners registered in order, and an invoker that calls them all.
package dev.architectury.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class Event<T> {
	private final List<T> listeners = new ArrayList<>();
	private final T invoker;

	public Event(Function<List<T>, T> loop) { invoker = loop.apply(listeners); }
	public T invoker() { return invoker; }
	public void register(T listener) { listeners.add(listener); }
}
