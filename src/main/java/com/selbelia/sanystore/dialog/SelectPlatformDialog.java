/*
 * Declares an empty class with no fields or methods.
 */
package com.selbelia.sanystore.dialog;

public class SelectPlatformDialog {
}
