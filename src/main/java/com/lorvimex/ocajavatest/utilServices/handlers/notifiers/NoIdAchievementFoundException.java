/*
 * Package-private checked signal from getId that a number maps to no achievement.
 */
package com.lorvimex.ocajavatest.utilServices.handlers.notifiers;

class NoIdAchievementFoundException extends Exception {
}
