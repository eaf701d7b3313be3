package l2r.gameserver.model.dailymission;

/**
 * How often a mission's progress is reset.
 */
public enum DailyMissionCategory
{
	/**
	 * These names must match the category attribute of the data file, which the manager reads with
	 * valueOf.
	 */
	DAILY,
	WEEKLY,
	MONTHLY
}
