// Stand-in for the game server's event type: what each event says it is.
package l2r.gameserver.model.events.impl;

import l2r.gameserver.model.events.EventType;

public interface IBaseEvent
{
	EventType getType();
}
