/*
 * Response type whose payload is a single string, parsed through AbsResponse.
 */
package com.solnevik.lilith.cons.bean;

import com.solnevik.lilith.common.net.AbsResponse;

public class MyInfoBgBean extends AbsResponse<String> {
}
