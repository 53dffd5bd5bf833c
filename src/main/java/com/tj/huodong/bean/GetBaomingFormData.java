package com.tj.huodong.bean;

import java.io.Serializable;

/**
 * The sign-up form of an activity.
 */
public class GetBaomingFormData implements Serializable {

    /**
     * An option of a sign-up field: its label and whether it is preselected (1) or not (0).
     */
    public static class OptionItem implements Serializable {
        private String label;
        private int isDefault;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }
    }
}
