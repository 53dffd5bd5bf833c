package com.tj.huodong.bean;

import java.io.Serializable;

/**
 * What the entry form sends: one ValueListItem per form field, as JSON in "valueList".
 */
public class BaomingBean implements Serializable {

    /**
     * A field value: its uuid, its type as text and a String or a List<String> (checkboxes).
     */
    public class ValueListItem implements Serializable {
        private String customUUID;
        private String type;
        private Object value;

        public String getCustomUUID() {
            return customUUID;
        }

        public void setCustomUUID(String customUUID) {
            this.customUUID = customUUID;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public Object getValue() {
            return value;
        }

        public void setValue(Object value) {
            this.value = value;
        }
    }
}
