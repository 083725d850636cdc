/*
 * Holds one page of the products a robot can be added as, together with the paging numbers a
 * caller needs to request the next page.
 */
package com.galdarix.tatahome.entity;

import java.util.List;

/**
 * One page of the products a robot can be added as.
 */
public class DeviceProductEntity {

    /**
     * The number of this page.
     */
    private int pageNum;
    /**
     * The number of pages in total, which a caller compares with pageNum to know whether to load
     * more.
     */
    private int pageCount;
    /**
     * Null when the key is absent.
     */
    private List<ProductInfosBean> productInfos;

    public int getPageNum() {
        return pageNum;
    }

    public int getPageCount() {
        return pageCount;
    }

    public List<ProductInfosBean> getProductInfos() {
        return productInfos;
    }

    public static class ProductInfosBean {

        /**
         * Identifies the product when a caller adds a robot as this product.
         */
        private String code;
        private String productIn;
        private String productName;
        private String productBrand;
        private String productModel;
        /**
         * guideText and guideImage carry the setup guide for this product.
         */
        private String guideText;
        private String guideImage;
        private String thumbnail;

        public String getCode() {
            return code;
        }

        public String getProductIn() {
            return productIn;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductBrand() {
            return productBrand;
        }

        public String getProductModel() {
            return productModel;
        }

        public String getGuideText() {
            return guideText;
        }

        public String getGuideImage() {
            return guideImage;
        }

        public String getThumbnail() {
            return thumbnail;
        }
    }
}
