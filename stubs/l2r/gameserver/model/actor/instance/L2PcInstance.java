// Stand-in for the game server's player: keeps the packets it is sent and the items it receives.
package l2r.gameserver.model.actor.instance;

import gr.sr.logging.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import l2r.gameserver.model.L2Party;
import l2r.gameserver.model.actor.L2Character;
import l2r.gameserver.network.serverpackets.ShowBoard;

public class L2PcInstance extends L2Character
{
	private final int objectId;
	private final OneDayRewardStore oneDayRewardStore = new OneDayRewardStore();
	private final List<ShowBoard> packets = new ArrayList<>();
	private final Map<Integer, Long> items = new HashMap<>();
	private L2Party party;

	public L2PcInstance(int objectId, int level)
	{
		super(level);
		this.objectId = objectId;
	}

	public int getObjectId()
	{
		return objectId;
	}

	public L2Party getParty()
	{
		return party;
	}

	public void setParty(L2Party party)
	{
		this.party = party;
	}

	public String getHtmlPrefix()
	{
		return null;
	}

	/**
	 * Only keeps the packet; the game server sends it to the client.
	 */
	public void sendPacket(ShowBoard packet)
	{
		packets.add(packet);
	}

	public List<ShowBoard> getPackets()
	{
		return packets;
	}

	public OneDayRewardStore getOneDayRewardStore()
	{
		return oneDayRewardStore;
	}

	/**
	 * Only tallies counts, where the game server puts items in the inventory.
	 */
	public void addItem(String process, int itemId, long count)
	{
		items.merge(itemId, count, Long::sum);
		Log.info(process + ": player " + objectId + " received item " + itemId + " x" + count);
	}

	public long getInventoryItemCount(int itemId)
	{
		return items.getOrDefault(itemId, 0L);
	}
}
