/*
 * Response type whose payload is a single Boolean; it adds no members.
 */
package com.solnevik.lilith.bean.message;

import android.support.annotation.Keep;

import com.solnevik.lilith.common.net.AbsResponse;

@Keep
public class DelInteractMessageBean extends AbsResponse<Boolean> {
}
