/*
 * Binds AbsResponse's type parameter to String and declares no members of its own.
 */
package com.solnevik.lilith.info.bean;

import com.solnevik.lilith.common.net.AbsResponse;

public class UpLoadHeaderBean extends AbsResponse<String> {

}
