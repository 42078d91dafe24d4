/*
 * Response whose payload is one message-list row: an icon resource, a title, preview text, a type
 * code and a new-content flag.
 */
package com.solnevik.lilith.bean.message;

import android.support.annotation.Keep;

import com.solnevik.lilith.common.net.AbsResponse;

import java.io.Serializable;

@Keep
public class MessageItemBean extends AbsResponse<MessageItemBean.DataBean> {
    /**
     * Values for DataBean.type.
     */
    public static final int TYPE_INTERACT = 0;
    public static final int TYPE_COMMENT = 1;

    public static class DataBean implements Serializable {

        public int iconRes;
        public String title;
        public String message;
        public int type;
        public boolean hasNew;

        /**
         * Note the argument order: type comes first, before iconRes, which differs from the field
         * order.
         */
        public DataBean(int type, int iconRes, String title, String message, boolean hasNew) {
            this.type = type;
            this.iconRes = iconRes;
            this.title = title;
            this.message = message;
            this.hasNew = hasNew;
        }
    }
}
