/*
 * Renders the daily mission community board page for one player and sends it. showMissionPage
 * loads the missions.htm template and builds an HTML fragment with three reset countdowns, up to
 * five mission rows and Prev/Next buttons. It then puts that fragment in place of the {%}list{%}
 * placeholder. Each row shows the mission name, a progress gauge sized by calculateGaugeWidth, the
 * description, a Receive button bound to the .daily_reward bypass when claimable, and six reward
 * slots. sendBoardHtml strips tabs and splits the finished page across the three ShowBoard packet
 * slots.
 */
package l2r.gameserver.model.dailymission;

import gr.sr.logging.Log;

import java.io.File;
import java.util.Collection;

import l2r.gameserver.cache.HtmCache;
import l2r.gameserver.data.xml.impl.ItemData;
import l2r.gameserver.model.actor.instance.L2PcInstance;
import l2r.gameserver.model.dailymission.conditions.schedule.DailyResetTimer;
import l2r.gameserver.model.dailymission.conditions.schedule.MonthlyResetTimer;
import l2r.gameserver.model.dailymission.conditions.schedule.WeeklyResetTimer;
import l2r.gameserver.model.dailymission.manager.DailyMissionManager;
import l2r.gameserver.model.holders.ItemHolder;
import l2r.gameserver.model.items.L2Item;
import l2r.gameserver.network.serverpackets.ShowBoard;

