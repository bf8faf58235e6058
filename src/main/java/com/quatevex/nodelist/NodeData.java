/*
 * Plain holder for one row's name, subtitle text and enabled flag, read by NodeAdapter and
 * SimpleNodeAdapter.
 */
package com.quatevex.nodelist;

public class NodeData {
	private String name;
	private String subtitle;
	private boolean enabled;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public boolean isEnabled() {
		return enabled;
	}

}
