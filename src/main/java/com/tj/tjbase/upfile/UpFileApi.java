/*
 * Builds xUtils requests against the host TJBase reports, starts them at once and returns the
 * Cancelable so the caller can abort them. One call asks the server to prepare an upload, naming
 * the file and its size. The other two post the file as multipart form data to the same upload
 * path, and the type field tells image from video. The video upload also sends a token.
 */
package com.tj.tjbase.upfile;

import com.tj.tjbase.TJBase;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;

/**
 * Direct (xUtils) upload calls against the TJBase host, next to the Retrofit ones of
 * net/service/BaseApi.
 */
public class UpFileApi {

    /**
     * Plain concatenation, so the host must end with a slash: a host ending in "/api/" gives
     * ".../api/fileupload/uploadFile".
     */
    private static String url(String path) {
        return TJBase.getInstance().getHost() + path;
    }

    /**
     * Asks for the parameters a new attachment needs, naming the file to come.
     */
    public static Callback.Cancelable getVideoPrepareUploadInform(File file, Callback.CommonCallback<String> callback) {
        RequestParams params = new RequestParams(url("fileupload/prepareUpload"));
        params.addQueryStringParameter("fileName", file.getName());
        // File.length() is 0 for a missing file, so the server is then told size 0 and nothing
        // fails here.
        params.addQueryStringParameter("fileSize", String.valueOf(file.length()));
        return x.http().get(params, callback);
    }

    public static Callback.Cancelable upImage(UpFile file, Callback.ProgressCallback<String> callback) {
        RequestParams params = new RequestParams(url("fileupload/uploadFile"));
        params.setMultipart(true);
        params.addBodyParameter("type", "img");
        params.addBodyParameter("file", file);
        return x.http().post(params, callback);
    }

    public static Callback.Cancelable upVideo(String token, UpFile file, Callback.ProgressCallback<String> callback) {
        RequestParams params = new RequestParams(url("fileupload/uploadFile"));
        params.setMultipart(true);
        params.addBodyParameter("type", "video");
        params.addBodyParameter("token", token);
        params.addBodyParameter("file", file);
        return x.http().post(params, callback);
    }
}
