/*
 * Response holding a list of messages, each with a name, content text and sending user, all
 * strings. The list is null when the JSON omits it.
 */
package com.fenrolix.yfwallet.entity;

import java.util.List;

public class MessageListDTO extends ResultDTO {

    private List<MessageListBean> messageList;

    public List<MessageListBean> getMessageList() {
        return messageList;
    }

    public static class MessageListBean {
        private String name;
        private String content;
        private String sentUser;

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public String getSentUser() {
            return sentUser;
        }
    }
}
