/*
 * Builds the tab lists for the news, supply-and-demand and company screens. Each list pairs a
 * Chinese label with a URL from Address. Every call creates and returns a new ArrayList, so
 * callers may change the result without affecting later calls. Tab order is the order of the add
 * calls, not the numeric suffixes of the local variable names.
 */
package com.calvibex.online.utils;

import com.calvibex.online.bean.NeedBean;
import com.calvibex.online.bean.NewsInfo;
import com.calvibex.online.bean.PlayBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：数据工具类
 */
public class DataUtils {
	public static long current = 0;

	/**
	 * 获取新闻类别数据
	 * 
	 * @return
	 */
	public static List<NewsInfo> getNewsTagList() {
		// Returns 13 entries with "全部" at index 0. The variable numbers do not give the order: 房产
		// is index 3, 文娱 is index 4 and 科技 is index 5.
		List<NewsInfo> tagNewsList = new ArrayList<NewsInfo>();
		NewsInfo tagNews_01 = new NewsInfo("全部", Address.NEWS_URL);
		NewsInfo tagNews_02 = new NewsInfo("社会", Address.NEWS_URL_SOCIAL);
		NewsInfo tagNews_03 = new NewsInfo("财经", Address.NEWS_URL_MONEY);
		NewsInfo tagNews_06 = new NewsInfo("房产", Address.NEWS_URL_HOURSE);
		NewsInfo tagNews_05 = new NewsInfo("文娱", Address.NEWS_URL_PLAY);
		// The "科技" label is paired with NEWS_URL_KNOW (category 4), and the "教育" label below is
		// paired with NEWS_URL_TECH (category 9). Any change has to follow these pairings, not the
		// constant names.
		NewsInfo tagNews_04 = new NewsInfo("科技", Address.NEWS_URL_KNOW);
		NewsInfo tagNews_07 = new NewsInfo("旅游", Address.NEWS_URL_GO);
		NewsInfo tagNews_09 = new NewsInfo("教育", Address.NEWS_URL_TECH);
		NewsInfo tagNews_12 = new NewsInfo("雄安评论", Address.NEWS_URL_9);
		NewsInfo tagNews_10 = new NewsInfo("雄安故事", Address.NEWS_URL_10);
		NewsInfo tagNews_11 = new NewsInfo("雄安段子", Address.NEWS_URL_11);
		NewsInfo tagNews_13 = new NewsInfo("雄安怼世界", Address.NEWS_URL_12);
		// The only news tab whose URL filters by type instead of by category.
		NewsInfo tagNews_14 = new NewsInfo("投票", Address.NEWS_URL_13);
	
		tagNewsList.add(tagNews_01);
		tagNewsList.add(tagNews_02);
		tagNewsList.add(tagNews_03);
		tagNewsList.add(tagNews_06);
		tagNewsList.add(tagNews_05);
		tagNewsList.add(tagNews_04);
		tagNewsList.add(tagNews_07);
		tagNewsList.add(tagNews_09);
		tagNewsList.add(tagNews_12);
		tagNewsList.add(tagNews_10);
		tagNewsList.add(tagNews_11);
		tagNewsList.add(tagNews_13);
		tagNewsList.add(tagNews_14);
		return tagNewsList;
	}

	public static List<NeedBean> classList;
	public static List<NeedBean> placeList;
	/**
	 * 获取需求相关分类的数据
	 * 
	 * @return
	 */
	public static List<NeedBean> getNeedTagList() {
		// Returns nine entries with the unfiltered "全部" list first, then eight cat1 categories.
		List<NeedBean> needTagList = new ArrayList<NeedBean>();
		NeedBean need_All = new NeedBean("全部", Address.NEED_URL);
		NeedBean need_01 = new NeedBean("百业供求", Address.NEEDS_URL_baiyegongqiu);
		NeedBean need_02 = new NeedBean("房屋出租", Address.NEEDS_URL_fangwuchuzu);
		NeedBean need_03 = new NeedBean("招聘求职", Address.NEEDS_URL_zhaopinqiuzhi);
		NeedBean need_04 = new NeedBean("生活服务", Address.NEEDS_URL_shenghuofuwu);
		NeedBean need_05 = new NeedBean("二手买卖", Address.NEEDS_URL_ershoumaimai);
		NeedBean need_07 = new NeedBean("交友征婚", Address.NEEDS_URL_jiaoyouzhenghun);
		NeedBean need_06 = new NeedBean("车辆买卖", Address.NEEDS_URL_cheliangmaimai);
		NeedBean need_08 = new NeedBean("雄安合伙人", Address.NEEDS_URL_xionganhehuoren);
		needTagList.add(need_All);
		needTagList.add(need_01);
		needTagList.add(need_02);
		needTagList.add(need_03);
		needTagList.add(need_04);
		needTagList.add(need_05);
		// need_07 (category 7) is added before need_06 (category 6), so 交友征婚 comes before 车辆买卖,
		// matching the order in Address.
		needTagList.add(need_07);
		needTagList.add(need_06);
		needTagList.add(need_08);
		return needTagList;
	}
	public static List<PlayBean> playClassList;
	public static List<PlayBean> playPlaceList;
	/**
	 * 获取雄安玩乐分类的数据
	 * 
	 * @return
	 */
	public static List<PlayBean> getPlayTagList() {
		// Returns seven entries: the unfiltered company list first, then cat1 categories 1 to 6 in
		// numeric order.
		List<PlayBean> playTagList = new ArrayList<PlayBean>();
		PlayBean play_All = new PlayBean("全部", Address.PLAY_URL);
		PlayBean play_01 = new PlayBean("休闲娱乐", Address.PLAY_URL_xiuxianyule);
		PlayBean play_02 = new PlayBean("餐饮美食", Address.PLAY_URL_canyinmeishi);
		PlayBean play_03 = new PlayBean("生活便利", Address.PLAY_URL_shenghuobianli);
		PlayBean play_04 = new PlayBean("旅游出行", Address.PLAY_URL_lyyouchuxing);
		PlayBean play_05 = new PlayBean("购物天地", Address.PLAY_URL_gouwutiandi);
		PlayBean play_06 = new PlayBean("教育培训", Address.PLAY_URL_jiaoyupeixun);
		playTagList.add(play_All);
		playTagList.add(play_01);
		playTagList.add(play_02);
		playTagList.add(play_03);
		playTagList.add(play_04);
		playTagList.add(play_05);
		playTagList.add(play_06);
		return playTagList;
	}

}
