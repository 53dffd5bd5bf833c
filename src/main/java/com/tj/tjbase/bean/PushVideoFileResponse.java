/*
 * Gson model of a video upload answer, nested four levels. The envelope holds suc, message and
 * data. data describes the uploaded file and its poster URLs and carries a transcodeConfigInfo,
 * which holds a list of streams. Each stream has its own URL, name and key, plus a ParamsBean of
 * format, bitrates and frame size. Several names here, such as code, nodeUserId, key,
 * absoluteFullPath, originalFilename and fileSize, are also fields of SaveVideoParams.
 */
package com.tj.tjbase.bean;

import java.util.List;

/**
 * Answer of fileupload/uploadFile for a video, read by Gson.
 */
public class PushVideoFileResponse {
    /**
     * Gson leaves ints at 0 and objects at null for keys the answer lacks, so reading data,
     * transcodeConfigInfo, streams or params needs a null check at each level.
     */
    private int suc;
    private String message;
    private DataBean data;

    public int getSuc() {
        return suc;
    }

    public void setSuc(int suc) {
        this.suc = suc;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * data of a video upload.
     */
    public static class DataBean {
        private String absoluteFullPath;
        private String originalFilename;
        private long fileSize;
        /**
         * long, like fileSize, so large values from the server are not cut off.
         */
        private long duration;
        private String fileUrl;
        /**
         * Built from a JSON array of strings: null when the answer has no posterUrls key, empty
         * when the array is empty.
         */
        private List<String> posterUrls;
        /**
         * Carries the per-stream results; null when the server sent no transcodeConfigInfo.
         */
        private TranscodeConfigInfoBean transcodeConfigInfo;

        public String getAbsoluteFullPath() {
            return absoluteFullPath;
        }

        public void setAbsoluteFullPath(String absoluteFullPath) {
            this.absoluteFullPath = absoluteFullPath;
        }

        public String getOriginalFilename() {
            return originalFilename;
        }

        public void setOriginalFilename(String originalFilename) {
            this.originalFilename = originalFilename;
        }

        public long getFileSize() {
            return fileSize;
        }

        public void setFileSize(long fileSize) {
            this.fileSize = fileSize;
        }

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        /**
         * Returns the list Gson built, not a copy, so changes made through it alter this bean.
         */
        public List<String> getPosterUrls() {
            return posterUrls;
        }

        public void setPosterUrls(List<String> posterUrls) {
            this.posterUrls = posterUrls;
        }

        public TranscodeConfigInfoBean getTranscodeConfigInfo() {
            return transcodeConfigInfo;
        }

        public void setTranscodeConfigInfo(TranscodeConfigInfoBean transcodeConfigInfo) {
            this.transcodeConfigInfo = transcodeConfigInfo;
        }

        /**
         * Transcoding set-up and its streams.
         */
        public static class TranscodeConfigInfoBean {
            private String code;
            /**
             * An int, unlike the String code beside it. Gson throws JsonSyntaxException for the
             * whole answer if this key holds text that is not a number.
             */
            private int nodeUserId;
            /**
             * Order follows the JSON array; null when absent.
             */
            private List<StreamsBean> streams;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public int getNodeUserId() {
                return nodeUserId;
            }

            public void setNodeUserId(int nodeUserId) {
                this.nodeUserId = nodeUserId;
            }

            public List<StreamsBean> getStreams() {
                return streams;
            }

            public void setStreams(List<StreamsBean> streams) {
                this.streams = streams;
            }

            /**
             * One transcoded stream.
             */
            public static class StreamsBean {
                /**
                 * URL of this stream's transcoded file, distinct from the fileUrl of the uploaded
                 * file in DataBean.
                 */
                private String transcodeFileUrl;
                private String transcodeName;
                private String fileName;
                private String key;
                /**
                 * Encoding settings; null when the stream entry has none.
                 */
                private ParamsBean params;

                public String getTranscodeFileUrl() {
                    return transcodeFileUrl;
                }

                public void setTranscodeFileUrl(String transcodeFileUrl) {
                    this.transcodeFileUrl = transcodeFileUrl;
                }

                public String getTranscodeName() {
                    return transcodeName;
                }

                public void setTranscodeName(String transcodeName) {
                    this.transcodeName = transcodeName;
                }

                public String getFileName() {
                    return fileName;
                }

                public void setFileName(String fileName) {
                    this.fileName = fileName;
                }

                public String getKey() {
                    return key;
                }

                public void setKey(String key) {
                    this.key = key;
                }

                public ParamsBean getParams() {
                    return params;
                }

                public void setParams(ParamsBean params) {
                    this.params = params;
                }

                /**
                 * Encoding of one stream.
                 */
                public static class ParamsBean {
                    private String format;
                    /**
                     * Gson matches JSON keys to field names exactly, case included, so these
                     * all-lowercase names read audiobitrate and videobitrate from the answer.
                     * Renaming them would leave the values at 0.
                     */
                    private int audiobitrate;
                    private int videobitrate;
                    /**
                     * Pixel size of this stream's frames; 0 when the answer omits it.
                     */
                    private int width;
                    private int height;

                    public String getFormat() {
                        return format;
                    }

                    public void setFormat(String format) {
                        this.format = format;
                    }

                    public int getAudiobitrate() {
                        return audiobitrate;
                    }

                    public void setAudiobitrate(int audiobitrate) {
                        this.audiobitrate = audiobitrate;
                    }

                    public int getVideobitrate() {
                        return videobitrate;
                    }

                    public void setVideobitrate(int videobitrate) {
                        this.videobitrate = videobitrate;
                    }

                    public int getWidth() {
                        return width;
                    }

                    public void setWidth(int width) {
                        this.width = width;
                    }

                    public int getHeight() {
                        return height;
                    }

                    public void setHeight(int height) {
                        this.height = height;
                    }
                }
            }
        }
    }
}
