/*
 * Declares an empty class with no fields or methods.
 */
package net.zaldetra;

public class Config {

}
