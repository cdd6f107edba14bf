/*
 * Fetches an application's required materials, uploads attachments and deletes them, and reports
 * each result to an IMaterial view. Every callback closes the view's dialog first. A failed
 * materials request reaches the view as null. A failed upload or delete reaches it as a bean built
 * by failure() that says success false, so those two view methods always get a non-null bean.
 */
package com.lorvotro.caifa_android.impl;

import com.lorvotro.caifa_android.bean.CodeBean;
import com.lorvotro.caifa_android.bean.MaterialBean;
import com.lorvotro.caifa_android.bean.UploadBean;
import com.lorvotro.caifa_android.config.Constants;
import com.lorvotro.caifa_android.utils.MySharedPreference;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.OtherRequestBuilder;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The materials an application needs, and its attachments: upload (under the draft's uuid) and
 * delete.
 */
public class MaterialImpl {
    /**
     * Each callback reports here; it is never cleared, so replies arriving after the screen closes
     * still call into it.
     */
    private final IMaterial view;

    public MaterialImpl(IMaterial view) {
        this.view = view;
    }

    /** The materials of a province (or county) and 办事情形 (empty where there is none). */
    public void getMaterialData(String areaCode, String banShi) {
        Map<String, String> params = new HashMap<>();
        params.put("areaCode", areaCode);
        params.put("banShi", banShi);
        // GsonCallback.get adds the base address and the token header.
        GsonCallback.get("api/v1/app/cailiao", params, new GsonCallback<MaterialBean>(MaterialBean.class) {
            @Override
            public void onResponse(MaterialBean bean, int id) {
                view.dissDialog();
                // On failure the message is shown and getMaterialList still receives null, so the
                // view must handle a null list.
                if (bean == null) {
                    view.showMess(Constants.SERVICE_ERROR_MSG);
                }
                view.getMaterialList(bean);
            }
        });
    }

    /** Uploads a file as one of the material caiLiaoGuid of the draft application. */
    public void uploadFile(File file, String caiLiaoLeiBie, String caiLiaoGuid, String areaCode) {
        // The file part is read from disk as plain bytes. The uuid is read from preferences at
        // call time, so the upload is filed under whatever draft uuid is stored then.
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .addFormDataPart("uuid", MySharedPreference.getUuid())
                .addFormDataPart("caiLiaoGuid", caiLiaoGuid)
                .addFormDataPart("caiLiaoLeiBie", caiLiaoLeiBie)
                .addFormDataPart("areaCode", areaCode)
                .build();
        // A generic POST builder sends the ready-made multipart body unchanged, with the same
        // token header that GET requests carry.
        new OtherRequestBuilder("POST")
                .url(Constants.BASE_URL + "api/v1/app/fujian")
                .requestBody(body)
                .addHeader("Authorization", MySharedPreference.getToken())
                .build()
                .execute(new GsonCallback<UploadBean>(UploadBean.class) {
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // Progress arrives as a fraction, so it is scaled to a whole percent and
                        // truncated: 0.456 shows as 45.
                        view.showUploadLoading((int) (progress * 100));
                    }

                    @Override
                    public void onResponse(UploadBean bean, int id) {
                        view.dissDialog();
                        // A null bean means the request itself failed. It is replaced by a bean
                        // with success false and the service error message.
                        view.uploadSuccess(bean != null ? bean : failure(UploadBean.class));
                    }
                });
    }

    /** Deletes an uploaded file; id is the caller's own record of it, handed back. */
    public void deleteFile(String uuid, final Long id) {
        // The attachment is addressed by its server uuid in the path and removed with an HTTP
        // DELETE.
        OkHttpUtils.delete()
                .url(Constants.BASE_URL + "api/v1/app/fujian/" + uuid)
                .addHeader("Authorization", MySharedPreference.getToken())
                .build()
                .execute(new GsonCallback<CodeBean>(CodeBean.class) {
                    @Override
                    public void onResponse(CodeBean bean, int i) {
                        view.dissDialog();
                        // The caller's id is handed back unchanged, so the view can match the
                        // reply to its own record even when the delete failed.
                        view.deleteSuccess(bean != null ? bean : failure(CodeBean.class), id);
                    }
                });
    }
}
