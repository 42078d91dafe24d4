/*
 * Response type for the master data request, an AbsResponse typed with String.
 */
package com.solnevik.lilith.ui;

import com.solnevik.lilith.common.net.AbsResponse;

public class MasterBean extends AbsResponse<String> {}
