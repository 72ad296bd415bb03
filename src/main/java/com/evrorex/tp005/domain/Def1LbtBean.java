/*
 * Plain holder for one banner entry parsed from a site reply. It has public fields and also
 * matching getters and setters, so either direct field access or bean-style access reads the same
 * values.
 */
package com.evrorex.tp005.domain;

/**
 * A banner or ad: its picture (thumb), the link it opens (image_url, "" = none) and title.
 */
public class Def1LbtBean {

	public String thumb;
	public String image_url;
	public String title;

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getImage_url() {
		return image_url;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
