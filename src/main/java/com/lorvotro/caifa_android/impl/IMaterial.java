package com.lorvotro.caifa_android.impl;

import com.lorvotro.caifa_android.bean.CodeBean;
import com.lorvotro.caifa_android.bean.MaterialBean;
import com.lorvotro.caifa_android.bean.UploadBean;

/**
 * A screen that lists the required materials and uploads attachments, as MaterialImpl reports to
 * it on the main thread.
 */
public interface IMaterial {
    void showMess(String message);

    void dissDialog();

    /** The required materials; null when the request failed. */
    void getMaterialList(MaterialBean bean);

    /** The end of an upload, a failed one too (with success false). */
    void uploadSuccess(UploadBean bean);

    /** Upload progress in percent. */
    void showUploadLoading(int progress);

    /** The end of a delete (success false when it failed), with the caller's local id. */
    void deleteSuccess(CodeBean bean, long id);
}
