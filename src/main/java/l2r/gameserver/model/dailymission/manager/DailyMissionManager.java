/*
 * Builds the mission list once, when the class is first used, from data/dailymissions.xml. If the
 * root's enabled attribute is not true, loading stops early: the list stays empty and neither the
 * voiced command nor the timers are set up. Otherwise each mission element becomes a DailyMission.
 * A condition class is then found by name and built with that mission, and its listeners are
 * registered before it is attached and the mission is listed.
 */
package l2r.gameserver.model.dailymission.manager;

import gr.sr.logging.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import l2r.gameserver.handler.VoicedCommandHandler;
import l2r.gameserver.model.StatsSet;
import l2r.gameserver.model.actor.instance.L2PcInstance;
import l2r.gameserver.model.dailymission.AbstractDailyMission;
import l2r.gameserver.model.dailymission.DailyMission;
import l2r.gameserver.model.dailymission.DailyMissionCategory;
import l2r.gameserver.model.dailymission.conditions.schedule.DailyResetTimer;
import l2r.gameserver.model.dailymission.conditions.schedule.MonthlyResetTimer;
import l2r.gameserver.model.dailymission.conditions.schedule.WeeklyResetTimer;
import l2r.gameserver.model.dailymission.conditions.voicedcommands.MissionVoicedCommand;
import l2r.gameserver.model.holders.ItemHolder;

/**
 * Loads the missions of data/dailymissions.xml, each with the condition it names, and sets the
 * voiced command and the reset timers going.
 */
public class DailyMissionManager
{
	/**
	 * Built in the static initialiser, so a load failure surfaces as ExceptionInInitializerError
	 * on first use, and later uses fail with NoClassDefFoundError.
	 */
	private static final DailyMissionManager INSTANCE = new DailyMissionManager();

	private final List<DailyMission> missions = new ArrayList<>();
	private boolean enabled;

	private DailyMissionManager()
	{
		try
		{
			final Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File("data/dailymissions.xml")).getDocumentElement();
			// parseBoolean gives true only for the text true, with case ignored; any other text
			// disables the module.
			enabled = Boolean.parseBoolean(root.getAttribute("enabled"));
			if (!enabled)
			{
				return;
			}

			// Matches mission elements at any depth under the root, in document order.
			final NodeList nodes = root.getElementsByTagName("mission");
			for (int i = 0; i < nodes.getLength(); i++)
			{
				final Element node = (Element) nodes.item(i);
				final List<ItemHolder> rewards = new ArrayList<>();
				final StatsSet parameters = new StatsSet();
				// The pattern '*' matches every descendant element, nested ones too: reward
				// elements become items and every other element becomes a name/value parameter.
				final NodeList children = node.getElementsByTagName("*");
				for (int j = 0; j < children.getLength(); j++)
				{
					final Element child = (Element) children.item(j);
					if (child.getTagName().equals("reward"))
					{
						rewards.add(new ItemHolder(Integer.parseInt(child.getAttribute("id")), Long.parseLong(child.getAttribute("count"))));
					}
					else
					{
						parameters.put(child.getAttribute("name"), child.getAttribute("value"));
					}
				}

				// The category attribute must spell a constant exactly, such as DAILY, or valueOf
				// throws and the whole load fails.
				final DailyMission mission = new DailyMission(Integer.parseInt(node.getAttribute("id")), node.getAttribute("name"), node.getAttribute("description"), DailyMissionCategory.valueOf(node.getAttribute("category")), Integer.parseInt(node.getAttribute("requiredCount")), Boolean.parseBoolean(node.getAttribute("active")), rewards, parameters);
				// The condition attribute names a class in the conditions subpackage beside
				// DailyMission, and getConstructor finds only a public constructor taking a
				// DailyMission.
				final AbstractDailyMission condition = (AbstractDailyMission) Class.forName(DailyMission.class.getPackageName() + ".conditions." + node.getAttribute("condition")).getConstructor(DailyMission.class).newInstance(mission);
				condition.registerListeners();
				// Attached after registerListeners, and before the mission is listed for the board
				// and the resets.
				mission.setCondition(condition);
				missions.add(mission);
			}
		}
		catch (Exception e)
		{
			throw new IllegalStateException("Could not load data/dailymissions.xml", e);
		}

		VoicedCommandHandler.getInstance().registerHandler(new MissionVoicedCommand());
		// Each getInstance call is made only to build the timer; the returned value is dropped.
		DailyResetTimer.getInstance();
		WeeklyResetTimer.getInstance();
		MonthlyResetTimer.getInstance();
		Log.info("DailyMissionManager: Loaded " + missions.size() + " missions.");
	}

	public static DailyMissionManager getInstance()
	{
		return INSTANCE;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	/**
	 * Returns the list itself: every loaded mission in file order, inactive ones included; callers
	 * such as MissionResetter filter it.
	 */
	public List<DailyMission> getMissions(L2PcInstance player)
	{
		return missions;
	}
}
