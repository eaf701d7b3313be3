/*
 * Base for a mission condition: a subclass registers its event listeners, and the shared methods
 * here read and write one row per player and mission in character_daily_missions, opening a new
 * connection for each call. DailyMission asks it for progress and for whether a reward can be
 * claimed. Availability and required level default to open and zero.
 */
package l2r.gameserver.model.dailymission;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import l2r.L2DatabaseFactory;
import l2r.gameserver.model.actor.instance.L2PcInstance;
import l2r.gameserver.model.events.ListenersContainer;

/**
 * A mission's condition: listens to game events and keeps each player's progress in the database.
 */
public abstract class AbstractDailyMission extends ListenersContainer
{
	/**
	 * The mission this condition belongs to; its id is the missionId of every row read or written
	 * here.
	 */
	private final DailyMission mission;

	public AbstractDailyMission(DailyMission mission)
	{
		this.mission = mission;
	}

	public abstract void registerListeners();

	public boolean canReceiveReward(L2PcInstance player)
	{
		// With no stored row there is nothing to claim, and only an AVAILABLE row passes, so a
		// COMPLETED row cannot be claimed twice.
		final DailyMissionProgress progress = getProgress(player.getObjectId(), false);
		return (progress != null) && (progress.getStatus() == DailyMissionStatus.AVAILABLE);
	}

	public boolean isAvailable(L2PcInstance player)
	{
		return true;
	}

	public int getRequiredLevel(L2PcInstance player)
	{
		return 0;
	}

	/**
	 * @param objectId the player's object id
	 * @param create whether to give a new progress when none is stored
	 * @return the stored progress, a new one, or null
	 */
	public DailyMissionProgress getProgress(int objectId, boolean create)
	{
		try (Connection con = L2DatabaseFactory.getInstance().getConnection();
			PreparedStatement ps = con.prepareStatement("SELECT status, progress, timestamp FROM character_daily_missions WHERE charId = ? AND missionId = ?"))
		{
			ps.setInt(1, objectId);
			ps.setInt(2, mission.getId());
			try (ResultSet rs = ps.executeQuery())
			{
				if (rs.next())
				{
					final DailyMissionProgress progress = new DailyMissionProgress(objectId);
					// A status id that matches no constant gives null from fromId.
					progress.setStatus(DailyMissionStatus.fromId(rs.getInt(1)));
					progress.setCount(rs.getInt(2));
					progress.setTimestamp(rs.getLong(3));
					return progress;
				}
			}
		}
		catch (SQLException e)
		{
			// Wrapping in an unchecked exception lets callers use this without declaring
			// SQLException; the failure still reaches them.
			throw new IllegalStateException("Could not load daily mission progress", e);
		}
		// A created progress is not written: it starts NOT_AVAILABLE with count and timestamp 0
		// and exists only in memory until saveProgress stores it.
		return create ? new DailyMissionProgress(objectId) : null;
	}

	public void saveProgress(DailyMissionProgress progress)
	{
		// REPLACE writes all five columns from the given progress, so pass one loaded through
		// getProgress if the stored count and timestamp are to be kept; its status must not be
		// null, because its id is stored.
		try (Connection con = L2DatabaseFactory.getInstance().getConnection();
			PreparedStatement ps = con.prepareStatement("REPLACE INTO character_daily_missions (charId, missionId, status, progress, timestamp) VALUES (?, ?, ?, ?, ?)"))
		{
			ps.setInt(1, progress.getObjectId());
			ps.setInt(2, mission.getId());
			ps.setInt(3, progress.getStatus().getId());
			ps.setInt(4, progress.getCount());
			ps.setLong(5, progress.getTimestamp());
			ps.execute();
		}
		catch (SQLException e)
		{
			throw new IllegalStateException("Could not save daily mission progress", e);
		}
	}
}
