/*
 * Holds one area list. Each entry's type and parentId are strings, so callers compare them as
 * text.
 */
package com.dalvavo.model;

import java.util.List;

/** The area list of serial 4: cities (type 1), districts (type 2) and communities (type 3). */
public class CityListModel {
    /**
     * No constructor or setter assigns these fields, so they hold only what is filled in from
     * outside, and absent data leaves them null.
     */
    private List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    public static class ListEntity {
        private String id;
        private String name;
        private String type;
        private String parentId;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getParentId() {
            return parentId;
        }
    }
}
