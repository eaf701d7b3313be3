// Stand-in for the game server's set of named values, read as text.
package l2r.gameserver.model;

import java.util.HashMap;

public class StatsSet extends HashMap<String, String>
{
	public int getInt(String name)
	{
		return Integer.parseInt(get(name));
	}

	public int getInt(String name, int defaultValue)
	{
		return containsKey(name) ? getInt(name) : defaultValue;
	}

	public String getString(String name, String defaultValue)
	{
		return getOrDefault(name, defaultValue);
	}

	public boolean getBoolean(String name, boolean defaultValue)
	{
		return containsKey(name) ? Boolean.parseBoolean(get(name)) : defaultValue;
	}
}
