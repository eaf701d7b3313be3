// Stand-in for the game server's listener container: the listeners added to it.
package l2r.gameserver.model.events;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import l2r.gameserver.model.events.listeners.ConsumerEventListener;

public class ListenersContainer
{
	private final List<ConsumerEventListener> listeners = new CopyOnWriteArrayList<>();

	public void addListener(ConsumerEventListener listener)
	{
		listeners.add(listener);
	}

	public List<ConsumerEventListener> getListeners()
	{
		return listeners;
	}
}
