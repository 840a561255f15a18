/*
 * Holds one page of the searched-keyword ranking; each Content carries only the keyword text.
 */
package com.zenmerix.dongjianpu.bean;

import java.util.List;

/**
 * Ranking of searched keywords: {"code":"1","pagenav":"<pages>","contents":[{"keywd":"..."}]}.
 */
public class PaiHangBean {

    /** "1" on success. */
    private String code;
    /**
     * The page count comes as text and must be parsed before it is compared with a page number.
     */
    private String pagenav;
    private List<Content> contents;

    public String getCode() {
        return code;
    }

    public String getPagenav() {
        return pagenav;
    }

    public List<Content> getContents() {
        return contents;
    }

    public static class Content {
        private String keywd;

        public Content() {
        }

        public String getKeywd() {
            return keywd;
        }
    }
}
