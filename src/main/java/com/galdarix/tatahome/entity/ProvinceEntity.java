/*
 * Models a three-level place tree: a province lists its cities, and each city lists its districts.
 * Ids are boxed Integers, so an entry without an id holds null rather than 0. Unboxing such an id
 * into an int throws NullPointerException.
 */
package com.galdarix.tatahome.entity;

import java.util.List;

/**
 * A province of assets/province.json with its cities and their districts.
 */
public class ProvinceEntity {

    private Integer id;
    private String name;
    /**
     * A province's child list holds cities, and a city's child list holds districts. Either list
     * may be null.
     */
    private List<CityModel> child;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CityModel> getChild() {
        return child;
    }

    public static class CityModel {

        private Integer id;
        private String name;
        private List<DistrictModel> child;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<DistrictModel> getChild() {
            return child;
        }

        public static class DistrictModel {

            private Integer id;
            private String name;
            private Integer parentId;

            /**
             * The only constructor in the tree, so a district can be built by hand. parentId is
             * stored as given and is not checked against any city.
             */
            public DistrictModel(Integer id, String name, Integer parentId) {
                this.id = id;
                this.name = name;
                this.parentId = parentId;
            }

            public Integer getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public Integer getParentId() {
                return parentId;
            }
        }
    }
}
