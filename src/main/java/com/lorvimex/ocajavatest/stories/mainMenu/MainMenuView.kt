/*
 * Lets a presenter show or hide the menu's loading indicator.
 */
package com.lorvimex.ocajavatest.stories.mainMenu

interface MainMenuView {

    var isLoadingProgressVisible: Boolean
}
