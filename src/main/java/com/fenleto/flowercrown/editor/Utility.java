/*
 * Declares an empty public class with no fields or methods.
 */
package com.fenleto.flowercrown.editor;

public class Utility {
}
