package l2r.gameserver.model.dailymission.conditions;

import l2r.gameserver.model.actor.instance.L2PcInstance;
import l2r.gameserver.model.dailymission.AbstractDailyMission;
import l2r.gameserver.model.dailymission.DailyMission;
import l2r.gameserver.model.dailymission.DailyMissionProgress;
import l2r.gameserver.model.dailymission.DailyMissionStatus;
import l2r.gameserver.model.events.Containers;
import l2r.gameserver.model.events.EventType;
import l2r.gameserver.model.events.impl.character.player.OnPlayerLogin;
import l2r.gameserver.model.events.listeners.ConsumerEventListener;

/**
 * Claimable when a player logs in more than 2506000000 ms, about 29 days, after the stored
 * timestamp, which each login refreshes.
 */
public class InactiveReturnCondition extends AbstractDailyMission
{
	public InactiveReturnCondition(DailyMission mission)
	{
		super(mission);
	}
	
	@Override
	public boolean canReceiveReward(L2PcInstance player)
	{
		final DailyMissionProgress progress = getProgress(player.getObjectId(), false);
		
		// Check progress.
		return (progress != null) && (progress.getStatus() == DailyMissionStatus.AVAILABLE);
	}
	
	@Override
	public void registerListeners()
	{
		Containers.Global().addListener(new ConsumerEventListener(this, EventType.ON_PLAYER_LOGIN, (OnPlayerLogin event) -> onPlayerLogin(event), this));
	}
	
	private void onPlayerLogin(OnPlayerLogin event)
	{
		final DailyMissionProgress progress = getProgress(event.getActiveChar().getObjectId(), true);
		
		final long milliseconds = 2506000000L;
		long lastLogin = progress.getTimestamp();
		
		// More than about 29 days since the stored timestamp; the first login (no timestamp yet)
		// only records the time, so the reward cannot be earned on it.
		if ((lastLogin != 0) && ((System.currentTimeMillis() - lastLogin) > milliseconds))
		{
			progress.setCount(1);
			progress.setStatus(DailyMissionStatus.AVAILABLE);
		}
		
		// Every login refreshes the stored time.
		progress.setTimestamp(System.currentTimeMillis());
		saveProgress(progress);
	}
}
