/*
 * A layout property whose calculation ignores the context and yields a fixed value, which stays
 * zero until setDefault changes it.
 */
package indi.amazing.kit.widgets.taglayout;

import android.view.View;

public class NoCalculateLayoutProperty extends AbstractTagLayoutProperty implements ITagLayoutProperty {

    private int defaultValue = 0;

    public NoCalculateLayoutProperty(View owner) {
        super(owner);
    }

    public void setDefault(int defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    protected int calcuateInternal(TagLayoutContext context) {
        return defaultValue;
    }

}
