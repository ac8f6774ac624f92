/*
 * Has the same five fields, accessor names and toString layout as PictureModel, but it is a
 * separate type. The picture lists in Product and ProductDetailsModel hold this type, so a
 * PictureModel must be copied field by field to go into them.
 */
package com.norrinix.mall.flygood.entity.products;

public class PictureModels {
	    /**
	     * The strings read null until set, and no setter checks its input.
	     */
	    private String ImageUrl;
	    private String FullSizeImageUrl;
	    private String Title;
	    private String AlternateText;
	    private CustomProperties CustomProperties;
	    
		public String getImageUrl() {
			return ImageUrl;
		}
		public void setImageUrl(String imageUrl) {
			ImageUrl = imageUrl;
		}
		public String getFullSizeImageUrl() {
			return FullSizeImageUrl;
		}
		public void setFullSizeImageUrl(String fullSizeImageUrl) {
			FullSizeImageUrl = fullSizeImageUrl;
		}
		public String getTitle() {
			return Title;
		}
		public void setTitle(String title) {
			Title = title;
		}
		public String getAlternateText() {
			return AlternateText;
		}
		public void setAlternateText(String alternateText) {
			AlternateText = alternateText;
		}
		public CustomProperties getCustomProperties() {
			return CustomProperties;
		}
		public void setCustomProperties(CustomProperties customProperties) {
			CustomProperties = customProperties;
		}
		@Override
		public String toString() {
			// The printed prefix PictureModels tells this output apart from PictureModel's
			// otherwise identical text.
			return "PictureModels [ImageUrl=" + ImageUrl + ", FullSizeImageUrl=" + FullSizeImageUrl + ", Title=" + Title
					+ ", AlternateText=" + AlternateText + ", CustomProperties=" + CustomProperties + "]";
		}

}
