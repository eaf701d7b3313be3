// Stand-in for the game server's castle siege: its attacking and defending clans.
package l2r.gameserver.model.entity;

import java.util.List;

import l2r.gameserver.model.L2SiegeClan;

public class Siege
{
	private final List<L2SiegeClan> attackers;
	private final List<L2SiegeClan> defenders;

	public Siege(List<L2SiegeClan> attackers, List<L2SiegeClan> defenders)
	{
		this.attackers = attackers;
		this.defenders = defenders;
	}

	public List<L2SiegeClan> getAttackerClans()
	{
		return attackers;
	}

	public List<L2SiegeClan> getDefenderClans()
	{
		return defenders;
	}
}
