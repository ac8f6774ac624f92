/*
 * Holds category data like a category listing model, but with loose typing. It has String
 * metadata, a PictureModel, a boxed Boolean breadcrumb flag, and five lists whose elements are
 * plain Object. Values pass through getters and setters without checks, and toString prints them
 * all.
 */
package com.norrinix.mall.flygood.entity.products;

import java.util.ArrayList;

public class MainClass {
    private String Name;
    private String Description;
    private String MetaKeywords;
    private String MetaDescription;
    private String MetaTitle;
    private String SeName;
    private PictureModel PictureModel;

    /**
     * The elements are Object, so any value can be added, and each element must be type-checked
     * before a cast. The list is stored by reference and starts as null.
     */
    private ArrayList<Object> PagingFilteringContext;
    /**
     * Boxed Boolean, so it starts as null rather than false.
     */
    private Boolean DisplayCategoryBreadcrumb;
    private ArrayList<Object> CategoryBreadcrumb;
    private ArrayList<Object> SubCategories;

    private ArrayList<Object> FeaturedProducts;
    /**
     * Follows the same untyped-element rule as the other lists here, and starts as null.
     */
    private ArrayList<Object> Products;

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

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getMetaKeywords() {
        return MetaKeywords;
    }

    public void setMetaKeywords(String metaKeywords) {
        MetaKeywords = metaKeywords;
    }

    public String getMetaDescription() {
        return MetaDescription;
    }

    public void setMetaDescription(String metaDescription) {
        MetaDescription = metaDescription;
    }

    public String getMetaTitle() {
        return MetaTitle;
    }

    public void setMetaTitle(String metaTitle) {
        MetaTitle = metaTitle;
    }

    public String getSeName() {
        return SeName;
    }

    public void setSeName(String seName) {
        SeName = seName;
    }

    public PictureModel getPictureModel() {
        return PictureModel;
    }

    public void setPictureModel(PictureModel pictureModel) {
        PictureModel = pictureModel;
    }

    public ArrayList<Object> getPagingFilteringContext() {
        return PagingFilteringContext;
    }

    public void setPagingFilteringContext(ArrayList<Object> pagingFilteringContext) {
        PagingFilteringContext = pagingFilteringContext;
    }

    /**
     * Returns the boxed value. Assigning it to a primitive boolean while it is null throws
     * NullPointerException.
     */
    public Boolean getDisplayCategoryBreadcrumb() {
        return DisplayCategoryBreadcrumb;
    }

    public void setDisplayCategoryBreadcrumb(Boolean displayCategoryBreadcrumb) {
        DisplayCategoryBreadcrumb = displayCategoryBreadcrumb;
    }

    public ArrayList<Object> getCategoryBreadcrumb() {
        return CategoryBreadcrumb;
    }

    public void setCategoryBreadcrumb(ArrayList<Object> categoryBreadcrumb) {
        CategoryBreadcrumb = categoryBreadcrumb;
    }

    public ArrayList<Object> getSubCategories() {
        return SubCategories;
    }

    public void setSubCategories(ArrayList<Object> subCategories) {
        SubCategories = subCategories;
    }

    public ArrayList<Object> getFeaturedProducts() {
        return FeaturedProducts;
    }

    public void setFeaturedProducts(ArrayList<Object> featuredProducts) {
        FeaturedProducts = featuredProducts;
    }

    public ArrayList<Object> getProducts() {
        return Products;
    }

    public void setProducts(ArrayList<Object> products) {
        Products = products;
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

    /**
     * Nested lists print through ArrayList.toString, so a two-item list shows as [a, b], while a
     * null list prints as null.
     */
    @Override
    public String toString() {
        return "MainClass [Name=" + Name + ", Description=" + Description + ", MetaKeywords=" + MetaKeywords
                + ", MetaDescription=" + MetaDescription + ", MetaTitle=" + MetaTitle + ", SeName=" + SeName
                + ", PictureModel=" + PictureModel + ", PagingFilteringContext=" + PagingFilteringContext
                + ", DisplayCategoryBreadcrumb=" + DisplayCategoryBreadcrumb + ", CategoryBreadcrumb="
                + CategoryBreadcrumb + ", SubCategories=" + SubCategories + ", FeaturedProducts=" + FeaturedProducts
                + ", Products=" + Products + ", Id=" + Id + ", CustomProperties=" + CustomProperties + "]";
    }

}
