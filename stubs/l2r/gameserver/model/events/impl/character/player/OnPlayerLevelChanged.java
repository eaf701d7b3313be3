// Stand-in for the game server's level change event.
package l2r.gameserver.model.events.impl.character.player;

import l2r.gameserver.model.actor.instance.L2PcInstance;
import l2r.gameserver.model.events.EventType;
import l2r.gameserver.model.events.impl.IBaseEvent;

public class OnPlayerLevelChanged implements IBaseEvent
{
	private final L2PcInstance activeChar;

	public OnPlayerLevelChanged(L2PcInstance activeChar)
	{
		this.activeChar = activeChar;
	}

	public L2PcInstance getActiveChar()
	{
		return activeChar;
	}

	@Override
	public EventType getType()
	{
		return EventType.ON_PLAYER_LEVEL_CHANGED;
	}
}
