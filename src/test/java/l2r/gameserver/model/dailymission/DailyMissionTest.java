/*
 * Drives the loaded missions end to end. Each test empties character_daily_missions and the
 * online-player storage, creates players, and sends game events through EventDispatcher and chat
 * through VoicedCommandHandler. It then reads the outcome back from the database through
 * DailyMission. Mission ids refer to entries of the data file, and the assertions depend on their
 * names, rewards and counts, so edits to that file need matching edits here.
 */
package l2r.gameserver.model.dailymission;

import static l2r.gameserver.model.dailymission.DailyMissionStatus.AVAILABLE;
import static l2r.gameserver.model.dailymission.DailyMissionStatus.COMPLETED;
import static l2r.gameserver.model.dailymission.DailyMissionStatus.NOT_AVAILABLE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import l2r.L2DatabaseFactory;
import l2r.gameserver.data.sql.ClanTable;
import l2r.gameserver.handler.VoicedCommandHandler;
import l2r.gameserver.model.L2Clan;
import l2r.gameserver.model.L2CommandChannel;
import l2r.gameserver.model.L2Party;
import l2r.gameserver.model.L2SiegeClan;
import l2r.gameserver.model.actor.L2Attackable;
import l2r.gameserver.model.actor.instance.L2PcInstance;
import l2r.gameserver.model.dailymission.conditions.schedule.DailyResetTimer;
import l2r.gameserver.model.dailymission.conditions.schedule.MonthlyResetTimer;
import l2r.gameserver.model.dailymission.conditions.schedule.WeeklyResetTimer;
import l2r.gameserver.model.dailymission.manager.DailyMissionManager;
import l2r.gameserver.model.entity.Siege;
import l2r.gameserver.model.events.Containers;
import l2r.gameserver.model.events.EventDispatcher;
import l2r.gameserver.model.events.impl.character.npc.attackable.OnAttackableKill;
import l2r.gameserver.model.events.impl.character.player.OnPlayerLevelChanged;
import l2r.gameserver.model.events.impl.character.player.OnPlayerLogin;
import l2r.gameserver.model.events.impl.olympiad.OnOlympiadMatchResult;
import l2r.gameserver.model.events.impl.sieges.castle.OnCastleSiegeStart;
import l2r.gameserver.model.object.ObjectsStorage;
import l2r.gameserver.model.olympiad.Participant;
import l2r.gameserver.network.serverpackets.ShowBoard;

/**
 * Runs the module as the stand-in game server joins it: missions from data/dailymissions.xml,
 * chat through the registered voiced command, events through the dispatcher, progress in MariaDB.
 */
public class DailyMissionTest
{
	/**
	 * One day in milliseconds: 24 × 60 × 60 × 1000 = 86400000.
	 */
	private static final long DAY = 86400000L;

	/**
	 * Runs before every test, so no test sees rows or online players left by another.
	 */
	@BeforeEach
	public void clear() throws SQLException
	{
		// Touching the manager first loads the missions, registers their listeners and the voiced
		// command before any event is sent.
		DailyMissionManager.getInstance();
		sql("DELETE FROM character_daily_missions");
		// Without this, players from an earlier test would still be online to the conditions that
		// look players up.
		ObjectsStorage.getAllPlayers().clear();
	}

	private static void sql(String sql, Object... values) throws SQLException
	{
		try (Connection con = L2DatabaseFactory.getInstance().getConnection(); PreparedStatement ps = con.prepareStatement(sql))
		{
			for (int i = 0; i < values.length; i++)
			{
				// JDBC parameters are numbered from 1, so values[0] binds the first '?'.
				ps.setObject(i + 1, values[i]);
			}
			ps.execute();
		}
	}

	/**
	 * Storing the player is what makes it online; tests that need an offline player build
	 * L2PcInstance directly.
	 */
	private static L2PcInstance online(int objectId, int level)
	{
		final L2PcInstance player = new L2PcInstance(objectId, level);
		ObjectsStorage.storeObject(player);
		return player;
	}

