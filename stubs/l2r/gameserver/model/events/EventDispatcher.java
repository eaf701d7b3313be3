// Stand-in for the game server's event dispatcher: hands an event to the listeners of its type
// in a container.
package l2r.gameserver.model.events;

import l2r.gameserver.model.events.impl.IBaseEvent;
import l2r.gameserver.model.events.listeners.ConsumerEventListener;

public class EventDispatcher
{
	public static void notifyEvent(IBaseEvent event, ListenersContainer container)
	{
		for (ConsumerEventListener listener : container.getListeners())
		{
			if (listener.getType() == event.getType())
			{
				listener.executeEvent(event);
			}
		}
	}
}
