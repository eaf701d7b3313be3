// Stand-in for the game server's olympiad match result event.
package l2r.gameserver.model.events.impl.olympiad;

import l2r.gameserver.model.events.EventType;
import l2r.gameserver.model.events.impl.IBaseEvent;
import l2r.gameserver.model.olympiad.Participant;

public class OnOlympiadMatchResult implements IBaseEvent
{
	private final Participant winner;
	private final Participant loser;

	public OnOlympiadMatchResult(Participant winner, Participant loser)
	{
		this.winner = winner;
		this.loser = loser;
	}

	public Participant getWinner()
	{
		return winner;
	}

	public Participant getLoser()
	{
		return loser;
	}

	@Override
	public EventType getType()
	{
		return EventType.ON_OLYMPIAD_MATCH_RESULT;
	}
}