	private static DailyMission mission(int id)
	{
		// Throws NoSuchElementException when the id was not loaded, failing the test at once.
		return DailyMissionManager.getInstance().getMissions(null).stream().filter(m -> m.getId() == id).findFirst().orElseThrow();
	}

	private static DailyMissionStatus status(L2PcInstance player, int missionId)
	{
		// getStatus gives the stored id, or 1 when there is no row; fromId turns it back so that
		// assertions compare enum constants.
		return DailyMissionStatus.fromId(mission(missionId).getStatus(player));
	}

	private static String chat(L2PcInstance player, String text)
	{
		// Clearing first leaves only what this command sends; the html of every ShowBoard packet
		// is joined, and packets without html are skipped.
		player.getPackets().clear();
		VoicedCommandHandler.getInstance().useVoicedCommand(player, text);
		return player.getPackets().stream().map(ShowBoard::getHtml).filter(Objects::nonNull).collect(Collectors.joining());
	}

	private static void kill(L2PcInstance attacker, int npcId, int level, boolean raid, int instanceId)
	{
		// An instanceId of 0 is a kill outside any instance, as the raid test relies on.
		EventDispatcher.notifyEvent(new OnAttackableKill(attacker, new L2Attackable(npcId, level, raid, instanceId)), Containers.Monsters());
	}

	private static void login(L2PcInstance player)
	{
		EventDispatcher.notifyEvent(new OnPlayerLogin(player), Containers.Global());
	}

	// The board and claiming.

	@Test
	public void boardListsOpenMissionsFiveToAPage()
	{
		final L2PcInstance player = online(1, 40);
		// One qualifying kill, so Pest Control shows 1/3 on the board.
		kill(player, 20120, 40, false, 0);
		final String first = chat(player, ".daily");
		assertTrue(first.contains("Coming of Age (0/1)") && first.contains("Pest Control (1/3)") && first.contains("Olympiad Contender"));
		assertTrue(first.contains("width=\"158\"") && first.contains("icon.etc_potion_i00") && first.contains("bypass voice .daily 2"));
		// Page one has no Prev button and stops before Olympiad Champion; it has no Receive button
		// because nothing is AVAILABLE yet.
		assertFalse(first.contains("Olympiad Champion") || first.contains("value=\"Prev\"") || first.contains("value=\"Receive\""));

		// .missions and .mission reach the same board as .daily; page two links back to page 1 and
		// has no Next button, so the board has two pages here.
		final String second = chat(player, ".missions 2");
		assertTrue(second.contains("Olympiad Champion") && second.contains("Welcome Back") && second.contains("bypass voice .daily 1"));
		// Castle Siege is absent because no siege has started, and a siege start is what opens it.
		assertFalse(second.contains("Castle Siege") || second.contains("Pest Control") || second.contains("value=\"Next\""));
		assertTrue(chat(player, ".mission").contains("Coming of Age"));
	}

	@Test
	public void claimGivesRewardsOnceAndTakesTheMissionOff()
	{
		final L2PcInstance player = online(1, 76);
		// Mission 2 has no kills, so the claim is refused: no item 1061 is given and the status is
		// unchanged.
		chat(player, ".daily_reward 2");
		assertEquals(0, player.getInventoryItemCount(1061));
		assertEquals(NOT_AVAILABLE, status(player, 2));

		// Mission 1 pays 1000000 of item 57 and becomes COMPLETED, and the board sent back no
		// longer lists it.
		final String board = chat(player, ".daily_reward 1");
		assertEquals(1000000, player.getInventoryItemCount(57));
		assertEquals(COMPLETED, status(player, 1));
		assertFalse(board.contains("Coming of Age"));
		// A second claim finds COMPLETED rather than AVAILABLE, so the count stays at 1000000.
		chat(player, ".daily_reward 1");
		assertEquals(1000000, player.getInventoryItemCount(57));
	}

	// The conditions.

