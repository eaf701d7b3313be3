/*
 * Mutable in-memory copy of one row of character_daily_missions, filled by
 * AbstractDailyMission.getProgress and written back by saveProgress; changes made here stay
 * unsaved until then.
 */
package l2r.gameserver.model.dailymission;

/**
 * One player's progress on one mission.
 */
public class DailyMissionProgress
{
	private final int objectId;
	/**
	 * A new progress starts NOT_AVAILABLE, with count 0 and timestamp 0.
	 */
	private DailyMissionStatus status = DailyMissionStatus.NOT_AVAILABLE;
	private int count;
	private long timestamp;

	public DailyMissionProgress(int objectId)
	{
		this.objectId = objectId;
	}

	public int getObjectId()
	{
		return objectId;
	}

	public DailyMissionStatus getStatus()
	{
		return status;
	}

	public void setStatus(DailyMissionStatus status)
	{
		this.status = status;
	}

	public int getCount()
	{
		return count;
	}

	public void setCount(int count)
	{
		this.count = count;
	}

	/**
	 * Returns the count after the increment: a count of 2 becomes 3 and returns 3.
	 */
	public int incrementCount()
	{
		return ++count;
	}

	public long getTimestamp()
	{
		return timestamp;
	}

	public void setTimestamp(long timestamp)
	{
		this.timestamp = timestamp;
	}
}
