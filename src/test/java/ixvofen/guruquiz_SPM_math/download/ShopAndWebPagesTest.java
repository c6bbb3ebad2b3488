/*
 * Tests the shop list, its download screen, and the in-app web pages. `shop()` opens the shop from
 * the home screen, and `tap()` returns the intent a row sends. `DownloadActivity` is then built
 * from that intent, or from a copy with extras changed, to reach each branch. Downloads are tested
 * against `WebServiceStub` on port 8765 and against a local socket that breaks off mid-body.
 * Because the download runs off the main thread, `idleUntil` keeps idling the main looper until
 * the button text or dialog state changes.
 */
package ixvofen.guruquiz_SPM_math.download;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import ixvofen.guruquiz_SPM_math.MainAcitivity;
import ixvofen.guruquiz_SPM_math.MoreQuestionsInWeb;
import ixvofen.guruquiz_SPM_math.R;
import ixvofen.guruquiz_SPM_math.SubChapterListActivity;
import ixvofen.guruquiz_SPM_math.utils.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import webservice.WebServiceStub;

/** J16, J17: the shop list and its download screen, and the in-app web pages. */
@RunWith(RobolectricTestRunner.class)
public class ShopAndWebPagesTest {

	/**
	 * The shop is reached through the home screen's `btndown` button, the way a user gets there.
	 */
	private static Download_Main_Activity shop() {
		MainAcitivity home = Robolectric.setupActivity(MainAcitivity.class);
		home.findViewById(R.id.btndown).performClick();
		Intent i = shadowOf(home).getNextStartedActivity();
		return Robolectric.buildActivity(Download_Main_Activity.class, i).setup().get();
	}

	/** Taps row pos and returns the intent it sends. */
	private static Intent tap(Download_Main_Activity shop, int pos) {
		ListView list = shop.findViewById(R.id.listView1);
		// Passes the row's own view along with position and ID, both equal to `pos`, because the
		// click handler may read either one.
		list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
		return shadowOf(shop).getNextStartedActivity();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void shopListsTheCsvAndTapSendsTheItem() throws Exception {
		Download_Main_Activity shop = shop();
		ListView list = shop.findViewById(R.id.listView1);
		// row 2 ends in an empty discount
		assertEquals(3, list.getAdapter().getCount());
		View row = list.getAdapter().getView(2, null, list);
		assertEquals("Past Year Papers", ((TextView) row.findViewById(R.id.title)).getText());
		assertEquals("Cikgu Lim", ((TextView) row.findViewById(R.id.publisher)).getText());
		assertEquals("RM 15", ((TextView) row.findViewById(R.id.price)).getText());
		BitmapDrawable img = (BitmapDrawable) ((ImageView) row.findViewById(R.id.imageView1)).getDrawable();
		// The row's image is compared pixel by pixel with the `shop3.png` asset.
		assertTrue(img.getBitmap().sameAs(Utils.getBitmapFromAssets(shop, "shop3.png")));

		Intent i = tap(shop, 0);
		assertEquals(DownloadActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("SPM Math Notes", i.getStringExtra("title"));
		assertEquals("Cikgu Aminah", i.getStringExtra("publisher"));
		assertEquals("RM 0", i.getStringExtra("price"));
		// Every row field goes into a string extra, including `free` and `downloaded`, which are
		// "1" and "0" as strings.
		assertEquals("http://localhost:8765/files/spm_math_notes.pdf", i.getStringExtra("download_url"));
		assertEquals("1", i.getStringExtra("free"));
		assertEquals("0", i.getStringExtra("downloaded"));
	}

	@Test
	public void downloadScreenBranches() throws Exception {
		Download_Main_Activity shop = shop();
		File pdf = new File(Environment.getExternalStorageDirectory(), "spm_math_notes.pdf");
		// Deleted first, so the byte comparison below can only pass if this run wrote the file.
		pdf.delete();

		// Paid item (free "0"): nothing happens; its price is shown as is.
		DownloadActivity paid = Robolectric.buildActivity(DownloadActivity.class, tap(shop, 2)).setup().get();
		assertEquals("RM 15", text(paid, R.id.price));
		paid.findViewById(R.id.download).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// No dialog has been shown so far in this test, so a null here means the paid item started
		// no download.
		assertNull(ShadowDialog.getLatestDialog());
		assertNull(shadowOf(paid).getNextStartedActivity());
		assertFalse(new File(Environment.getExternalStorageDirectory(), "product_notes.pdf").exists());

		// Web page: "Go To" opens WebViewActivity.
		DownloadActivity web = Robolectric.buildActivity(DownloadActivity.class, tap(shop, 1)).setup().get();
		Button go = web.findViewById(R.id.download);
		assertEquals("Go To", go.getText().toString());
		go.performClick();
		// Row 1 is a web page. Its button reads "Go To" and opens the URL in `WebViewActivity`
		// instead of downloading.
		Intent wi = shadowOf(web).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), wi.getComponent().getClassName());
		assertEquals("http://www.quiz-app.example/spm-math-guide", wi.getStringExtra("url"));

		// An empty price reads "FREE".
		Intent free = tap(shop, 0);
		// Copies the free item's intent with only the price cleared, to reach the "FREE" label.
		DownloadActivity noPrice = Robolectric.buildActivity(DownloadActivity.class,
				new Intent(free).putExtra("price", "")).setup().get();
		assertEquals("FREE", text(noPrice, R.id.price));

		// Free PDF: downloads from the stub, then "Open Document" opens it.
		WebServiceStub stub = startStub();
		try {
			DownloadActivity notes = Robolectric.buildActivity(DownloadActivity.class, free).setup().get();
			Button b = notes.findViewById(R.id.download);
			b.performClick();
			// The progress dialog shows as soon as the download starts.
			assertTrue(ShadowDialog.getLatestDialog().isShowing());
			// Waits until the button changes to "Open Document", which happens once the download
			// has finished.
			idleUntil(() -> "Open Document".equals(b.getText().toString()));
			assertEquals("Open Document", b.getText().toString());
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
			// The downloaded file is named after the URL's last path segment and holds the server
			// file's exact bytes.
			assertArrayEquals(Files.readAllBytes(new File("stubs/webservice/data/files/spm_math_notes.pdf").toPath()),
					Files.readAllBytes(pdf.toPath()));
			b.performClick();
			Intent view = shadowOf(notes).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals("application/pdf", view.getType());
			assertEquals(Uri.fromFile(pdf), view.getData());
		} finally {
			stub.stop();
		}

		// The connection drops midway: no partial file, no "Open Document", a toast says so.
		try (ServerSocket drops = dropsMidway()) {
			File part = new File(Environment.getExternalStorageDirectory(), "broken.pdf");
			DownloadActivity broken = Robolectric.buildActivity(DownloadActivity.class, new Intent(free)
					.putExtra("download_url", "http://127.0.0.1:" + drops.getLocalPort() + "/files/broken.pdf"))
					.setup().get();
			Button b = broken.findViewById(R.id.download);
			b.performClick();
			// Waits for the dialog to close, which the failed download also does.
			idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
			// The partly written `broken.pdf` has been removed, and the button still reads
			// "Download".
			assertFalse(part.exists());
			assertEquals("Download", b.getText().toString());
			assertEquals("Download failed!", ShadowToast.getTextOfLatestToast());
		}
	}

