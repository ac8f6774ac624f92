/*
 * Describes one category entry in a breadcrumb chain: its name, SeName, a product count, nested
 * sub-category entries, an id and custom properties, each exposed through a getter and setter.
 */
package com.norrinix.mall.flygood.entity.products;

import java.util.List;

public class CategoryBreadcrumb {
    private String Name;
    private String SeName;
    /**
     * Declared as Object, so it can hold any type or null. Callers must check the runtime type
     * before casting it to a number.
     */
    private Object NumberOfProducts;
    private List<SubCategories> SubCategories;
    /**
     * Primitive int, 0 when never set.
     */
    private int Id;
    private CustomProperties CustomProperties;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getSeName() {
        return SeName;
    }

    public void setSeName(String seName) {
        SeName = seName;
    }

    public Object getNumberOfProducts() {
        return NumberOfProducts;
    }

    public void setNumberOfProducts(Object numberOfProducts) {
        NumberOfProducts = numberOfProducts;
    }

    public List<SubCategories> getSubCategories() {
        return SubCategories;
    }

    public void setSubCategories(List<SubCategories> subCategories) {
        SubCategories = subCategories;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public CustomProperties getCustomProperties() {
        return CustomProperties;
    }

    public void setCustomProperties(CustomProperties customProperties) {
        CustomProperties = customProperties;
    }

    @Override
    public String toString() {
        return "CategoryBreadcrumb [Name=" + Name + ", SeName=" + SeName + ", NumberOfProducts=" + NumberOfProducts
                + ", SubCategories=" + SubCategories + ", Id=" + Id + ", CustomProperties=" + CustomProperties + "]";
    }

}
