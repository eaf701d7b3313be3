package l2r.gameserver.model.dailymission;

import gr.sr.logging.Log;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import l2r.L2DatabaseFactory;
import l2r.gameserver.model.dailymission.manager.DailyMissionManager;

/**
 * Resets the stored progress of every player, online or not, on the missions of a category. The
 * timestamp stays, since some conditions read it across resets.
 */
public enum MissionResetter
{
	INSTANCE;

	public void reset(DailyMissionCategory category)
	{
		try (Connection con = L2DatabaseFactory.getInstance().getConnection();
			PreparedStatement ps = con.prepareStatement("UPDATE character_daily_missions SET status = ?, progress = 0 WHERE missionId = ?"))
		{
			// getMissions ignores its argument, so null lists every mission.
			for (DailyMission mission : DailyMissionManager.getInstance().getMissions(null))
			{
				if (mission.getCategory() == category)
				{
					ps.setInt(1, DailyMissionStatus.NOT_AVAILABLE.getId());
					ps.setInt(2, mission.getId());
					ps.addBatch();
				}
			}
			// One UPDATE per mission of the category, sent together. With no such mission the
			// batch is empty.
			ps.executeBatch();
		}
		catch (SQLException e)
		{
			// A failure is only logged, not thrown.
			Log.info("Could not reset " + category + " daily missions: " + e.getMessage());
		}
	}
}
