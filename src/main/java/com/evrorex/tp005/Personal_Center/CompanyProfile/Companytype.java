/*
 * Holds one company type or business mode name with a picked flag, false by default.
 */
package com.evrorex.tp005.Personal_Center.CompanyProfile;

/**
 * A company type or business mode; flag marks a picked one.
 */
public class Companytype {

	public String name;
	public boolean flag;
}
