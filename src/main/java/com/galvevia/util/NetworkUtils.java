package com.galvevia.util;

import android.net.Uri;
import android.support.annotation.NonNull;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class NetworkUtils {

    public static final String MULTIPART_FORM_DATA = "multipart/form-data";

    /**
     * Called when we have a file that is present in local file system
     */
    @NonNull
    public static MultipartBody.Part prepareFilePart(String partName, Uri fileUri) {
        File file = new File(fileUri.getPath());

        // create RequestBody instance from file
        RequestBody requestFile =
                RequestBody.create(
                        MediaType.parse(MULTIPART_FORM_DATA),
                        file);

        // MultipartBody.Part is used to send also the actual file name
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }

    /**
     * Populates body data for the Retrofit post call
     */
    @NonNull
    public static RequestBody createPartFromString(String partName) {
        return RequestBody.create(
                MediaType.parse(MULTIPART_FORM_DATA), partName);
    }

}
