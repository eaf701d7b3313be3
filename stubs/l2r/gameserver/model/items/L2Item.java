// Stand-in for the game server's item template: its icon.
package l2r.gameserver.model.items;

public class L2Item
{
	private final String icon;

	public L2Item(String icon)
	{
		this.icon = icon;
	}

	public String getIcon()
	{
		return icon;
	}
}
