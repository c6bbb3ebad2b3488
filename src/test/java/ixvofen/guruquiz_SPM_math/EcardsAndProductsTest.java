/*
 * Covers the e-card and premium-product flows against a `WebServiceStub` HTTP server on port 8765,
 * which each test starts before it runs and stops after. Screens are chained by taking each
 * started intent from the Robolectric shadow and building the next activity from it. Editor
 * results are fed back with `receiveResult`. `await` polls conditions that depend on background
 * fetches, and it idles the main looper so their callbacks can run. `openProducts` fills the
 * static `PremiumProductsActivity.products` list, and the detail screen reads that list by the
 * `pos` extra.
 */
package ixvofen.guruquiz_SPM_math;

import static org.junit.Assert.*;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Robolectric.setupActivity;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.*;
import com.aviary.android.feather.FeatherActivity;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.json.JSONObject;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import webservice.WebServiceStub;

/** J12-J15: e-cards through the editor, the edited image's share, premium products and their details. */
@RunWith(RobolectricTestRunner.class)
public class EcardsAndProductsTest {
	/**
	 * Holds the server from `startServer` until `stopServer` runs.
	 */
	private WebServiceStub server;

	@Before
	public void startServer() throws Exception {
		// The loop ends as soon as `start` succeeds. It makes at most 102 tries with a 100 ms
		// sleep between them, about 10 s in all, before the last `IOException` is rethrown.
		for (int i = 0; server == null; i++) {
			try {
				server = WebServiceStub.start(8765);
			} catch (IOException busy) { // port held by another run
				if (i > 100) throw busy;
				Thread.sleep(100);
			}
		}
	}

	@After
	public void stopServer() {
		server.stop();
	}

