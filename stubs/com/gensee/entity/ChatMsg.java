package com.gensee.entity;

/** Stand-in for the Gensee SDK's chat message (not served). */
public class ChatMsg {
    private String richText, id, content;

    public void setRichText(String richText) {
        this.richText = richText;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
