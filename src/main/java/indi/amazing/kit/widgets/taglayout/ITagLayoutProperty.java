/*
 * Declares a layout value tied to a view, with an expression, parent and child properties, a
 * readiness check, invalidation and calculation against a TagLayoutContext.
 */
package indi.amazing.kit.widgets.taglayout;

import android.view.View;

import java.util.List;

public interface ITagLayoutProperty {

    View getOwner();

    int getValue();

    boolean canCalcuate();

    boolean isValueReady();

    String getExpression();

    List<ITagLayoutProperty> getChildren();

    List<ITagLayoutProperty> getParents();

    void invalidte();

    void calculate(TagLayoutContext context);

}
