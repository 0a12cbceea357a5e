/*
 * Lazily creates one process-wide holder for a single NaviClientListener. Only getInstance is
 * synchronized, so concurrent first calls still share one instance; the getter and setter are not
 * synchronized.
 */
package com.iflytek.navigationservice;

import com.iflytek.navi.NaviClientListener;

public class NavigationHelp
{
	private NaviClientListener naviClient;

	public static synchronized NavigationHelp getInstance()
	{
		if (null == navigationHelp)
		{
			navigationHelp = new NavigationHelp();
		}
		return navigationHelp;
	}

	private static NavigationHelp navigationHelp;

	public NaviClientListener getNaviClient()
	{
		return this.naviClient;
	}

	public void setNaviClient(NaviClientListener naviClient)
	{
		this.naviClient = naviClient;
	}
}
