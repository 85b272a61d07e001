package com.jalvotra.moneymgr.app.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import moneyserver.WebData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The loan page's photo link takes a picture and uploads it; the server keeps the file. */
@RunWith(RobolectricTestRunner.class)
public class TakePhotoTest {
    private LiveServer live;

    @Before
    public void logIn() throws Exception {
        live = new LiveServer();
        LiveServer.register("13800000012", "secret1");
    }

    @After
    public void stop() throws Exception {
        live.stop();
    }

    /** The takephoto link on the loan page, and the photo screen the browser opens for it. */
    private TakePhotoActivity openFromLoanPage(WebActivity_ web) throws Exception {
        Matcher m = Pattern.compile("href=\"(moneymgr://takephoto[^\"]+)\"").matcher(WebPagesTest.page(web.webView));
        assertTrue(m.find());
        shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView, m.group(1).replace("&amp;", "&"));
        Intent photo = shadowOf(web).getNextStartedActivityForResult().intent;
        assertEquals(TakePhotoActivity.class.getName(), photo.getComponent().getClassName());
        return Robolectric.buildActivity(TakePhotoActivity.class, photo).setup().get();
    }

    @Test
    public void cameraPhotoIsUploadedAndTheTokenReturned() throws Exception {
        WebActivity_ web = WebPagesTest.openWeb(live.server.getBaseUrl() + "/loan");
        TakePhotoActivity take = openFromLoanPage(web);
        Intent camera = shadowOf(take).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

        File shot = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        Bitmap picture = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(shot)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        shadowOf(take).receiveResult(camera, Activity.RESULT_OK, null);
        LiveServer.await(take::isFinishing);

        assertEquals("图片上传成功！", ShadowToast.getTextOfLatestToast());
        String token = shadowOf(take).getResultIntent().getStringExtra("takePhotoToken");
        byte[] kept = WebData.of(live.state).photo(token);
        assertNotNull(kept);
        assertEquals(shot.length(), kept.length);
        assertTrue(WebPagesTest.page(web.webView).contains("ID photo received (" + kept.length + " bytes)"));

        shadowOf(web).receiveResult(new Intent(web, TakePhotoActivity.class), Activity.RESULT_OK, shadowOf(take).getResultIntent());
        assertEquals("javascript:refreshImage(\"" + token + "\");", shadowOf(web.webView).getLastLoadedUrl());
    }

    @Test
    public void uploadUnderAnUnknownTokenIsRefused() throws Exception {
        String link = "moneymgr://takephoto?token=forged&uploadUrl=" + live.server.getBaseUrl() + "/upload/photo&size=200&mode=2";
        TakePhotoActivity take = Robolectric.buildActivity(TakePhotoActivity.class,
                new Intent().putExtra("takePhotoUrl", link)).setup().get();
        Intent camera = shadowOf(take).getNextStartedActivityForResult().intent;
        File shot = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(take).receiveResult(camera, Activity.RESULT_OK, null);
        LiveServer.await(take::isFinishing);
        assertEquals("Unknown upload token", ShadowToast.getTextOfLatestToast());
        assertNull(WebData.of(live.state).photo("forged"));
    }

    /** The gallery app: answers the picked image's file path. */
    public static class Gallery extends android.content.ContentProvider {
        static File picked;

        @Override public boolean onCreate() { return true; }
        @Override public android.database.Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(columns);
            cursor.addRow(new Object[] {picked.getPath()});
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, android.content.ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void galleryPhotoIsUploadedToo() throws Exception {
        WebActivity_ web = WebPagesTest.openWeb(live.server.getBaseUrl() + "/loan");
        Matcher m = Pattern.compile("href=\"(moneymgr://takephoto[^\"]+)\"").matcher(WebPagesTest.page(web.webView));
        assertTrue(m.find());
        String link = m.group(1).replace("&amp;", "&").replaceAll("mode=\\d", "mode=1");
        TakePhotoActivity take = Robolectric.buildActivity(TakePhotoActivity.class,
                new Intent().putExtra("takePhotoUrl", link)).setup().get();
        Intent pick = shadowOf(take).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        Gallery.picked = File.createTempFile("picked", ".jpg");
        try (FileOutputStream out = new FileOutputStream(Gallery.picked)) {
            Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        Robolectric.setupContentProvider(Gallery.class, "media");
        shadowOf(take).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        LiveServer.await(take::isFinishing);
        String token = shadowOf(take).getResultIntent().getStringExtra("takePhotoToken");
        assertNotNull(WebData.of(live.state).photo(token));
    }

    @Test
    public void linkWithoutAnUploadUrlClosesTheScreen() {
        TakePhotoActivity take = Robolectric.buildActivity(TakePhotoActivity.class,
                new Intent().putExtra("takePhotoUrl", "moneymgr://takephoto?token=t&mode=2")).setup().get();
        assertTrue(take.isFinishing());
    }
}
