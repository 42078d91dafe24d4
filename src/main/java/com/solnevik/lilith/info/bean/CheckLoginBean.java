/*
 * Binds AbsResponse's type parameter to String and adds no members.
 */
package com.solnevik.lilith.info.bean;

import com.solnevik.lilith.common.net.AbsResponse;

public class CheckLoginBean extends AbsResponse<String> {
}
