// Stand-in for the game server's start: loads this module, logs one player in, then reads that
// player's chat (".daily 2") and game events ("level 76", "kill 20120 38", "raid 25001 80",
// "olympiad win", "olympiad lose", "siege") from standard input, printing the board it is sent.
package l2r.gameserver;

import gr.sr.logging.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.stream.Collectors;

import l2r.gameserver.data.sql.ClanTable;
import l2r.gameserver.handler.VoicedCommandHandler;
import l2r.gameserver.model.L2SiegeClan;
import l2r.gameserver.model.actor.L2Attackable;
import l2r.gameserver.model.actor.instance.L2PcInstance;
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

public class GameServer
{
	public static void main(String[] args) throws IOException
	{
		DailyMissionManager.getInstance();
		final L2PcInstance player = new L2PcInstance(268480001, 40);
		ClanTable.getInstance().createClan(1).addMember(player);
		ObjectsStorage.storeObject(player);
		EventDispatcher.notifyEvent(new OnPlayerLogin(player), Containers.Global());

		final BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;)
		{
			final String[] words = line.trim().split("\\s+");
			if (line.startsWith("."))
			{
				VoicedCommandHandler.getInstance().useVoicedCommand(player, line);
			}
			else if (words[0].equals("level"))
			{
				player.setLevel(Integer.parseInt(words[1]));
				EventDispatcher.notifyEvent(new OnPlayerLevelChanged(player), Containers.Players());
			}
			else if (words[0].equals("kill") || words[0].equals("raid"))
			{
				final boolean raid = words[0].equals("raid");
				EventDispatcher.notifyEvent(new OnAttackableKill(player, new L2Attackable(Integer.parseInt(words[1]), Integer.parseInt(words[2]), raid, raid ? 1 : 0)), Containers.Monsters());
			}
			else if (words[0].equals("olympiad"))
			{
				final Participant self = new Participant(player.getObjectId());
				final Participant opponent = new Participant(268480002);
				final boolean win = words[1].equals("win");
				EventDispatcher.notifyEvent(new OnOlympiadMatchResult(win ? self : opponent, win ? opponent : self), Containers.Global());
			}
			else if (words[0].equals("siege"))
			{
				EventDispatcher.notifyEvent(new OnCastleSiegeStart(new Siege(List.of(new L2SiegeClan(1)), List.of())), Containers.Global());
			}
			else
			{
				Log.info("Unknown line: " + line);
			}

			if (!player.getPackets().isEmpty())
			{
				System.out.println(player.getPackets().stream().map(ShowBoard::getHtml).filter(html -> html != null).collect(Collectors.joining()));
				player.getPackets().clear();
			}
		}
	}
}
