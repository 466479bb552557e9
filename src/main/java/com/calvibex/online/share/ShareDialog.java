/*
 * Shows a bottom grid of five share targets and sends the current ShareBean to the one the user
 * taps, through ShareSDK. onCreate sets the layout, then initView builds the grid and then
 * addOnClick wires the close button. That order matters because both look up views and initView
 * also initialises the SDK. Tapping a cell checks that the matching client app is installed, fills
 * the one shared SinaWeibo.ShareParams from the bean, starts the share and closes the dialog.
 * ShareSDK later reports the outcome to onComplete, onError or onCancel, which route it through
 * UIHandler to handleMessage for a toast. setEntityCourse must be called before any tap, since
 * every share branch reads shareBean.
 */
package com.calvibex.online.share;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.calvibex.online.R;
import com.calvibex.online.bean.ShareBean;
import com.calvibex.online.utils.HttpUtils;
import com.mob.tools.utils.UIHandler;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as its own grid listener, close-button listener, ShareSDK result listener and UIHandler
 * callback, so every event ends up in this object.
 */
public  class ShareDialog extends Dialog 
				implements View.OnClickListener,PlatformActionListener,Handler.Callback, AdapterView.OnItemClickListener {
	/**
	 * Kept from the constructor and used for the SDK, preferences, the adapter and every toast,
	 * including toasts after the dialog has closed.
	 */
	private Context context;
	private String userId;
	private String userIdMD5;
	private ShareBean shareBean;
	
	/**
	 * texts and images are parallel arrays, and index i is grid position i, which is also the case
	 * number in onItemClick.
	 */
	private String[] texts = null;
	private int[] images = null ;
	/**
	 * Holds the last decoded description. If decoding throws, it keeps its earlier value, which is
	 * null before the first success; replaceTagHTML turns null into "".
	 */
	private String description = null;
	
	private GridView gridView;
	/**
	 * Created once in initView and reused for every tap and platform, so a field set by one branch
	 * stays set for later shares. For example, the WEBPAGE share type set by the WeChat cases is
	 * still present on a later QQ share.
	 */
	private SinaWeibo.ShareParams sp;
	private ImageView cancel;
	private ArrayList<HashMap<String, Object>> lstImageItem;
	/**
	 * Every result message uses MSG_ACTION_CCALLBACK as what, and the outcome travels in arg1: 1
	 * for success, 2 for error, MSG_CANCEL_NOTIFY (3) for cancel.
	 */
	private static final int MSG_TOAST = 1;
	private static final int MSG_ACTION_CCALLBACK = 2;
	private static final int MSG_CANCEL_NOTIFY = 3;

	/**
	 * Both constructors keep the context that initView, the adapter and the toasts rely on.
	 */
	public ShareDialog(Context context) {
		super(context);
		this.context=context;
	}
	public ShareDialog(Context context, int theme) {
		super(context, theme);
		this.context=context;
	}
	/**
	 * setContentView has to come first because initView and addOnClick find their views in this
	 * layout.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_share);
		initView();
		addOnClick();
	}
	/**
	 * Has to run before the user taps a cell, or onItemClick will dereference a null shareBean.
	 */
	public void setEntityCourse(ShareBean shareBean){
		this.shareBean=shareBean;
	}
	
	/**
	 * ShareSDK.initSDK runs before any getPlatform call in onItemClick. userId comes from the
	 * "userId" preference file and becomes "0" when no id is stored.
	 */
	public void initView() {
		//初始化分享SDK
		ShareSDK.initSDK(context);
		sp = new SinaWeibo.ShareParams();
		userId=context.getSharedPreferences("userId", Context.MODE_PRIVATE).getInt("userId", 0)+"";
		texts = new String[]{"QQ好友", "QQ空间","微信好友", "微信朋友圈", "新浪微博"};
		images = new int[]{R.drawable.share_qq, R.drawable.share_qqzone,R.drawable.share_weixin,
														R.drawable.share_weixinp,R.drawable.share_xinweibo};
		gridView=(GridView) findViewById(R.id.gridview);
		cancel=(ImageView) findViewById(R.id.cancel);
		lstImageItem = new ArrayList<HashMap<String, Object>>();
		// Builds one map per icon. Its keys must match the from-array given to the SimpleAdapter
		// below.
		for(int i=0;i<images.length;i++){
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("itemText", texts[i]);
			map.put("itemImage", images[i]);
			lstImageItem.add(map);
		}
		// Binds the "itemImage" and "itemText" keys to the itemImage and itemText views of each
		// item_share cell.
		SimpleAdapter saImageItems = new SimpleAdapter(context, lstImageItem, R.layout.item_share, new String[] { "itemImage","itemText" }, new int[] { R.id.itemImage,R.id.itemText });
		userIdMD5=HttpUtils.encrypt32(userId);
		gridView.setAdapter(saImageItems);
		// A transparent selector, so tapped cells show no highlight.
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridView.setOnItemClickListener(this);
	}

	/**
	 * Needs initView to have run first, because cancel is null until then.
	 */
	public void addOnClick() {
		cancel.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel:
			cancel();
			break;
		default:
			break;
		}
	}

	
	/**
	 * Like the other two callbacks, it only packs a Message and lets UIHandler deliver it to
	 * handleMessage on this object, instead of showing the toast here.
	 */
	@Override
	public void onCancel(Platform platform, int action) {
		Message msg = new Message();
		msg.what = MSG_ACTION_CCALLBACK;
		msg.arg1 = MSG_CANCEL_NOTIFY;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> hashMap) {
		Message msg = new Message();
		msg.what = MSG_ACTION_CCALLBACK;
		msg.arg1 = 1;
		msg.arg2 = action;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
	}

	/**
	 * Here obj carries the throwable rather than the platform. handleMessage reads only arg1, so
	 * the difference does not matter there.
	 */
	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		throwable.printStackTrace();
		Message msg = new Message();
		msg.what = MSG_ACTION_CCALLBACK;
		msg.arg1 = 2;
		msg.arg2 = action;
		msg.obj = throwable;
		UIHandler.sendMessage(msg, this);
	}

	/**
	 * Picks the toast text from arg1 alone and ignores what, arg2 and obj. Returns false, so the
	 * message is not marked as handled.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.arg1) {
			case 1:
				Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
				break;
			case 2:
				Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
				break;
			case MSG_CANCEL_NOTIFY:
				Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
		}
		return false;
	}
	
	/**
	 * @param src 需要过滤的字符串
	 * @return
	 */
	public static String replaceTagHTML(String src) {
		String regex = "\\<(.+?)\\>";
		if (!TextUtils.isEmpty(src)) {
			return src.replaceAll(regex, "");
		}
		return "";
	}


	/**
	 * Positions 0 to 4 follow the order of texts: QQ, QZone, WeChat, Moments, Weibo. Each branch
	 * decodes the URL-encoded description as UTF-8, strips tags, trims, fills sp, shares and then
	 * closes the dialog.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (position) {
		case 0:
			if(ShareSDK.getPlatform(QQ.NAME).isClientValid()){
				try {
					description= URLDecoder.decode(shareBean.getDescription(),"UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				sp.setTitle(shareBean.getTitle());
				sp.setTitleUrl(shareBean.getUrl());
				sp.setText(replaceTagHTML(description).trim());
				sp.setImageUrl(shareBean.getImgUrl());
				Platform qq = ShareSDK.getPlatform(QQ.NAME);
				qq.setPlatformActionListener(this);
				qq.share(sp);
				// The dialog closes right after share starts. The result arrives later through the
				// listener, and the toast only needs context, not this dialog's views.
				cancel();
			}else{
				Toast.makeText(context, "请安装QQ客户端", Toast.LENGTH_SHORT).show();
			}
			
			break;
		// QZone sharing is gated on the QQ client check, and the same install prompt is shown.
		case 1:
			if(ShareSDK.getPlatform(QQ.NAME).isClientValid()){
				try {
					description= URLDecoder.decode(shareBean.getDescription(),"UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				sp.setTitle(shareBean.getTitle());
				sp.setTitleUrl(shareBean.getUrl());
				sp.setText(replaceTagHTML(description).trim());
				sp.setImageUrl(shareBean.getImgUrl());
				Platform qzone = ShareSDK.getPlatform(QZone.NAME);
				qzone.setPlatformActionListener(this);
				qzone.share(sp);
				cancel();
			}else{
				Toast.makeText(context, "请安装QQ客户端", Toast.LENGTH_SHORT).show();
			}
			break;
		case 2:
			if(ShareSDK.getPlatform(Wechat.NAME).isClientValid()){
				// The WeChat branches set a webpage share type and pass the link with setUrl,
				// while the other branches use setTitleUrl.
				sp.setShareType(Platform.SHARE_WEBPAGE);
				try {
					description= URLDecoder.decode(shareBean.getDescription(),"UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				sp.setTitle(shareBean.getTitle());
				sp.setText(replaceTagHTML(description).trim());
				sp.setUrl(shareBean.getUrl());
				sp.setImageUrl(shareBean.getImgUrl());
				Platform weixin = ShareSDK.getPlatform(Wechat.NAME);
				weixin.setPlatformActionListener(this);
				weixin.share(sp);
				cancel();
			}else{
				Toast.makeText(context, "请安装微信客户端", Toast.LENGTH_SHORT).show();
			}
			break;
		case 3:
			// Moments sharing is gated on the WeChat client check, then shares to the
			// WechatMoments platform.
			if(ShareSDK.getPlatform(Wechat.NAME).isClientValid()){
				sp.setShareType(Platform.SHARE_WEBPAGE);
				try {
					description= URLDecoder.decode(shareBean.getDescription(),"UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				sp.setTitle(shareBean.getTitle());
				sp.setText(replaceTagHTML(description).trim());
				sp.setUrl(shareBean.getUrl());
				sp.setImageUrl(shareBean.getImgUrl());
				Platform weixinp = ShareSDK.getPlatform(WechatMoments.NAME);
				weixinp.setPlatformActionListener(this);
				weixinp.share(sp);
				cancel();
			}else{
				Toast.makeText(context, "请安装微信客户端", Toast.LENGTH_SHORT).show();
			}
			break;
		case 4:
			if(ShareSDK.getPlatform(SinaWeibo.NAME).isClientValid()){
				try {
					description= URLDecoder.decode(shareBean.getDescription(),"UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				sp.setTitle(shareBean.getTitle());
				sp.setTitleUrl(shareBean.getUrl());
				sp.setText(replaceTagHTML(description).trim());
				sp.setImageUrl(shareBean.getImgUrl());
				Platform xinwb = ShareSDK.getPlatform(SinaWeibo.NAME);
				xinwb.setPlatformActionListener(this);
				xinwb.share(sp);
				cancel();
			}else{
				Toast.makeText(context, "请安装新浪微博客户端", Toast.LENGTH_SHORT).show();
			}
			break;
		// Unreachable while the grid has exactly five items.
		default:
			break;
		}
	}
	
}
