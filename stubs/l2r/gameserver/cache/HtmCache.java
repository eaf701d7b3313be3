// Stand-in for the game server's html cache: reads the file on each call.
package l2r.gameserver.cache;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import l2r.gameserver.model.actor.instance.L2PcInstance;

public class HtmCache
{
	private static final HtmCache INSTANCE = new HtmCache();

	public static HtmCache getInstance()
	{
		return INSTANCE;
	}

	public String getHtm(L2PcInstance player, String prefix, String path)
	{
		try
		{
			return Files.readString(Path.of(path));
		}
		catch (IOException e)
		{
			return null;
		}
	}
}
