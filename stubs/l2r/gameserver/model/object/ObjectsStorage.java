// Stand-in for the game server's world objects: the players online.
package l2r.gameserver.model.object;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import l2r.gameserver.model.actor.instance.L2PcInstance;

public class ObjectsStorage
{
	private static final Map<Integer, L2PcInstance> PLAYERS = new ConcurrentHashMap<>();

	public static Collection<L2PcInstance> getAllPlayers()
	{
		return PLAYERS.values();
	}

	public static void storeObject(L2PcInstance player)
	{
		PLAYERS.put(player.getObjectId(), player);
	}
}
