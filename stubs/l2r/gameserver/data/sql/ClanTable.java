// Stand-in for the game server's clan table: clans kept in memory.
package l2r.gameserver.data.sql;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import l2r.gameserver.model.L2Clan;

public class ClanTable
{
	private static final ClanTable INSTANCE = new ClanTable();
	private final Map<Integer, L2Clan> clans = new ConcurrentHashMap<>();

	public static ClanTable getInstance()
	{
		return INSTANCE;
	}

	public L2Clan createClan(int clanId)
	{
		return clans.computeIfAbsent(clanId, id -> new L2Clan());
	}

	public L2Clan getClan(int clanId)
	{
		return clans.get(clanId);
	}
}