	// idles the main looper until done, up to 10 s
	private static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Checks once more after the loop, so a timeout (200 × 50 ms) fails the test instead of
		// returning silently.
		assertTrue(done.getAsBoolean());
	}

	private static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	private static void opens(Class<?> c, Intent i) {
		assertEquals(c.getName(), i.getComponent().getClassName());
	}

	private static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	@Test
	public void ecardEditedIntoAFileAndCancelDeletesIt() throws Exception {
		MainAcitivity home = setupActivity(MainAcitivity.class);
		home.onEcardsClick(null);
		EcardsActivity ecards = buildActivity(EcardsActivity.class, next(home)).setup().get();
		ListView list = ecards.findViewById(R.id.ecardsListView);
		// The e-card list arrives asynchronously, so the adapter is null until the fetch
		// completes.
		await(() -> list.getAdapter() != null);
		assertEquals(3, list.getAdapter().getCount());

		// Clicking row 0 starts the editor with the first e-card.
		list.performItemClick(null, 0, 0);
		Intent edit = next(ecards);
		opens(FeatherActivity.class, edit);
		Activity editor = buildActivity(FeatherActivity.class, edit).setup().get();
		// The editor activity finishes on its own with `RESULT_OK`. The test waits for that before
		// it reads the result intent.
		await(editor::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
		// The editor's result is handed back to `EcardsActivity`, which reacts by opening
		// `EditedImageActivity` on the saved file.
		shadowOf(ecards).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
		Intent shown = next(ecards);
		opens(EditedImageActivity.class, shown);
		// The edited file holds exactly the bytes of `ecard1.png`, so the image passed through the
		// editor unchanged.
		assertArrayEquals(Files.readAllBytes(new File("stubs/webservice/data/files/ecard1.png").toPath()),
				Files.readAllBytes(new File(shown.getData().getPath()).toPath()));
		Activity edited = buildActivity(EditedImageActivity.class, shown).setup().get();
		assertNotNull(((ImageView) edited.findViewById(R.id.edited_image)).getDrawable());

		// a gallery pick goes to the editor too
		ecards.findViewById(R.id.button_gallery).performClick();
		Intent pick = next(ecards);
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		shadowOf(ecards).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(shown.getData()));
		assertEquals(shown.getData(), next(ecards).getData());

		// editor cancelled: its output file is removed
		list.performItemClick(null, 1, 1);
		edit = next(ecards);
		File out = new File(((Uri) edit.getParcelableExtra("output")).getPath());
		// Creates the editor's output file as though the editor had begun writing it, and the
		// check also accepts a file left behind by an earlier run.
		assertTrue(out.createNewFile() || out.exists());
		// A cancelled result carries no data intent, but the activity still deletes the file named
		// in the `output` extra.
		shadowOf(ecards).receiveResult(edit, Activity.RESULT_CANCELED, null);
		assertFalse(out.exists());
	}

	@Test
	public void editedImageSharesItsUriAsJpeg() {
		Uri image = Uri.parse("file:///sdcard/Pictures/eCardEdited/aviary_1.jpg");
		Activity shown = buildActivity(EditedImageActivity.class, new Intent().setData(image)).setup().get();
		shown.findViewById(R.id.buttonShare).performClick();
		Intent share = next(shown);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("image/jpeg", share.getType());
		assertEquals(image, share.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	/**
	 * Besides opening the screen, this fills the static product list that
	 * `PremiumProductsDetailActivity` later reads by position.
	 */
	private static Activity openProducts() throws Exception {
		MainAcitivity home = setupActivity(MainAcitivity.class);
		home.onPremiumProductClick(null);
		Activity products = buildActivity(PremiumProductsActivity.class, next(home)).setup().get();
		ListView list = products.findViewById(R.id.chapterlistview);
		await(() -> list.getAdapter() != null);
		return products;
	}

	@Test
	public void productsListedOpenDetailAndBackGoesHome() throws Exception {
		Activity products = openProducts();
		ListView list = products.findViewById(R.id.chapterlistview);
		assertEquals(3, list.getAdapter().getCount());
		View free = list.getAdapter().getView(0, null, list);
		assertEquals("Algebra Revision Notes", text(free.findViewById(R.id.rowchaptername)));
		assertEquals("FREE", text(free.findViewById(R.id.price)));
		View priced = list.getAdapter().getView(1, null, list);
		assertEquals("RM 25", text(priced.findViewById(R.id.price)));

		// The `pos` extra is the row index, 1 here.
		list.performItemClick(priced, 1, 1);
		Intent detail = next(products);
		opens(PremiumProductsDetailActivity.class, detail);
		assertEquals(1, detail.getIntExtra("pos", -1));
		// Back does not just close the screen. It starts `MainAcitivity` and then finishes.
		products.onBackPressed();
		opens(MainAcitivity.class, next(products));
		assertTrue(products.isFinishing());

		// offline: no fetch (no loading dialog), no list
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// Records the latest dialog before the offline start. `assertSame` then proves that no new
		// loading dialog was shown.
		Dialog loading = ShadowDialog.getLatestDialog();
		Activity offline = setupActivity(PremiumProductsActivity.class);
		assertSame(loading, ShadowDialog.getLatestDialog());
		assertNull(((ListView) offline.findViewById(R.id.chapterlistview)).getAdapter());
	}

	private static Activity detail(int pos) {
		return buildActivity(PremiumProductsDetailActivity.class, new Intent().putExtra("pos", pos)).setup().get();
	}

	private static int vis(Activity a, int id) {
		return a.findViewById(id).getVisibility();
	}

	@Test
	public void detailBranchesAndDownloadCounts() throws Exception {
		// Runs only to fill the static product list. The three detail screens below index into it.
		openProducts();
		// 1: free, no contact/email/video
		Activity free = detail(0);
		assertEquals("Algebra Revision Notes", text(free.findViewById(R.id.title)));
		// A free product shows an empty price field instead of "FREE", unlike its list row.
		assertEquals("", text(free.findViewById(R.id.TextViewPrice)));
		// Call and email stay in the layout as `INVISIBLE`, while the video block is removed with
		// `GONE`.
		assertEquals(View.INVISIBLE, vis(free, R.id.imageViewCall));
		assertEquals(View.INVISIBLE, vis(free, R.id.imageViewEmail));
		assertEquals(View.GONE, vis(free, R.id.videoLayout));
		// 2: priced, no file
		Activity priced = detail(1);
		assertEquals("RM 25", text(priced.findViewById(R.id.TextViewPrice)));
		assertEquals(View.GONE, vis(priced, R.id.imageViewDownload));
		// 3: thumbnails play their embed ids
		Activity videos = detail(2);
		videos.findViewById(R.id.video1).performClick();
		Intent play = next(videos);
		opens(YoutubeVideoLoadActivity.class, play);
		assertEquals("dQw4w9WgXcQ", play.getStringExtra("key_id"));
		videos.findViewById(R.id.video2).performClick();
		assertEquals("9bZkp7q19f0", next(videos).getStringExtra("key_id"));

		// download opens the file and counts on the server
		int before = server.downloadCount("1");
		// The click opens the file URL right away, and the server's download count for product "1"
		// goes up asynchronously.
		free.findViewById(R.id.imageViewDownload).performClick();
		Intent view = next(free);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://localhost:8765/files/product_notes.pdf", view.getDataString());
		// Polls until exactly one download has been counted since `before` was read.
		await(() -> server.downloadCount("1") == before + 1);
	}

	@Test
	public void detailTakesAnyVideoLinkAndLeavesWhenItsListIsGone() throws Exception {
		// a plain embed URL and a snippet quoted with " (no ' in either)
		PremiumProductsActivity.products = new ArrayList<>(List.of(new ProductPojo(new JSONObject()
				.put("image", "http://localhost:8765/files/product3.png")
				.put("video1", "http://www.youtube.com/embed/dQw4w9WgXcQ")
				.put("video2", "<iframe src=\"http://www.youtube.com/embed/9bZkp7q19f0\"></iframe>"))));
		// The detail screen reads position 0 from the list that was just set. The embed ID is
		// taken from a bare embed URL and from an iframe snippet quoted with double quotes.
		Activity videos = detail(0);
		videos.findViewById(R.id.video1).performClick();
		assertEquals("dQw4w9WgXcQ", next(videos).getStringExtra("key_id"));
		videos.findViewById(R.id.video2).performClick();
		assertEquals("9bZkp7q19f0", next(videos).getStringExtra("key_id"));

		// recreated after the process was killed: no list, back to the one before
		PremiumProductsActivity.products = null;
		// With no list to index into, the screen finishes during setup.
		assertTrue(detail(0).isFinishing());
	}
}
