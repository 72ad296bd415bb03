/*
 * Holds one article from the site's list reply as public string fields; a field the reply leaves
 * out stays null.
 */
package com.evrorex.tp005.Article;

/**
 * An article; addtime is in seconds, top "1" means pinned.
 */
public class ArticleListBean {

	public String itemid;
	public String title;
	public String thumb;
	public String introduce;
	public String addtime;
	public String comment;
	public String copyfrom;
	public String top;
}
