/*
 * Sends token login and PushFileManager uploads to a MockWebServer. RxJava's io and main
 * schedulers are swapped for trampoline, so the calls and their callbacks finish on the test
 * thread before the assertions. Each file upload takes two answers in order: the upload answer,
 * then the save answer. That is why answers are queued in pairs by enqueueImage. The server is
 * static and reused. setUp drains requests recorded by earlier tests, so takeRequest sees only the
 * current test's calls.
 */
package com.tj.tjbase.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.tj.tjbase.TestTJBase;
import com.tj.tjbase.rxjava.bean.TokenBean;
import com.tj.tjbase.upfile.PushFileManager;
import com.tj.tjbase.upfile.UpFile;
import com.tj.tjbase.upfile.ben.UpFileCallBean;
import com.tj.tjbase.upfile.callback.PushFileCallback;
import com.tj.tjbase.upfile.callback.PushFilesCallback;
import com.tj.tjbase.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The modules' requests against a local server: token login and the upload steps of
 * PushFileManager (upload, then save the resource).
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkJobsTest {
    // One server for the class: RetrofitManager keeps the host it was first built with.
    private static MockWebServer server;

    private Context context;

    @Before
    public void setUp() throws Exception {
        // The server starts once and stays up for every test.
        if (server == null) {
            server = new MockWebServer();
            server.start();
        }
        // A zero timeout polls without waiting, so the loop ends as soon as no recorded request
        // remains.
        while (server.takeRequest(0, java.util.concurrent.TimeUnit.MILLISECONDS) != null) {
            // drop requests of an earlier test
        }
        // The host is the server URL plus "/api/", so every asserted path begins with "/api/".
        TestTJBase.configure(server.url("/api/").toString());
        context = RuntimeEnvironment.getApplication();
        // Trampoline runs scheduled work at once on the calling thread. Requests and callbacks
        // therefore finish before the call returns.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // Restores the default schedulers so other test classes see normal threading.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void tokenAnswerIsReadAndItsExpiryStoredAsInt() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"access_token\":\"t1\",\"refresh_token\":\"r1\","
                + "\"expires_in\":2399,\"scope\":\"all\",\"id\":5}"));
        Map<String, Object> params = new HashMap<>();
        params.put("grant_type", "password");
        // blockingFirst waits for the first emitted token.
        TokenBean token = BaseModel.instance().getToken(params).blockingFirst();

        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        // The grant_type parameter travels in the query string of a POST.
        assertEquals("/api/oauth/token?grant_type=password", request.getPath());
        assertEquals("t1", token.getAccess_token());
        // Reading back 2399 instead of the default 2,400,000 shows the expiry was stored as an int
        // under that key.
        SPUtils.put(context, "user_token_expire_time", token.getExpires_in());
        assertEquals(2399, SPUtils.getInt(context, "user_token_expire_time", 2400 * 1000));
    }

    @Test
    public void imageIsUploadedThenSavedAndTheSavedIdReported() throws Exception {
        // Queues an upload answer, then a save answer carrying resource id 7.
        enqueueImage(7);
        final List<UpFileCallBean> done = new ArrayList<>();
        final List<String> failures = new ArrayList<>();
        PushFileManager.getInstance(context).pushFile(new CompositeDisposable(), PushFileManager.IMAGE,
                new UpFile(tempFile("a.jpg"), PushFileManager.IMAGE), context, new PushFileCallback() {
                    @Override
                    public void onLoading(long total, long current) {
                    }

                    @Override
                    public void onSucess(int type, UpFileCallBean data) {
                        done.add(data);
                    }

                    @Override
                    public void onFail(String msg) {
                        failures.add(msg);
                    }
                });

        RecordedRequest upload = server.takeRequest();
        assertEquals("/api/fileupload/uploadFile", upload.getPath());
        // The multipart body carries the type field with "img" and the file's original name.
        String body = upload.getBody().readUtf8();
        assertTrue(body.contains("name=\"type\"") && body.contains("img"));
        assertTrue(body.contains("filename=\"a.jpg\""));
        // The save request comes second; its query carries values from the upload answer, such as
        // width 4.
        RecordedRequest save = server.takeRequest();
        assertTrue(save.getPath().startsWith("/api/Manage/amc/saveUploadPicture?"));
        assertTrue(save.getPath().contains("width=4"));
        assertEquals(1, done.size());
        // The reported id is the save answer's resourceId; the url is taken from that same answer.
        assertEquals(7, done.get(0).getId());
        assertEquals("http://files/a.jpg", done.get(0).getUrl());
        assertTrue(failures.isEmpty());
    }

    @Test
    public void listKeepsFileOrderAndFailedSaveIsReported() throws Exception {
        // Two answer pairs, one for each file, in the order the files are sent.
        enqueueImage(7);
        enqueueImage(8);
        final List<List<UpFileCallBean>> results = new ArrayList<>();
        final List<String> failures = new ArrayList<>();
        PushFilesCallback callback = new PushFilesCallback() {
            @Override
            public void onLoading(long total, long current) {
            }

            @Override
            public void onSucess(List<UpFileCallBean> upFileCallBeans) {
                results.add(upFileCallBeans);
            }

            @Override
            public void onFail(String msg) {
                failures.add(msg);
            }
        };
        PushFileManager.getInstance(context).pushFileList(new CompositeDisposable(), Arrays.asList(
                new UpFile(tempFile("a.jpg"), PushFileManager.IMAGE),
                new UpFile(tempFile("b.jpg"), PushFileManager.IMAGE)), context, callback);
        // A list upload reports once, with both results, in the same order as the files: ids 7
        // then 8.
        assertEquals(1, results.size());
        assertEquals(7, results.get(0).get(0).getId());
        assertEquals(8, results.get(0).get(1).getId());
        // The type given with each UpFile is carried into its result.
        assertEquals(PushFileManager.IMAGE, results.get(0).get(1).getType());

        // The upload succeeds but the save answer fails with suc 0.
        server.enqueue(new MockResponse().setBody(imageUploadAnswer()));
        server.enqueue(new MockResponse().setBody("{\"suc\":0,\"message\":\"full\"}"));
        PushFileManager.getInstance(context).pushFileList(new CompositeDisposable(),
                Arrays.asList(new UpFile(tempFile("c.jpg"), PushFileManager.IMAGE)), context, callback);
        // The failure is reported with a fixed message, not the server's "full", and onSucess is
        // not called.
        assertEquals(Arrays.asList("上传失败"), failures);
        assertEquals(1, results.size());
    }

    /**
     * Upload answer with width 4 and height 2. Later steps read its fileUrl and size values.
     */
    private static String imageUploadAnswer() {
        return "{\"suc\":1,\"data\":{\"fileName\":\"a.jpg\",\"fileSize\":3,\"height\":2,\"width\":4,"
                + "\"fileUrl\":\"http://files/a.jpg\"}}";
    }

    /**
     * The order matters: the upload answer must be queued before the save answer.
     */
    private static void enqueueImage(int resourceId) {
        server.enqueue(new MockResponse().setBody(imageUploadAnswer()));
        server.enqueue(new MockResponse().setBody("{\"suc\":1,\"resourceId\":" + resourceId
                + ",\"url\":\"http://files/a.jpg\"}"));
    }

    /**
     * Writes three bytes to a named file in a shared temp folder. A repeated name overwrites the
     * earlier file.
     */
    private static File tempFile(String name) throws Exception {
        File dir = new File(System.getProperty("java.io.tmpdir"), "tjbase-upload-test");
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        return file;
    }
}
