// Stand-in for the game server's event types: the five this module listens to.
package l2r.gameserver.model.events;

public enum EventType
{
	ON_PLAYER_LOGIN,
	ON_PLAYER_LEVEL_CHANGED,
	ON_ATTACKABLE_KILL,
	ON_OLYMPIAD_MATCH_RESULT,
	ON_CASTLE_SIEGE_START
}
