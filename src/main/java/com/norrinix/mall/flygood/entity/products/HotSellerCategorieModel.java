/*
 * Describes one category with its listing content. This covers the name, the description, the meta
 * keywords, meta description and meta title, the SeName, the parent category id and a picture. It
 * also holds paging and filtering data, a breadcrumb flag with the breadcrumb chain,
 * sub-categories, featured products, the product list, an id and custom properties. Apart from the
 * getters and setters, toString is its only method, and HotSellerCategorieHttpResp keeps a list of
 * these objects.
 */
package com.norrinix.mall.flygood.entity.products;

import java.util.List;

public class HotSellerCategorieModel {
    private String Name;
    private String Description;
    private String MetaKeywords;
    private String MetaDescription;

    private String MetaTitle;
    private String SeName;

    /**
     * Primitive int, so an unset parent reads as 0.
     */
    private int ParentCategoryId;

    /**
     * Declared as PictureModels even though the field, getter and setter are named PictureModel,
     * so code that sets it must pass a PictureModels value.
     */
    private PictureModels PictureModel;
    /**
     * Held as a list, not a single object. All list fields in this class are stored by reference
     * and start as null rather than an empty list, so callers should null-check before iterating.
     */
    private List<PagingFilteringContext> PagingFilteringContext;
    /**
     * Primitive boolean, defaulting to false. Nothing in this class ties it to whether
     * CategoryBreadcrumb has entries.
     */
    private boolean DisplayCategoryBreadcrumb;
    private List<CategoryBreadcrumb> CategoryBreadcrumb;
    private List<SubCategories> SubCategories;

    private List<FeaturedProducts> FeaturedProducts;
    /**
     * Each element is a ProductModelInList. The setter keeps the caller's list, so a change made
     * through either reference shows up in both.
     */
    private List<ProductModelInList> Products;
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

    public int getParentCategoryId() {
        return ParentCategoryId;
    }

    public void setParentCategoryId(int parentCategoryId) {
        ParentCategoryId = parentCategoryId;
    }

    public PictureModels getPictureModel() {
        return PictureModel;
    }

    public void setPictureModel(PictureModels pictureModel) {
        PictureModel = pictureModel;
    }

    public List<PagingFilteringContext> getPagingFilteringContext() {
        return PagingFilteringContext;
    }

    public void setPagingFilteringContext(List<PagingFilteringContext> pagingFilteringContext) {
        PagingFilteringContext = pagingFilteringContext;
    }

    public boolean isDisplayCategoryBreadcrumb() {
        return DisplayCategoryBreadcrumb;
    }

    public void setDisplayCategoryBreadcrumb(boolean displayCategoryBreadcrumb) {
        DisplayCategoryBreadcrumb = displayCategoryBreadcrumb;
    }

    public List<CategoryBreadcrumb> getCategoryBreadcrumb() {
        return CategoryBreadcrumb;
    }

    public void setCategoryBreadcrumb(List<CategoryBreadcrumb> categoryBreadcrumb) {
        CategoryBreadcrumb = categoryBreadcrumb;
    }

    public List<SubCategories> getSubCategories() {
        return SubCategories;
    }

    public void setSubCategories(List<SubCategories> subCategories) {
        SubCategories = subCategories;
    }

    public List<FeaturedProducts> getFeaturedProducts() {
        return FeaturedProducts;
    }

    public void setFeaturedProducts(List<FeaturedProducts> featuredProducts) {
        FeaturedProducts = featuredProducts;
    }

    public List<ProductModelInList> getProducts() {
        return Products;
    }

    public void setProducts(List<ProductModelInList> products) {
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
     * The output recurses into every nested list and object through their toString, so a model
     * with many products produces one very long line.
     */
    @Override
    public String toString() {
        return "HotSellerCategorieModel [Name=" + Name + ", Description=" + Description + ", MetaKeywords="
                + MetaKeywords + ", MetaDescription=" + MetaDescription + ", MetaTitle=" + MetaTitle + ", SeName="
                + SeName + ", ParentCategoryId=" + ParentCategoryId + ", PictureModel=" + PictureModel
                + ", PagingFilteringContext=" + PagingFilteringContext + ", DisplayCategoryBreadcrumb="
                + DisplayCategoryBreadcrumb + ", CategoryBreadcrumb=" + CategoryBreadcrumb + ", SubCategories="
                + SubCategories + ", FeaturedProducts=" + FeaturedProducts + ", Products=" + Products + ", Id=" + Id
                + ", CustomProperties=" + CustomProperties + "]";
    }

}
