// Stand-in for the game server's item holder: an item id and a count.
package l2r.gameserver.model.holders;

public class ItemHolder
{
	private final int id;
	private final long count;

	public ItemHolder(int id, long count)
	{
		this.id = id;
		this.count = count;
	}

	public int getId()
	{
		return id;
	}

	public long getCount()
	{
		return count;
	}
}
