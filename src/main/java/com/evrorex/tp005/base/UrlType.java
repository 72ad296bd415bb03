/*
 * Chooses the payment-callback, charge, image-upload, map and share addresses for one of three
 * sites by matching the site name read from a string resource. Every getter runs the same chain:
 * it tests whether siteName contains "yuneb", then "yunsys", then "yunzhancn", and returns the
 * first match's address. If none matches it returns an empty string, not null. For example, a site
 * name "yunsys_demo" fails the first test and takes the second branch. The constants and the
 * constructor take no part in that choice.
 */
package com.evrorex.tp005.base;

import android.content.Context;

import com.evrorex80362yz.templte.R;

/**
 * 地址配置
 * 
 */
public class UrlType {

	public static final String   SITE_ID="28084";

	public static final String   TIME="2017-03-26 19:30:00";
	
	/**
	 * Read once, when the class is first loaded, through MyApplication.getInstance(), so the
	 * application instance must exist before any member of this class is touched. The field is
	 * static but not final, so every getter sees whatever value it holds at the moment of the
	 * call.
	 */
	public static  String siteName = MyApplication.getInstance().getApplicationContext().getResources().getString(R.string.site);
	/**
	 * 支付宝回调地址 网站分配
	 */

	public static String getUrlapay(){
		// The order of the tests matters, because the first substring match wins. A name
		// containing both "yuneb" and "yunsys" always gets the first site's address.
		if (siteName.contains("yuneb")) {
			return "http://api.site-one.example/api/pay/appalipay/notify_url.php";
		}else if(siteName.contains("yunsys")){
			return "http://api.site-two.example/api/pay/appalipay/notify_url.php";
		}
		else if(siteName.contains("yunzhancn")){
			return "http://api.site-three.example/api/pay/appalipay/notify_url.php";
		}else{
			return "";
		}

	}

    /**
     * 微信回调地址
     */

    public static  String getUrlwpay (){
		if (siteName.contains("yuneb")) {
			return "http://api.site-one.example/api/pay/appweixin/notify.php";
		}else if(siteName.contains("yunsys")){
			return "http://api.site-two.example/api/pay/appweixin/notify.php";
		}
		else if(siteName.contains("yunzhancn")){
			return "http://api.site-three.example/api/pay/appweixin/notify.php";
		}else{
			return "";
		}
    }
	/**
	 * 支付宝支付乱码网站分配
	 */

	public static String getUrlapayc(){
		if (siteName.contains("yuneb")) {
			return "http://api.site-one.example/api/pay/appalipay/charge_url.php";
		}else if(siteName.contains("yunsys")){
			return "http://api.site-two.example/api/pay/appalipay/charge_url.php";
		}
		else if(siteName.contains("yunzhancn")){
			return "http://api.site-three.example/api/pay/appalipay/charge_url.php";
		}else{
			return "";
		}
	}

	/**
	 * 微信支付乱码网站分配
	 */

	public static String getUrlwpayc(){
		if (siteName.contains("yuneb")) {
			return "http://api.site-one.example/api/pay/appweixin/charge.php";
		}else if(siteName.contains("yunsys")){
			return "http://api.site-two.example/api/pay/appweixin/charge.php";
		}
		else if(siteName.contains("yunzhancn")){
			return "http://api.site-three.example/api/pay/appweixin/charge.php";
		}else{
			return "";
		}
	}


	/**
	 * 本地图片上传
	 */

	public static String getUrlimg(){
		// For the first two sites the upload address ends with a question mark and for the third
		// it does not. Anything a caller appends therefore lands differently per site.
		if (siteName.contains("yuneb")) {
			return "http://www.site-one.example/appupload.php?";
		}else if(siteName.contains("yunsys")){
			return "http://www.site-two.example/appupload.php?";
		}
		else if(siteName.contains("yunzhancn")){
			return "http://d.site-three.example/appupload.php";
		}else{
			return "";
		}

	}

	/**
	 * 百度地图网址
	 */

	public static String getUrlmap(){
		if (siteName.contains("yuneb")) {
			return "http://www.site-one.example/zsearch/baidu_api.php?add=";
		}else if(siteName.contains("yunsys")){
			return "http://www.site-two.example/zsearch/baidu_api.php?add=";
		}
		else if(siteName.contains("yunzhancn")){
			return "http://d.site-three.example/zsearch/baidu_api.php?add=";
		}else{
			return "";
		}

	}

	/**
	 * 分享网址
	 */

	public static String getUrlshare(){
		// Returns only a fragment that starts with a dot and ends with a slash, not a full
		// address. The caller must supply the rest.
		if (siteName.contains("yuneb")) {
			return ".site-one.example/";
		}else if(siteName.contains("yunsys")){
			return ".site-two.example/";
		}
		else if(siteName.contains("yunzhancn")){
			return ".site-three.example/";
		}else{
			return "";
		}

	}

	public Context            context;

	/**
	 * The constructor only stores the context; none of the static getters read it.
	 */
	public UrlType(Context context) {
		super();
		this.context = context;
	}

}