public class DailyMissionBoard
{
	/**
	 * Show mission board page to given player.
	 * @param player the player
	 * @param page the page number
	 * @return false if the html file is missing, true otherwise
	 */
	public static boolean showMissionPage(L2PcInstance player, int page)
	{
		// A disabled manager still returns true, so the caller sees no missing-file result even
		// though nothing is sent to the player.
		if (!DailyMissionManager.getInstance().isEnabled())
		{
			return true;
		}
		
		final Collection<DailyMission> missions = DailyMissionManager.getInstance().getMissions(player);
		// Remaining times come in milliseconds. Dividing by 1000 and casting to int gives seconds,
		// and the headers divide again by 60 with truncation, so 5,459,000 ms shows as 90 minutes
		// (5459 s / 60 = 90).
		int secToDaily = (int) (DailyResetTimer.getInstance().getRemainingTime() / 1000);
		int secToWeekly = (int) (WeeklyResetTimer.getInstance().getRemainingTime() / 1000);
		int secToMonthly = (int) (MonthlyResetTimer.getInstance().getRemainingTime() / 1000);
		
		String html = "";
		String file = "data/html/sunrise/dailymissions/missions.htm";
		
		// The existence check resolves the relative path against the working directory, separately
		// from the HtmCache lookup below. Returning false here is the only false result of this
		// method.
		File mainText = new File(file);
		if (!mainText.exists())
		{
			return false;
		}
		
		html = HtmCache.getInstance().getHtm(player, player.getHtmlPrefix(), file);
		
		StringBuilder tb = new StringBuilder();
		
		tb.append("<table width=550 cellspacing=\"0\" cellpadding=\"0\">");
		tb.append("<tr>");
		tb.append("<td><font color=\"B59A75\">Daily Reset in (" + (secToDaily / 60) + ") minutes" + "</font></td>");
		tb.append("<td>|</td>");
		tb.append("<td><font color=\"B59A75\">Weekly Reset in (" + (secToWeekly / 60) + ") minutes" + "</font></td>");
		tb.append("<td>|</td>");
		tb.append("<td><font color=\"B59A75\">Montly Reset in (" + (secToMonthly / 60) + ") minutes" + "</font></td>");
		tb.append("</tr>");
		tb.append("</table>");
		
		// Pages are one-based: page 2 gives minIndex 5 and maxIndex 10, so the sixth through tenth
		// listable missions are drawn.
		int numOfMissionsOnPage = 5;
		int minIndex = (page - 1) * numOfMissionsOnPage;
		int maxIndex = page * numOfMissionsOnPage;
		int index = minIndex;
		// pos counts every mission that passes the filters, including those after this page, while
		// index only advances once pos is past minIndex. With 12 listable missions on page 2, pos
		// ends at 12 and drawing stops after index 10.
		int pos = 0;
		
		for (DailyMission m : missions)
		{
			// Missions unavailable to the player, inactive missions and completed missions are
			// dropped before pos is counted, so they never take a page slot.
			if (!m.isAvailableFor(player) || !m.isActive())
			{
				continue;
			}
			
			// Get mission status.
			DailyMissionStatus state = DailyMissionStatus.fromId(m.getStatus(player));
			if (state == DailyMissionStatus.COMPLETED)
			{
				continue;
			}
			
			pos++;
			
			// Check if this mission is on our page
			if (pos <= minIndex)
			{
				continue;
			}
			
			// The loop continues past maxIndex instead of breaking, so pos still reaches the full
			// total that the Next button test compares against.
			index++;
			if (index > maxIndex)
			{
				continue;
			}
			
			String htmlRewardBtn = "";
			
			// Calculate gauge size
			int gaugeSizeMax = 480;
			
			int reqTotal = m.getRequiredCount();
			int reqCurrent = m.getCurrentCount(player);
			
			// The Receive button appears when the counts are equal or the status is AVAILABLE. A
			// count above the total with any other status shows no button.
			if ((reqTotal == reqCurrent) || (state == DailyMissionStatus.AVAILABLE))
			{
				htmlRewardBtn = "Receive";
			}
			
			int gaugeSize = DailyMissionBoard.calculateGaugeWidth(gaugeSizeMax, reqCurrent, reqTotal);
			
			tb.append("<table>");
			tb.append("<tr>");
			tb.append("<td>");
			tb.append("<table>");
			tb.append("<tr>");
			tb.append("<td FIXWIDTH=34 align=right valign=top>");
			tb.append("<img src=\"L2UI_CT1.SkillWnd_DF_Icon_Enchant_Power06\" width=34 height=34>");
			tb.append("</td>");
			tb.append("<td FIXWIDTH=480 align=left>");
			tb.append("<table width=480>");
			tb.append("<tr>");
			tb.append("<td><font color=\"B59A75\">" + m.getName() + " (" + reqCurrent + "/" + reqTotal + ")</font></td>");
			tb.append("</tr>");
			tb.append("<tr>");
			tb.append("<td valign=top>");
			
			tb.append("<table width=480 cellspacing=\"0\" cellpadding=\"0\"><tr>");
			// The left cap is drawn filled as soon as any progress shows, and the right cap only
			// at full width. For example, 177 px of 480 gives a filled left cap and an empty right
			// cap; the filled and background centre cells always add up to 480.
			tb.append(
					"<td width=" + 4 + " valign=top><img src=\"L2UI_CT1." + ((gaugeSize > 0) ? "Gauge_DF_Large_EXP_Left" : "Gauge_DF_Large_EXP_bg_Left") + "\" width=" + 4 + " height=12 /></td>");
			tb.append("<td width=\"" + gaugeSize + "\" valign=top><img src=\"L2UI_CT1.Gauge_DF_Large_EXP_Center\" width=\"" + gaugeSize + "\" height=12 /></td>");
			tb.append("<td width=\"" + (gaugeSizeMax - gaugeSize) + "\" valign=top><img src=\"L2UI_CT1.Gauge_DF_Large_EXP_bg_Center\" width=\"" + (gaugeSizeMax - gaugeSize)
					+ "\" height=12 /></td>");
			tb.append("<td width=" + 4 + " valign=top><img src=\"L2UI_CT1." + ((gaugeSize >= gaugeSizeMax) ? "Gauge_DF_Large_EXP_Right" : "Gauge_DF_Large_EXP_bg_Right") + "\" width="
					+ 4 + " height=12 /></td>");
			tb.append("</tr></table>");
			
			tb.append("</td>");
			tb.append("</tr>");
			tb.append("<tr>");
			tb.append("<td width=32>");
			tb.append("&nbsp;");
			tb.append("</td>");
			tb.append("</tr>");
			tb.append("<tr>");
			tb.append("<br><td FIXWIDTH=525>" + m.getDescription() + "</td>");
			tb.append("</tr>");
			tb.append("</table>");
			tb.append("</td>");
			tb.append("</tr>");
			tb.append("</table>");
			tb.append("</td>");
			tb.append("<td>");
			tb.append("<table width=200>");
			tb.append("<tr>");
			tb.append("<td valign=top>");
			tb.append("<table>");
			tb.append("<tr>");
			tb.append("<td FIXWIDTH=200><font color=\"B59A75\">Reward Information:</font></td>");
			// The button passes the mission id through the .daily_reward voice bypass; without it
			// the reward header row has a single cell.
			if (!htmlRewardBtn.isEmpty())
			{
				tb.append("<td FIXWIDTH=70><button value=\"" + htmlRewardBtn + "\" action=\"bypass voice .daily_reward " + m.getId() +
						"\" back=\"l2ui_ct1.button.button_df_small_down\" fore=\"l2ui_ct1.button.button_df_small\" width=\"70\" height=\"22\"/></td>");
			}
			tb.append("</tr>");
			tb.append("</table>");
			tb.append("</td>");
			tb.append("</tr>");
			tb.append("<tr>");
			tb.append("<td>");
			tb.append("<table>");
			tb.append("<tr>");
			// Rewards whose id has no item template are logged and skipped, so they draw no icon.
			for (ItemHolder itm : m.getRewards())
			{
				L2Item item = ItemData.getInstance().getTemplate(itm.getId());
				if (item == null)
				{
					Log.info("Daily mission manager could not find item id: " + itm.getId());
					continue;
				}
				
				tb.append("<td valign=top><img src=\"" + item.getIcon() + "\" width=32 height=32></td>");
			}
			// Empty dark 32x32 cells pad the row to six slots, based on the size of the reward
			// list. Two rewards get four placeholders; six or more get none.
			int pad = 6 - m.getRewards().size();
			if (pad > 0)
			{
				for (int i = 0; i < pad; i++)
				{
					tb.append("<td>");
					tb.append("<table cellspacing=0 cellpadding=0 width=32 height=32 border=\"1\" bordercolor=\"292828\" bgcolor=292828>");
					tb.append("<tr>");
					tb.append("<td>");
					tb.append("&nbsp;");
					tb.append("</td>");
					tb.append("</tr>");
					tb.append("</table>");
					tb.append("</td>");
				}
			}
			tb.append("</tr>");
			tb.append("</table>");
			tb.append("</td>");
			tb.append("</tr>");
			tb.append("</table><br><br><br>");
			tb.append("</td>");
			tb.append("</tr>");
			tb.append("</table>");
		}
		
		String butHtmlNext = "<td width=\"140\" valign=\"center\" align=\"left\"></td>";
		String butHtmlPrev = "<td width=\"140\" valign=\"center\" align=\"right\"></td>";
		// Prev points to page - 1 and appears only from page 2 onward; otherwise an empty 140-wide
		// cell holds its place.
		if (page > 1)
		{
			butHtmlPrev = "<td width=\"140\" valign=\"center\" align=\"left\"><button value=\"Prev\" action=\"bypass voice .daily " + (page - 1) +
					"\" width=80 height=23 back=\"L2UI_CT1.Button_DF_Down\" fore=\"L2UI_CT1.Button_DF\"></td>";
		}
		// pos counts only the shown missions, so Next appears only when the following page has one.
		if ((page * numOfMissionsOnPage) < pos)
		{
			butHtmlNext = "<td width=\"140\" valign=\"center\" align=\"right\"><button value=\"Next\" action=\"bypass voice .daily " + (page + 1) +
					"\" width=80 height=23 back=\"L2UI_CT1.Button_DF_Down\" fore=\"L2UI_CT1.Button_DF\"></td>";
		}
		tb.append("<table width=292>");
		tb.append("<tr>");
		tb.append(butHtmlPrev);
		tb.append("<td width=40 valign=center align=center>" + page + "</td>");
		tb.append(butHtmlNext);
		tb.append("</tr>");
		tb.append("</table>");
		
		// Only the {%}list{%} placeholder is replaced; everything around the generated fragment
		// comes from the template.
		final String replyMSG = html.replace("{%}list{%}", tb.toString());
		sendBoardHtml(replyMSG, player);
		
		return true;
	}
	
