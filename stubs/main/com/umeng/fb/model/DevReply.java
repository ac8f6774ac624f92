/*
 * Stand-in for Umeng feedback's DevReply: a reply from the developer.
 */
package com.umeng.fb.model;

public class DevReply extends Reply {

    public DevReply(String content, long createdAt) {
        super(content, createdAt);
    }
}
