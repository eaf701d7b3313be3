// Stand-in for the game server's olympiad participant: the player's object id.
package l2r.gameserver.model.olympiad;

public class Participant
{
	private final int objectId;

	public Participant(int objectId)
	{
		this.objectId = objectId;
	}

	public int getObjectId()
	{
		return objectId;
	}
}