	@Test
	public void levelConditionOpensAtTheRequiredLevel()
	{
		final L2PcInstance player = online(1, 75);
		// At level 75 the event leaves the mission NOT_AVAILABLE; the same event at 76 opens it.
		EventDispatcher.notifyEvent(new OnPlayerLevelChanged(player), Containers.Players());
		assertEquals(NOT_AVAILABLE, status(player, 1));
		player.setLevel(76);
		EventDispatcher.notifyEvent(new OnPlayerLevelChanged(player), Containers.Players());
		assertEquals(AVAILABLE, status(player, 1));
		// An AVAILABLE mission gets a Receive button that claims it through .daily_reward.
		assertTrue(chat(player, ".daily").contains("value=\"Receive\" action=\"bypass voice .daily_reward 1\""));
	}

	@Test
	public void monsterKillCountsListedIdsAndTheLevelBand()
	{
		final L2PcInstance player = online(1, 40);
		// Of the four kills by the player, the npc ids and monster levels decide what counts:
		// mission 2 takes three, reaching its 3 and opening, and mission 3 takes two.
		kill(player, 20001, 38, false, 0);
		kill(player, 20120, 70, false, 0);
		kill(player, 20130, 34, false, 0);
		kill(player, 20120, 35, false, 0);
		// A kill with no attacker must credit nobody and raise nothing.
		kill(null, 20120, 35, false, 0);
		assertEquals(AVAILABLE, status(player, 2));
		assertEquals(3, mission(2).getCurrentCount(player));
		assertEquals(2, mission(3).getCurrentCount(player));
	}

	@Test
	public void monsterKillCreditsPartyAndChannelMembersInRange()
	{
		final L2PcInstance killer = online(1, 40);
		final L2PcInstance near = online(2, 40);
		final L2PcInstance far = online(3, 40);
		final L2PcInstance low = online(4, 34);
		final L2PcInstance channelMember = online(5, 40);
		// Moved 5000 away, outside the range within which party members share the kill.
		far.setXYZ(5000, 0, 0);
		// The command channel adds a second party, whose member is credited too; low is level 34
		// and is not credited.
		new L2CommandChannel(new L2Party(killer, near, far, low), new L2Party(channelMember));
		kill(killer, 20120, 40, false, 0);
		// Expected counts, in order: killer, near and channelMember 1; far and low 0.
		assertEquals(List.of(1, 1, 0, 0, 1), List.of(killer, near, far, low, channelMember).stream().map(p -> mission(2).getCurrentCount(p)).toList());
	}

	@Test
	public void raidKillCountsOnlyInsideAnInstance()
	{
		final L2PcInstance killer = online(1, 80);
		final L2PcInstance near = online(2, 80);
		final L2PcInstance far = online(3, 80);
		// far is moved only on z, so the distance check takes height into account.
		far.setXYZ(0, 0, 5000);
		new L2Party(killer, near, far);
		// A raid outside an instance and a normal kill inside instance 5 both leave the count at
		// 0; only the raid inside instance 5 opens mission 4, and only for members in range.
		kill(killer, 25001, 80, true, 0);
		kill(killer, 20120, 80, false, 5);
		assertEquals(0, mission(4).getCurrentCount(killer));
		kill(killer, 25001, 80, true, 5);
		assertEquals(List.of(AVAILABLE, AVAILABLE, NOT_AVAILABLE), List.of(status(killer, 4), status(near, 4), status(far, 4)));
	}

	@Test
	public void olympiadCountsTheLoserUnlessWinOnly()
	{
		final L2PcInstance winner = online(1, 80);
		final L2PcInstance loser = online(2, 80);
		// Participant 1 is the winner: mission 5 opens for both sides and mission 6 only for the
		// winner.
		EventDispatcher.notifyEvent(new OnOlympiadMatchResult(new Participant(1), new Participant(2)), Containers.Global());
		assertEquals(List.of(AVAILABLE, AVAILABLE, AVAILABLE, NOT_AVAILABLE), List.of(status(winner, 5), status(winner, 6), status(loser, 5), status(loser, 6)));
	}

