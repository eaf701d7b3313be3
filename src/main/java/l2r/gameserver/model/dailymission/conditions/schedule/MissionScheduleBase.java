/*
 * Base for scheduled mission resets: each subclass passes a cron expression and calls
 * resetCategory from execute.
 */
package l2r.gameserver.model.dailymission.conditions.schedule;

import java.util.Collection;

import l2r.gameserver.model.actor.instance.L2PcInstance;
import l2r.gameserver.model.dailymission.DailyMission;
import l2r.gameserver.model.dailymission.DailyMissionCategory;
import l2r.gameserver.model.dailymission.MissionResetter;
import l2r.gameserver.model.dailymission.manager.DailyMissionManager;
import l2r.gameserver.model.object.ObjectsStorage;

public abstract class MissionScheduleBase extends CronTask
{
	public MissionScheduleBase(String cron)
	{
		super(cron);
	}
	
	public void resetCategory(DailyMissionCategory category)
	{
		final Collection<L2PcInstance> players = ObjectsStorage.getAllPlayers();
		for (L2PcInstance player : players)
		{
			// The reward store statuses for the category are reset before the player's matching
			// missions are reset.
			player.getOneDayRewardStore().resetStatuses(category);
			for (DailyMission dailyMission : DailyMissionManager.getInstance().getMissions(player))
			{
				if (dailyMission.getCategory() == category)
				{
					dailyMission.reset(player);
				}
			}
		}
		
		// Runs once after every player is handled, not once per player.
		MissionResetter.INSTANCE.reset(category);
	}
}
