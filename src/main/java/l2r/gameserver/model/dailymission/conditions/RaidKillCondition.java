/*
 * Counts raid boss kills made inside instances toward the mission's required count. Each such kill
 * by a player credits the killer, or every party or command channel member within party range,
 * through advanceProgress. advanceProgress increments only NOT_AVAILABLE records and sets
 * AVAILABLE at the threshold. canReceiveReward applies the same promotion to a stored count that
 * already meets it.
 */
package l2r.gameserver.model.dailymission.conditions;

import l2r.Config;
import l2r.gameserver.model.L2CommandChannel;
import l2r.gameserver.model.L2Party;
import l2r.gameserver.model.actor.L2Attackable;
import l2r.gameserver.model.actor.instance.L2PcInstance;
import l2r.gameserver.model.dailymission.AbstractDailyMission;
import l2r.gameserver.model.dailymission.DailyMission;
import l2r.gameserver.model.dailymission.DailyMissionProgress;
import l2r.gameserver.model.dailymission.DailyMissionStatus;
import l2r.gameserver.model.events.Containers;
import l2r.gameserver.model.events.EventType;
import l2r.gameserver.model.events.impl.character.npc.attackable.OnAttackableKill;
import l2r.gameserver.model.events.listeners.ConsumerEventListener;

public class RaidKillCondition extends AbstractDailyMission
{
	private final int requiredCount;
	
	public RaidKillCondition(DailyMission mission)
	{
		super(mission);
		requiredCount = mission.getRequiredCount();
	}
	
	@Override
	public void registerListeners()
	{
		Containers.Monsters().addListener(new ConsumerEventListener(this, EventType.ON_ATTACKABLE_KILL, (OnAttackableKill event) -> onMonsterKill(event), this));
	}
	
	/**
	 * This conditional checks if required kills have been completed.
	 */
	@Override
	public boolean canReceiveReward(L2PcInstance player)
	{
		final DailyMissionProgress progress = getProgress(player.getObjectId(), false);
		if (progress != null)
		{
			switch (progress.getStatus())
			{
				case NOT_AVAILABLE:
				{
					if (progress.getCount() >= requiredCount)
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
	
	private void onMonsterKill(OnAttackableKill event)
	{
		L2Attackable attackable = event.getTarget();
		L2PcInstance player = event.getAttacker();
		
		// A kill is ignored when the target is not a raid, when its instance id is 0 or below, or
		// when no player is given as attacker. Only raids inside an instance with a positive id
		// count.
		if ((!attackable.isRaid()) || (attackable.getInstanceId() <= 0) || (player == null))
		{
			return;
		}
		
		final L2Party party = player.getParty();
		if (party != null)
		{
			final L2CommandChannel channel = party.getCommandChannel();
			for (L2PcInstance member : (channel != null ? channel.getMembers() : party.getMembers()))
			{
				// Unlike the monster kill mission, no level filter applies here; distance to the
				// boss within Config.ALT_PARTY_RANGE is the only test.
				if (member.calculateDistance3D(attackable) <= Config.ALT_PARTY_RANGE)
				{
					advanceProgress(member);
				}
			}
		}
		else
		{
			advanceProgress(player);
		}
	}
	
	private void advanceProgress(L2PcInstance member)
	{
		// With requiredCount 2, a first raid saves count 1 and a second saves count 2 with
		// AVAILABLE. Later raids change nothing.
		final DailyMissionProgress progress = getProgress(member.getObjectId(), true);
		if (progress.getStatus() == DailyMissionStatus.NOT_AVAILABLE)
		{
			if (progress.incrementCount() >= requiredCount)
			{
				progress.setStatus(DailyMissionStatus.AVAILABLE);
			}
			saveProgress(progress);
		}
	}
}
