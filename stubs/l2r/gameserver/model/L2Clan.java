// Stand-in for the game server's clan: its members, of whom those in ObjectsStorage are online.
package l2r.gameserver.model;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import l2r.gameserver.model.actor.instance.L2PcInstance;
import l2r.gameserver.model.object.ObjectsStorage;

public class L2Clan
{
	private final List<L2PcInstance> members = new CopyOnWriteArrayList<>();

	public void addMember(L2PcInstance player)
	{
		members.add(player);
	}

	public List<L2PcInstance> getOnlineMembers(int exclude)
	{
		return members.stream().filter(m -> (m.getObjectId() != exclude) && ObjectsStorage.getAllPlayers().contains(m)).toList();
	}
}
