/*
 * Counts Olympiad matches toward the mission's required count. Each match result increments the
 * winner's count and, unless the winOnly parameter is true, the loser's count too. A NOT_AVAILABLE
 * record moves to AVAILABLE once its count reaches the requirement. canReceiveReward performs the
 * same promotion when a stored count already meets it.
 */
package l2r.gameserver.model.dailymission.conditions;

import l2r.gameserver.model.actor.instance.L2PcInstance;
import l2r.gameserver.model.dailymission.AbstractDailyMission;
import l2r.gameserver.model.dailymission.DailyMission;
import l2r.gameserver.model.dailymission.DailyMissionProgress;
import l2r.gameserver.model.dailymission.DailyMissionStatus;
import l2r.gameserver.model.events.Containers;
import l2r.gameserver.model.events.EventType;
import l2r.gameserver.model.events.impl.olympiad.OnOlympiadMatchResult;
import l2r.gameserver.model.events.listeners.ConsumerEventListener;

public class OlympiadCondition extends AbstractDailyMission
{
	private final int requiredCount;
	private final boolean winOnly;
	
	public OlympiadCondition(DailyMission mission)
	{
		super(mission);
		requiredCount = mission.getRequiredCount();
		// Defaults to false, so both sides of a match count unless the mission sets winOnly.
		winOnly = mission.getParameters().getBoolean("winOnly", false);
	}
	
	@Override
	public void registerListeners()
	{
		Containers.Global().addListener(new ConsumerEventListener(this, EventType.ON_OLYMPIAD_MATCH_RESULT, (OnOlympiadMatchResult event) -> onMatchResult(event), this));
	}
	
	@Override
	public boolean canReceiveReward(L2PcInstance player)
	{
		final DailyMissionProgress progress = getProgress(player.getObjectId(), false);
		if (progress != null)
		{
			switch (progress.getStatus())
			{
				case NOT_AVAILABLE:
				{
					if (progress.getCount() >= requiredCount)
					{
						progress.setStatus(DailyMissionStatus.AVAILABLE);
						saveProgress(progress);
						return true;
					}
					break;
				}
				
				case AVAILABLE:
				{
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Advance either winners or losers (depending on winOnly boolean) progress.
	 * @param event
	 */
	private void onMatchResult(OnOlympiadMatchResult event)
	{
		// Always track winners.
		if (event.getWinner() != null)
		{
			final DailyMissionProgress progress = getProgress(event.getWinner().getObjectId(), true);
			// Counting stops once the status leaves NOT_AVAILABLE. With requiredCount 5 and
			// winOnly false, two wins and three losses reach 5 and make the reward available.
			if (progress.getStatus() == DailyMissionStatus.NOT_AVAILABLE)
			{
				if (progress.incrementCount() >= requiredCount)
				{
					progress.setStatus(DailyMissionStatus.AVAILABLE);
				}
				saveProgress(progress);
			}
		}
		
		// If it's not only for winner than also track losers.
		if (!winOnly && (event.getLoser() != null))
		{
			// The winner and loser are checked separately, so a result with only one side present
			// still counts for that side.
			final DailyMissionProgress progress = getProgress(event.getLoser().getObjectId(), true);
			if (progress.getStatus() == DailyMissionStatus.NOT_AVAILABLE)
			{
				if (progress.incrementCount() >= requiredCount)
				{
					progress.setStatus(DailyMissionStatus.AVAILABLE);
				}
				saveProgress(progress);
			}
		}
	}
}
