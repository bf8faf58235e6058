/*
 * Called by ItemClickListener with the ConfigItem whose grid button was tapped.
 */
package com.quatevex.util.playback;

import newv.szy.util.ConfigItem;

public interface GridItemListener {

	public void onItemSelected(ConfigItem item);
}
