// Stand-in for the game server's event of an attackable npc killed by a player.
package l2r.gameserver.model.events.impl.character.npc.attackable;

import l2r.gameserver.model.actor.L2Attackable;
import l2r.gameserver.model.actor.instance.L2PcInstance;
import l2r.gameserver.model.events.EventType;
import l2r.gameserver.model.events.impl.IBaseEvent;

public class OnAttackableKill implements IBaseEvent
{
	private final L2PcInstance attacker;
	private final L2Attackable target;

	public OnAttackableKill(L2PcInstance attacker, L2Attackable target)
	{
		this.attacker = attacker;
		this.target = target;
	}

	public L2PcInstance getAttacker()
	{
		return attacker;
	}

	public L2Attackable getTarget()
	{
		return target;
	}

	@Override
	public EventType getType()
	{
		return EventType.ON_ATTACKABLE_KILL;
	}
}
