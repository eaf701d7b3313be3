/*
 * Counts monster kills toward the mission's required count and unlocks the reward once it is
 * reached. On each kill by a player, the listener filters by monster id and, when minLevel is set,
 * by level. It then credits the killer alone, or every party or command channel member within
 * party range, through advanceProgress. A kill adds to the count only while the status is
 * NOT_AVAILABLE and switches it to AVAILABLE at the threshold; canReceiveReward does the same
 * switch for a stored count that already meets it.
 */
package l2r.gameserver.model.dailymission.conditions;

import java.util.HashSet;
import java.util.Set;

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

public class MonsterKillCondition extends AbstractDailyMission
{
	private final int requiredCount;
	private final int minLevel;
	private final int maxLevel;
	/**
	 * An empty set, from a missing or empty ids parameter, accepts every monster.
	 */
	private final Set<Integer> monsterIds = new HashSet<>();
	
	public MonsterKillCondition(DailyMission mission)
	{
		super(mission);
		requiredCount = mission.getRequiredCount();
		minLevel = mission.getParameters().getInt("minLevel", 0);
		// maxLevel takes effect only with a positive minLevel, since the level window is checked
		// only then.
		maxLevel = mission.getParameters().getInt("maxLevel", 127);
		
		String ids = mission.getParameters().getString("ids", "");
		if (!ids.isEmpty())
		{
			// Entries must be bare integers: Integer.parseInt throws NumberFormatException on a
			// value such as " 2", which makes the constructor fail.
			String[] split = ids.split(",");
			for (String s : split)
			{
				int target = Integer.parseInt(s);
				if (!monsterIds.contains(target))
				{
					monsterIds.add(target);
				}
			}
		}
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
		
		// If we dont accept this mob, ignore.
		if (!monsterIds.isEmpty() && !monsterIds.contains(attackable.getId()))
		{
			return;
		}
		
		L2PcInstance attacker = event.getAttacker();
		// Kills without a player attacker are ignored.
		if (attacker == null)
		{
			return;
		}
		
		int monsterLvl = attackable.getLevel();
		
		// With minLevel 40, maxLevel 50 and a level 45 monster, a level 52 killer is 7 levels
		// above and gets nothing. A level 50 killer is 5 above and is credited.
		if (minLevel > 0)
		{
			if ((monsterLvl < minLevel) || (monsterLvl > maxLevel))
			{
				return;
			}
			
			// Monsters more than 5 levels below the player give no reward.
			if ((attacker.getLevel() - monsterLvl) > 5)
			{
				return;
			}
		}
		
		final L2Party party = attacker.getParty();
		if (party != null)
		{
			final L2CommandChannel channel = party.getCommandChannel();
			// Only the killer's level is compared with the monster above; each member is filtered
			// by its own level and distance. The command channel's member list replaces the party
			// list when a channel exists.
			for (L2PcInstance member : (channel != null ? channel.getMembers() : party.getMembers()))
			{
				// Skip members more than 5 levels below the monster or out of party range.
				if ((member.getLevel() < (monsterLvl - 5)) || (member.calculateDistance3D(attackable) > Config.ALT_PARTY_RANGE))
				{
					continue;
				}
				advanceProgress(member);
			}
		}
		else
		{
			advanceProgress(attacker);
		}
	}
	
	private void advanceProgress(L2PcInstance member)
	{
		// With requiredCount 3, the first two kills save counts 1 and 2, and the third reaches 3
		// and saves AVAILABLE. Later kills change nothing.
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
