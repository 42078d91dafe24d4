/*
 * Serializable class with no fields or methods of its own.
 */
package com.solnevik.lilith.bean.message;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class MessageTipItemBean
    implements Serializable {
}
