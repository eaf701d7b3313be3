// Stand-in for the game server's shared listener containers.
package l2r.gameserver.model.events;

public class Containers
{
	private static final ListenersContainer GLOBAL = new ListenersContainer();
	private static final ListenersContainer PLAYERS = new ListenersContainer();
	private static final ListenersContainer MONSTERS = new ListenersContainer();

	public static ListenersContainer Global()
	{
		return GLOBAL;
	}

	public static ListenersContainer Players()
	{
		return PLAYERS;
	}

	public static ListenersContainer Monsters()
	{
		return MONSTERS;
	}
}
