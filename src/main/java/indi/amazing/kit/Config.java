/*
 * Empty class with no fields or methods, holding nothing.
 */
package indi.amazing.kit;

public class Config {

}
