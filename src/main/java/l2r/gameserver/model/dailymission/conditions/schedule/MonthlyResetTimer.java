/*
 * Singleton cron task that resets the monthly mission category for all players, using the shared
 * reset logic in MissionScheduleBase.
 */
package l2r.gameserver.model.dailymission.conditions.schedule;

import l2r.gameserver.model.dailymission.DailyMissionCategory;

public class MonthlyResetTimer extends MissionScheduleBase
{
	private static final MonthlyResetTimer INSTANCE = new MonthlyResetTimer();
	
	// Run 1st day of every month at 6:30 am.
	private MonthlyResetTimer()
	{
		super("30 6 1 * *");
	}
	
	public static MonthlyResetTimer getInstance()
	{
		return INSTANCE;
	}
	
	@Override
	protected void execute()
	{
		resetCategory(DailyMissionCategory.MONTHLY);
	}
}