	@Test
	public void siegeOpensForOnlineClanMembersInTheLevelRange()
	{
		final L2PcInstance member = online(1, 40);
		final L2PcInstance low = online(2, 39);
		// Not stored in ObjectsStorage, so this member is offline.
		final L2PcInstance offline = new L2PcInstance(3, 50);
		final L2Clan clan = ClanTable.getInstance().createClan(7);
		List.of(member, low, offline).forEach(clan::addMember);
		// Before the siege starts, Castle Siege is not on page two.
		assertFalse(chat(member, ".daily 2").contains("Castle Siege"));

		// Clan 7 takes part in the siege, and its online members in the level range get mission 7,
		// so the level-39 and offline members stay NOT_AVAILABLE.
		EventDispatcher.notifyEvent(new OnCastleSiegeStart(new Siege(List.of(), List.of(new L2SiegeClan(7)))), Containers.Global());
		assertTrue(chat(member, ".daily 2").contains("Castle Siege"));
		assertEquals(List.of(NOT_AVAILABLE, NOT_AVAILABLE), List.of(status(low, 7), status(offline, 7)));
	}

	@Test
	public void weekendLoginOpensOnSaturdayAndSunday()
	{
		final L2PcInstance player = online(1, 40);
		login(player);
		final int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		// The expectation follows the local day on which the test runs, so it holds on any day.
		assertEquals((day == Calendar.SATURDAY) || (day == Calendar.SUNDAY) ? AVAILABLE : NOT_AVAILABLE, status(player, 8));
	}

	@Test
	public void inactiveReturnOpensAfterTwentyNineDays() throws SQLException
	{
		final L2PcInstance player = online(1, 40);
		login(player);
		login(player);
		// Each pass moves the stored timestamp 20 days back and logs in. That the mission is still
		// closed after 40 days in all shows that each login stamps the time again, so only the gap
		// since the last login counts.
		for (int i = 0; i < 2; i++)
		{
			sql("UPDATE character_daily_missions SET timestamp = timestamp - ? WHERE missionId = ?", 20 * DAY, 9);
			login(player);
		}
		assertEquals(NOT_AVAILABLE, status(player, 9));
		// A single 30-day gap opens the mission where the 20-day gaps did not.
		sql("UPDATE character_daily_missions SET timestamp = timestamp - ? WHERE missionId = ?", 30 * DAY, 9);
		login(player);
		assertEquals(AVAILABLE, status(player, 9));
	}

	// The resets.

	@Test
	public void resetReturnsOnlyItsCategoryToNotAvailable()
	{
		final L2PcInstance online = online(1, 76);
		final L2PcInstance offline = new L2PcInstance(2, 76);
		// Both an online and an offline player fill mission 2 and are at level 76 for mission 1.
		for (L2PcInstance player : List.of(online, offline))
		{
			for (int i = 0; i < 3; i++)
			{
				kill(player, 20120, 76, false, 0);
			}
			EventDispatcher.notifyEvent(new OnPlayerLevelChanged(player), Containers.Players());
			assertEquals(AVAILABLE, status(player, 2));
		}
		// Calls the reset directly instead of waiting for the schedule; the offline player's rows
		// are reset too, because the reset works on the table.
		DailyResetTimer.getInstance().resetCategory(DailyMissionCategory.DAILY);
		for (L2PcInstance player : List.of(online, offline))
		{
			assertEquals(NOT_AVAILABLE, status(player, 2));
			assertEquals(0, mission(2).getCurrentCount(player));
			// Mission 1 is in another category, so it stays AVAILABLE.
			assertEquals(AVAILABLE, status(player, 1));
		}
	}

	@Test
	public void timersRunWithinTheirPatternsPeriod()
	{
		final long daily = DailyResetTimer.getInstance().getRemainingTime();
		final long weekly = WeeklyResetTimer.getInstance().getRemainingTime();
		final long monthly = MonthlyResetTimer.getInstance().getRemainingTime();
		// Each wait is positive and at most one period: 86400000 ms for daily, 7 days for weekly,
		// and 31 days, the longest month, for monthly.
		assertTrue((daily > 0) && (daily <= DAY) && (weekly > 0) && (weekly <= (7 * DAY)) && (monthly > 0) && (monthly <= (31 * DAY)));
	}
}
