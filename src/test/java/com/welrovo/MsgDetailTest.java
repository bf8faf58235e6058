package com.welrovo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.quatevex.model.NoticeItem;

import java.time.LocalDate;
import java.time.ZoneId;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AppTest;

/** One alarm message: its picture over HTTP, saving and sharing it, and the cloud playback of its recording. */
public class MsgDetailTest extends AppTest {

	/** Opens the detail of today's newest message from the message list, as a tap does. */
	private MsgDetailActivity openNewest() {
		logIn("13800138000", "abc12345");
		Intent list = new Intent(app, MessageActivity.class).putExtra("treenode", MessageTest.camera("c1001"));
		MessageActivity messages = start(MessageActivity.class, list).get();
		waitFor("today's messages", () -> messages.firstTab.messages.size() == 20);
		// row 0 is the list's pull header
		messages.firstTab.listView.performItemClick(null, 1, 1);
		Intent detail = nextStarted();
		assertEquals(MsgDetailActivity.class.getName(), detail.getComponent().getClassName());
		return start(MsgDetailActivity.class, detail).get();
	}

	/** Sharing is offered in Chinese only (the code's locale check). */
	@Test
	@Config(qualifiers = "zh-rCN")
	public void showsThePictureSavesAndSharesIt() {
		MsgDetailActivity screen = openNewest();
		waitFor("the picture", () -> screen.findViewById(R.id.save_image).isEnabled());
		assertEquals(160, screen.imageBitmap.getWidth());
		click(screen.findViewById(R.id.save_image));
		assertEquals(app.getString(R.string.msg_058), toastText());
		click(screen.findViewById(R.id.share_via));
		Dialog share = ShadowDialog.getLatestDialog();
		ViewGroup sheet = (ViewGroup) ((ViewGroup) share.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(share.isShowing());
		assertEquals(app.getString(R.string.mecode), ((Button) sheet.getChildAt(0)).getText().toString());
	}

	@Test
	public void playsTheRecordingOfTheMessage() {
		MsgDetailActivity screen = openNewest();
		click(screen.findViewById(R.id.cloud_play));
		Intent play = nextStarted();
		assertEquals(CloudVideoPlayActivity.class.getName(), play.getComponent().getClassName());
		com.quatevex.playback.PlaybackRecord file = (com.quatevex.playback.PlaybackRecord) play
				.getSerializableExtra("cloudfileinfo");
		assertEquals("rec-c1001-a", file.channel);
		assertEquals(23 * 3600, file.startSec);
		assertEquals("c1001", ((com.eldaro.list.PlaybackRecord) play.getSerializableExtra("treenode")).getName());
		assertTrue(server.received.contains("1201") && server.received.contains("1204"));
		CloudVideoPlayActivity player = start(CloudVideoPlayActivity.class, play).get();
		String get = "GET /record/c1001-" + LocalDate.now().atTime(23, 0).atZone(ZoneId.systemDefault()).toEpochSecond() + ".h264";
		waitFor("the player to fetch the recording", () -> server.received.contains(get));
		waitFor("the file playing", () -> player.portraitControls.playButton.isEnabled());
		assertFalse(app.getString(R.string.play_back_failed_message).equals(toastText()));
	}

	/** A picture the server doesn't have offers a retry; an offline camera's recording is refused. */
	@Test
	public void aMissingPictureOffersARetryAndAnOfflineCameraNoPlayback() {
		logIn("13800138000", "abc12345");
		NoticeItem message = new NoticeItem();
		message.setDateTime("2026-01-01 12:00:00");
		message.setImagePath(server.httpAddr().replace("/goform/RecvCommand", "/media/gone.png"));
		message.setUrl("rec-c1002-a");
		Intent intent = new Intent(app, MsgDetailActivity.class).putExtra("message", message)
				.putExtra("treenode", MessageTest.camera("c1002"));
		MsgDetailActivity screen = start(MsgDetailActivity.class, intent).get();
		waitFor("the retry view", () -> screen.errorView.getVisibility() == View.VISIBLE);
		assertFalse(screen.findViewById(R.id.save_image).isEnabled());
		click(screen.findViewById(R.id.cloud_play));
		waitFor("the offline camera refused", () -> app.getString(R.string.msg_048).equals(toastText()));
	}
}
