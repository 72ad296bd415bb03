/*
 * Plain holder for one store record from the list_store reply; EnterpriseShow reads thumb,
 * company, address, new_title and mall_thumb.
 */
package com.evrorex.tp005.enterprise;

import java.util.List;

/**
 * A store; mall_thumb lists pictures of its goods and may be null.
 */
public class EnterpriseBean {

	public String userid;
	public String company;
	public String new_title;
	public String thumb;
	public String hits;
	public String address;
	public String agree;
	public String area;
	public String bgimg;
	public List<StoreAttImglistBean> mall_thumb;
}
