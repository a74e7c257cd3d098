/*
 * Declares a public class with no fields, methods or constructors of its own.
 */
package com.solbetix.sybextestslibrary.ui.mainMenu;

public class ForRemoving {
}
