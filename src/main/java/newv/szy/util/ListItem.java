/*
 * One row of the account popup list, with a main text and a subtitle; equality and hashing look
 * only at the text.
 */
package newv.szy.util;

public class ListItem {
	private String text;
	private String subtitle;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	/**
	 * Items with the same text but different subtitles are equal, so contains or indexOf on a list
	 * match by text alone; two null texts also count as equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		final ListItem other = (ListItem) obj;
		if (text == null) {
			if (other.text != null)
				return false;
		} else if (!text.equals(other.text))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Kept in step with equals; a null text hashes to 31.
		result = prime * result + ((text == null) ? 0 : text.hashCode());
		return result;
	}
	
	
	
}
