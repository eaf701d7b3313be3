// Stand-in for the game server's attackable npc: its npc id, level, raid flag and instance.
package l2r.gameserver.model.actor;

public class L2Attackable extends L2Character
{
	private final int id;
	private final boolean raid;
	private final int instanceId;

	public L2Attackable(int id, int level, boolean raid, int instanceId)
	{
		super(level);
		this.id = id;
		this.raid = raid;
		this.instanceId = instanceId;
	}

	public int getId()
	{
		return id;
	}

	public boolean isRaid()
	{
		return raid;
	}

	public int getInstanceId()
	{
		return instanceId;
	}
}
