package indi.amazing.kit.widgets.taglayout;

/**
 * The context a tag layout property is calculated against.
 */
public class TagLayoutContext {
}
