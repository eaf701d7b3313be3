/*
 * Makes a mission available to players whose clan takes part in a castle siege. A listener on the
 * global container runs for every castle siege start. It then walks both the attacker and defender
 * clans and marks each online member within the level range as AVAILABLE, saving that progress.
 * isAvailable later reads the stored status back, so a player only counts after a siege they were
 * online for has started.
 */
package l2r.gameserver.model.dailymission.conditions;

import l2r.gameserver.data.sql.ClanTable;
import l2r.gameserver.model.L2Clan;
import l2r.gameserver.model.L2SiegeClan;
import l2r.gameserver.model.actor.instance.L2PcInstance;
import l2r.gameserver.model.dailymission.AbstractDailyMission;
import l2r.gameserver.model.dailymission.DailyMission;
import l2r.gameserver.model.dailymission.DailyMissionProgress;
import l2r.gameserver.model.dailymission.DailyMissionStatus;
import l2r.gameserver.model.events.Containers;
import l2r.gameserver.model.events.EventType;
import l2r.gameserver.model.events.impl.sieges.castle.OnCastleSiegeStart;
import l2r.gameserver.model.events.listeners.ConsumerEventListener;

public class SiegeDailyMission extends AbstractDailyMission
{
	private final int minLevel;
	private final int maxLevel;
	
	public SiegeDailyMission(DailyMission dailyMission)
	{
		super(dailyMission);
		
		// Both bounds are inclusive, and missing parameters default to 0 and Byte.MAX_VALUE (127),
		// so an unconfigured mission admits any level up to 127.
		minLevel = dailyMission.getParameters().getInt("minLevel", 0);
		maxLevel = dailyMission.getParameters().getInt("maxLevel", Byte.MAX_VALUE);
	}
	
	@Override
	public void registerListeners()
	{
		// Registering on the global container rather than a single castle lets one listener cover
		// sieges at every castle; without this call the mission never reacts.
		Containers.Global().addListener(new ConsumerEventListener(this, EventType.ON_CASTLE_SIEGE_START, (OnCastleSiegeStart event) -> onCastleSiegeStart(event), this));
	}
	
	@Override
	public boolean isAvailable(L2PcInstance player)
	{
		// A player with no progress record gets false, as does any status other than AVAILABLE.
		final DailyMissionProgress missionProgress = getProgress(player.getObjectId(), false);
		if (missionProgress != null)
		{
			switch (missionProgress.getStatus())
			{
				case AVAILABLE:
					return true;
			}
		}
		return false;
	}
	
	private void onCastleSiegeStart(OnCastleSiegeStart event)
	{
		event.getSiege().getAttackerClans().forEach(clan -> markOnlineMembers(clan));
		event.getSiege().getDefenderClans().forEach(clan -> markOnlineMembers(clan));
	}
	
	// Marks the online members of a participating clan within the level range as available.
	private void markOnlineMembers(L2SiegeClan siegeClan)
	{
		// Siege entries carry only a clan id, so the clan is looked up in ClanTable; an id it
		// doesn't resolve skips that clan silently.
		final L2Clan clan = ClanTable.getInstance().getClan(siegeClan.getClanId());
		if (clan != null)
		{
			clan.getOnlineMembers(0).forEach(member ->
			{
				// With the defaults, a level 85 member passes and is marked; the return only skips
				// this one member, not the rest of the clan.
				if ((member.getLevel() < minLevel) || (member.getLevel() > maxLevel))
				{
					return;
				}
				
				// The status is saved right after it is set, so the mark is stored at siege start.
				final DailyMissionProgress missionProgress = getProgress(member.getObjectId(), true);
				missionProgress.setStatus(DailyMissionStatus.AVAILABLE);
				saveProgress(missionProgress);
			});
		}
	}
}
