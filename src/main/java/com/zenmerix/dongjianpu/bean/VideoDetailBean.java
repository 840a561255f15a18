/*
 * Holds one parsed lesson: subject is its title, message its HTML body, and attachments the files
 * that the body's attach markers refer to.
 */
package com.zenmerix.dongjianpu.bean;

import java.util.List;

/**
 * One lesson (viewthread):
 * {"code":"1","data":{"subject","message","attachments":[{"attachment":"video/101.mp4"}]}}.
 */
public class VideoDetailBean {

    /** "1" on success. */
    private String code;
    private Data data;

    public String getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String subject;
        /** HTML body with [attach]..[/attach] markers. */
        private String message;
        /**
         * Example: attachment "video/101.mp4" is appended directly to Constant.baseVideoUrl; no
         * slash is added because that base already ends with one.
         */
        private List<Attachments> attachments;

        public Data() {
        }

        public String getSubject() {
            return subject;
        }

        public String getMessage() {
            return message;
        }

        public List<Attachments> getAttachments() {
            return attachments;
        }

        public static class Attachments {
            /** Path relative to Constant.baseVideoUrl. */
            private String attachment;

            public Attachments() {
            }

            public String getAttachment() {
                return attachment;
            }
        }
    }
}