	/** Idles the main looper until done, up to 10 s. */
	private static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// Returns without failing when the 10 s run out, so each caller checks the condition
		// itself afterwards.
		for (int n = 0; n < 200 && !done.getAsBoolean(); n++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Answers each request with a chunked body that breaks off inside its first chunk. */
	private static ServerSocket dropsMidway() throws IOException {
		// Port 0 lets the system pick a free port, and `getLocalPort` gives it to the test.
		// Binding to loopback keeps it local.
		ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
		Thread t = new Thread(() -> {
			while (!server.isClosed()) {
				try (Socket s = server.accept()) {
					BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
					// Reads the request up to its blank line so the client has sent everything
					// before the reply.
					for (String l = in.readLine(); l != null && !l.isEmpty(); l = in.readLine()) {
					}
					OutputStream out = s.getOutputStream();
					// The chunk size `2000` is hexadecimal, which is 8192 bytes, so the client
					// expects that many bytes.
					out.write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n2000\r\n".getBytes());
					// Only 4096 of the 8192 announced bytes are sent before try-with-resources
					// closes the socket. That makes the body end inside its first chunk.
					out.write(new byte[4096]);
					out.flush();
				} catch (IOException closed) {
				}
			}
		});
		// A daemon thread does not keep the JVM alive. The loop ends when the `ServerSocket` is
		// closed and `accept` throws.
		t.setDaemon(true);
		t.start();
		return server;
	}

	@Test
	public void webPagesKeepLinksInside() {
		SubChapterListActivity sub = Robolectric.buildActivity(SubChapterListActivity.class,
				new Intent().putExtra("ID", "1")).setup().get();
		sub.openMoreQuestions(null);
		MoreQuestionsInWeb more = Robolectric.buildActivity(MoreQuestionsInWeb.class,
				shadowOf(sub).getNextStartedActivity()).setup().get();
		// `MoreQuestionsInWeb` first loads its fixed page.
		keepsLinksInside(more.findViewById(R.id.moreQuestions), "http://www.morequestions.example/");
		more.home(null);
		assertTrue(more.isFinishing());

		WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
				new Intent().putExtra("url", "http://www.quiz-app.example/guide")).setup().get();
		keepsLinksInside(page.findViewById(R.id.webView), "http://www.quiz-app.example/guide");
	}

	private static void keepsLinksInside(WebView wv, String first) {
		assertEquals(first, shadowOf(wv).getLastLoadedUrl());
		String link = first + "next";
		// Returning true means the page's `WebViewClient` handles the link itself. The next check
		// shows it loaded the link into the same `WebView`.
		assertTrue(shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, link));
		assertEquals(link, shadowOf(wv).getLastLoadedUrl());
	}

	/** The stub on 8765, retrying up to 10 s while another test holds the port. */
	private static WebServiceStub startStub() throws Exception {
		// Makes up to 101 tries with a 100 ms sleep between them, about 10 s. Only `BindException`
		// is retried, and any other error is thrown at once.
		for (int n = 0; ; n++) {
			try {
				return WebServiceStub.start(8765);
			} catch (java.net.BindException e) {
				if (n >= 100) throw e;
				Thread.sleep(100);
			}
		}
	}
}
