package l2r.gameserver.model.dailymission;

/**
 * Where a player stands on a mission; the id is what the database keeps.
 */
public enum DailyMissionStatus
{
	/**
	 * These ids are what the database stores, so changing one misreads existing rows.
	 */
	NOT_AVAILABLE(1),
	AVAILABLE(2),
	COMPLETED(3);

	private final int id;

	private DailyMissionStatus(int id)
	{
		this.id = id;
	}

	public int getId()
	{
		return id;
	}

	/**
	 * An id with no constant gives null, not an exception.
	 */
	public static DailyMissionStatus fromId(int id)
	{
		for (DailyMissionStatus status : values())
		{
			if (status.id == id)
			{
				return status;
			}
		}
		return null;
	}
}
