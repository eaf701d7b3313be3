// Stand-in for the game server's siege clan: a clan id.
package l2r.gameserver.model;

public class L2SiegeClan
{
	private final int clanId;

	public L2SiegeClan(int clanId)
	{
		this.clanId = clanId;
	}

	public int getClanId()
	{
		return clanId;
	}
}
