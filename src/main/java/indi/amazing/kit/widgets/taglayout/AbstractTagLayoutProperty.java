/*
 * Base for layout properties linked into a dependency graph: a property can calculate once every
 * parent holds a value. calculate stores calcuateInternal's result and marks it ready, and
 * invalidte clears the ready flag down through every descendant.
 */
package indi.amazing.kit.widgets.taglayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the layout properties: keeps the owner, the links to parents and children, and the
 * value that calculate stores from calcuateInternal.
 */
public abstract class AbstractTagLayoutProperty implements ITagLayoutProperty {

    private final View owner;
    /**
     * getChildren and getParents return these lists themselves, so callers edit the links through
     * them.
     */
    private final List<ITagLayoutProperty> children = new ArrayList<ITagLayoutProperty>();
    private final List<ITagLayoutProperty> parents = new ArrayList<ITagLayoutProperty>();
    private int value;
    private boolean valueReady;

    protected AbstractTagLayoutProperty(View owner) {
        this.owner = owner;
    }

    protected abstract int calcuateInternal(TagLayoutContext context);

    @Override
    public View getOwner() {
        return owner;
    }

    @Override
    public int getValue() {
        return value;
    }

    @Override
    public boolean canCalcuate() {
        // With no parents this is true, so root properties can calculate first.
        for (ITagLayoutProperty parent : parents) {
            if (!parent.isValueReady()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isValueReady() {
        return valueReady;
    }

    @Override
    public String getExpression() {
        return null;
    }

    @Override
    public List<ITagLayoutProperty> getChildren() {
        return children;
    }

    @Override
    public List<ITagLayoutProperty> getParents() {
        return parents;
    }

    @Override
    public void invalidte() {
        valueReady = false;
        for (ITagLayoutProperty child : children) {
            child.invalidte();
        }
    }

    @Override
    public void calculate(TagLayoutContext context) {
        // getValue keeps returning the last stored value, 0 before the first calculate, even after
        // invalidation.
        value = calcuateInternal(context);
        valueReady = true;
    }
}
