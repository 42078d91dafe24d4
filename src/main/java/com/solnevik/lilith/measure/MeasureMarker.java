/*
 * An empty class with no fields, methods or behavior.
 */
package com.solnevik.lilith.measure;

public class MeasureMarker {
}
