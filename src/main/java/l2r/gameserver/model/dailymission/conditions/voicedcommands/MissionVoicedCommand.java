/*
 * Handles chat commands for the mission board. The mission, missions and daily commands open a
 * numbered page. The daily_reward command claims a reward by mission id, then reopens page 1. A
 * false result means the argument was not a number or the command is unknown.
 */
package l2r.gameserver.model.dailymission.conditions.voicedcommands;

import l2r.gameserver.handler.IVoicedCommandHandler;
import l2r.gameserver.model.actor.instance.L2PcInstance;
import l2r.gameserver.model.dailymission.DailyMission;
import l2r.gameserver.model.dailymission.DailyMissionBoard;
import l2r.gameserver.model.dailymission.manager.DailyMissionManager;

public class MissionVoicedCommand implements IVoicedCommandHandler
{
    /**
     * Each name returned here needs a matching case in the switch below, or the command just
     * returns false.
     */
    private static String[] COMMAND_NAMES = {"mission", "missions", "daily", "daily_reward"};

    @Override
    public boolean useVoicedCommand(String command, L2PcInstance player, String value)
    {
        switch (command)
        {
            case "mission":
            case "missions":
            case "daily":
            {
                if ((value == null) || value.isEmpty())
                {
                    // A missing page means page 1, so a bare mission command shows page 1 and an
                    // argument of 3 shows page 3; the number's range is not checked here.
                    value = "1";
                }

                // A value that isn't a number returns false.
                final int page;
                try
                {
                    page = Integer.parseInt(value);
                }
                catch (NumberFormatException e)
                {
                    return false;
                }
                DailyMissionBoard.showMissionPage(player, page);
                return true;
            }

            case "daily_reward":
            {
                // An empty, null or non-numeric id returns false before any mission is checked.
                final int id;
                try
                {
                    id = Integer.parseInt(value);
                }
                catch (NumberFormatException e)
                {
                    return false;
                }
                // The loop has no break, so every mission with a matching id gets requestReward;
                // if none matches, nothing is claimed but the page still reopens.
                for (DailyMission dailyMission : DailyMissionManager.getInstance().getMissions(player))
                {
                    if (dailyMission.getId() == id)
                    {
                        dailyMission.requestReward(player);
                    }
                }

                DailyMissionBoard.showMissionPage(player, 1);
                return true;
            }
        }

        return false;
    }

    @Override
    public String[] getVoicedCommandList()
    {
        return COMMAND_NAMES;
    }
}
