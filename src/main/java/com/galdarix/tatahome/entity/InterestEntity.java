package com.galdarix.tatahome.entity;

import java.util.List;

/**
 * Hobbies the user can pick from.
 */
public class InterestEntity {

    private List<HobbysBean> hobbys;

    public List<HobbysBean> getHobbys() {
        return hobbys;
    }

    public static class HobbysBean {

        private String id;
        private String dictName;
        /**
         * Set by the app while the user picks; not sent by the server.
         */
        private boolean selected;

        public String getId() {
            return id;
        }

        public String getDictName() {
            return dictName;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
