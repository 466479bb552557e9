/*
 * Holds the request URLs as string constants under one base host. Most are list pages where a path
 * segment selects a category number for news, supply-and-demand posts or company listings. The
 * rest are an app logo image and a download page on outside hosts. The category URLs are paired
 * with display labels in DataUtils, so a category number here must match the label it is paired
 * with there.
 */
package com.calvibex.online.utils;

/**
 * 类描述：所有接口地址
 */
public class Address {
	/**
	 * 基础网址
	 */
	public static final String BASE_URL = "http://www.citynews.example";
	/**
	 * 雄安故事
	 */
	public static final String STORY_URL = "http://www.citynews.example/Index/news_list/cat/1.html";
	/**
	 * Has no category segment, so it requests the unfiltered news list that DataUtils labels "全部".
	 */
	public static final String NEWS_URL = "http://www.citynews.example/Index/news_list.html";
	public static final String NEWS_URL_SOCIAL = "http://www.citynews.example/Index/news_list/cat/2.html";
	public static final String NEWS_URL_MONEY = "http://www.citynews.example/Index/news_list/cat/3.html";
	public static final String NEWS_URL_GO = "http://www.citynews.example/Index/news_list/cat/7.html";
	public static final String NEWS_URL_PLAY = "http://www.citynews.example/Index/news_list/cat/5.html";
	public static final String NEWS_URL_KNOW = "http://www.citynews.example/Index/news_list/cat/4.html";
	public static final String NEWS_URL_HOURSE = "http://www.citynews.example/Index/news_list/cat/6.html";
	public static final String NEWS_URL_TECH = "http://www.citynews.example/Index/news_list/cat/9.html";
	public static final String NEWS_URL_9 = "http://www.citynews.example/Index/news_list/cat/12.html";
	/**
	 * Holds the same value as STORY_URL, category 1.
	 */
	public static final String NEWS_URL_10 = "http://www.citynews.example/Index/news_list/cat/1.html";
	public static final String NEWS_URL_11 = "http://www.citynews.example/Index/news_list/cat/10.html";
	public static final String NEWS_URL_12 = "http://www.citynews.example/Index/news_list/cat/11.html";
	/**
	 * Filters by a type segment instead of a category segment. DataUtils pairs it with the "投票"
	 * tab.
	 */
	public static final String NEWS_URL_13 = "http://www.citynews.example/Index/news_list/type/2.html";
	public static final String NEED_URL = "http://www.citynews.example/Index/supply_demand_list.html";
	/**
	 * Holds the same value as NEED_URL.
	 */
	public static final String NEEDS_URL = "http://www.citynews.example/Index/supply_demand_list.html";
	public static final String NEEDS_URL_baiyegongqiu = "http://www.citynews.example/Index/supply_demand_list/cat1/1.html";
	public static final String NEEDS_URL_fangwuchuzu = "http://www.citynews.example/Index/supply_demand_list/cat1/2.html";
	public static final String NEEDS_URL_zhaopinqiuzhi = "http://www.citynews.example/Index/supply_demand_list/cat1/3.html";
	public static final String NEEDS_URL_shenghuofuwu = "http://www.citynews.example/Index/supply_demand_list/cat1/4.html";
	public static final String NEEDS_URL_ershoumaimai = "http://www.citynews.example/Index/supply_demand_list/cat1/5.html";
	/**
	 * Category 7 comes before 6 here, and DataUtils adds them to its list in this same order.
	 */
	public static final String NEEDS_URL_jiaoyouzhenghun = "http://www.citynews.example/Index/supply_demand_list/cat1/7.html";
	public static final String NEEDS_URL_cheliangmaimai = "http://www.citynews.example/Index/supply_demand_list/cat1/6.html";
	public static final String NEEDS_URL_xionganhehuoren = "http://www.citynews.example/Index/supply_demand_list/cat1/8.html";
	/**
	 * The company-list family: the base page shows all entries, and each cat1 value below selects
	 * one category.
	 */
	public static final String PLAY_URL = "http://www.citynews.example/Index/company_list.html";
	public static final String PLAY_URL_xiuxianyule = "http://www.citynews.example/Index/company_list/cat1/1.html";
	public static final String PLAY_URL_canyinmeishi = "http://www.citynews.example/Index/company_list/cat1/2.html";
	public static final String PLAY_URL_shenghuobianli = "http://www.citynews.example/Index/company_list/cat1/3.html";
	public static final String PLAY_URL_lyyouchuxing = "http://www.citynews.example/Index/company_list/cat1/4.html";
	public static final String PLAY_URL_gouwutiandi = "http://www.citynews.example/Index/company_list/cat1/5.html";
	public static final String PLAY_URL_jiaoyupeixun = "http://www.citynews.example/Index/company_list/cat1/6.html";
	
	/**
	 * Both remaining constants point to outside hosts rather than BASE_URL.
	 */
	public static final String XA_URL_XALOGO = "http://f.hiphotos.bdimg.com/wisegame/pic/item/ee1001e93901213f653e4f905ee736d12f2e9569.jpg";
	public static final String XA_URL_BAIDUSHANGDIAN = "http://shouji.baidu.com/software/11775701.html";

}