	/**
	 * Calculates gauge width based on parameters.
	 * @param maxWidth Maximum gauge width size.
	 * @param current Current count.
	 * @param required Requisite number.
	 * @return Number containing current width of our gauge, never above maxWidth.
	 */
	public static int calculateGaugeWidth(int maxWidth, int current, int required)
	{
		// The percentage is truncated before scaling, so at 480 the width moves in steps of 4.8
		// px. For example, 3 of 8 gives 300/8 = 37, then 480*37/100 = 177. Counts above the
		// requirement are capped: 10 of 8 gives 125 and 600, returned as 480.
		return (((maxWidth * ((current * 100) / required))) / 100) >= maxWidth ? maxWidth : (((maxWidth * ((current * 100) / required))) / 100);
	}
	
	/**
	 * Sends the board {@link String} content to given player.
	 * @param htmlCode the html code to be set
	 * @param activeChar the active character to send packets
	 */
	protected static void sendBoardHtml(String htmlCode, L2PcInstance activeChar)
	{
		// Tabs are removed before measuring, so the length checks apply to the text actually sent.
		htmlCode = htmlCode.replace("\t", "");
		
		// The page is cut into 8180-character chunks over slots 101, 102 and 103, with null sent
		// for unused slots. A 10,000-character page goes as 8180 in 101, 1820 in 102 and null in
		// 103.
		if (htmlCode.length() < 8180)
		{
			activeChar.sendPacket(new ShowBoard(htmlCode, "101"));
			activeChar.sendPacket(new ShowBoard(null, "102"));
			activeChar.sendPacket(new ShowBoard(null, "103"));
		}
		else if (htmlCode.length() < 16360)
		{
			activeChar.sendPacket(new ShowBoard(htmlCode.substring(0, 8180), "101"));
			activeChar.sendPacket(new ShowBoard(htmlCode.substring(8180, htmlCode.length()), "102"));
			activeChar.sendPacket(new ShowBoard(null, "103"));
		}
		else if (htmlCode.length() < 24540)
		{
			activeChar.sendPacket(new ShowBoard(htmlCode.substring(0, 8180), "101"));
			activeChar.sendPacket(new ShowBoard(htmlCode.substring(8180, 16360), "102"));
			activeChar.sendPacket(new ShowBoard(htmlCode.substring(16360, htmlCode.length()), "103"));
		}
	}
}
