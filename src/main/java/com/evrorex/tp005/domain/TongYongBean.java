/*
 * Plain holder for the status and msg fields of a reply.
 */
package com.evrorex.tp005.domain;

/**
 * The site's reply to a write: status "1" means success, msg says what happened.
 */
public class TongYongBean {

	public String status;
	public String msg;
}
