/*
 * Holds a product breadcrumb: an on/off flag, the product's id, name and SeName, the ordered chain
 * of category entries above it, and a custom-properties object. It has no logic apart from the
 * getters, setters and toString.
 */
package com.norrinix.mall.flygood.entity.products;

import java.util.List;

public class Breadcrumb {
    /**
     * Primitive boolean, so it reads false until set.
     */
    private boolean Enabled;
    /**
     * Primitive int, defaulting to 0 when never set.
     */
    private int ProductId;
    private String ProductName;
    private String ProductSeName;
    /**
     * Kept by reference. The order is whatever the caller supplies, and toString prints the
     * entries in that order.
     */
    private List<CategoryBreadcrumb> CategoryBreadcrumb;
    private CustomProperties CustomProperties;

    public boolean isEnabled() {
        return Enabled;
    }

    public void setEnabled(boolean enabled) {
        Enabled = enabled;
    }

    public int getProductId() {
        return ProductId;
    }

    public void setProductId(int productId) {
        ProductId = productId;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getProductSeName() {
        return ProductSeName;
    }

    public void setProductSeName(String productSeName) {
        ProductSeName = productSeName;
    }

    public List<CategoryBreadcrumb> getCategoryBreadcrumb() {
        return CategoryBreadcrumb;
    }

    public void setCategoryBreadcrumb(List<CategoryBreadcrumb> categoryBreadcrumb) {
        CategoryBreadcrumb = categoryBreadcrumb;
    }

    public CustomProperties getCustomProperties() {
        return CustomProperties;
    }

    public void setCustomProperties(CustomProperties customProperties) {
        CustomProperties = customProperties;
    }

    @Override
    public String toString() {
        return "Breadcrumb [Enabled=" + Enabled + ", ProductId=" + ProductId + ", ProductName=" + ProductName
                + ", ProductSeName=" + ProductSeName + ", CategoryBreadcrumb=" + CategoryBreadcrumb
                + ", CustomProperties=" + CustomProperties + "]";
    }

}
