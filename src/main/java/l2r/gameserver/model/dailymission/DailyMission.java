/*
 * Pairs the fixed data of one mission, as the manager reads it, with the condition object that
 * tracks players on it. Every per-player method goes through the condition to the database, so
 * setCondition must run before any of them. requestReward and reset are the methods here that save
 * progress.
 */
package l2r.gameserver.model.dailymission;

import java.util.List;

import l2r.gameserver.model.StatsSet;
import l2r.gameserver.model.actor.instance.L2PcInstance;
import l2r.gameserver.model.holders.ItemHolder;

/**
 * One mission of the data file, with the condition that tracks it.
 */
public class DailyMission
{
	private final int id;
	private final String name;
	private final String description;
	private final DailyMissionCategory category;
	private final int requiredCount;
	private final boolean active;
	/**
	 * Kept as the list it is given, not copied; the manager builds a new list for each mission.
	 */
	private final List<ItemHolder> rewards;
	private final StatsSet parameters;
	/**
	 * Null until setCondition; the manager sets it right after construction.
	 */
	private AbstractDailyMission condition;

	public DailyMission(int id, String name, String description, DailyMissionCategory category, int requiredCount, boolean active, List<ItemHolder> rewards, StatsSet parameters)
	{
		this.id = id;
		this.name = name;
		this.description = description;
		this.category = category;
		this.requiredCount = requiredCount;
		this.active = active;
		this.rewards = rewards;
		this.parameters = parameters;
	}

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public String getDescription()
	{
		return description;
	}

	public DailyMissionCategory getCategory()
	{
		return category;
	}

	public int getRequiredCount()
	{
		return requiredCount;
	}

	public boolean isActive()
	{
		return active;
	}

	public List<ItemHolder> getRewards()
	{
		return rewards;
	}

	public StatsSet getParameters()
	{
		return parameters;
	}

	public void setCondition(AbstractDailyMission condition)
	{
		this.condition = condition;
	}

	public boolean isAvailableFor(L2PcInstance player)
	{
		// Availability is left to the condition; the base class answers true.
		return condition.isAvailable(player);
	}

	public int getStatus(L2PcInstance player)
	{
		final DailyMissionProgress progress = condition.getProgress(player.getObjectId(), false);
		// Gives the status id rather than the enum: with no row this is NOT_AVAILABLE's id 1, and
		// callers such as the test turn it back with fromId.
		return (progress == null ? DailyMissionStatus.NOT_AVAILABLE : progress.getStatus()).getId();
	}

	public int getCurrentCount(L2PcInstance player)
	{
		final DailyMissionProgress progress = condition.getProgress(player.getObjectId(), false);
		// A player with no row reads as count 0.
		return progress == null ? 0 : progress.getCount();
	}

	/**
	 * Gives the rewards when the condition allows it, and marks the mission completed at the claim time.
	 * @param player the player
	 */
	public void requestReward(L2PcInstance player)
	{
		// Only an AVAILABLE row passes, so a claim made after COMPLETED returns here with nothing
		// given.
		if (!condition.canReceiveReward(player))
		{
			return;
		}

		// Items are added before the progress is saved, so if the save throws, the player keeps
		// the items and the row stays AVAILABLE.
		for (ItemHolder reward : rewards)
		{
			player.addItem("DailyMission", reward.getId(), reward.getCount());
		}
		// canReceiveReward has just found a row, so this reloads it; the true flag only keeps the
		// result from being null.
		final DailyMissionProgress progress = condition.getProgress(player.getObjectId(), true);
		progress.setStatus(DailyMissionStatus.COMPLETED);
		// The claim time is stored with the status, and reset leaves it in place.
		progress.setTimestamp(System.currentTimeMillis());
		condition.saveProgress(progress);
	}

	public void reset(L2PcInstance player)
	{
		// A player with no row is left without one; a stored row keeps its timestamp and goes back
		// to NOT_AVAILABLE with count 0.
		final DailyMissionProgress progress = condition.getProgress(player.getObjectId(), false);
		if (progress != null)
		{
			progress.setStatus(DailyMissionStatus.NOT_AVAILABLE);
			progress.setCount(0);
			condition.saveProgress(progress);
		}
	}
}
