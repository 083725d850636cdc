package com.galdarix.tatahome.entity;

import java.util.List;

/**
 * Images of the banner on the interaction tab.
 */
public class BannerEntity {

    private List<CarouselFigureBean> carouselFigure;

    public List<CarouselFigureBean> getCarouselFigure() {
        return carouselFigure;
    }

    public static class CarouselFigureBean {

        private String imageUrl;
        private String linkUrl;
        /**
         * Local drawable of the placeholder item; not sent by the server.
         */
        private int imageeId;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setImageeId(int imageeId) {
            this.imageeId = imageeId;
        }
    }
}
