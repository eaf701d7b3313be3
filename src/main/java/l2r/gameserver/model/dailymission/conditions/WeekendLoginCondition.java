/*
 * Makes a mission claimable on weekend logins. A login on Saturday or Sunday, by the server's
 * default time zone, sets the count to 1 and the status to AVAILABLE when no timestamp is stored
 * or more than 172800000 ms (48 hours) have passed since it. Weekday logins save nothing, and
 * canReceiveReward only reads the status.
 */
package l2r.gameserver.model.dailymission.conditions;

import java.util.Calendar;

import l2r.gameserver.model.actor.instance.L2PcInstance;
import l2r.gameserver.model.dailymission.AbstractDailyMission;
import l2r.gameserver.model.dailymission.DailyMission;
import l2r.gameserver.model.dailymission.DailyMissionProgress;
import l2r.gameserver.model.dailymission.DailyMissionStatus;
import l2r.gameserver.model.events.Containers;
import l2r.gameserver.model.events.EventType;
import l2r.gameserver.model.events.impl.character.player.OnPlayerLogin;
import l2r.gameserver.model.events.listeners.ConsumerEventListener;

public class WeekendLoginCondition extends AbstractDailyMission
{
	public WeekendLoginCondition(DailyMission mission)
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
		
		int dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		long lastLogin = progress.getTimestamp();
		
		if ((dayOfWeek == Calendar.SATURDAY) || (dayOfWeek == Calendar.SUNDAY))
		{
			// The stored timestamp is only read in this class. If it holds Friday noon, a login at
			// Sunday 13:00 is 49 hours later and qualifies, while a login at Saturday noon does
			// not.
			if ((lastLogin == 0) || (System.currentTimeMillis() - lastLogin) > 172800000L)
			{
				progress.setCount(1);
				progress.setStatus(DailyMissionStatus.AVAILABLE);
				saveProgress(progress);
			}
		}
	}
}
