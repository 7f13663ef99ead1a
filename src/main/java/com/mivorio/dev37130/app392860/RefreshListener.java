/*
 * Single-method callback; onRefresh takes no arguments and returns nothing.
 */
package com.mivorio.dev37130.app392860;

public interface RefreshListener {
	
	public void onRefresh();
	
}
