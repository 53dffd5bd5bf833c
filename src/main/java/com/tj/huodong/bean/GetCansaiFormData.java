package com.tj.huodong.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The entry form of an activity (Gson, getApplyFormModelByActivityId data): targetType 1 asks
 * for a personal photo, and the custom fields.
 */
public class GetCansaiFormData implements Serializable {
    private int targetType;
    private List<CustomItem> custom;

    /**
     * An option of a radio, checkbox or cascade field. The options text is a JSON array whose
     * entries carry "label" and a boolean "default"; cascade options carry relatedTitle and
     * relativeChildren, whose entries carry relatedOption.
     */
    public static class OptionItem implements Serializable {
        private String label;
        @SerializedName("default")
        private boolean isDefault;
        private String relatedTitle;
        private String relatedOption;
        private List<OptionItem> relativeChildren;

        /**
         * 1 when the option is preselected, else 0.
         */
        public int getIsDefault() {
            return isDefault ? 1 : 0;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getRelatedTitle() {
            return relatedTitle;
        }

        public void setRelatedTitle(String relatedTitle) {
            this.relatedTitle = relatedTitle;
        }

        public String getRelatedOption() {
            return relatedOption;
        }

        public void setRelatedOption(String relatedOption) {
            this.relatedOption = relatedOption;
        }

        public List<OptionItem> getRelativeChildren() {
            return relativeChildren;
        }

        public void setRelativeChildren(List<OptionItem> relativeChildren) {
            this.relativeChildren = relativeChildren;
        }
    }

    /**
     * A field of the entry form. customType: 1 text, 2 multi-line text, 3 radio, 4 checkbox,
     * 5 file (fileType 3 image, 1 video, 2 audio), 6 personal photo, 8 two-level cascade.
     * options is the options JSON as text; textLength is the length limit as text ("" = none);
     * allowNull 0 marks a required field.
     */
    public static class CustomItem implements Serializable {
        private int customType;
        private int fileType;
        private String customUUID;
        private String displayName;
        private String help;
        private String options;
        private String textLength;
        private int allowNull;

        public int getCustomType() {
            return customType;
        }

        public void setCustomType(int customType) {
            this.customType = customType;
        }

        public int getFileType() {
            return fileType;
        }

        public void setFileType(int fileType) {
            this.fileType = fileType;
        }

        public String getCustomUUID() {
            return customUUID;
        }

        public void setCustomUUID(String customUUID) {
            this.customUUID = customUUID;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public String getHelp() {
            return help;
        }

        public void setHelp(String help) {
            this.help = help;
        }

        public String getOptions() {
            return options;
        }

        public void setOptions(String options) {
            this.options = options;
        }

        public String getTextLength() {
            return textLength;
        }

        public void setTextLength(String textLength) {
            this.textLength = textLength;
        }

        public int getAllowNull() {
            return allowNull;
        }

        public void setAllowNull(int allowNull) {
            this.allowNull = allowNull;
        }
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public List<CustomItem> getCustom() {
        return custom;
    }

    public void setCustom(List<CustomItem> custom) {
        this.custom = custom;
    }
}
