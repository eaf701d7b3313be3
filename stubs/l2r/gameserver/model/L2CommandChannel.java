// Stand-in for the game server's command channel: parties joined together.
package l2r.gameserver.model;

import java.util.List;

import l2r.gameserver.model.actor.instance.L2PcInstance;

public class L2CommandChannel
{
	private final List<L2Party> parties;

	public L2CommandChannel(L2Party... parties)
	{
		this.parties = List.of(parties);
		for (L2Party party : parties)
		{
			party.setCommandChannel(this);
		}
	}

	public List<L2PcInstance> getMembers()
	{
		return parties.stream().flatMap(party -> party.getMembers().stream()).toList();
	}
}
