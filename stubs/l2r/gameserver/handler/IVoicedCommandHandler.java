// Stand-in for the game server's voiced command handler type.
package l2r.gameserver.handler;

import l2r.gameserver.model.actor.instance.L2PcInstance;

public interface IVoicedCommandHandler
{
	boolean useVoicedCommand(String command, L2PcInstance activeChar, String params);

	String[] getVoicedCommandList();
}
