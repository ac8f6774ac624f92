/*
 * Stand-in for Umeng feedback's Reply: one message of the conversation.
 */
package com.umeng.fb.model;

public class Reply {

    private final String content;
    private final long createdAt;

    public Reply(String content, long createdAt) {
        this.content = content;
        this.createdAt = createdAt;
    }

    public String getContent() {
        return content;
    }

    public long getCreatedAt() {
        return createdAt;
    }
}
