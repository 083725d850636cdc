package com.galdarix.tatahome.entity;

import java.util.List;

/**
 * One page of the user's exchange orders; total counts all of them.
 */
public class IntegralHistoryListEntity {

    private int total;
    private List<OrdersBean> orders;

    public int getTotal() {
        return total;
    }

    public List<OrdersBean> getOrders() {
        return orders;
    }

    /**
     * unitPrice and totalPrice are points; goodsPrice is the money value as text.
     * status "1" means not shipped yet.
     */
    public static class OrdersBean {

        private String goodsName;
        private String goodsImg;
        private String goodsPrice;
        private int unitPrice;
        private int count;
        private int totalPrice;
        private String status;

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public int getUnitPrice() {
            return unitPrice;
        }

        public int getCount() {
            return count;
        }

        public int getTotalPrice() {
            return totalPrice;
        }

        public String getStatus() {
            return status;
        }
    }
}
