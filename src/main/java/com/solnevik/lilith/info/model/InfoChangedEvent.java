/*
 * An empty class with no fields or methods, so an instance holds no data.
 */
package com.solnevik.lilith.info.model;

public class InfoChangedEvent {
}
