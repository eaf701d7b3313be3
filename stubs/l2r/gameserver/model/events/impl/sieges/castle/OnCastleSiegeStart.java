// Stand-in for the game server's castle siege start event.
package l2r.gameserver.model.events.impl.sieges.castle;

import l2r.gameserver.model.entity.Siege;
import l2r.gameserver.model.events.EventType;
import l2r.gameserver.model.events.impl.IBaseEvent;

public class OnCastleSiegeStart implements IBaseEvent
{
	private final Siege siege;

	public OnCastleSiegeStart(Siege siege)
	{
		this.siege = siege;
	}

	public Siege getSiege()
	{
		return siege;
	}

	@Override
	public EventType getType()
	{
		return EventType.ON_CASTLE_SIEGE_START;
	}
}
