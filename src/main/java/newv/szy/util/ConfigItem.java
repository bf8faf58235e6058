/*
 * Holds one named integer setting with a limit and an enabled flag; name, value and flag can
 * change after construction, but the limit is fixed once built because it has no setter.
 */
package newv.szy.util;

public class ConfigItem {
	
	private String name;
	private int value;
	private int limit;
	private boolean enabled = true;

	public ConfigItem(String name,int value,int limit,boolean enabled){
		
		this.name = name;
		this.value = value;
		this.limit = limit;
		this.enabled = enabled;
		
	}

	public String getName() {
		return name;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public int getValue() {
		return value;
	}

	public int getLimit() {
		return limit;
	}

	public boolean isEnabled() {
		return enabled;
	}
	
	

}
