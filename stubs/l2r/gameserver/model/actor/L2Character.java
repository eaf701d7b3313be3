// Stand-in for the game server's character: a level and a position.
package l2r.gameserver.model.actor;

public class L2Character
{
	private int level;
	private int x;
	private int y;
	private int z;

	public L2Character(int level)
	{
		this.level = level;
	}

	public int getLevel()
	{
		return level;
	}

	public void setLevel(int level)
	{
		this.level = level;
	}

	public void setXYZ(int x, int y, int z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double calculateDistance3D(L2Character other)
	{
		return Math.sqrt(Math.pow(x - other.x, 2) + Math.pow(y - other.y, 2) + Math.pow(z - other.z, 2));
	}
}
