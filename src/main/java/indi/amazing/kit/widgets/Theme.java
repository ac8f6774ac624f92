/*
 * Names the colour themes a widget can be set to; the constants carry no behaviour.
 */
package indi.amazing.kit.widgets;

/**
 * 主题样式
 */
public enum Theme {

    BLACK_HALF_TRANSLUCENT, BLACK, BLACK_DEFAULT,
    WHITE, WHITE_DEFAULT,
    GREY_BLACK, GREY_LIGHT_BLACK,
    BLUE_CLASSIC, BLUE_LIGHT,
    ORANGE, ORANGE_RED, ORANGE_LIGHT,
    GREEN, GREEN_LIGHT,
    GOLDEN, ROSE_RED,
}
