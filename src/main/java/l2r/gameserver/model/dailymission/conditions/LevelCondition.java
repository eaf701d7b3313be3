/*
 * Makes a mission claimable once the player's level reaches the configured level parameter. The
 * status moves from NOT_AVAILABLE to AVAILABLE either in the level-change listener or lazily
 * inside canReceiveReward. So a player who already had the level when the listener was added still
 * qualifies on the next check, and both paths persist the change with saveProgress.
 */
package l2r.gameserver.model.dailymission.conditions;

import l2r.gameserver.model.actor.instance.L2PcInstance;
import l2r.gameserver.model.dailymission.AbstractDailyMission;
import l2r.gameserver.model.dailymission.DailyMission;
import l2r.gameserver.model.dailymission.DailyMissionProgress;
import l2r.gameserver.model.dailymission.DailyMissionStatus;
import l2r.gameserver.model.events.Containers;
import l2r.gameserver.model.events.EventType;
import l2r.gameserver.model.events.impl.character.player.OnPlayerLevelChanged;
import l2r.gameserver.model.events.listeners.ConsumerEventListener;

public class LevelCondition extends AbstractDailyMission
{
	private final int requiredLevel;
	
	public LevelCondition(DailyMission mission)
	{
		super(mission);
		requiredLevel = mission.getParameters().getInt("level");
	}
	
	@Override
	public void registerListeners()
	{
		Containers.Players().addListener(new ConsumerEventListener(this, EventType.ON_PLAYER_LEVEL_CHANGED, (OnPlayerLevelChanged event) -> onLevelChanged(event), this));
	}
	
	@Override
	public boolean canReceiveReward(L2PcInstance player)
	{
		// Statuses other than NOT_AVAILABLE and AVAILABLE fall through to false. A NOT_AVAILABLE
		// player below the level is left unchanged.
		final DailyMissionProgress progress = getProgress(player.getObjectId(), true);
		if (progress != null)
		{
			switch (progress.getStatus())
			{
				case NOT_AVAILABLE:
				{
					if (player.getLevel() >= requiredLevel)
					{
						progress.setStatus(DailyMissionStatus.AVAILABLE);
						saveProgress(progress);
						return true;
					}
					break;
				}
				
				case AVAILABLE:
				{
					return true;
				}
			}
		}
		return false;
	}
	
	@Override
	public int getRequiredLevel(L2PcInstance player)
	{
		return requiredLevel;
	}
	
	/**
	 * When player level changes, marks the mission available once the required level is reached.
	 * @param event
	 */
	private void onLevelChanged(OnPlayerLevelChanged event)
	{
		L2PcInstance activeChar = event.getActiveChar();
		
		// Only reaching or passing the threshold matters. Lower levels leave the record untouched,
		// and a status past NOT_AVAILABLE is never reset here.
		if (activeChar.getLevel() >= requiredLevel)
		{
			DailyMissionProgress progress = getProgress(activeChar.getObjectId(), true);
			if (progress.getStatus() == DailyMissionStatus.NOT_AVAILABLE)
			{
				progress.setStatus(DailyMissionStatus.AVAILABLE);
				saveProgress(progress);
			}
		}
	}
}
