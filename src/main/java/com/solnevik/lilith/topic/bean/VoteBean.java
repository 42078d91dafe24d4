/*
 * Response whose payload is a single Integer, adding nothing to the base response.
 */
package com.solnevik.lilith.topic.bean;

import com.solnevik.lilith.common.net.AbsResponse;

public class VoteBean extends AbsResponse<Integer> {
}
