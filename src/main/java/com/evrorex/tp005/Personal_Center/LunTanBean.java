/*
 * Holds one forum board, thread or reply as private strings behind plain getters and setters,
 * which store and return exactly what they get; fields a reply leaves out stay null.
 */
package com.evrorex.tp005.Personal_Center;

/**
 * A forum board, thread or reply; addtime is in seconds.
 */
public class LunTanBean {

	/**
	 * Numbers such as count, hits and pl_number stay text, so any code that computes with them
	 * must parse them first and handle null.
	 */
	private String catid;
	private String catname;
	private String count;
	private String pl_number;
	private String thumb;
	private String pid;
	private String title;
	private String hits;
	private String pl;
	private String introduce;
	private String addtime;
	private String username;
	private String content;

	public String getCatid() {
		return catid;
	}

	public void setCatid(String catid) {
		this.catid = catid;
	}

	public String getCatname() {
		return catname;
	}

	public void setCatname(String catname) {
		this.catname = catname;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getPl_number() {
		return pl_number;
	}

	public void setPl_number(String pl_number) {
		this.pl_number = pl_number;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getHits() {
		return hits;
	}

	public void setHits(String hits) {
		this.hits = hits;
	}

	public String getPl() {
		return pl;
	}

	public void setPl(String pl) {
		this.pl = pl;
	}

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	/**
	 * Seconds, so multiply by 1000 for milliseconds before formatting, as ArticleShow does.
	 */
	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
