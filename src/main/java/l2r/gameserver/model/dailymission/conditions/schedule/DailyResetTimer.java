/*
 * Singleton cron task that resets the daily mission category for all players through the shared
 * reset in MissionScheduleBase.
 */
package l2r.gameserver.model.dailymission.conditions.schedule;

import l2r.gameserver.model.dailymission.DailyMissionCategory;

public class DailyResetTimer extends MissionScheduleBase
{
	private static final DailyResetTimer INSTANCE = new DailyResetTimer();
	
	// Run every day at 6:30 am.
	private DailyResetTimer()
	{
		super("30 6 * * *");
	}
	
	public static DailyResetTimer getInstance()
	{
		return INSTANCE;
	}
	
	@Override
	protected void execute()
	{
		resetCategory(DailyMissionCategory.DAILY);
	}
}
