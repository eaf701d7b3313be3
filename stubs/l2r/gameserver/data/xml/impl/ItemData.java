// Stand-in for the game server's item data: the icons of stubs/items.properties, by item id.
package l2r.gameserver.data.xml.impl;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import l2r.gameserver.model.items.L2Item;

public class ItemData
{
	private static final ItemData INSTANCE = new ItemData();
	private final Properties icons = new Properties();

	private ItemData()
	{
		try (Reader reader = Files.newBufferedReader(Path.of("stubs/items.properties")))
		{
			icons.load(reader);
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	public static ItemData getInstance()
	{
		return INSTANCE;
	}

	public L2Item getTemplate(int id)
	{
		final String icon = icons.getProperty(String.valueOf(id));
		return icon == null ? null : new L2Item(icon);
	}
}
