/*
 * Singleton cron task that resets the weekly mission category for all players, with the
 * day-of-week field of the cron expression set to Monday.
 */
package l2r.gameserver.model.dailymission.conditions.schedule;

import l2r.gameserver.model.dailymission.DailyMissionCategory;

public class WeeklyResetTimer extends MissionScheduleBase
{
	private static final WeeklyResetTimer INSTANCE = new WeeklyResetTimer();
	
	// Set every week at every Monday, running at 6:30 am.
	private WeeklyResetTimer()
	{
		super("30 6 * * Mon");
	}
	
	public static WeeklyResetTimer getInstance()
	{
		return INSTANCE;
	}
	
	@Override
	protected void execute()
	{
		resetCategory(DailyMissionCategory.WEEKLY);
	}
}
