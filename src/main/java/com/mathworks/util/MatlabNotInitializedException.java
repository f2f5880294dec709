/*
 * A checked exception that adds nothing to Exception.
 */
package com.mathworks.util;

public class MatlabNotInitializedException extends Exception {
}
