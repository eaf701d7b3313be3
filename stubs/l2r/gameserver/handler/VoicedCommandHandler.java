// Stand-in for the game server's voiced command registry: hands chat such as ".daily 2" to the
// handler registered for that command.
package l2r.gameserver.handler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import l2r.gameserver.model.actor.instance.L2PcInstance;

public class VoicedCommandHandler
{
	private static final VoicedCommandHandler INSTANCE = new VoicedCommandHandler();
	private final Map<String, IVoicedCommandHandler> handlers = new ConcurrentHashMap<>();

	public static VoicedCommandHandler getInstance()
	{
		return INSTANCE;
	}

	public void registerHandler(IVoicedCommandHandler handler)
	{
		for (String command : handler.getVoicedCommandList())
		{
			handlers.put(command, handler);
		}
	}

	public boolean useVoicedCommand(L2PcInstance player, String text)
	{
		final String[] words = text.substring(1).trim().split("\\s+", 2);
		final IVoicedCommandHandler handler = handlers.get(words[0]);
		return (handler != null) && handler.useVoicedCommand(words[0], player, words.length > 1 ? words[1] : null);
	}
}
