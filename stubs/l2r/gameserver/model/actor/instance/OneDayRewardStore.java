// Stand-in for the game server's per-player reward store: it holds no statuses of its own here,
// since this module keeps its progress in the database.
package l2r.gameserver.model.actor.instance;

import l2r.gameserver.model.dailymission.DailyMissionCategory;

public class OneDayRewardStore
{
	public void resetStatuses(DailyMissionCategory category)
	{
	}
}
