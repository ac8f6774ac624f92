/*
 * Holds a named entry with a SeName, a picture, a String id and a free-form custom-properties
 * value, exposed only through getters and setters.
 */
package com.norrinix.mall.flygood.entity.products;

public class ChildClass {
    private String Name;
    private String SeName;
    private PictureModel PictureModel;
    /**
     * This id is a String, unlike the int ids in the neighbouring classes, so a numeric comparison
     * needs a parse first.
     */
    private String Id;
    /**
     * Typed as Object rather than CustomProperties, so any value fits here.
     */
    private Object CustomProperties;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public PictureModel getPictureModel() {
        return PictureModel;
    }

    public void setPictureModel(PictureModel pictureModel) {
        PictureModel = pictureModel;
    }

    public String getSeName() {
        return SeName;
    }

    public void setSeName(String seName) {
        SeName = seName;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public Object getCustomProperties() {
        return CustomProperties;
    }

    public void setCustomProperties(Object customProperties) {
        CustomProperties = customProperties;
    }

    @Override
    public String toString() {
        return "ChildClass [Name=" + Name + ", SeName=" + SeName + ", PictureModel=" + PictureModel + ", Id=" + Id
                + ", CustomProperties=" + CustomProperties + "]";
    }

}
