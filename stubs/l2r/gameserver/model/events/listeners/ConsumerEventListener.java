// Stand-in for the game server's listener that hands its events to a callback.
package l2r.gameserver.model.events.listeners;

import java.util.function.Consumer;

import l2r.gameserver.model.events.EventType;
import l2r.gameserver.model.events.ListenersContainer;
import l2r.gameserver.model.events.impl.IBaseEvent;

public class ConsumerEventListener
{
	private final EventType type;
	private final Consumer<IBaseEvent> callback;

	/**
	 * Container and owner are ignored here; the game server's listener keeps both.
	 */
	@SuppressWarnings("unchecked")
	public <T extends IBaseEvent> ConsumerEventListener(ListenersContainer container, EventType type, Consumer<T> callback, Object owner)
	{
		this.type = type;
		this.callback = (Consumer<IBaseEvent>) callback;
	}

	public EventType getType()
	{
		return type;
	}

	public void executeEvent(IBaseEvent event)
	{
		callback.accept(event);
	}
}
