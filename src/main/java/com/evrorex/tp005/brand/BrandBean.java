package com.evrorex.tp005.brand;

/**
 * A brand.
 */
public class BrandBean {

}
