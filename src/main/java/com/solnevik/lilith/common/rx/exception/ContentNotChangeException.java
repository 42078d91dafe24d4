/*
 * Unchecked exception with only the implicit no-argument constructor.
 */
package com.solnevik.lilith.common.rx.exception;

public class ContentNotChangeException extends RuntimeException{
}
