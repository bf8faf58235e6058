/*
 * Handles a choice from a clarity dialog. Choosing the quality already in use re-enables the
 * config item and refreshes the grid items of its limit type. Any other value asks the activity to
 * switch clarity.
 */
package com.welrovo;

import com.quatevex.util.playback.DialogChoiceListener;
import newv.szy.util.ConfigItem;

class PresetSelectionListener implements DialogChoiceListener {
	final VideoPlayActivity activity;
	private final ConfigItem presetItem;

	PresetSelectionListener(VideoPlayActivity paramVideoPlayActivity,
			ConfigItem paramConfigItem) {
		this.activity = paramVideoPlayActivity;
		this.presetItem = paramConfigItem;
	}

	@Override
	public void onChoice(int paramInt) {
		if (paramInt == this.activity.currentNode.getQuality()) {
			this.presetItem.setEnabled(true);
			// The item's limit is passed as the grid item type to refresh.
			this.activity.gridView
					.refreshItemsOfType(this.presetItem.getLimit());
		}

		else {
			activity.switchClarity(paramInt);
		}
	}
}
