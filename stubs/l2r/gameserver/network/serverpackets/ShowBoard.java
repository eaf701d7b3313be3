// Stand-in for the game server's community board packet: the html of one board slot.
package l2r.gameserver.network.serverpackets;

public class ShowBoard
{
	private final String html;

	public ShowBoard(String html, String id)
	{
		this.html = html;
	}

	public String getHtml()
	{
		return html;
	}
}
