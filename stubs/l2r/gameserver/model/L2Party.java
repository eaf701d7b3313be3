// Stand-in for the game server's party: its members and the command channel it is in.
package l2r.gameserver.model;

import java.util.List;

import l2r.gameserver.model.actor.instance.L2PcInstance;

public class L2Party
{
	private final List<L2PcInstance> members;
	private L2CommandChannel commandChannel;

	public L2Party(L2PcInstance... members)
	{
		this.members = List.of(members);
		for (L2PcInstance member : members)
		{
			member.setParty(this);
		}
	}

	public List<L2PcInstance> getMembers()
	{
		return members;
	}

	public L2CommandChannel getCommandChannel()
	{
		return commandChannel;
	}

	void setCommandChannel(L2CommandChannel commandChannel)
	{
		this.commandChannel = commandChannel;
	}
}
